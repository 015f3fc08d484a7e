/*
 * Failure handler for a Tinode login promise: logs the error under the "Tinode" tag and returns
 * null, ending the chain.
 */
package com.zalratix.nest.fragment

import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.model.ServerMessage

import com.sylabex.base.utils.LogUtils

class LoginFailureListener : PromisedReply.FailureListener<ServerMessage<*, *, *, *>>() {
    override fun <E : Exception?> onFailure(err: E): PromisedReply<ServerMessage<*, *, *, *>>? {
        LogUtils.e("Tinode",   "登录链接失败+" + err)
        return null
    }
}
