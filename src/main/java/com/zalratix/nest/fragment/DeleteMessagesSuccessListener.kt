/*
 * When the preceding request succeeds, deletes the topic's messages through delMessages(false) and
 * routes that result to DeletedMessagesSuccessListener or the fragment's mFailureListener.
 */
package com.zalratix.nest.fragment

import co.tinode.tinodesdk.ComTopic
import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.model.ServerMessage

import com.zalratix.nest.message.media.VxCard

class DeleteMessagesSuccessListener(private val mTopic: ComTopic<VxCard>, private val fragment: ChatsFragment)
    : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {

    override fun onSuccess(result: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
        mTopic.delMessages(false)
            .thenApply(DeletedMessagesSuccessListener(mTopic, fragment), fragment.mFailureListener);
        // Returning null ends this step; the deletion's outcome is handled by its own chained
        // listeners.
        return null;
    }
}
