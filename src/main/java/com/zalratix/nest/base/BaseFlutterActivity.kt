/*
 * Base for Flutter-hosting activities that sets up a status-bar helper, an event-bus subscription,
 * analytics page tracking and a fixed font scale. onCreate builds and applies the status bar, then
 * registers for events. observerData and then initData run only when setContentView is called,
 * after the optional title view is attached to the bar. A LoginEvent received on the main thread
 * clears the stored token and cached state, opens the activity the event names and finishes this
 * one.
 */
package com.zalratix.nest.base

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorRes

import com.zalratix.nest.App
import com.zalratix.nest.R
import com.zalratix.nest.message.Cache
import com.gyf.immersionbar.ImmersionBar
import com.sylabex.base.retrofit.LoginEvent
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.UiGoto
import com.tendcloud.tenddata.TalkingDataSDK

import io.flutter.embedding.android.FlutterActivity

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity基类
 */
abstract class BaseFlutterActivity : FlutterActivity(), CustomAdapt {
    protected var permissionDialog: Dialog? = null
    protected var mContext: Context? = null
    var TAG: String = BaseFlutterActivity::class.java.simpleName

    protected abstract fun analysisName(): String
    /**
     * view根view fitsSystemWindows 默认为true
     */
    open fun getFitsSystemWindows(): Boolean {
        return true
    }

    open fun observerData() {}

    override fun getSizeInDp(): Float {
        return 0F
    }
    // 是否基于宽度对齐
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    open fun getKeyBoardEnable(): Boolean {
        return true
    }

    /**
     * Assigned only in onCreate, so setStatusBarColor and the title-bar step in setContentView
     * need that assignment to have succeeded first.
     */
    private lateinit var immersionBar: ImmersionBar
    open fun setStatusBarColor(color: Int) {
        immersionBar.barColor(color)
            .init()
    }

    /**
     * 关联状态栏View
     * @return
     */
    open fun getTitleView(): View? {
        return null
    }

    @ColorRes
    open fun getStatusBarColor(): Int = R.color.transparent


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mContext = this

        // Setup errors are logged instead of thrown, so the activity still starts without the
        // styled bar.
        try {
            immersionBar = ImmersionBar.with(this)
                .barColor(getStatusBarColor())     //状态栏颜色
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.transparent)
                .keyboardEnable(getKeyBoardEnable())
            immersionBar.init()
        } catch (e: Exception) {
            LogUtils.e("BaseActivity " + e.message)
        }

        registerEventBus()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        if (getTitleView() != null) {
            immersionBar.titleBar(getTitleView())//解决状态栏和布局重叠问题
        }
        observerData()
        initData()
    }

    protected abstract fun initData()

    private fun registerEventBus() {
        // Guarded because onStart also registers, and EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    protected fun unRegisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: Any?) {
        //接收到退出登录eventBus 清除token
        if (event is LoginEvent) {
            LogUtils.e("清除token  接收到退出登录event BaseActivity")
            SharePreUtils.setToken("")
            App.stopWatchingContacts()
            Cache.invalidate()

            // Opens whichever activity class the event carries, then finish removes this one so
            // back navigation does not return to it.
            UiGoto.startAty(this, event.eventClass)
            finish()
        }
    }


    protected fun getName(): String {
        return javaClass.simpleName
    }

    override fun onResume() {
        super.onResume()
        // Skipped when analysisName is empty, so a subclass opts out of tracking by returning an
        // empty name. onPause uses the same check, which keeps page begin and end paired.
        if (!TextUtils.isEmpty(analysisName()))
            TalkingDataSDK.onPageBegin(this, analysisName())
    }

    override fun onPause() {
        super.onPause()
        if (!TextUtils.isEmpty(analysisName()))
            TalkingDataSDK.onPageEnd(this, analysisName())
        // Hides the soft keyboard from the focused view when the activity leaves the foreground.
        // Nothing happens if no view has focus.
        currentFocus?.let {
            (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                it.windowToken, 0
            )
        }
    }

    override fun onStart() {
        super.onStart();
        registerEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        val config: Configuration? = resources.configuration
        config?.let {
            // Sets fontScale to 1 whenever it differs. For example, a system setting of 1.3 is
            // overwritten with 1.
            if (it.fontScale != 1f) {
                it.fontScale = 1f
                createConfigurationContext(it)
            }
        }

        return resources
    }
}
