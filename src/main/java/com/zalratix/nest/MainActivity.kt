/*
 * Hosts a five-page pager that the user cannot swipe, so pages change through tab taps, launch
 * intents, EventBus events and public calls from other code. initData finds the views and wires
 * the tab listeners, creates the presenter, and asks it for user info, counts, device registration
 * and a script version check. It then handles the launching intent, and onNewIntent repeats that
 * handling. The presenter answers through the IMainView callbacks, which set the badges on the
 * discover, message and mine tabs or start a script download. setCurrentPage keeps currentPage,
 * the pager item and the tab selection in step, so page switches should go through it.
 */
package com.zalratix.nest

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.jpush.android.api.JPushInterface
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.PageStatisticsParams
import com.zalratix.nest.event.CommunityPositonEvent
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.event.FriendTopNumEvent
import com.zalratix.nest.event.HomeRecommenNumEvent
import com.zalratix.nest.home.CheckVersionActivity
import com.zalratix.nest.home.adapter.ViewPagerAdapterMain
import com.zalratix.nest.home.bean.UserResult
import com.zalratix.nest.home.presenter.MainPresenter
import com.zalratix.nest.login.view.IMainView
import com.zalratix.nest.trad.TradingWebFragment
import com.zalratix.nest.utils.DownLoadJs
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import org.greenrobot.eventbus.EventBus

/**
 * 主界面：首页、发现、定制、消息、我的 五个tab
 */
class MainActivity : CheckVersionActivity(), IMainView {
    private lateinit var presenter: MainPresenter
    private lateinit var viewPager: ViewPager2
    private lateinit var tabViews: List<TextView>
    private lateinit var discoverNumView: TextView
    private lateinit var messageNumView: TextView
    private lateinit var mineNumView: TextView
    /**
     * Created lazily by the first showLoading and reused on later calls.
     */
    private var dialog: Dialog? = null

    /** 当前选中的tab */
    var currentPage = 0
        private set

    /** 首页推荐的新消息条数 */
    var homeRecommendPushNum = 0
        private set

    /** 首页tab显示的是"回到顶部"还是"首页" */
    private var bottomBarType = "normal"

    /**
     * Nothing in this class assigns it, so getTradeWebFragment returns whatever another class has
     * stored here, possibly null.
     */
    var tradingWebFragment: TradingWebFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(this, R.layout.activity_main, null))
    }

    override fun initData() {
        viewPager = findViewById(R.id.viewPager)
        discoverNumView = findViewById(R.id.discoverNumView)
        messageNumView = findViewById(R.id.messageNumView)
        mineNumView = findViewById(R.id.mineNumView)
        tabViews = listOf(
            findViewById(R.id.homeTab), findViewById(R.id.discoverTab), findViewById(R.id.subscribeTab),
            findViewById(R.id.messageTab), findViewById(R.id.mineTab)
        )
        // With swiping off, the page changes only through setCurrentPage, which also updates
        // currentPage and the tab highlight; a swipe would leave them out of step.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = ViewPagerAdapterMain(this)
        // A tab's position in tabViews is its page index: 0 home, 1 discover, 2 subscribe, 3
        // message, 4 mine.
        tabViews.forEachIndexed { index, view ->
            view.setOnClickListener { onTabClick(index) }
        }
        presenter = MainPresenter(this)
        // These requests start one after another without waiting on each other, and each result
        // comes back later through an IMainView callback.
        presenter.getUserInfo()
        presenter.getSecondNum()
        presenter.setDeviceId(JPushInterface.getRegistrationID(this))
        presenter.checkJsVersion()
        // The intent is handled last, so viewPager and tabViews are set before setCurrentPage uses
        // them.
        dealIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        dealIntent(intent)
    }

    private fun dealIntent(intent: Intent) {
        // The hasExtra check keeps an intent without "index" from jumping to page 0, which
        // getIntExtra would return as the default.
        if (intent.hasExtra("index")) {
            setCurrentPage(intent.getIntExtra("index", 0))
        }
        // Both checks can run on the same intent: with "index" = 4 and a toast extra, the page
        // ends on 2 and the toast is shown.
        if (intent.getStringExtra(Const.TOAST) != null) {
            //h5清除了定制条件后回到定制页
            setCurrentPage(2)
            showToast("清除成功")
        }
    }

    /** 再次点击当前tab时刷新该页 */
    private fun onTabClick(index: Int) {
        // Tapping another tab only switches to it. Tapping the current tab posts that page's
        // refresh event, and the mine tab (4) has no branch, so tapping it again does nothing.
        if (index != currentPage) {
            setCurrentPage(index)
            return
        }
        when (index) {
            // While the home tab reads "back to top", a second tap posts CALLBACK_TOP; otherwise
            // it posts BANNER_REFRESH.
            0 -> EventBus.getDefault().post(if (bottomBarType == "top") EventConfig.CALLBACK_TOP else EventConfig.BANNER_REFRESH)
            1 -> EventBus.getDefault().post(EventConfig.COMMUNITY_REFRESH)
            2 -> EventBus.getDefault().post(EventConfig.SUB_REFRESH)
            3 -> EventBus.getDefault().post(EventConfig.MESSAGE_REFRESH)
        }
    }

    fun setCurrentPage(index: Int) {
        currentPage = index
        // The item switches without a smooth-scroll animation, and only the tab whose index
        // matches is marked selected.
        viewPager.setCurrentItem(index, false)
        tabViews.forEachIndexed { i, view -> view.isSelected = i == index }
    }

    /** 切换到发现页的第 child 个tab */
    fun setCurrentPageWithChild(page: Int, child: Int) {
        setCurrentPage(page)
        // The event is posted sticky, so a subscriber that registers after the page switch still
        // receives the child index.
        EventBus.getDefault().postSticky(CommunityPositonEvent(child))
    }

    /** 首页滑过一屏后首页tab变成"回到顶部" */
    fun setBottomBar(type: String) {
        // Any value other than "top" restores the normal home label.
        bottomBarType = type
        tabViews[0].setText(if (type == "top") R.string.tab_top else R.string.tab_home)
    }

    fun getTradeWebFragment(): TradingWebFragment? {
        return tradingWebFragment
    }

    fun pageStatistics(params: PageStatisticsParams) {
        // The TalkingData calls are posted to the UI thread, so callers on any thread can use
        // this. Any state other than "begin" ends the page.
        runOnUiThread {
            if (params.state == "begin") {
                TalkingDataSDK.onPageBegin(this, params.name)
            } else {
                TalkingDataSDK.onPageEnd(this, params.name)
            }
        }
    }

    private fun setNum(view: TextView, num: Int) {
        // A count of 0 hides the badge and a negative count shows it empty, as a dot. Counts over
        // 99 are capped: 150 shows "99+", while -1 shows a visible badge with no text.
        view.visibility = if (num == 0) View.GONE else View.VISIBLE
        view.text = when {
            num < 0 -> ""
            num > 99 -> "99+"
            else -> num.toString()
        }
    }

    override fun setPushNumber(num: Int) {
        // The discover badge adds the stored selected count to the pushed count, so 3 pushed plus
        // 2 stored shows "5".
        setNum(discoverNumView, num + SharePreUtils.getSelectedNum())
    }

    override fun setHomeRecommendPush(num: Int, show: Boolean) {
        // The count is stored even when show is false, so a SECONDNUMDEALCLEAR event can rebuild
        // the discover badge from it later.
        homeRecommendPushNum = num
        if (show) {
            EventBus.getDefault().post(HomeRecommenNumEvent(num))
        }
    }

    fun setHomeRecommendNum(num: Int, show: Boolean) {
        setHomeRecommendPush(num, show)
    }

    /** -1 只显示红点 */
    override fun setNeedNum(num: Int) {
        // This writes the same discover badge as setPushNumber, so whichever runs last wins.
        setNum(discoverNumView, num)
    }

    fun setFriendNum(total: Int) {
        setNum(messageNumView, total)
        EventBus.getDefault().post(FriendTopNumEvent(total))
    }

    override fun setUnreadVisitorNum(num: Int) {
        setNum(mineNumView, num)
    }

    override fun loadUserInfoSuccess(result: UserResult) {
    }

    override fun loadUserInfoFail() {
    }

    override fun downLoadJs(url: String, version: String) {
        // Downloads into the app's private files directory.
        DownLoadJs(filesDir.absolutePath, this).down(url, version)
    }

    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else {
            // After the first call, the same dialog is shown again instead of creating a new one.
            dialog!!.show()
        }
    }

    override fun dismissLoading() {
        dialog?.dismiss()
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    override fun onEvent(event: Any?) {
        super.onEvent(event)
        // Events are compared by equality with the string constants. CHANGE_INDEX opens mine (4),
        // MAIN_CLEARSUBSCRIBE opens subscribe (2), and SECONDNUMDEALCLEAR recomputes the discover
        // badge from homeRecommendPushNum plus the stored selected count.
        if (event == Const.CHANGE_INDEX) {
            //我的订单返回到我的
            setCurrentPage(4)
        } else if (event == EventConfig.MAIN_CLEARSUBSCRIBE) {
            setCurrentPage(2)
        } else if (event == EventConfig.SECONDNUMDEALCLEAR) {
            setPushNumber(homeRecommendPushNum)
        }
    }

    override fun analysisName(): String {
        return "主界面"
    }
}
