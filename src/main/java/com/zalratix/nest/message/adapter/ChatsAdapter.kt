package com.zalratix.nest.message.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.tinode.tinodesdk.Topic
import co.tinode.tinodesdk.model.PrivateType
import co.tinode.tinodesdk.model.Subscription

import com.zalratix.nest.databinding.ContactBinding
import com.zalratix.nest.message.Cache
import com.zalratix.nest.message.media.VxCard

/**
 * The conversation list: one row per topic the user is subscribed to (from the me topic), the latest first, with
 * the peer's name, the last message and the muted mark. The banned list holds the topics the user blacklisted
 * (no J in the access mode), the other list the rest.
 */
class ChatsAdapter(private val clickListener: ClickListener) : RecyclerView.Adapter<ChatsAdapter.ViewHolder>() {

    /**
     * Replaced only inside runOnUiThread in resetContent, so the adapter always reads it on the UI
     * thread.
     */
    private var items: List<Subscription<VxCard, PrivateType>> = emptyList()

    interface ClickListener {
        fun onClick(topicName: String?, name: String?, commpany: String?, imageUrl: String)

        fun onLongClick(topicName: String?, position: Int): Boolean
    }

    class ViewHolder(val binding: ContactBinding) : RecyclerView.ViewHolder(binding.root)

    /** Reloads the list from the me topic, on the UI thread of the activity. */
    @SuppressLint("NotifyDataSetChanged")
    fun resetContent(activity: Activity?, archive: Boolean, banned: Boolean) {
        /**
         * With no activity there is no UI thread to hand the list to, so nothing happens and the
         * old rows stay.
         */
        if (activity == null) {
            return
        }
        val tinode = Cache.getTinode()
        /**
         * The me topic's subscriptions are cast to this card type unchecked; a subscription with a
         * different pub type would fail only when its fields are read.
         */
        @Suppress("UNCHECKED_CAST")
        val subs = tinode.getOrCreateMeTopic().subscriptions as List<Subscription<VxCard, PrivateType>>
        /**
         * A topic missing from the cache counts as an empty mode, which has no J.
         */
        val list = subs.filter { sub ->
            val mode = tinode.getTopic(sub.topic)?.mode ?: ""
            // Deleted subscriptions are dropped. With banned false only topics whose mode has J
            // stay; with banned true only those without J.
            sub.deleted == null && mode.contains('J') != banned
        }.sortedByDescending { it.updated }
        /**
         * Filtering runs on the caller's thread; only the swap and the notify run on the UI
         * thread.
         */
        activity.runOnUiThread {
            items = list
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ContactBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sub = items[position]
        val topic: Topic<*, *, *, *>? = Cache.getTinode().getTopic(sub.topic)
        // A card without a name shows the topic name instead.
        val name = sub.pub?.fn ?: sub.topic
        val b = holder.binding
        b.contactName.text = name
        // No cached topic or no messages gives an empty line.
        b.contactPriv.text = topic?.messages?.lastOrNull()?.content?.toString() ?: ""
        b.iconMuted.visibility = if (topic?.isMuted == true) View.VISIBLE else View.GONE
        // Rows are recycled, so every optional mark is reset on each bind; this adapter never
        // shows them.
        b.iconArchived.visibility = View.GONE
        b.iconBlocked.visibility = View.GONE
        b.iconChannel.visibility = View.GONE
        b.online.visibility = View.GONE
        b.unreadCount.visibility = View.GONE
        val bitmap = sub.pub?.bitmap
        if (bitmap != null) {
            b.avatar.setImageBitmap(bitmap)
        } else {
            b.avatar.setImageDrawable(null)
        }
        b.root.setOnClickListener { clickListener.onClick(sub.topic, name, null, "") }
        // Read at click time, so it can be RecyclerView.NO_POSITION (-1) while the row is being
        // removed.
        b.root.setOnLongClickListener { clickListener.onLongClick(sub.topic, holder.bindingAdapterPosition) }
    }
}
