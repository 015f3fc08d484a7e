/*
 * Lets the user enter the SMS code sent to the phone number passed in the intent, with a 60-second
 * resend countdown, or switch to WeChat login. As the ILoginView of LoginPresenter, it receives
 * callbacks: sendSuccess, sendRepeat and sendFail drive the countdown, and loginSuccess saves the
 * returned profile through SharePreUtils and opens PhoneActivity, MainActivity or
 * RegisterActivity. The countdown is a java.util.Timer whose task posts an empty Message to
 * MyHandler each second. MyHandler updates the views and decrements time, and cancelTime stops the
 * ticks. For a registered account with a phone, loginSuccess also connects the Tinode client and
 * logs in with the returned token.
 */
package com.zalratix.nest.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.Tinode
import co.tinode.tinodesdk.model.AuthScheme
import co.tinode.tinodesdk.model.ServerMessage
import com.zalratix.nest.App
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityVerificationCodeBinding
import com.zalratix.nest.event.LoginSuccessEvent
import com.zalratix.nest.login.bean.LoginResult
import com.zalratix.nest.login.presenter.LoginPresenter
import com.zalratix.nest.login.view.ILoginView
import com.zalratix.nest.message.Cache
import com.zalratix.nest.message.media.UiUtils
import com.zalratix.nest.utils.WXTools
import com.zalratix.nest.wxapi.WxCode
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

class VerificationCodeActivity : BaseActivity(), ILoginView, View.OnClickListener {

    private lateinit var binding: ActivityVerificationCodeBinding
    private var dialog: Dialog? = null
    private var phone: String? = null
    private lateinit var presenter: LoginPresenter
    private var timer: Timer? = null
    private var running: Boolean = false
    /**
     * Seconds left on the countdown. MyHandler shows this value before decrementing it, and every
     * restart sets it back to 59 unless a saved send time gives a smaller remainder.
     */
    private var time = 59
    private val mHandler = MyHandler()
    /**
     * Set when the WeChat button is tapped. onEvent forwards a WxCode only while this is true and
     * then clears it, so WxCode events not started from this screen are ignored.
     */
    private var isCurrentWxLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerificationCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getTitleView(): View {
        return binding.backView
    }

    /**
     * Without a Const.MESSSAGE extra, the code is taken as just sent and a full countdown starts.
     * With one, the message is shown and the countdown resumes from the stored send time; if no
     * time is stored, a new code is requested.
     */
    override fun initData() {
        phone = intent?.getStringExtra("phoneNumber")
        presenter = LoginPresenter(this)
        binding.noteView.text = "验证码已发送至 $phone"
        binding.backView.setOnClickListener(this)
        binding.wechatView.setOnClickListener(this)
        binding.codeView.setOnCompleteListener { content ->
            verifyLogin(content)
        }
        val message = intent?.getStringExtra(Const.MESSSAGE)
        if (message.isNullOrEmpty()) {
            time = 59
            sendResult()
        } else {
            showToast(message)
            val sendTime = SharePreUtils.getVerificationTime()
            if (sendTime > 0) {
                // Example: a code sent 15 s ago gives 60 - 15 = 45, so the countdown starts at 45;
                // one sent 70 s ago gives -10, which falls back to 59.
                val diff = 60 - (System.currentTimeMillis() - sendTime) / 1000
                LogUtils.e("diff = $diff")
                time = if (diff > 0) {
                    diff.toInt()
                } else {
                    59
                }
                sendResult()
            } else {
                time = 59
                // phone must be non-null here, or the !! throws.
                presenter.getCode(phone!!)
            }
        }
    }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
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
        ToastUtils.show_middle(
            this@VerificationCodeActivity,
            message,
            0
        )
    }

    /**
     * Records the send time so that a later initData or sendRepeat can resume the countdown
     * instead of restarting it.
     */
    override fun sendSuccess() {
        SharePreUtils.setUserPhone(phone)
        binding.timeNoteView.setOnClickListener(null)
        time = 59
        sendResult()
        SharePreUtils.setVerificationTime(System.currentTimeMillis())
    }

    /**
     * Saves every profile field before routing, so the next screen can read them from
     * SharePreUtils.
     */
    override fun loginSuccess(result: LoginResult, loginType: Int) {
        LogUtils.e("登录token =  ----" + result.token)
        SharePreUtils.setLoginType(loginType)
        SharePreUtils.setOnClick(false)
        SharePreUtils.setLoginStatus(true)
        SharePreUtils.setToken(result.token)
        SharePreUtils.setRegisterTime(System.currentTimeMillis())
        SharePreUtils.setUserName(result.name)
        SharePreUtils.setTitle(result.title)
        SharePreUtils.setOpenId(result.open_id)
        SharePreUtils.setWxName(result.wx_nickname)
        SharePreUtils.setWxAAvatar(result.wx_avatar)
        SharePreUtils.setAvatar(result.avatar)
        SharePreUtils.setVerifytype(result.verify_type)
        SharePreUtils.setInputCode(true)
        SharePreUtils.setIdentity(result.id_type)
        val register = result.is_register
        SharePreUtils.setIsRegister(register)
        // An account with a WeChat nickname but no phone is sent to bind a phone; this activity is
        // not finished, so it stays in the back stack.
        if(TextUtils.isEmpty(result.phone) && !TextUtils.isEmpty(result.wx_nickname)){
            startActivity(Intent(this,PhoneActivity::class.java))
        }
        else {
            if (register) {
                // The Tinode login runs asynchronously; MainActivity is started at once without
                // waiting for it.
                tinodeLogin(result.token)
                startActivity(Intent(this, MainActivity::class.java))
                // Other screens listening for this event can close themselves; this activity also
                // receives it in onEvent, which calls finish.
                EventBus.getDefault().post(LoginSuccessEvent())
                finish()
            } else {
                startActivity(Intent(this, RegisterActivity::class.java))
                finish()
            }
        }
    }

    override fun loginFail() {
        binding.codeView.clear()
    }

    /**
     * Called when the presenter reports that a code was already sent. Uses the same remaining-time
     * calculation as initData, falling back to 59 when no send time is stored.
     */
    override fun sendRepeat() {
        val sendTime = SharePreUtils.getVerificationTime()
        time = if (sendTime > 0) {
            val diff = 60 - (System.currentTimeMillis() - sendTime) / 1000
            LogUtils.e("diff = $diff")
            if (diff > 0) {
                diff.toInt()
            } else {
                59
            }
        } else {
            59
        }
        sendResult()
    }

    /**
     * Stops the countdown and turns the label into a green "重新获取" button that requests a new code.
     */
    override fun sendFail() {
        binding.timeView.visibility = View.GONE
        binding.timeNoteView.text = "重新获取"
        binding.timeNoteView.setTextColor(resources.getColor(R.color.green, null))
        binding.timeNoteView.setOnClickListener {
            presenter.getCode(phone!!)

        }
        time = 59
        cancelTime()
    }

    override fun sendFailWithRepeat(message:String?) {
        message?.let { showToast(it) }
        sendRepeat()
    }

    /**
     * Starts the tick timer and shows the waiting state; the label stays unclickable until
     * MyHandler reaches zero.
     */
    fun sendResult() {
        timer()
        binding.timeView.visibility = View.VISIBLE
        binding.timeView.text = "$time"
        binding.timeNoteView.text = "后重新获取"
        binding.timeNoteView.setTextColor(resources.getColor(R.color.color_b2b2b2, null))
        binding.timeNoteView.setOnClickListener(null)
    }

    /**
     * Does nothing when no phone number came with the intent.
     */
    private fun verifyLogin(code: String) {
        phone?.let { presenter.verifyLogin(it, code) };
    }

    /**
     * Chains connect, then loginToken, then the account update; each thenApply receives the reply
     * of the promise returned by the step before. A failure at any step reaches thenCatch, which
     * shows a retry toast.
     */
    private fun tinodeLogin(token: String) {
        val tinode = Cache.getTinode()
        val hostName = App.getDefaultHostName()
        LogUtils.e("Tinode", "链接信息 - hostname =" + hostName + " tls=" + App.getDefaultTLS() + " ")
        tinode.connect(hostName, App.getDefaultTLS(), false).thenApply(object :
            PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
            override fun onSuccess(ignored: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
                LogUtils.e("链接成功")
                return tinode.loginToken(token)
            }
        }).thenApply(object :
            PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
            override fun onSuccess(msg: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
                LogUtils.e("Tinode", "onSuccess")
                SharePreUtils.setLastLogin(phone)
                LogUtils.e(
                    "更新账户数据 = uid = " + tinode.myId + " toke = " + SharePreUtils.getToken() + "  authToken= " + tinode.authToken + "  "
                )
                UiUtils.updateAndroidAccount(
                    this@VerificationCodeActivity, tinode.myId,
                    AuthScheme.tokenInstance(token).toString(), tinode.authToken,
                    tinode.authTokenExpiration
                )
                // A control code of 300 or more whose text mentions "validate credentials" ends
                // the chain early, without setting the auto-login token or calling onLoginSuccess.
                if (msg != null && msg.ctrl.code >= 300) {
                    val text = msg.ctrl.text
                    if (text.contains("validate credentials")) {
                        LogUtils.e("Tinode", "需要认证 通过邮箱")
                        return null
                    }
                }
                LogUtils.e("Tinode", "消息登录成功")
                tinode.setAutoLoginToken(tinode.authToken)
                UiUtils.onLoginSuccess(this@VerificationCodeActivity, null, tinode.myId)
                return null
            }
        }).thenCatch(object : PromisedReply.FailureListener<ServerMessage<*, *, *, *>>() {
            override fun <E : Exception> onFailure(err: E): PromisedReply<ServerMessage<*, *, *, *>>? {
                LogUtils.e(TAG, "登录链接失败+" + err)
                showToast("登录失败，请重新登录")
                return null
            }
        })

    }

    override fun getFitsSystemWindows(): Boolean {
        return false
    }

    override fun getKeyBoardEnable(): Boolean {
        return false
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    /**
     * Back closes the screen. WeChat clears stored login state, then starts the WeChat
     * authorization, whose code comes back through onEvent.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backView -> finish()
            R.id.wechatView -> {
                isCurrentWxLogin = true
                clearUselessData()
                WXTools.getInstance().wxLogin(this)
            }
        }
    }

    /**
     * Resets the token, registration flag and registration parameters, so a WeChat login does not
     * start from the previous session's values.
     */
    private fun clearUselessData() {
        SharePreUtils.setOnClick(false)
        SharePreUtils.setToken("")
        SharePreUtils.setIsRegister(false)
        SharePreUtils.cleanRegisterParams()
    }

    /**
     * Handler() binds to the Looper of the thread that creates it; the activity is constructed on
     * the main thread, so these view updates run there. Starting from 59, the first tick shows
     * "59s", and the resend button appears on the tick after "1s" is shown.
     */
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (time == 0) {
                binding.timeView.visibility = View.GONE
                binding.timeNoteView.text = "重新获取"
                binding.timeNoteView.setTextColor(resources.getColor(R.color.green, null))
                binding.timeNoteView.setOnClickListener {
                    presenter.getCode(phone!!)
                }
                // Resets the counter so the next sendResult starts a full minute.
                time = 59
                cancelTime()
            } else {
                binding.timeView.text = "${time}s"
                time -= 1
            }

        }
    }

    /**
     * The first tick fires immediately, then one every 1000 ms. TimerTask runs on the timer's own
     * thread, so it only posts a message and leaves all view work to MyHandler.
     */
    private fun timer() {
        timer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                running = true
                val message = Message.obtain()
                mHandler.sendMessage(message)
            }
        }
        timer?.schedule(task, 0, 1000)

    }

    /**
     * removeCallbacksAndMessages drops ticks already queued, so no further decrement or view
     * update happens after cancelling.
     */
    private fun cancelTime() {
        if (timer != null) {
            running = false
            timer!!.cancel()
            timer = null
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * A LoginSuccessEvent closes this screen. Any other event clears isCurrentWxLogin, so only the
     * first event after the WeChat tap can start a WeChat login.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if(event != null) {
            if(event is LoginSuccessEvent){
                finish()
            }
            else {
                if (isCurrentWxLogin) {
                    if (event is WxCode) {
                        LogUtils.e("---------------调用次数------")
                        presenter.weChatLogin(event.code)
                    }
                    isCurrentWxLogin = false
                }
            }
        }
    }


    /**
     * Stops the timer so its task no longer posts to the handler after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTime()
    }

    override fun analysisName(): String {
        return "登录_输入验证码页"
    }

}
