/*
 * Settings screen for one chat topic, whose name arrives in the "topic" intent extra and is looked
 * up in the Tinode cache. The switches get their starting states from the topic's mute flag and a
 * stored blacklist preference before any listener is attached, so those first assignments send
 * nothing to the server. The notification switch saves the preference and flips the topic's mute
 * state on the server. The blacklist switch saves the preference and changes the topic's join and
 * presence permissions. Clicks go through onClick, and reporting builds a web page URL from the
 * peer user or the topic name.
 */
package com.zalratix.nest.message

import android.os.Bundle
import android.view.View
import co.tinode.tinodesdk.ComTopic
import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.model.ServerMessage
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.databinding.ActivityMsgSettingBinding
import com.zalratix.nest.message.media.VxCard
import com.zalratix.nest.net.RetrofitConfig
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils

class MsgSettingActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityMsgSettingBinding
    private var mTopic: ComTopic<VxCard>? = null
    private var mTopicName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mTopicName = intent.getStringExtra("topic")
        // With no extra, mTopic stays null and every later mTopic?. call does nothing.
        mTopic = if (mTopicName != null) {
            Cache.getTinode().getTopic(mTopicName) as ComTopic<VxCard>
        } else {
            null
        }


        binding = ActivityMsgSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        LogUtils.e("是都打开新通知 = " + mTopic?.isMuted)
        // Elvis binds tighter than ==, so this reads (isMuted ?: false) == false: a muted topic
        // leaves the switch off, while an unmuted or missing topic turns it on.
        binding.newSwitch.isChecked = mTopic?.isMuted ?: false == false
        binding.blackSwitch.isChecked = (SharePreUtils.getMessageBlack())
        val activity = this

        binding.btnBack.setOnClickListener(this)

        binding.reportView.setOnClickListener(this)
        // Pinning only shows a toast and stores nothing.
        binding.topSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                ToastUtils.show_middle(activity, "置顶打开", 0)
            } else {
                ToastUtils.show_middle(activity, "置顶关闭", 0)
            }
        }
        binding.newSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            SharePreUtils.setNewMessageNotify(isChecked)
            if (isChecked) {
                ToastUtils.show_middle(activity, "消息通知打开", 0)
            } else {
                ToastUtils.show_middle(activity, "消息通知关闭", 0)

            }


            // The server call negates the topic's current mute flag rather than using isChecked,
            // so it depends on the switch and the topic staying in step.
            mTopic?.updateMuted(!mTopic!!.isMuted)
                ?.thenApply(object : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>?>() {
                    override fun onSuccess(result: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>?>? {
                        datasetChanged()
                        return null
                    }
                })?.thenCatch(object : PromisedReply.FailureListener<ServerMessage<*, *, *, *>?>() {
                    override fun <E : Exception?> onFailure(err: E): PromisedReply<ServerMessage<*, *, *, *>?>? {
                        // The failure toast is wrapped in runOnUiThread so it runs on the main
                        // thread.
                        activity.runOnUiThread(java.lang.Runnable {
                            ToastUtils.show_middle(activity, "操作失败", 0)
                            LogUtils.e("Muting failed =" + err)
                        })
                        return null
                    }

                })
        }
        binding.blackSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            SharePreUtils.setMessageBlack(isChecked)
            // Blacklisting removes the join and presence permissions from the topic
            if (isChecked) {
                ToastUtils.show_middle(activity, "加入黑名单打开", 0)
                mTopic?.updateMode(null, "-JP")

            } else {
                ToastUtils.show_middle(activity, "加入黑名单关闭", 0)
                mTopic?.updateMode(null, "+JP")
            }

        }
        binding.groupView.setOnClickListener(this)
        binding.itemView.setOnClickListener(this)
    }

    override fun initData() {

    }

    /**
     * Empty, so a successful mute change has no effect beyond the switch already being toggled.
     */
    fun datasetChanged() {

    }

    override fun onClick(v: View) {
        // Ids not listed here are ignored, and the group and item entries only show toasts.
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.reportView -> report()
            R.id.groupView -> {
                ToastUtils.show_middle(this, "发起群聊", 0)
            }
            R.id.itemView -> {
                ToastUtils.show_middle(this, "聊天人主页", 0)
            }
        }
    }

    override fun analysisName(): String {
        return "聊天信息设置页"
    }

    /**
     * Nothing happens when no topic was loaded. P2P topics are reported by the peer's user id with
     * type 6, and other topics by the topic name with type 4.
     */
    private fun report() {
        if (mTopic != null) {
            if (mTopic!!.isP2PType) {

                val userId: String =
                    mTopic!!.getPeer<Any>().user
                if (userId != null) {
                    LogUtils.e("userId = $userId")
                    gotoReportWebView(userId, 6)
                }
            } else {
                val topicName: String = mTopic!!.name
                if (topicName != null) {
                    LogUtils.e("userId = $topicName")
                    gotoReportWebView(topicName, 4)
                }

            }
        }
    }


    /**
     * The id and type are added as raw query parameters, so id abc with type 6 gives
     * REPORT_URL?id=abc&type=6.
     */
    private fun gotoReportWebView(id: String, type: Int) {
        BaseWebActivity.lauch(
            this,
            "举报",
            RetrofitConfig.REPORT_URL + "?id=" + id + "&type=" + type,
            "举报"
        )
    }
}
