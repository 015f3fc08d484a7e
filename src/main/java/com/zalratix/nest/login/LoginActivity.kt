/*
 * Login screen with three routes: one-click login with this phone's number, WeChat login, and
 * phone-number login. LoginPresenter performs the server calls and reports back through the
 * ILoginView methods. WeChat login returns its code as a WxCode event, which onEvent passes to the
 * presenter only while isCurrentWxLogin is set. loginSuccess stores the account fields in
 * SharePreUtils, then opens phone binding, registration, or the main screen; for registered users
 * it also starts the chat server login in the background.
 */
package com.zalratix.nest.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.jiguang.verifysdk.api.JVerificationInterface
import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.Tinode
import co.tinode.tinodesdk.model.ServerMessage
import com.zalratix.nest.App
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.event.LoginSuccessEvent
import com.zalratix.nest.login.bean.LoginResult
import com.zalratix.nest.login.presenter.LoginPresenter
import com.zalratix.nest.login.view.ILoginView
import com.zalratix.nest.message.Cache
import com.zalratix.nest.utils.WXTools
import com.zalratix.nest.wxapi.WxCode
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils

/**
 * 登录：本机号码一键登录、微信登录，不支持一键登录时去手机号登录
 */
class LoginActivity : BaseActivity(), View.OnClickListener, ILoginView {
    /**
     * Created in initData; any use before then throws because the field is lateinit.
     */
    private lateinit var presenter: LoginPresenter
    /**
     * Set only when the WeChat button is pressed, so WxCode events caused elsewhere are ignored.
     * It is cleared on the first code so that a repeated event cannot start a second login.
     */
    private var isCurrentWxLogin = false
    /**
     * Created lazily on the first showLoading, then reused and shown again on later calls.
     */
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(this, R.layout.activity_login, null))
    }

    override fun initData() {
        presenter = LoginPresenter(this)
        findViewById<View>(R.id.oneClickView).setOnClickListener(this)
        findViewById<View>(R.id.phoneLoginView).setOnClickListener(this)
        findViewById<View>(R.id.wechatView).setOnClickListener(this)
        // This activity is not finished here. It stays under PhoneActivity until a close event or
        // a login success event reaches onEvent.
        if (!JVerificationHelp.isEnable(this)) {
            //当前网络环境不支持一键登录
            gotoPhoneLogin()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.oneClickView -> oneClickLogin()
            R.id.phoneLoginView -> gotoPhoneLogin()
            R.id.wechatView -> {
                clearUselessData()
                isCurrentWxLogin = true
                WXTools.getInstance().wxLogin(this)
            }
        }
    }

    private fun oneClickLogin() {
        clearUselessData()
        // The SDK callback is posted to the UI thread because both branches drive the presenter or
        // start an activity. Any code other than success falls back to phone login.
        JVerificationInterface.loginAuth(this) { code, content, _ ->
            runOnUiThread {
                if (code == JVerificationInterface.CODE_LOGIN_SUCCESS) {
                    presenter.oneClickLogin(content)
                } else {
                    LogUtils.e(TAG, "一键登录失败 $code $content")
                    gotoPhoneLogin()
                }
            }
        }
    }

    private fun gotoPhoneLogin() {
        startActivity(Intent(this, PhoneActivity::class.java))
    }

    /**
     * 清除本地敏感数据
     */
    private fun clearUselessData() {
        // Runs before each one-click or WeChat attempt, so a token or registration state left by
        // an earlier attempt cannot mix with the new login.
        SharePreUtils.setOnClick(false)
        SharePreUtils.setToken("")
        SharePreUtils.setIsRegister(false)
        SharePreUtils.cleanRegisterParams()
    }

    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else {
            dialog!!.show()
        }
    }

    override fun dismissLoading() {
        dialog?.dismiss()
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    /**
     * The four SMS callbacks of ILoginView are left empty because this screen sends no
     * verification codes.
     */
    override fun sendSuccess() {
    }

    override fun sendFail() {
    }

    override fun sendRepeat() {
    }

    override fun sendFailWithRepeat(message: String?) {
    }

    /**
     * Every field is saved before any routing. Example: an empty phone with a non-empty
     * wx_nickname means a WeChat account with no phone bound, so PhoneActivity opens and this
     * screen stays open. Otherwise is_register chooses between the main screen and registration,
     * and the screen finishes.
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
        SharePreUtils.setIsRegister(result.is_register)
        SharePreUtils.setVerifytype(result.verify_type)
        if (TextUtils.isEmpty(result.phone) && !TextUtils.isEmpty(result.wx_nickname)) {
            //微信登录没有绑定手机号
            startActivity(Intent(this, PhoneActivity::class.java))
            return
        }
        if (result.is_register) {
            // The chat login is asynchronous, so MainActivity starts without waiting for it.
            tinodeLogin(result.token)
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        finish()
    }

    override fun loginFail() {
    }

    /**
     * Connects the shared Tinode from Cache to the default host. Once the connection succeeds, it
     * logs in with the app token. The outcome of that login is handed to
     * LoginActivityTinodeLoginClosure2, together with the tinode, this activity and the token.
     */
    private fun tinodeLogin(token: String) {
        val tinode: Tinode = Cache.getTinode()
        tinode.connect(App.getDefaultHostName(), App.getDefaultTLS(), false)
            .thenApply(object : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
                override fun onSuccess(ignored: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>> {
                    return tinode.loginToken(token)
                }
            })
            .thenApply(LoginActivityTinodeLoginClosure2(tinode, this, token))
    }

    /**
     * A login success event or either close event finishes this screen. A WxCode event is used
     * only when this screen started the WeChat login.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is LoginSuccessEvent) {
            finish()
        } else if (event is String && (event == EventConfig.closePhoneLogin || event == EventConfig.closeOnClickLogin)) {
            finish()
        } else if (isCurrentWxLogin && event is WxCode) {
            isCurrentWxLogin = false
            presenter.weChatLogin(event.code)
        }
    }

    override fun analysisName(): String {
        return "登录_一键登录页"
    }
}
