/*
 * Runs when a topic's message deletion succeeds. It deletes the topic itself, asks ChatsFragment
 * to refresh its list, then leaves the topic if it is still attached.
 */
package com.zalratix.nest.fragment

import co.tinode.tinodesdk.ComTopic
import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.model.ServerMessage

import com.zalratix.nest.message.media.VxCard

/**
 * 会话的消息删除后：删除会话本身，刷新会话列表，并离开该会话
 */
class DeletedMessagesSuccessListener(private val mTopic: ComTopic<VxCard>, private val fragment: ChatsFragment)
    : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {

    /**
     * The result is not read; its arrival is only the trigger.
     */
    override fun onSuccess(result: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
        mTopic.delete(false)
        fragment.datasetChanged()
        if (mTopic.isAttached) {
            mTopic.leave()
        }
        return null
    }
}
