/*
 * Finishes first-time sign-up. Tapping finishView collects the values that earlier pages stored in
 * SharePreUtils (phone, name, company or school, profession, major, identity, open id, token, and
 * JSON lists of trade and interest ids) into a RegisterParam and passes it to RegisterPresenter.
 * On registerSuccess the returned token, name, title and verify type are stored, the interest list
 * is emptied and a Tinode session is started with the new token. Then MainActivity opens, a
 * LoginSuccessEvent is posted so pages listening for it close, and this page finishes. The Tinode
 * step is an asynchronous chain: connect, token login, account update and auto-login setup, with
 * one failure handler that shows a toast.
 */
package com.zalratix.nest.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.model.AuthScheme
import co.tinode.tinodesdk.model.ServerMessage
import com.zalratix.nest.App
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivitySocialCircle2Binding
import com.zalratix.nest.event.LoginSuccessEvent
import com.zalratix.nest.login.bean.RegisterParam
import com.zalratix.nest.login.bean.RegisterResult
import com.zalratix.nest.login.presenter.RegisterPresenter
import com.zalratix.nest.login.view.IRegisterView
import com.zalratix.nest.message.Cache
import com.zalratix.nest.message.media.UiUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class EntryActivity : BaseActivity() ,IRegisterView {

    private lateinit var binding: ActivitySocialCircle2Binding
    /**
     * Created on the first showLoading and reused after that.
     */
    private var dialog: Dialog? = null
    private lateinit var presenter: RegisterPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySocialCircle2Binding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {

        presenter = RegisterPresenter(this)


        binding.finishView.setOnClickListener {
            // Every value is read when the button is tapped, so each tap sends what is stored at
            // that moment.
            val phone=SharePreUtils.getUserPhone()
            val inputName=SharePreUtils.getInputName()


            val inputCompany = SharePreUtils.getInputCompany()
            val inputPro = SharePreUtils.getInputPro()
            val identity = SharePreUtils.getIdentity()
            val openId = SharePreUtils.getOpenId()
            val school = SharePreUtils.getInputSchool()
            val major = SharePreUtils.getInputMajor()
            val token = SharePreUtils.getToken()
            val multipleTrades = SharePreUtils.getMultipleTrades()
            val interested = SharePreUtils.getInterested()

            // interested holds a JSON array of ids, so "[3,7]" becomes [3, 7]. A null or empty
            // string skips parsing and sends an empty list.
            var interestedIds = arrayListOf<Long>()
            if (!TextUtils.isEmpty(interested)) {
                interestedIds = Gson().fromJson<ArrayList<Long>>(
                    interested,
                    object : TypeToken<List<Long?>?>() {}.type
                )
            }
            // Trade ids are parsed the same way as Int values, with an empty list when nothing is
            // stored.
            var tradeIds = arrayListOf<Int>()
            if (!TextUtils.isEmpty(multipleTrades)) {
                tradeIds = Gson().fromJson<ArrayList<Int>>(
                    multipleTrades,
                    object : TypeToken<List<Int?>?>() {}.type
                )
            }
            // An identity that was never chosen (-1) is sent as 0, while 1 or 2 pass through
            // unchanged.
            val identityId=if(identity==-1){
                0
            }else{
                identity
            }
            // The arguments are positional, so their order must match the RegisterParam
            // constructor. The sixth one is sent as null.
            val param= RegisterParam(phone,inputName,inputCompany,inputPro,identityId,null,openId,
                school,major,token,tradeIds,interestedIds)
           presenter.register(param)
        }
    }


    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing()) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else if (dialog != null) {
            dialog!!.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, Toast.LENGTH_SHORT)
    }


    /**
     * The new token is stored before tinodeLogin runs, and because that chain is asynchronous,
     * MainActivity starts and this page finishes without waiting for the Tinode login to complete.
     */
    override fun registerSuccess(data: RegisterResult) {
        SharePreUtils.setIsRegister(true) //标识已经注册过
        SharePreUtils.setToken(data.token) //更新token
        SharePreUtils.setUserName(data.name)
        SharePreUtils.setTitle(data.title)
        SharePreUtils.setVerifytype(data.verify_type) //标识下登录属于手机还是第三方
        // With an empty string stored, a later finishView tap skips parsing and sends no interest
        // ids.
        SharePreUtils.setInterested("") //清空兴趣列表

        tinodeLogin(data.token) //刷新数据

        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Posted after MainActivity is started. CompanyActivity finishes itself when it receives
        // this event.
        EventBus.getDefault().post(LoginSuccessEvent())
        finish()



    }


    //重新请求tinode服务器账号，更新token
    private fun tinodeLogin(token:String?){
        // Cache supplies the shared Tinode client that the connect and login calls below act on.
        val tinode = Cache.getTinode()
        val mHostName = App.getDefaultHostName()
        LogUtils.e("Tinode", "链接信息 - hostname =" + mHostName + " tls=" + App.getDefaultTLS() + " ")

        // First connect to the host.
        tinode.connect(mHostName, App.getDefaultTLS(), false)
            .thenApply(object : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
                // Connection established, login with token.
                override fun onSuccess(ignored: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {

                    // This step runs only after the connection succeeds. Returning the loginToken
                    // promise makes the next step wait for the login reply.
                    return tinode.loginToken(token)
                }
            })
            .thenApply(object : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
                @Throws(Exception::class)
                override fun onSuccess(msg: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
                    LogUtils.e("Tinode", "onSuccess")

                    LogUtils.e("更新账户数据 = uid = ${tinode.getMyId()}")

                    // Got server message.
                    UiUtils.updateAndroidAccount(this@EntryActivity, tinode.getMyId(),AuthScheme.tokenInstance(token).toString(),
                        tinode.getAuthToken(), tinode.getAuthTokenExpiration()
                    )
                    // A reply with code 300 or higher whose text mentions "validate credentials"
                    // ends the chain before auto-login is set up. updateAndroidAccount above has
                    // already run for every reply.
                    if (msg != null && msg.ctrl.code >= 300) {
                        val text: String = msg.ctrl.text
                        if (text.contains("validate credentials")) {
                            LogUtils.e("Tinode", "需要认证 通过邮箱")
                            return null
                        }
                    }

                    // This is reached for a null message, a code below 300, or a higher code
                    // without that text. The auth token is then kept for auto login and
                    // UiUtils.onLoginSuccess runs.
                    LogUtils.e("Tinode", "登录成功")

                    // Success
                    tinode.setAutoLoginToken(tinode.getAuthToken())
                    UiUtils.onLoginSuccess(this@EntryActivity, null, tinode.getMyId())

                    return null

                }
            })
            .thenCatch(object : PromisedReply.FailureListener<ServerMessage<*, *, *, *>>() {
                // Catches a failure from the connect step, the token login, or an exception thrown
                // by the success handler above. It logs the error, shows a toast and ends the
                // chain.
                override fun <E : java.lang.Exception?> onFailure(err: E): PromisedReply<ServerMessage<*, *, *, *>>? {
                    LogUtils.e(TAG, "登录链接失败+$err")
                    showToast("登录失败，请重新登录")
                    return null
                }
            })
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }


    override fun getFitsSystemWindows(): Boolean {
        return false
    }

    override fun analysisName(): String {
        return "登录_注册完成进入页"
    }
}
