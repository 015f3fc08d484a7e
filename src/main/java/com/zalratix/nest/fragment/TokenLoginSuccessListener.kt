/*
 * Ignores the preceding reply and returns the promise from loginToken(token), so the chain
 * continues with that login's result.
 */
package com.zalratix.nest.fragment

import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.Tinode
import co.tinode.tinodesdk.model.ServerMessage

class TokenLoginSuccessListener(private val tinode: Tinode,private val token: String)
     : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
    override fun onSuccess(result: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
        return tinode.loginToken(token)
    }

}
