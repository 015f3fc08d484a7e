/*
 * Runs the phone-number login screen, with WeChat login as a second path. Both paths are blocked
 * until isAgree is set, either by toggling loginLayout or by the bottom dialog, which then carries
 * on with the path the user chose. The phone path checks the typed number and calls
 * LoginPresenter.getCode, and the send callbacks open VerificationCodeActivity. The WeChat path
 * sets isCurrentWxLogin and starts WXTools, and a later WxCode event reaching onEvent is passed to
 * presenter.weChatLogin. loginSuccess writes the returned profile to SharePreUtils and opens the
 * main, register or phone screen, starting a Tinode token login for registered users.
 */
package com.zalratix.nest.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.Tinode
import co.tinode.tinodesdk.model.AuthScheme
import co.tinode.tinodesdk.model.ServerMessage

import com.zalratix.nest.App
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityPhoneBinding
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.event.LoginSuccessEvent
import com.zalratix.nest.home.CheckVersionActivity
import com.zalratix.nest.login.bean.LoginResult
import com.zalratix.nest.login.presenter.LoginPresenter
import com.zalratix.nest.login.view.ILoginView
import com.zalratix.nest.message.Cache
import com.zalratix.nest.message.media.UiUtils
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WXTools
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.widget.PhoneTextWatcher
import com.zalratix.nest.widget.TextChangeCallback
import com.zalratix.nest.wxapi.WxCode
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the ILoginView handed to LoginPresenter, so the presenter's results come back through
 * the overridden callbacks below.
 */
class PhoneActivity : CheckVersionActivity(), View.OnClickListener, ILoginView {
    /**
     * Starts false each time the screen is created, so the agreement must be accepted again on
     * every visit before either login button proceeds.
     */
    private var isAgree = false
    private lateinit var presenter: LoginPresenter
    /**
     * Starts as the stored phone number, but getCode replaces it with the normalized typed value
     * before the presenter is called.
     */
    private var phone: String? = null

    //微信登录
    private var isCurrentWxLogin = false

    /**
     * Created on the first showLoading call and reused after that, so repeated loading states
     * share one dialog.
     */
    private var dialog: Dialog? = null
    private lateinit var binding: ActivityPhoneBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pans the window instead of resizing it when the soft keyboard opens over the phone
        // field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding = ActivityPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Posts closeOnClickLogin on the default EventBus as soon as this screen is created.
        EventBus.getDefault().post(EventConfig.closeOnClickLogin)
    }

    override fun getTitleView(): View {
        return binding.backView
    }

    override fun initData() {
        initView()
        // The presenter is created after the listeners are attached, but it is only used from user
        // taps or events, which come later.
        presenter = LoginPresenter(this)
    }

    fun initView() {
        binding.loginLayout.setOnClickListener {
            isAgree = !isAgree
            if (isAgree) {
                binding.loginAgree.setImageResource(R.mipmap.ic_login_agree)
            } else {
                binding.loginAgree.setImageResource(R.mipmap.ic_login_unargee)
            }
        }
        phone = SharePreUtils.getUserPhone()
        binding.agreementView.setOnClickListener(this)
        binding.privacyView.setOnClickListener(this)
        binding.backView.setOnClickListener(this)
        binding.nextView.setOnClickListener(this)
        binding.wechatView.setOnClickListener(this)
        val phoneTextWatcher = PhoneTextWatcher(binding.phoneView)
        binding.phoneView.addTextChangedListener(phoneTextWatcher)
        phoneTextWatcher.setTextChangedCallback(object : TextChangeCallback {
            // isPhoneNumberValid is not used; the next button is enabled only when the text is
            // non-empty, and any edit hides the error note.
            override fun afterTextChanged(s: String?, isPhoneNumberValid: Boolean) {
                binding.noteView.visibility = View.INVISIBLE
                if ("" != s.toString()) {
                    binding.nextView.isEnabled = true
                    binding.nextView.setBackgroundResource(R.drawable.green_radius_rect8)
                } else {
                    binding.nextView.isEnabled = false
                    binding.nextView.setBackgroundResource(R.drawable.dadada_radius_rect8)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backView -> finish()
            R.id.nextView -> {
                // Without agreement the dialog is shown with "phone" so that accepting it
                // continues straight into getCode.
                if (!isAgree) {
                    showBottomDialog("phone")
                    return
                }
                // Clears the stored token and registration data before a new login so values from
                // an earlier session are not carried over.
                clearUselessData()
                getCode()
            }
            R.id.wechatView -> {
                if (!isAgree) {
                    showBottomDialog("wechat")
                    return
                }
                clearUselessData() //做一个清除
                // Set before WXTools starts so that onEvent only acts on a WxCode that follows
                // this tap.
                isCurrentWxLogin = true
                WXTools.getInstance().wxLogin(this)
            }
            R.id.agreementView -> {
                gotoWebView(RetrofitConfig.USER_AGREEMENT)
            }
            R.id.privacyView -> {
                gotoWebView(RetrofitConfig.PRIVACY_AGREEMENT)
            }
        }
    }

    /**
     * 同意协议弹框
     */
    private fun showBottomDialog(type: String) {
        val view = View.inflate(this, R.layout.dialog_login_privacy, null)
        val dialog = DialogUtils.showBottomDialog(this, view, true)
        dialog.show()
        val agreeView = view.findViewById<View>(R.id.agreeView)
        val contentView = view.findViewById<TextView>(R.id.contentView)
        // The spans below depend on this exact text: indices 0–6 cover the first bracketed title
        // and 7–13 cover the second, with the separator at index 6 left unstyled.
        val spannableString = SpannableString("《用户协议》、《隐私政策》")
        val userClickableSpan: UserClickableSpan = UserClickableSpan()
        val privacyClickableSpan: PrivacyClickableSpan = PrivacyClickableSpan()
        val foregroundColorSpan =
            ForegroundColorSpan(resources.getColor(R.color.green, null))
        val foregroundColorSpan2 =
            ForegroundColorSpan(resources.getColor(R.color.green, null))
        //为两个协议设置超链接和颜色
        spannableString.setSpan(userClickableSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacyClickableSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(foregroundColorSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(foregroundColorSpan2, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentView.text = spannableString
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        // Accepting in the dialog sets the same state as the toggle, then repeats the chosen
        // action: "phone" requests a code, and any other type starts WeChat login.
        agreeView.setOnClickListener {
            isAgree = true
            binding.loginAgree.setImageResource(R.mipmap.ic_login_agree)
            if (type == "phone") {
                clearUselessData()
                getCode()
            } else {
                clearUselessData()
                isCurrentWxLogin = true
                WXTools.getInstance().wxLogin(this)
            }
            dialog.dismiss()
        }
    }

    /**
     * 清楚本地敏感数据
     */
    private fun clearUselessData() {
        // Resets the click flag, token, registration flag and saved registration parameters in
        // preferences.
        SharePreUtils.setOnClick(false)
        SharePreUtils.setToken("")
        SharePreUtils.setIsRegister(false)
        SharePreUtils.cleanRegisterParams()
    }

    /**
     * The links inside the dialog open pages through WebRouteUtils, while the agreement and
     * privacy buttons on the main layout go through gotoWebView.
     */
    inner class UserClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            WebRouteUtils.gotoWebView(this@PhoneActivity, RetrofitConfig.USER_AGREEMENT)
        }
    }

    inner class PrivacyClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            WebRouteUtils.gotoWebView(this@PhoneActivity, RetrofitConfig.PRIVACY_AGREEMENT)
        }
    }

    private fun gotoWebView(url: String) {
        // Opens BaseWebActivity with an empty string for both the first and last text arguments.
        BaseWebActivity.lauch(this, "", url, "")
    }

    /**
     * 获取验证码
     */
    fun getCode() {
        // Spaces are removed before checking, so "138 0000 0000" becomes "13800000000" (11
        // characters, leading "1") and passes.
        phone = binding.phoneView.text.toString()
        phone = phone!!.replace(" ", "")
        if (phone!!.isEmpty()) {
            binding.noteView.visibility = View.VISIBLE
            return
        }
        // Rejects numbers shorter than 11 characters or not starting with "1"; for example,
        // "2800000000" shows the note and sends nothing, while longer numbers that start with "1"
        // are accepted.
        if (phone!!.length < 11 || !phone!!.startsWith("1")) {
            binding.noteView.visibility = View.VISIBLE
            return
        }
        binding.noteView.visibility = View.INVISIBLE
        presenter.getCode(phone!!)
    }

    override fun dismissLoading() {
        // Dismisses only a dialog that exists and is showing, so calling this before showLoading
        // does nothing.
        if (dialog != null && dialog!!.isShowing) {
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

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    override fun sendFail() {
    }

    override fun sendSuccess() {
        // Stores the number together with the send time before opening the code screen, which
        // receives the number under "phoneNumber".
        SharePreUtils.setUserPhone(phone)
        SharePreUtils.setVerificationTime(System.currentTimeMillis())
        val intent = Intent(this, VerificationCodeActivity::class.java)
        intent.putExtra("phoneNumber", phone)
        startActivity(intent)
    }

    override fun sendRepeat() {
    }

    /**
     * Like sendSuccess, but it also passes the presenter's message under Const.MESSSAGE and does
     * not update the verification time.
     */
    override fun sendFailWithRepeat(message: String?) {
        SharePreUtils.setUserPhone(phone)
        val intent = Intent(this, VerificationCodeActivity::class.java)
        intent.putExtra(Const.MESSSAGE, message)
        intent.putExtra("phoneNumber", phone)
        startActivity(intent)
    }

    /**
     * Every returned profile field is saved to preferences before the routing checks below, so
     * each branch starts from the same stored state.
     */
    override fun loginSuccess(result: LoginResult, loginType: Int) {
        SharePreUtils.setLoginType(loginType)
        SharePreUtils.setUserPhone(result.phone)
        SharePreUtils.setLoginStatus(true)
        SharePreUtils.setToken(result.token)
        SharePreUtils.setRegisterTime(System.currentTimeMillis())
        SharePreUtils.setUserName(result.name)
        SharePreUtils.setTitle(result.title)
        SharePreUtils.setOpenId(result.open_id)
        SharePreUtils.setWxName(result.wx_nickname)
        SharePreUtils.setWxAAvatar(result.wx_avatar)
        val isRegister = result.is_register
        SharePreUtils.setIsRegister(isRegister)
        SharePreUtils.setVerifytype(result.verify_type)
        // A result with a WeChat nickname but no phone opens another PhoneActivity and returns
        // without finishing this one.
        if (TextUtils.isEmpty(result.phone) && !TextUtils.isEmpty(result.wx_nickname)) {
            val phoneActivity = Intent(this, PhoneActivity::class.java)
            this.startActivity(phoneActivity)
            return
        }
        // tinodeLogin only starts an asynchronous chain, so the main screen opens without waiting
        // for the Tinode login to finish.
        if (isRegister) {
            //登录Tinode
            val token = result.token
            tinodeLogin(token)
            val homeActivity = Intent(this, MainActivity::class.java)
            this.startActivity(homeActivity)
            this.finish()
            return
        }
        // Any result that is neither phoneless nor registered ends on the register screen.
        val registerActivity = Intent(this, RegisterActivity::class.java)
        this.startActivity(registerActivity)
        this.finish()
    }

    override fun loginFail() {
    }

    private fun tinodeLogin(token: String) {
        val tinode: Tinode = Cache.getTinode()
        val host = App.getDefaultHostName()
        val tls = App.getDefaultTLS()
        LogUtils.e(
            "Tinode",
            "链接信息 - hostname =" + host + " tls=" + tls + " "
        )
        // The chain runs in order: connect, then log in with the app token once connected, then
        // update the account with the reply. A failure at any stage skips to thenCatch.
        tinode.connect(host, tls, false)
            .thenApply(object : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
                override fun onSuccess(ignored: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>> {
                    return tinode.loginToken(token)
                }
            })
            .thenApply(object : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
                override fun onSuccess(msg: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
                    LogUtils.e("Tinode", "onSuccess")
                    LogUtils.e(
                        "更新账户数据 = uid = " + tinode.myId + "  "
                    )
                    // Saves the Tinode user id, the token auth scheme string and the session token
                    // with its expiry to the device account before the reply code is checked.
                    UiUtils.updateAndroidAccount(
                        this@PhoneActivity,
                        tinode.myId,
                        AuthScheme.tokenInstance(token).toString(),
                        tinode.authToken,
                        tinode.authTokenExpiration
                    )

                    // 服务器可以返回一个非错误代码，表示某事还没有成功。检查‘code’
                    // field is >= 300.
                    if (msg != null && msg.ctrl.code >= 300) {
                        val text = msg.ctrl.text
                        // Only a "validate credentials" reply stops here, before setting the
                        // auto-login token or calling onLoginSuccess; other codes of 300 or more
                        // carry on as a success.
                        if (text.contains("validate credentials")) {
                            LogUtils.e("Tinode", "需要认证 通过邮箱")
                            return null
                        }
                    }
                    LogUtils.e("Tinode", "登录成功")
                    // Saves the new session token so the client can log in automatically on later
                    // connections.
                    tinode.setAutoLoginToken(tinode.authToken)
                    UiUtils.onLoginSuccess(this@PhoneActivity, null, tinode.myId)
                    return null
                }
            })
            .thenCatch(object : PromisedReply.FailureListener<ServerMessage<*, *, *, *>>() {
                // Catches failures from both connecting and token login, logs them and shows a
                // retry toast.
                override fun <E : Exception?> onFailure(err: E): PromisedReply<ServerMessage<*, *, *, *>>? {
                    LogUtils.e(TAG, "登录链接失败+$err")
                    showToast("登录失败，请重新登录")
                    return null
                }
            })
    }

    /**
     * 监听消息
     */
    override fun onEvent(event: Any?) {
        // Lets the base class handle every event first, including null ones.
        super.onEvent(event)
        if (event == null) {
            return
        }
        // Either a LoginSuccessEvent or the closePhoneLogin string closes this screen.
        if (event is LoginSuccessEvent) {
            finish()
        } else if (event is String && event == EventConfig.closePhoneLogin) {
            finish()
        } else {
            // Any other event clears the flag, even one that is not a WxCode; so if an unrelated
            // event arrives first, a later WxCode is ignored until WeChat login is started again.
            if (isCurrentWxLogin) {
                if (event is WxCode) {
                    LogUtils.e("---------------调用次数------")
                    val code: String = event.code
                    presenter.weChatLogin(code)
                }
                isCurrentWxLogin = false
            }
        }
    }

    override fun analysisName(): String {
        // Returns the fixed page label this screen reports.
        return "登录_输入电话号码页"
    }

    /**
     * This override and the two below tell the base activity not to fit system windows, to use a
     * transparent status bar color and to return false for keyboard enabling.
     */
    override fun getFitsSystemWindows(): Boolean {
        return false
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun getKeyBoardEnable(): Boolean {
        return false
    }
}
