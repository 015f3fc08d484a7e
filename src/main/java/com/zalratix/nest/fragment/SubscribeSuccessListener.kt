/*
 * Continues a deletion that had to subscribe first. After the subscription succeeds it deletes the
 * topic's messages, then deletes the topic, reloads the fragment's list with its archive and
 * banned flags, and leaves the topic if it is still attached.
 */
package com.zalratix.nest.fragment

import co.tinode.tinodesdk.ComTopic
import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.model.ServerMessage

import com.zalratix.nest.message.media.VxCard

class SubscribeSuccessListener(private val topic: ComTopic<VxCard>, private val fragment: ChatsFragment) : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
    /**
     * Returns null at once, so the outer chain does not wait for the delete; a failed delete goes
     * to the fragment's mFailureListener.
     */
    override fun onSuccess(result: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
        // 订阅成功后再删除消息
        topic.delMessages(false)
            .thenApply(object : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
                override fun onSuccess(result: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
                    topic.delete(false);
                    fragment.adapter.resetContent(fragment.requireActivity(),fragment.mIsArchive, fragment.mIsBanned)
                    if (topic.isAttached) {
                        topic.leave()
                    }
                    return null
                }
            }, fragment.mFailureListener)
        return null
    }
}
