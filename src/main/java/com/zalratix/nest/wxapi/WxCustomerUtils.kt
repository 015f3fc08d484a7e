/*
 * Opens a WeChat customer service chat if the installed WeChat reports a high enough supported API
 * level, else opens an in-app feedback web view.
 */
package com.zalratix.nest.wxapi

import android.content.Context
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.LogUtils
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

fun gotoWxCustomer(context: Context) {
    val api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
    val wxSdkVersion = api.wxAppSupportAPI
    // Customer service chat needs a sufficiently recent WeChat; otherwise fall back to the feedback page
    if (wxSdkVersion >= 0x2800073A) {
        val req = WXOpenCustomerServiceChat.Req()
        req.corpId = "YOUR_CORP_ID"
        req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
        // The send result is only logged, so a failed dispatch does not fall back to the feedback
        // page.
        val wxMsg = api.sendReq(req)
        LogUtils.e("测试 = $wxMsg")
    }else{
        WebRouteUtils.gotoWebView(context, "意见反馈", RetrofitConfig.CENTER_FEEDBACK)
    }
}
