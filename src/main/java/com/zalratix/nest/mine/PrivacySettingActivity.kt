/*
 * Shows a privacy settings screen with a list of permission rows, whose on/off state is recomputed
 * on every resume, and a personalized-recommendation switch. Tapping any row sends the user to the
 * system app-details page, where grants are changed outside the app. Switch changes go through
 * NotifySettingPresenter.change, and the presenter answers through the INotifySettingView
 * callbacks: success stores the value and posts a RecommentEvent, failure flips the switch back.
 * The tempTag and silentRevert flags let code set the switch without the listener sending a
 * request.
 */
package com.zalratix.nest.mine

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivityPrivacySettingBinding
import com.zalratix.nest.event.RecommentEvent
import com.zalratix.nest.mine.adapter.PrivacySettingAdapter
import com.zalratix.nest.mine.bean.PrivacyBean
import com.zalratix.nest.mine.presenter.NotifySettingPresenter
import com.zalratix.nest.mine.view.INotifySettingView
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.PermissionUtil
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils

import org.greenrobot.eventbus.EventBus

class PrivacySettingActivity : BaseActivity(), View.OnClickListener, INotifySettingView {

    private lateinit var binding: ActivityPrivacySettingBinding
    private lateinit var mAdapter: PrivacySettingAdapter
    /**
     * Holds the loading dialog only; showCloseDialog keeps its bottom dialog in a local variable,
     * so dismissLoading never closes that sheet.
     */
    private var dialog: Dialog? = null
    private lateinit var notifyPresenter: NotifySettingPresenter
    /**
     * Set just before the bottom dialog's cancel path unchecks the switch, so the listener skips
     * the request once.
     */
    private var tempTag = false
    /**
     * True only while changeFail reverts the switch, and the listener returns at once while it is
     * set.
     */
    private var silentRevert = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        notifyPresenter = NotifySettingPresenter(this)
        binding.btnBack.setOnClickListener(this)
        initView()
    }

    private fun initList(): ArrayList<PrivacyBean> {
        val list = ArrayList<PrivacyBean>()
        val bean = PrivacyBean(
            false, "允许绿巢访问相册权限",
            "实现您图片或视频的取用与长传", Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val bean2 = PrivacyBean(
            false, "允许绿巢访问相机权限",
            "实现您拍摄并上传图片或视频", Manifest.permission.CAMERA
        )
        val bean3 = PrivacyBean(
            false, "允许绿巢访问通讯录权限",
            "方便您更快的和行业伙伴建立联系", Manifest.permission.READ_CONTACTS
        )
        val bean5 = PrivacyBean(
            false, "允许推送通知权限",
            "重要信息第一时间收到通知", "notify"
        )

        val bean4 = PrivacyBean(
            false, "允许电话号码读取权限",
            "实现一键登录", Manifest.permission.READ_PHONE_STATE
        )
        list.add(bean)
        list.add(bean2)
        list.add(bean3)
        // bean5 is added before bean4, so the rows show as album, camera, contacts, notify and
        // then phone number.
        list.add(bean5)
        list.add(bean4)
        // "notify" is not a runtime permission; its state comes from the notification settings
        for (item in list.indices) {
            list[item].isOpen = if (list[item].permission == "notify") {
                AppUiUtils.checkNotifySetting(this)
            } else {
                hasPermission(list[item].permission)
            }
        }

        return list
    }

    /**
     * Only reports whether the permission is granted right now and never requests it.
     */
    private fun hasPermission(permission: String): Boolean {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun initView() {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager
        mAdapter = PrivacySettingAdapter(R.layout.item_privacy_setting)
        binding.recyclerView.adapter = mAdapter
        // Every row opens the same app-details page whatever its position, and the new grant state
        // shows when onResume rebuilds the list.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter != null) {
                PermissionUtil.gotoAppDetailSettingIntent(this)
            }
        }
        //初始化个性化推荐开关
        val isPrivacyRecommend = SharePreUtils.getIsPrivacyRecommend()
        // Set before the listener is attached, so restoring the stored value sends no request.
        binding.recommendSwitch.isChecked = isPrivacyRecommend

        binding.recommendSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (silentRevert) {
                return@setOnCheckedChangeListener
            }
            // Checking the switch sends nothing yet; a request goes out only if the user confirms
            // in the bottom dialog.
            if (isChecked) {
                LogUtils.e("关闭个性化推荐")
                showCloseDialog()
            } else {
                LogUtils.e("打开个性化推荐")
                // Example: cancel in the dialog sets tempTag and unchecks the switch, so this
                // branch clears tempTag and returns, and change(false) is skipped.
                if (tempTag) {
                    tempTag = false
                    return@setOnCheckedChangeListener
                }
                    notifyPresenter.change(false)
            }
        }
    }

    private fun showCloseDialog() {
        val view = View.inflate(this, R.layout.dialog_bottom_close, null)
        val dialog = DialogUtils.showBottomDialog(this, view, false)

        dialog.show()
        val closeView = view.findViewById<View>(R.id.closeView)
        val unCloseView = view.findViewById<View>(R.id.unCloseView)
        closeView.setOnClickListener {
            // The switch is already checked here, so this assignment does not fire the listener,
            // and only change(true) sends the request.
            binding.recommendSwitch.isChecked = true
            notifyPresenter.change(true)
            dialog?.dismiss()
        }
        unCloseView.setOnClickListener {
            // Must be set before unchecking, because the next line calls the listener
            // synchronously.
            tempTag = true
            binding.recommendSwitch.isChecked = false
            dialog.dismiss()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
        }
    }


    override fun analysisName(): String {
        return "隐私设置"
    }

    override fun onResume() {
        super.onResume()

        // Rebuilt on each resume so grants changed on the settings page appear when the user comes
        // back; mAdapter and notifyPresenter are lateinit and must already be set by initData.
        mAdapter.setNewData(initList())
        // Passes the inverse of the system notification check to the presenter.
        val notify = !AppUiUtils.checkNotifySetting(this)
        notifyPresenter.setNotify(notify)
    }

    override fun dismissLoading() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else {
            dialog!!.show()
        }
    }

    override fun changeFail() {
        // Example: the switch was turned on and the request failed; with silentRevert true the
        // flip back to off reaches no presenter call, and the flag is then cleared.
        silentRevert = true
        binding.recommendSwitch.isChecked = !binding.recommendSwitch.isChecked
        silentRevert = false
    }

    override fun changeSuccess(close: Boolean) {
        // Stores the value that was sent to change, which is the same preference initView restores
        // the switch from.
        SharePreUtils.setIsPrivacyRecommend(close)
        EventBus.getDefault().post(RecommentEvent(close))
    }
}
