/*
 * Shows the user's chats in a RecyclerView, keeps the list current from Tinode events, and lets
 * the user open a chat or delete its messages and topic. initView builds the adapter and registers
 * a ContactsEventListener on the shared Tinode instance. If the session is already authenticated
 * it attaches the me topic through MeListener; otherwise it connects and logs in with the stored
 * token. Every update path ends in datasetChanged, which rebuilds the adapter content with the
 * archive and banned flags read in onCreateView. Deleting a topic takes two bottom dialogs, and a
 * topic that is not attached is subscribed first through SubscribeSuccessListener.
 */
package com.zalratix.nest.fragment

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.tinode.tinodesdk.ComTopic
import co.tinode.tinodesdk.MeTopic
import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.Topic
import co.tinode.tinodesdk.model.Credential
import co.tinode.tinodesdk.model.Description
import co.tinode.tinodesdk.model.MsgServerInfo
import co.tinode.tinodesdk.model.MsgServerPres
import co.tinode.tinodesdk.model.PrivateType
import co.tinode.tinodesdk.model.ServerMessage
import co.tinode.tinodesdk.model.Subscription

import com.zalratix.nest.App
import com.zalratix.nest.R
import com.zalratix.nest.account.ContactsManager
import com.zalratix.nest.account.Utils
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.databinding.FragmentMessageBinding
import com.zalratix.nest.message.Cache
import com.zalratix.nest.message.MessageActivity
import com.zalratix.nest.message.adapter.ChatsAdapter
import com.zalratix.nest.message.media.UiUtils
import com.zalratix.nest.message.media.VxCard
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.tendcloud.tenddata.TalkingDataSDK

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatsFragment : BaseLazyFragment() {

    private lateinit var binding: FragmentMessageBinding
    private var savedInstanceState: Bundle? = null
    /**
     * Created in initView; datasetChanged, initData and the delete callbacks dereference it, so
     * any call before initView throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ChatsAdapter
    lateinit var mMeTopicListener: ChatsFragment.MeListener
    private var mAccount: Account? = null
    /**
     * Argument keys read in onCreateView; a missing key or a missing arguments bundle leaves the
     * matching flag false.
     */
    private val fragmentArchive = "archive"
    private val fragmentBanned = "banned"
    /**
     * Public so SubscribeSuccessListener can pass them on; every resetContent call receives both
     * flags.
     */
    var mIsArchive: Boolean = false
    var mIsBanned: Boolean = false

    /**
     * Kept so onDestroyView can remove this exact instance from Tinode; null once the view is
     * gone.
     */
    private var mTinodeListener: ChatsFragment.ContactsEventListener? = null

    private lateinit var mMeTopic: MeTopic<VxCard>
    /**
     * Set in initView and shared with SubscribeSuccessListener as the error handler for both
     * delete chains.
     */
    var mFailureListener: PromisedReply.FailureListener<ServerMessage<*, *, *, *>>? = null

    companion object {
        fun newInstance() = ChatsFragment()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        this.savedInstanceState = savedInstanceState

        // Both branches assign the flags, so a reused instance never keeps values from earlier
        // arguments.
        arguments?.apply {
            mIsArchive = getBoolean(fragmentArchive, false)
            mIsBanned = getBoolean(fragmentBanned, false)
        } ?: run {
            mIsArchive = false
            mIsBanned = false
        }

        // Initialize view binding
        binding = FragmentMessageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initData() {
        adapter.resetContent(requireActivity(), mIsArchive, mIsBanned)
    }

    override fun initView() {
        // Set layout manager on RecyclerView.
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }

        // Set the adapter to facilitate the use of RecyclerView
        adapter = ChatsAdapter(
            object : ChatsAdapter.ClickListener {
                override fun onClick(
                    topicName: String?,
                    name: String?,
                    commpany: String?,
                    imageUrl: String,
                ) {
                    // Rows in the banned list never open a conversation; the long-press delete
                    // path still works for them.
                    if (mIsBanned)
                        return

                    // SINGLE_TOP with REORDER_TO_FRONT brings an existing MessageActivity forward
                    // instead of stacking a new one; the extras carry the topic, name, company and
                    // avatar URL.
                    val intent = Intent(activity, MessageActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        putExtra("topic", topicName)
                        putExtra("name", name)
                        putExtra("company",commpany)
                        putExtra("otherImageUrl",imageUrl)
                    }

                    // Start new activity.
                    requireActivity().startActivity(intent)
                }

                override fun onLongClick(topicName: String?, position: Int): Boolean {
                    // Opens the first of two delete dialogs; the row position is not used.
                    showDeleteBottom(topicName)
                    return true
                }
            }
        )
        binding.recyclerView.adapter = adapter

        mFailureListener = UiUtils.ToastFailureListener(activity)

        // Add listener to Tinode object so it can receive notifications.
        val tinode = Cache.getTinode()
        // The current connection state is passed into UiUtils.EventListener; registration is
        // undone in onDestroyView.
        ContactsEventListener(tinode.isConnected).also {
            mTinodeListener = it
            tinode.addListener(it)
        }
        // Unchecked cast; MeListener later hands this topic to visible FormUpdatable fragments.
        mMeTopic = tinode.getOrCreateMeTopic() as MeTopic<VxCard>

        // Created before the auth check because both attach paths, here and in
        // ContactsEventListener.onLogin, use this listener.
        mMeTopicListener = MeListener()

        // 如果登录成功
        if(Cache.getTinode().isAuthenticated&&!TextUtils.isEmpty(Cache.getTinode().myId))
        {
            // Authenticated with a known user id: attach the me topic now and reload the list
            // straight away.
            Log.e("Tinode","认证成功")
            activity?.let { UiUtils.attachMeTopic(it,mMeTopicListener) }
            // Dataset has probably changed
            datasetChanged()
        }else
        {
           // Otherwise reconnect and log in; once login succeeds, ContactsEventListener.onLogin
           // attaches the me topic.
           Log.e("Tinode","登录失败")
            reLogin()
        }
    }

    private fun reLogin() {
        // The token is not checked here; a rejected token reaches the thenCatch in tinodeLogin and
        // is only logged.
        val token = SharePreUtils.getToken()

        tinodeLogin(token)
    }

    private fun tinodeLogin(token: String) {
        val tinode = Cache.getTinode()
        val hostName = App.getDefaultHostName()
        LogUtils.e("Tinode", "链接地址 - hostname =$hostName tls=${App.getDefaultTLS()} ")
        // Promise chain: connect, then loginToken returns its own promise so the next step waits
        // for the login reply, then the list reloads; a failure at any step skips to thenCatch.
        tinode.connect(hostName, App.getDefaultTLS(), false)
            .thenApply(object : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
                override fun onSuccess(result: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
                    // 连接成功后用 token 登录
                    return tinode.loginToken(token)
                }
            })
            .thenApply(object : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
                override fun onSuccess(result: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
                    // Posted to the UI thread because the callback may run elsewhere; when the
                    // fragment is detached, activity is null and nothing happens.
                    activity?.runOnUiThread { datasetChanged() }
                    return null
                }
            })
            .thenCatch(object : PromisedReply.FailureListener<ServerMessage<*, *, *, *>>() {
                override fun <E : Exception?> onFailure(err: E): PromisedReply<ServerMessage<*, *, *, *>>? {
                    LogUtils.e("Tinode", "login failed " + err?.message)
                    return null
                }
            })
    }



    /**
     * Delivered on the main thread; only the exact string "message" triggers a reload, and every
     * other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {
        if (event is String && "message" == event) {
            Log.e("Tinode", "onEvent")
            datasetChanged()
        }
    }

    /**
     * Single reload point for the listeners, the event bus and the login chain; it passes the
     * possibly null activity, while initData uses requireActivity.
     */
    fun datasetChanged() {
        adapter.resetContent(activity,mIsArchive, mIsBanned)
    }


    /**
     * First deletion step: the delete button closes this sheet and opens the confirmation, and
     * cancel only closes it.
     */
    private fun showDeleteBottom(topicName: String?) {
        val view: View = View.inflate(requireContext(), R.layout.dialog_bottom_msg_del, null)
       val dialog =  DialogUtils.showBottomDialog(requireContext(),view,true)

        view.findViewById<View>(R.id.deleteView).setOnClickListener {
            dialog.dismiss()
            showConfirm(topicName)
        }
        view.findViewById<View>(R.id.cancelView).setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun showConfirm(topicName: String?) {
        LogUtils.e("topicName = $topicName")

        val view: View = View.inflate(requireContext(), R.layout.dialog_bottom_msg_del_confirm, null)
        val dialog =  DialogUtils.showBottomDialog(requireContext(),view,true)

        view.findViewById<View>(R.id.deleteView).setOnClickListener {
            dialog.dismiss()
            // A topic name the cache does not know ends the action quietly once the dialog has
            // closed.
            val topic = Cache.getTinode().getTopic(topicName)

            if (topic == null) {
                return@setOnClickListener
            }
            val topic1 = topic as ComTopic<VxCard>
            // Attached topic: delete its messages, then delete the topic, reload the list and
            // leave it if it is still attached.
            if (topic1.isAttached) {
                topic1.delMessages(false)
                    .thenApply(object : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
                        override fun onSuccess(result: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
                            topic1.delete(false)
                            adapter.resetContent(requireActivity(),mIsArchive, mIsBanned)
                            if (topic1.isAttached) {
                                topic1.leave()
                            }
                            return null
                        }
                    }, mFailureListener)
            } else {
                // Not attached: subscribe first, then SubscribeSuccessListener runs the same
                // delete sequence; a failure at either stage goes to mFailureListener.
                topic1.subscribe().thenApply(SubscribeSuccessListener(topic1,this),
                    mFailureListener
                )
            }
        }
        view.findViewById<View>(R.id.cancelView).setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    override fun onDestroyView() {
        // Unregister before the view goes away so later Tinode events stop reaching binding and
        // activity.
        mTinodeListener?.let { Cache.getTinode().removeListener(it) }
        mTinodeListener = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Page timing pair with onPause, which skips the end call while the fragment is hidden.
        TalkingDataSDK.onPageBegin(context,"消息列表页")

    }
    override fun onPause() {
        super.onPause()
        if (!isHidden) {

            TalkingDataSDK.onPageEnd(context, "消息列表页")
        }
    }


    /**
     * Receives me-topic events; most of them reload the list, and several hide the network error
     * banner.
     */
    inner class MeListener: UiUtils.MeEventListener() {
        override fun onInfo(info: MsgServerInfo) {
            Log.e("Tinode", "Contacts got onInfo update '" + info.what + "'")

                // Any info message reloads the list, whatever its what value is.
                datasetChanged()

        }

        override fun onPres(pres: MsgServerPres) {
            Log.e("Tinode", "UiUtils.MeEventListener==onPres" + pres.what)
            // Reloads on msg, on and off presence; any other what value is only logged.
            if ("msg" == pres.what) {
                datasetChanged();
            } else if ("off" == pres.what || "on" == pres.what) {
               datasetChanged();
            }
        }

        override fun onMetaSub(sub: Subscription<VxCard, PrivateType>) {
            activity?.runOnUiThread(Runnable { binding.errorNetView.visibility = View.GONE })

            Log.e("Tinode", "UiUtils.MeEventListener==onMetaSub")
            // Only live subscriptions are handled: the avatar bitmap is built, then P2P topics are
            // written to the system contacts if WRITE_CONTACTS is granted.
            if (sub.deleted == null) {
                if (sub.pub != null) {
                    (sub.pub as VxCard).constructBitmap()
                }

                // Contacts are only written when WRITE_CONTACTS is granted.
                if (!UiUtils.isPermissionGranted(
                        this@ChatsFragment.requireContext(),
                        Manifest.permission.WRITE_CONTACTS
                    )
                ) {
                    // Without the permission, handling stops after the bitmap step.
                    return
                }


                // Looked up lazily and reused afterwards; if the lookup returns null, it is tried
                // again on the next subscription.
                if (mAccount == null) {
                    mAccount = Utils.getSavedAccount(
                        AccountManager.get(requireActivity()),
                        Cache.getTinode().myId
                    )
                }
                // Group and other non-P2P topics are never written to contacts.
                if (Topic.getTopicTypeByName(sub.topic) == Topic.TopicType.P2P) {
                    ContactsManager.processContact(
                        requireActivity(),
                        requireActivity().contentResolver,
                        mAccount,
                        sub.pub,
                        null,
                        sub.getUnique(),
                        sub.deleted != null,
                        null,
                        false
                    )
                }
            }
        }

        override fun onMetaDesc(desc: Description<VxCard, PrivateType>) {
            activity?.runOnUiThread(Runnable { binding.errorNetView.visibility = View.GONE })

            Log.e("Tinode", "UiUtils.MeEventListener==onMetaDesc")
            // The safe cast skips a pub that is not a VxCard.
            if (desc.pub != null) {
                (desc.pub as? VxCard)?.constructBitmap()
            }
        }

        override fun onSubsUpdated() {
            Log.e("Tinode", "UiUtils.MeEventListener==onSubsUpdated")
            // Both steps touch views, so they are posted to the UI thread together.
            activity?.runOnUiThread(Runnable {
                binding.errorNetView.visibility = View.GONE
                datasetChanged()
            })

        }

        override fun onSubscriptionError(ex: Exception?) {
            Log.e("Tinode", "UiUtils.MeEventListener==onSubscriptionError " + ex?.message)
            // Only turns off the progress indicator of the visible fragment when it implements
            // UiUtils.ProgressIndicator; the list is not reloaded.
            this@ChatsFragment.requireActivity().runOnUiThread {
                val fragment = UiUtils.getVisibleFragment(this@ChatsFragment.requireActivity().supportFragmentManager)
                if (fragment is UiUtils.ProgressIndicator) {
                    (fragment as UiUtils.ProgressIndicator).toggleProgressIndicator(false)
                }
            }
        }

        override fun onContUpdated(contact: String) {
            Log.e("Tinode", "UiUtils.MeEventListener==Contacts got onContUpdated update $contact")
            datasetChanged();
        }

        override fun onMetaTags(tags: Array<String>?) {
            Log.e("Tinode", "UiUtils.MeEventListener==onMetaTags")
           updateVisibleInfoFragment()
        }

        override fun onCredUpdated(cred: Array<Credential?>?) {
            Log.e("Tinode", "onCredUpdated 凭证更新，调用我的话题 meTopic")
          updateVisibleInfoFragment()
        }

        /// Convenience method to update a fragment listed in FormUpdatable
        private fun updateVisibleInfoFragment() {
            activity?.runOnUiThread(Runnable { binding.errorNetView.visibility = View.GONE })
            Log.e("Tinode", "UiUtils.MeEventListener == updateVisibleInfoFragment")
            this@ChatsFragment.requireActivity().runOnUiThread {
                // Each visible fragment that implements FormUpdatable receives the cached me
                // topic, so its form can refresh after a tag or credential change.
                this@ChatsFragment.requireActivity().supportFragmentManager.fragments.forEach { fragment ->
                    if (fragment.isVisible && (fragment is ChatsFragment.FormUpdatable)) {
                        fragment.updateFormValues(
                            this@ChatsFragment.requireActivity(),
                            mMeTopic
                        )
                    }
                }
            }
        }

    }

    /**
     * Implemented by fragments that show me-topic data; updateVisibleInfoFragment calls it for
     * each visible one.
     */
    interface FormUpdatable {
        // Replace extendable properties with the updated content from the topic.
        fun updateFormValues(activity: FragmentActivity, me: MeTopic<VxCard>)
    }


    /**
     * Listener for Tinode events
     */
    private inner class ContactsEventListener(online: Boolean) : UiUtils.EventListener(
       requireActivity(),
        online
    ) {


        /**
         * super runs first, then the banner is hidden; the activity check skips attaching the me
         * topic once the fragment is detached.
         */
        override fun onLogin(code: Int, txt: String?) {
            super.onLogin(code, txt)

            LogUtils.e("Tinode", "监听登录，登录成功变收取中")

            activity?.runOnUiThread(Runnable { binding.errorNetView.visibility = View.GONE })
            // 登录成功后绑定 me topic
            if (activity != null) {
                UiUtils.attachMeTopic(
                    requireActivity(),
                    mMeTopicListener
                )
            }

        }

        /**
         * Shows the network error banner on the UI thread and reloads the list.
         */
        override fun onDisconnect(byServer: Boolean, code: Int, reason: String?) {
            super.onDisconnect(byServer, code, reason)
            activity?.runOnUiThread(Runnable { binding.errorNetView.visibility = View.VISIBLE })
              datasetChanged()

        }
    }
}
