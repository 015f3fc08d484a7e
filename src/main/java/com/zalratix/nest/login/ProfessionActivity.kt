/*
 * Runs the registration step where the user types a major or a job title and picks one from server
 * search results. The identity read from SharePreUtils in initData sets the title, the hint, which
 * saved text is prefilled and which presenter search runs on each edit. ProfessionPresenter
 * reports back through searchSuccess or dealEmpty, and each of these replaces the adapter's whole
 * list. Tapping a result saves its name under the matching preference and opens
 * InterestedActivity. registerSuccess stores the returned account fields, starts the Tinode
 * connect-then-login chain, opens MainActivity and posts LoginSuccessEvent, and onEvent finishes
 * this screen when that event arrives.
 */
package com.zalratix.nest.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.Tinode
import co.tinode.tinodesdk.model.AuthScheme
import co.tinode.tinodesdk.model.ServerMessage

import com.zalratix.nest.App
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.databinding.ActivityProfessionBinding
import com.zalratix.nest.event.LoginSuccessEvent
import com.zalratix.nest.home.CheckVersionActivity
import com.zalratix.nest.login.adapter.ProfessionAdapter
import com.zalratix.nest.login.bean.RegisterResult
import com.zalratix.nest.login.bean.SearchBean
import com.zalratix.nest.login.bean.SearchResult
import com.zalratix.nest.login.presenter.ProfessionPresenter
import com.zalratix.nest.login.view.IProfessionView
import com.zalratix.nest.message.Cache
import com.zalratix.nest.message.media.UiUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

class ProfessionActivity : CheckVersionActivity(), IProfessionView {

    private lateinit var binding: ActivityProfessionBinding
    private var dialog: Dialog? = null
    /**
     * Replaced in initData by the stored identity. Any value other than 1 makes the text watcher
     * call searchProfession, yet an item tap stores to InputMajor unless the value is exactly 2.
     */
    private var identity = 1 //1=专业 2=职位

    private lateinit var presenter: ProfessionPresenter
    /**
     * Holds the last text seen by afterTextChanged; the search call uses the value directly.
     */
    private var content: String? = null

    private lateinit var adapter:ProfessionAdapter

    /**
     * binding is lateinit, and getTitleView and initData both read it, so it must be inflated here
     * before either runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfessionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getTitleView(): View ? {
        return binding.backView
    }

    override fun initData() {

        binding.backView.setOnClickListener { finish() }

        presenter = ProfessionPresenter(this)
        // Previously saved input for the current mode; it stays null when identity is neither 1
        // nor 2, so nothing is prefilled.
        var sex: String? = null
        identity = SharePreUtils.getIdentity()
        if (identity == 1) {
            binding.titleView.text = "你的专业"
            binding.companyView.setHint("输入专业")
            sex = SharePreUtils.getInputMajor()
        } else if (identity == 2) {
            binding.titleView.text = "你的职位"
            binding.companyView.setHint("输入你的职位")
            sex = SharePreUtils.getInputPro()
        }
       
        // The text watcher is registered further down, so prefilling here does not start a search;
        // the cursor goes to the end and finish is enabled.
        if (sex != null) {
            binding.companyView.setText(sex)
            binding.companyView.setSelection(sex.length)
            binding.finishView.isEnabled = true
        }

        val layoutManager = LinearLayoutManager(this)

        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recycleview.layoutManager = layoutManager

        var dividerItemDecoration =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        AppCompatResources.getDrawable(this,R.drawable.divider_rectee1)?.let {
            dividerItemDecoration.setDrawable(it)
        }

        binding.recycleview.addItemDecoration(
            dividerItemDecoration
        )

        adapter = ProfessionAdapter(R.layout.item_profession)

        binding.recycleview.adapter = adapter


        // Every edit, including clearing the field, sends a search with the full current text, and
        // no debounce is applied.
        binding.companyView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // toString on a nullable receiver always yields a non-null String, so the let
                // block below always runs.
                content = editable.toString()
                content?.let {
                    if (identity == 1) {
                        presenter.searchMajor(it)
                    } else {
                        presenter.searchProfession(it)
                    }
                }
            }
        })

        // setText here fires the watcher again, so choosing an item also starts a new search for
        // that name before navigating.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as SearchBean
            binding.companyView.setText(item.name)
            if (identity == 2) {
                SharePreUtils.setInputPro(item.name)
            } else {
                SharePreUtils.setInputMajor(item.name)
            }
            selectProfession()
        }

    }

    /**
     * Opens InterestedActivity while this screen stays underneath until a LoginSuccessEvent
     * finishes it.
     */
    private fun selectProfession() {
        val bundle = Bundle()
        bundle.putString("type", "6")
        startActivity(Intent(this, InterestedActivity::class.java))
    }

    /**
     * Only dismisses when a dialog exists and is showing; showLoading creates the dialog once and
     * re-shows the same instance afterwards.
     */
    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        if (null == dialog) {
            dialog = DialogUtils.showLoading(this)
        } else {
            dialog!!.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    /**
     * A null result, or a null or empty list, yields an empty list, which clears the shown
     * results. identity is passed to the adapter before the data.
     */
    override fun searchSuccess(result: SearchResult?) {
        LogUtils.e("type = ${identity}")
        val beanList = mutableListOf<SearchBean>()
        if (result != null && result.list != null && result.list.size > 0) {
            beanList.addAll(result!!.list)
        }

        adapter.setTag(identity)
        adapter.setNewData(beanList)
    }

    /**
     * Clears the list by setting an empty one, the same outcome as a search with no results.
     */
    override fun dealEmpty() {
        val beanList = mutableListOf<SearchBean>()
        adapter.setNewData(beanList)
    }

    /**
     * registerSuccess posts this event, so every open screen that handles it this way closes once
     * registration completes.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is LoginSuccessEvent) {
            finish()
        }
    }

    /**
     * The preference writes happen before tinodeLogin. Because the login is asynchronous,
     * MainActivity is opened and this screen finishes without waiting for the Tinode result.
     */
    override fun registerSuccess(data: RegisterResult) {

        SharePreUtils.setIsRegister(true)

        SharePreUtils.setToken(data.token)
        SharePreUtils.setUserName(data.name)
        SharePreUtils.setTitle(data.title)
        SharePreUtils.setVerifytype(data.verify_type)

        tinodeLogin(data.token)

        startActivity(Intent(this, MainActivity::class.java))
        EventBus.getDefault().post(LoginSuccessEvent())
        finish()
    }

    /**
     * Chains two stages: loginToken runs only after connect succeeds, and the second listener then
     * updates the Android account and completes the login. A failure in either stage skips to
     * thenCatch, which shows a toast.
     */
    private fun tinodeLogin(token:String) {

        val tinode: Tinode = Cache.getTinode()
        val login: String = App.getDefaultHostName()
        LogUtils.e("Tinode", "链接信息 - hostname =$login tls=${App.getDefaultTLS()} ")

        val tn: PromisedReply<ServerMessage<*, *, *, *>> =
            tinode.connect(login, App.getDefaultTLS(), false)
        tn.thenApply(
            object : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
                @Throws(Exception::class)
                override fun onSuccess(ignored: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
                    return tinode.loginToken(token)
                }
            })
            .thenApply(object : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
                override fun onSuccess(msg: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {

                    LogUtils.e("Tinode","onSuccess")
                    LogUtils.e("更新账户数据 = uid = ${tinode.getMyId()}")
                    UiUtils.updateAndroidAccount(this@ProfessionActivity, tinode.getMyId(),
                        AuthScheme.tokenInstance(token).toString(), tinode.getAuthToken(),
                        tinode.getAuthTokenExpiration()
                    )

                    // Example: a ctrl code of 300 whose text contains "validate credentials"
                    // returns here, so the auto-login token is not saved and onLoginSuccess is not
                    // called.
                    if (msg !=null) {
                        if (msg.ctrl.code >= 300 && msg.ctrl.text.contains("validate credentials")) {
                            LogUtils.e(
                                "Tinode", "需要认证 通过邮箱"
                            );
                            return null
                        }
                    }


                    LogUtils.e("Tinode", "登录成功")
                    // Saving the token returned by this login lets later sessions log in
                    // automatically; this step is reached only on the non-validation path.
                    tinode.setAutoLoginToken(tinode.getAuthToken())
                    UiUtils.onLoginSuccess(this@ProfessionActivity, null, tinode.getMyId());

                    return null
                }
            })
            .thenCatch(
                object : PromisedReply.FailureListener<ServerMessage<*, *, *, *>>() {
                    override fun <E : Exception> onFailure(err: E): PromisedReply<ServerMessage<*, *, *, *>>? {
                        LogUtils.e(TAG,"登录链接失败+$err")
                        showToast("登录失败，请重新登录")
                        return null
                    }
                })
    }

    override fun analysisName(): String {
        return "登录_选择职位页"
    }

    override fun getFitsSystemWindows(): Boolean {
        return false
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

}
