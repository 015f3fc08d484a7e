/*
 * Handles a successful Tinode token login for LoginActivity. It first writes the client's current
 * user id, token-scheme credentials, auth token and token expiry into the device account, then
 * reads the control code of the reply. If the code is 300 or more and its text contains "validate
 * credentials", it stops there. Any other reply saves the auth token for auto-login and passes the
 * user id to the login-success handler.
 */
package com.zalratix.nest.login

import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.Tinode
import co.tinode.tinodesdk.model.AuthScheme
import co.tinode.tinodesdk.model.ServerMessage
import com.zalratix.nest.message.media.UiUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils

class LoginActivityTinodeLoginClosure2(tinode: Tinode, activity: LoginActivity, token: String) :
        PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
    private var tinode: Tinode = tinode
    private var activity: LoginActivity = activity
    private var token: String = token

    override fun onSuccess(msg: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
        LogUtils.e("Tinode", "消息登录成功onSuccess")
        LogUtils.e("更新账户数据 = uid = ${tinode.myId} hasToken = ${!SharePreUtils.getToken().isNullOrEmpty()}  hasAuthToken= ${!tinode.authToken.isNullOrEmpty()}  ")
        //更新系统缓存的的账号给 tinodesdk
        UiUtils.updateAndroidAccount(activity, tinode.myId, AuthScheme.tokenInstance(token).toString(), tinode.authToken, tinode.authTokenExpiration)
        // A null message, a code below 300, or a code of 300 or more with any other text all reach
        // the success path below.
        if (msg != null && msg.ctrl.code >= 300) {
            val text = msg.ctrl.text
            if (text.contains("validate credentials")) {
                //服务器需要验证 通过邮箱 手机号等验证完成之后 在进行登录
                //TODO 跳转到验证方式页面 代码暂时没有实现

                LogUtils.e("Tinode", "需要认证 通过邮箱")
                return null
            }

        }

        LogUtils.e("Tinode", "登录成功")

        //保存登录token 下次进入直接登录
        tinode.setAutoLoginToken(tinode.authToken)
        //登录成功
        UiUtils.onLoginSuccess(activity, null, tinode.myId)
        return null
    }

}
