/*
 * Lets a user pick circles from a paged list and then finishes sign-up with them.
 * SocialCirclePresenter fetches the topics and calls back into rendView or addList to fill the
 * adapter, and each row's selection lives in the bean's isCheck flag. Tapping the finish view
 * gathers the checked IDs and stores them as JSON in SharePreUtils so a later visit can pre-check
 * them. It also builds a RegisterParam from values in preferences and sends it through the
 * presenter. A successful registration saves the returned profile, starts a chat login with the
 * returned token, and opens MainActivity.
 */
package com.zalratix.nest.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import co.tinode.tinodesdk.PromisedReply
import co.tinode.tinodesdk.model.AuthScheme
import co.tinode.tinodesdk.model.ServerMessage
import com.zalratix.nest.App
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivitySocialCircle2Binding
import com.zalratix.nest.event.LoginSuccessEvent
import com.zalratix.nest.home.bean.TopicBean
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.login.adapter.SelectorCircleAdapter
import com.zalratix.nest.login.bean.RegisterParam
import com.zalratix.nest.login.bean.RegisterResult
import com.zalratix.nest.login.presenter.SocialCirclePresenter
import com.zalratix.nest.login.view.ISocialCircleView
import com.zalratix.nest.message.Cache
import com.zalratix.nest.message.media.UiUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Type

class SocialCircleActivity : BaseActivity(), ISocialCircleView {
    private var callback: OnBackPressedCallback? = null

    private lateinit var binding: ActivitySocialCircle2Binding
    private lateinit var adapter: SelectorCircleAdapter
    private lateinit var presenter: SocialCirclePresenter
    private var dialog: Dialog? = null
    /**
     * JSON array of circle IDs read from preferences in initData; rendView parses it to pre-check
     * rows, and a finish tap overwrites the stored copy.
     */
    private var cricleIds: String? = null
    /**
     * Rebuilt from the checked rows on every finish tap and passed into RegisterParam.
     */
    private var circleList: ArrayList<Long> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySocialCircle2Binding.inflate(
            layoutInflater
        );
        this.binding = binding
        setContentView(binding.root)
    }
    override fun getTitleView(): View {
        return binding.backView;
    }
    override fun initData() {
        cricleIds = SharePreUtils.getCricleId()
        binding.backView.setOnClickListener {
            finish()
        }
        presenter = SocialCirclePresenter(this);
        val manager = LinearLayoutManager(this);
        manager.orientation = LinearLayoutManager.VERTICAL;
        binding.recycleview.layoutManager = manager;
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
            resources.getDrawable(R.drawable.divider_rect1)
        )
        binding.recycleview.addItemDecoration(
            dividerItemDecoration
        )
        adapter =  SelectorCircleAdapter(R.layout.item_login_circle,this)
        // Flips isCheck only on the tapped row, so any number of rows can be selected at once; the
        // full refresh redraws every checkbox.
        adapter.setOnItemClickListener { adapter, view, position ->
            val list = adapter.data as MutableList<TopicBean>;
            for (i in list.indices) {
                if (i == position) {
                    val check = list[i].isCheck;
                    list[i].isCheck = !check;
                }

            }
            adapter.notifyDataSetChanged()
        }
        binding.recycleview.adapter = adapter;
        // Pull-to-refresh is off, and paging happens only through load more, whose page arrives in
        // addList.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener {
            LogUtils.e("onLoadMoreRequested暂停显示")
            presenter.getAllTopic("load_more")
        };
        //获取全部圈子
        presenter = SocialCirclePresenter(this@SocialCircleActivity)
        // The first page is requested with "load" and arrives through rendView.
        presenter.getAllTopic("load")
        binding.finishView.setOnClickListener {
            // A fresh list on each tap keeps IDs from an earlier tap from being added twice.
            circleList = ArrayList();
            val list = adapter.data as MutableList<TopicBean>
            for (i in list.indices) {
                if (list[i].isCheck) {
                    circleList.add(list[i].id)
                }
            }
            val phone = SharePreUtils.getUserPhone();
            val selectName = SharePreUtils.getIsSelectName();
            val selectCompany = SharePreUtils.getIsSelectCompany();
            val selectPro = SharePreUtils.getIsSelectPro();
            var identity = SharePreUtils.getIdentity();
            var trades = SharePreUtils.getIsTrades();
            val openId = SharePreUtils.getOpenId();
            val school = SharePreUtils.getIsSchool();
            val major = SharePreUtils.getIsMajor();
            val token= SharePreUtils.getToken();

            // A stored value of -1 is sent as 0, so an identity of -1 becomes 0 in the request;
            // trades below is handled the same way.
            if(identity==-1){
                identity= 0;
            }

            if(trades==-1){
                trades= 0;
            }

            // trades is wrapped in a one-element list, and the final argument is always an empty
            // list.
            val registerParam = RegisterParam(
                phone, selectName, selectCompany, selectPro, identity, circleList, openId,
                school, major, token, arrayListOf(trades), arrayListOf()
            )
            val gson = Gson();
            // Saved before the request is sent, so the choice persists even if registration fails;
            // for example, checked IDs 3 and 7 are stored as [3,7].
            SharePreUtils.setCricleId(gson.toJson(circleList));
            presenter.register(registerParam);
        }
    }

    override fun dismissLoading() {
        // Only a dialog that is currently showing is dismissed, so calling this with no dialog
        // does nothing.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        // The loading dialog is created once and then shown again on later calls.
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else {
            dialog?.show()
        }
    }

    override fun showEmptyView() {

    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    /**
     * With no saved IDs, the page is shown as it came. Otherwise the saved JSON is parsed into
     * Long values and each bean whose id matches is checked. For example, saved [2,5] against
     * beans 1, 2 and 3 checks only bean 2. In that branch an empty incoming list leaves the
     * adapter unchanged.
     */
    override fun rendView(list: ArrayList<TopicBean>) {
        val datalist = ArrayList<TopicBean>()
        LogUtils.e("储存的数据圈子  ="+cricleIds+" ")
         if(cricleIds!="" && cricleIds!=null){
             if(cricleIds!="" && cricleIds!=null){
                 val gson = Gson();
               val type: Type =
                     object : TypeToken<ArrayList<Long?>?>() {}.type
                // TypeToken keeps the generic element type so Gson yields a list of Long values.
                val savedIds =  gson.fromJson<ArrayList<Long>>(cricleIds,type);
                 if(list.size>0) {
                     if (savedIds.size > 0) {
                         for (bean in list) {
                             for (savedId in savedIds) {
                                 if (savedId != null && (bean.id == savedId)) {
                                     bean.isCheck = true;
                                 }
                             }
                         }
                     }
                     adapter.setNewData(list)
                 }
             }
         }else{
             adapter.setNewData(list);
         }
    }

    /**
     * Replaces all rows with the first page and then sets paging from its size. An empty page
     * turns load more off. A page shorter than page_size, such as 12 items when page_size is 20,
     * marks the end, and a full page keeps load more enabled.
     */
    override fun rendView(result: TopicResult?) {
        if (result != null) {
            adapter.setNewData(result.list)
            binding.refreshLayout.finishRefresh()
            if (result.list.size == 0) {
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.setEnableLoadMore(false)
            } else if (result.list.size < result.page_size) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }
    }

    /**
     * Stores the returned fields, then starts the chat login, which runs asynchronously.
     * MainActivity is opened and LoginSuccessEvent is posted without waiting for that login to
     * finish.
     */
    override fun registerSuccess(data: RegisterResult) {
        SharePreUtils.setIsRegister(true);
        SharePreUtils.setToken(data.token)
        SharePreUtils.setUserName(data.name)
        SharePreUtils.setTitle(data.title)
        SharePreUtils.setVerifytype(data.verify_type)
        tinodeLogin(data.token)
        startActivity(Intent(this@SocialCircleActivity, MainActivity::class.java))
        EventBus.getDefault().post(LoginSuccessEvent())
        finish()
    }

    /**
     * Chains three steps: connect to the default host, log in with the sign-up token, then record
     * the account. A failure at any step goes to thenCatch, which logs it and shows a toast.
     */
    fun tinodeLogin(token: String) {
        val tinode = Cache.getTinode();
        val host = App.getDefaultHostName(this);
        LogUtils.e(
            "Tinode",
            "链接信息 - hostname =" + host + " tls=" + App.getDefaultTLS() + " "
        );
        tinode.connect(host, App.getDefaultTLS(), false)
            .thenApply(object : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {
                override fun onSuccess(ctrl: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>> {
                    return tinode.loginToken(token);
                }
            }).thenApply(object : PromisedReply.SuccessListener<ServerMessage<*, *, *, *>>() {

                override fun onSuccess(ctrl: ServerMessage<*, *, *, *>?): PromisedReply<ServerMessage<*, *, *, *>>? {
                    LogUtils.e("Tinode", "onSuccess");
                    LogUtils.e("更新账户数据 = uid = " + tinode.myId + "  ");
                    // The device account is updated before the response code is checked, so it is
                    // written in both branches below.
                    UiUtils.updateAndroidAccount(
                        this@SocialCircleActivity,
                        tinode.myId,
                        AuthScheme.tokenInstance(token).toString(), tinode.authToken, tinode.authTokenExpiration
                    );
                    // A code of 300 or more whose text mentions credential validation means the
                    // server wants further verification, so no auto-login token is saved and
                    // onLoginSuccess is not called.
                    if (ctrl != null && ctrl.ctrl.code >= 300 && ctrl.ctrl.text.contains(
                            "validate credentials"
                        )
                    ) {
                        LogUtils.e("Tinode", "需要认证 通过邮箱");
                    } else {
                        LogUtils.e("Tinode", "登录成功");
                        // Login was successful.
                        tinode.setAutoLoginToken(tinode.authToken);
                        UiUtils.onLoginSuccess(this@SocialCircleActivity, null, tinode.myId);
                    }
                    return null;
                }
            }).thenCatch(object : PromisedReply.FailureListener<ServerMessage<*, *, *, *>>() {
                override fun <EH : Exception?> onFailure(err: EH): PromisedReply<ServerMessage<*, *, *, *>>? {
                    LogUtils.e(TAG, "登录链接失败+" + err);
                    showToast("登录失败，请重新登录")
                    return null
                }
            });
    }


    /**
     * Appends the next page under the existing rows. A null result ends paging, and a page shorter
     * than page_size also marks the end.
     */
    override fun addList(result: TopicResult?) {
        if (adapter == null) {
            return
        }
        if(result==null){
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            return;
        }
        adapter.addData(result.list)
        binding.refreshLayout.finishLoadMore()
        if (result.list.size < result.page_size) { //加载完毕
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
    /**
     * 是否沉浸式布局
     */
    override fun getFitsSystemWindows(): Boolean {
        // Returning false keeps the layout from fitting the system windows, and the status bar
        // color below is transparent.
        return false
    }
    override fun getStatusBarColor(): Int {
        return R.color.transparent;
    }

    override fun analysisName(): String {
        return "登录_选择圈子页"
    }
}
