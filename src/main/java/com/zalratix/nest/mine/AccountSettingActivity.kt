/*
 * Account screen that shows the bound phone and WeChat binding and handles binding, unbinding,
 * changing the phone and closing the account. User actions call AccountSettingPresenter, which
 * reports back through the IAccountSettingView callbacks. The WeChat login code returns later as a
 * WxCode event, and a phone change returns as an EventConfig.UPDATE_PHONE string event; both are
 * handled in onEvent. isBind holds the current binding state, and the bind button uses it to
 * decide between binding and unbinding. When account closing succeeds, logOut wipes local session
 * data and restarts at StartActivity in a fresh task.
 */
package com.zalratix.nest.mine

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.zalratix.nest.App
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivityAccountSettingBinding
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.login.StartActivity
import com.zalratix.nest.message.Cache
import com.zalratix.nest.mine.bean.AccountInfoResult
import com.zalratix.nest.mine.bean.WXBindResult
import com.zalratix.nest.mine.presenter.AccountSettingPresenter
import com.zalratix.nest.mine.view.IAccountSettingView
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.WXTools
import com.zalratix.nest.wxapi.WxCode
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils

class AccountSettingActivity : BaseActivity(), IAccountSettingView, View.OnClickListener {
    private lateinit var binding: ActivityAccountSettingBinding
    private lateinit var presenter: AccountSettingPresenter
    /**
     * Loading dialog, created on first use and then reused across requests.
     */
    private var dialog: Dialog? = null
    /**
     * Updated by rendView, bindSuccess and unBindSuccess, and read by the bind button to pick bind
     * or unbind.
     */
    private var isBind: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun analysisName(): String {
        return "账号绑定与设置"
    }

    override fun initData() {
        binding.btnBack.setOnClickListener(this)
        binding.updateView.setOnClickListener(this)
        binding.bindView.setOnClickListener(this)
        // The presenter must exist before getAccountInfo runs and before any click reaches it.
        presenter = AccountSettingPresenter(this@AccountSettingActivity)
        presenter.getAccountInfo()
        binding.cancelView.setOnClickListener(this)
    }

    override fun showLoading() {
        // The first call creates the dialog; later calls only show it again.
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else {
            dialog?.show()
        }
    }

    override fun dismissLoading() {
        // Does nothing if loading was never shown or is already dismissed.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    override fun bindSuccess(result: WXBindResult) {
        showToast("绑定成功")
        isBind = true
        setBindView(true, result.wx_nick_name)
    }

    override fun unBindSuccess() {
        showToast("解绑成功")
        isBind = false
        setBindView(false, "")
    }

    /**
     * Switches the button text, color and background between its bind and unbind looks. The name
     * line shows "已绑定" plus the WeChat nickname when bound and is cleared when unbound.
     */
    private fun setBindView(isBind: Boolean, name: String?) {
        if (isBind) {
            binding.bindView.text = "解绑"
            binding.bindView.setTextColor(getResources().getColor(R.color.color_888888, null))
            val drawable = AppCompatResources.getDrawable(this, R.drawable.d8d8d8_line_rect10)
            if (drawable != null) binding.bindView.background = drawable
            binding.wxNameView.text = "已绑定  " + name
        } else {
            binding.bindView.text = "绑定"
            binding.bindView.setTextColor(getResources().getColor(R.color.color_00A040, null))
            val drawable = AppCompatResources.getDrawable(this, R.drawable.green_line_rect10)
            if (drawable != null) binding.bindView.background = drawable
            binding.wxNameView.text = ""
        }
    }

    override fun rendView(result: AccountInfoResult?) {
        // With a null result, nothing is rendered and isBind keeps its previous value.
        if (result != null) {
            val phone = result.phone_number
            binding.phoneView.text = "已绑定  " + AppUiUtils.getEncryptionPhone(phone)

            val wxName = result.wx_account.account_name
            isBind = result.wx_account.is_bind
            setBindView(isBind, wxName)
        }
    }

    /**
     * The result is ignored; a successful closing of the account goes straight to local logout.
     */
    override fun cancelSuccess(result: Any?) {
        logOut()
    }

    /**
     * Resets stored session, profile, registration and guide preferences, stops contact watching
     * and clears the message Cache before leaving.
     */
    fun logOut() {
        LogUtils.e("退出登录被调用")
        SharePreUtils.setTalkData(0)
        SharePreUtils.setVerificationTime(0)
        SharePreUtils.setUserName("")
        SharePreUtils.setLastLogin("")
        SharePreUtils.setOpenId("")
        SharePreUtils.setAvatar("")
        SharePreUtils.setTitle("")
        SharePreUtils.setOnClick(false)
        SharePreUtils.setUserPhone("")
        SharePreUtils.setToken("")
        SharePreUtils.setIsRegister(false)
        SharePreUtils.cleanRegisterParams()
        SharePreUtils.setPublishIdentity("")
        SharePreUtils.setIdentityType(0)
        SharePreUtils.setWxName("")
        SharePreUtils.setWxAAvatar("")
        SharePreUtils.setSubscribeParam("")
        SharePreUtils.setSubscribeProjectParam("")
        SharePreUtils.setIsFirstCheckUpdate(true)
        SharePreUtils.setInputCode(false)
        SharePreUtils.setInterested("")
        SharePreUtils.setIsGuidePublish(true)
        SharePreUtils.setMarkerGuide(1)
        SharePreUtils.setSelectedNum(0)

        App.stopWatchingContacts()
        Cache.invalidate()

        val intent = Intent(this, StartActivity::class.java)
        // Clearing the task means Back cannot return to screens from the signed-in session.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            // A tap unbinds after confirmation when bound; otherwise it starts a WeChat login
            // whose code arrives later in onEvent.
            R.id.bindView -> if (isBind) {
                showUnBind()
            } else {
                WXTools.getInstance().wxLogin(this)
            }

            R.id.updateView -> {
                startActivity(Intent(this, UpdatePhoneActivity::class.java))
            }

            R.id.cancelView -> {
                presenter.getCancelAccount()
            }
        }
    }

    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event == null) return
        // The WeChat login code comes back here as an event and is sent to the presenter to bind.
        if (event is WxCode) {
            LogUtils.e("---------------调用次数------")
            val code = event.code
            presenter.bindWechat(code)
        } else if (event is String) {
            val eventMsg = event
            // After a phone change, the new number is re-read from SharePreUtils and shown masked.
            if (eventMsg == EventConfig.UPDATE_PHONE) {
                val result = AppUiUtils.getEncryptionPhone(SharePreUtils.getUserPhone())
                val phone = AppUiUtils.getEncryptionPhone(result)
                binding.phoneView.text = "已绑定  " + phone
            }
        }
    }

    /**
     * Unbinding happens only when the user confirms in this bottom dialog. Its cancelView is
     * looked up in the dialog's own layout, so it is separate from the account-closing view on the
     * screen.
     */
    private fun showUnBind() {
        val view = View.inflate(this, R.layout.dialog_bottom_unbind, null)
        val dialog = DialogUtils.showBottomDialog(this, view, true)
        view.findViewById<View>(R.id.unbindView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter.unbind()
                dialog.dismiss()
            }
        })

        view.findViewById<View>(R.id.cancelView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
