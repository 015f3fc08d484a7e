/*
 * Chat screen for one topic. onCreate reads the extras, finishes when no topic name is given, and
 * builds the message list over the send panel in code. initData gets the shared Tinode from Cache,
 * reuses or creates the topic, attaches the listener, and subscribes when the topic is not
 * attached. Each data event then reloads the whole message list. Sending publishes the trimmed
 * text and clears the input only after the server accepts it. onDestroy detaches the listener.
 */
package com.zalratix.nest.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.tinode.tinodesdk.ComTopic
import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.Topic
import co.tinode.tinodesdk.model.MsgServerData
import co.tinode.tinodesdk.model.PrivateType
import co.tinode.tinodesdk.model.ServerMessage

import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivityMessagesBinding
import com.zalratix.nest.databinding.FragmentSendMessageBinding
import com.zalratix.nest.databinding.MessageRightSingleBinding
import com.zalratix.nest.message.media.UiUtils
import com.zalratix.nest.message.media.VxCard
import com.zalratix.nest.utils.GlideTool

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The conversation with one user: the messages of the topic (extra "topic") and a panel to send new ones. The
 * title shows the extras "name" and "company"; the other user's messages show the avatar "otherImageUrl".
 */
class MessageActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityMessagesBinding
    private lateinit var sendBinding: FragmentSendMessageBinding
    private lateinit var recyclerView: RecyclerView
    private val adapter = MessagesAdapter()
    /**
     * The topic name from the "topic" extra; onCreate finishes early when it is null or empty.
     */
    private var mTopicName: String? = null
    private var mTopic: ComTopic<VxCard>? = null
    /**
     * Avatar URL shown next to messages from the other user.
     */
    private var otherImageUrl: String? = null

    /**
     * onData is moved to the UI thread because showMessages rebinds the adapter and scrolls the
     * list.
     */
    private val mTopicListener = object : Topic.Listener<VxCard, PrivateType, VxCard, PrivateType>() {
        override fun onData(data: MsgServerData?) {
            runOnUiThread { showMessages() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTopicName = intent.getStringExtra("topic")
        // Returning here skips the binding setup, so the lateinit views stay unset.
        if (mTopicName.isNullOrEmpty()) {
            finish()
            return
        }
        otherImageUrl = intent.getStringExtra("otherImageUrl")

        binding = ActivityMessagesBinding.inflate(layoutInflater)
        // Without a "name" extra, the title shows the topic name; without a "company" extra, the
        // line is blank.
        binding.nameView.text = intent.getStringExtra("name") ?: mTopicName
        binding.commpanyView.text = intent.getStringExtra("company") ?: ""
        binding.viewPager.visibility = View.GONE
        binding.preImageLayout.visibility = View.GONE

        // The message list over the send panel, in the content frame.
        recyclerView = RecyclerView(this)
        // stackFromEnd keeps a short conversation at the bottom, next to the send panel.
        recyclerView.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        recyclerView.adapter = adapter
        sendBinding = FragmentSendMessageBinding.inflate(layoutInflater)
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        // A height of 0 with weight 1 lets the list fill whatever space the wrap-content send
        // panel leaves.
        column.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        column.addView(sendBinding.root, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        binding.contentFragment.addView(column)

        binding.btnBack.setOnClickListener(this)
        sendBinding.chatSendButton.setOnClickListener(this)
        setContentView(binding.root)
    }

    override fun initData() {
        val tinode = Cache.getTinode()
        @Suppress("UNCHECKED_CAST")
        val topic = (tinode.getTopic(mTopicName) ?: tinode.newTopic(mTopicName, mTopicListener)) as ComTopic<VxCard>
        // Called for reused topics as well, so this screen's listener replaces whichever listener
        // was set before.
        topic.setListener(mTopicListener)
        mTopic = topic
        if (!topic.isAttached) {
            // Subscribing happens only once per attachment; a failure is shown as a toast.
            topic.subscribe().thenCatch(UiUtils.ToastFailureListener(this))
        }
        // Shows the messages the topic already holds without waiting for the server.
        showMessages()
    }

    private fun showMessages() {
        // With no topic, the list is emptied.
        adapter.setMessages(mTopic?.messages ?: emptyList())
        if (adapter.itemCount > 0) {
            // Jumps to the newest message after each reload.
            recyclerView.scrollToPosition(adapter.itemCount - 1)
        }
    }

    private fun sendMessage() {
        val topic = mTopic ?: return
        // Whitespace-only input is not sent, and the text that is published is the trimmed
        // version.
        val text = sendBinding.editMessage.text.toString().trim()
        if (text.isEmpty()) {
            return
        }
        topic.publish(text).thenApply(object : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
            override fun onSuccess(result: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
                // The input is cleared on the UI thread only after a successful publish; returning
                // null ends the promise chain.
                runOnUiThread { sendBinding.editMessage.setText("") }
                return null
            }
        }, UiUtils.ToastFailureListener(this))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.chatSendButton -> sendMessage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the listener stops topic data from reaching this destroyed screen.
        mTopic?.setListener(null)
    }

    override fun analysisName(): String {
        return "聊天页"
    }

    private inner class MessagesAdapter : RecyclerView.Adapter<MessagesAdapter.ViewHolder>() {
        private var messages: List<MsgServerData> = emptyList()
        /**
         * Shows times in 24-hour hours and minutes, such as 14:05, in the default locale.
         */
        private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        inner class ViewHolder(val binding: MessageRightSingleBinding) : RecyclerView.ViewHolder(binding.root)

        @SuppressLint("NotifyDataSetChanged")
        fun setMessages(list: List<MsgServerData>) {
            messages = list
            // Every update replaces the whole list and redraws all rows.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = messages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(MessageRightSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val msg = messages[position]
            val b = holder.binding
            // A message counts as mine when its sender equals the logged-in Tinode user id. Mine
            // are aligned to the end, the other user's to the start.
            val mine = msg.from == Cache.getTinode().myId
            b.root.gravity = if (mine) Gravity.END else Gravity.START
            // A message with null content shows as an empty text.
            b.messageText.text = msg.content?.toString() ?: ""
            b.messageMeta.text = msg.ts?.let { timeFormat.format(it) } ?: ""
            // The viewed icon and both progress views are hidden on every row.
            b.messageViewedIcon.visibility = View.GONE
            b.progressBar.visibility = View.GONE
            b.progressContainer.root.visibility = View.GONE
            if (mine) {
                b.avatar.visibility = View.GONE
            } else {
                b.avatar.visibility = View.VISIBLE
                // Only the other user's messages show an avatar, loaded at 37 by 37 with
                // ic_small_head as the default image.
                GlideTool.loadBitmap(this@MessageActivity, b.avatar, otherImageUrl, 37f, 37f, R.mipmap.ic_small_head)
            }
        }
    }
}
