/*
 * Receives the callbacks of the WeChat open SDK. Every intent, including one delivered to an
 * instance that is already running, goes to the shared API, and the activity finishes after any
 * request or response. Only a successful SendAuth response is forwarded, as a WxCode posted on the
 * default EventBus.
 */
package com.zalratix.nest.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zalratix.nest.utils.WXTools
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * 微信回调页: 授权登录成功时以 WxCode 事件发出 code
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!WXTools.getInstance().api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so getIntent returns the one just handled.
        setIntent(intent)
        if (!WXTools.getInstance().api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(WxCode(resp.code))
        }
        finish()
    }
}
