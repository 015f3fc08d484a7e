/*
 * Runs after a Tinode login reply. It stores the user id, token scheme, auth token and expiry on
 * the Android account, and tells a credential-validation reply apart from a success. It then
 * attaches the me-topic listener and has the chats fragment refresh its data.
 */
package com.zalratix.nest.fragment

import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.Tinode
import co.tinode.tinodesdk.model.AuthScheme
import co.tinode.tinodesdk.model.ServerMessage

import com.zalratix.nest.message.media.UiUtils
import com.sylabex.base.utils.LogUtils

class LoginSuccessListener(private val tinode: Tinode,private val fragment: ChatsFragment,private val token: String) : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
    override fun onSuccess(msg: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
        LogUtils.e("Tinode", "onSuccess")
        LogUtils.e("更新账户数据 = uid = " + tinode.myId)
        UiUtils.updateAndroidAccount(fragment.context, tinode.myId, AuthScheme.tokenInstance(token).toString(),
            tinode.authToken, tinode.authTokenExpiration)

        // Check if login is successful.
        if (msg != null && msg.ctrl.code >= 300 && msg.ctrl.text.contains("validate credentials")) {
            LogUtils.e("Tinode","需要认证 通过邮箱");
        } else {
            // Login is successful.
            LogUtils.e("Tinode",   "登录成功" );
           // Reached when msg is null, its code is below 300, or its text lacks "validate
           // credentials"; only then is the current auth token kept for automatic login.
           tinode.setAutoLoginToken(tinode.getAuthToken());
        }
        val activity = fragment.activity
        // The me topic is attached only while the fragment has an activity.
        if (activity != null) {
            UiUtils.attachMeTopic(activity, fragment.mMeTopicListener)
        }
        fragment.datasetChanged()
        return null
    }
}
