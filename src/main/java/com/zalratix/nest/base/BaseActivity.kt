/*
 * Base activity that sets up the status and navigation bars with ImmersionBar and stays subscribed
 * to EventBus from creation until destruction. It also reports page start and end to TalkingData.
 * Subclasses supply initData and analysisName, and passing a View to setContentView runs
 * observerData and then initData. A LoginEvent makes each open instance clear the stored token and
 * cached data, open the event's target screen and finish.
 */
package com.zalratix.nest.base

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.zalratix.nest.App
import com.zalratix.nest.R
import com.zalratix.nest.message.Cache
import com.gyf.immersionbar.ImmersionBar
import com.sylabex.base.retrofit.LoginEvent
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.UiGoto
import com.tendcloud.tenddata.TalkingDataSDK

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : BasePushActivity(), CustomAdapt {
    /**
     * Set to the activity itself in onCreate and null before that.
     */
    var mContext: Context? = null
        protected set
    var TAG = "BaseActivity"
    private lateinit var immersionBar: ImmersionBar
    protected var permissionDialog: Dialog? = null

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        supportRequestWindowFeature(1)

        // A failure here is logged and swallowed so the activity still opens. immersionBar then
        // stays uninitialized, so setStatusBarColor and the title bar step in setContentView
        // depend on this block succeeding.
        try {
            immersionBar = ImmersionBar.with(this).barColor(getStatusBarColor())
                .statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.transparent)
                .keyboardEnable(getKeyBoardEnable())
            immersionBar.init()
        } catch (e: Exception) {
            LogUtils.e("BaseActivity " + e.message)
        }

        registerEventBus()
    }

    open fun setStatusBarColor(color: Int) {
        immersionBar.barColor(color).init()
    }

    /**
     * Only this View overload is overridden, so only it applies the title bar offset and runs
     * observerData before initData.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        if (getTitleView() != null) {
            immersionBar.titleBar(getTitleView())
        }
        observerData()
        initData()
    }

    /**
     * The isRegistered guard is needed because both onCreate and onStart call this, and EventBus
     * rejects a second registration of the same subscriber. Unregistering happens only in
     * onDestroy, so a stopped activity still receives events.
     */
    private fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    open fun observerData() {}

    protected fun unRegisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: Any?) {
        // Every registered instance receives this event, so each open activity clears the same
        // state, starts event.eventClass and finishes.
        if (event is LoginEvent) {
            LogUtils.e("清除token  接收到退出登录event BaseActivity")
            SharePreUtils.setToken("")
            App.stopWatchingContacts()
            Cache.invalidate()
            UiGoto.startAty(this, event.eventClass)
            finish()
        }
    }

    protected abstract fun initData()

    protected val name: String
        get() = javaClass.simpleName

    override fun onResume() {
        super.onResume()
        // analysisName is read again in onPause, so it should return the same value in both places
        // for the begin and end calls to pair up.
        if (!TextUtils.isEmpty(analysisName())) {
            TalkingDataSDK.onPageBegin(this, analysisName())
        }
    }

    override fun onPause() {
        super.onPause()
        if (!TextUtils.isEmpty(analysisName())) {
            TalkingDataSDK.onPageEnd(this, analysisName())
        }
        // Hides the soft keyboard using the window token of whichever view has focus.
        if (currentFocus != null) {
            // 隐藏键盘
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(
                currentFocus!!.windowToken,
                0
            )
        }
    }

    open fun getTitleView(): View? {
        return null
    }

    protected abstract fun analysisName(): String?
    override fun onStart() {
        super.onStart()
        registerEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
    }

    open fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    open fun getKeyBoardEnable(): Boolean {
        return true
    }

    open fun getFitsSystemWindows() = true

    /**
     * Resets fontScale to 1.0 on the configuration of the returned resources whenever it differs,
     * then hands back the same Resources object.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f
            createConfigurationContext(configuration)
        }
        return resources
    }

    /**
     * AutoSize adapts this screen against its width.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 0f
    }
}
