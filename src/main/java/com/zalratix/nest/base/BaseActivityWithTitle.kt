/*
 * Base activity that wraps each content view in a shared title bar layout and places the screen's
 * own view inside its fl_root_content frame. The left view is wired to close the activity. Both
 * setContentView overloads build the wrapper, then configure the bars with ImmersionBar from the
 * barlibrary package, then call initData. Title views are therefore usable from initData onward.
 * It registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.zalratix.nest.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zalratix.nest.R
import com.gyf.barlibrary.ImmersionBar
import com.sylabex.base.retrofit.LoginEvent
import com.sylabex.base.utils.UiGoto

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivityWithTitle : AppCompatActivity(), CustomAdapt {
    var mContext: Context? = null
        protected set

    /**
     * leftView, rightView, titleView, leftImageView and titleBar stay null until setContentView
     * receives a non-null view or a layout id other than -1.
     */
    protected var leftView: LinearLayout? = null
    protected var rightView: ViewGroup? = null
    private var leftImageView: ImageView? = null
    var titleView: TextView? = null
        protected set
    var titleBar: View? = null
    /**
     * Assigned only while the wrapper is built in setContentView.
     */
    private lateinit var fl_root_content: FrameLayout

    var TAG: String? = "BaseActivity"
    private lateinit var immersionBar: ImmersionBar

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        supportRequestWindowFeature(1)
        registerEventBus()
    }

    override fun setContentView(view: View?) {
        // With a null view no wrapper or content is set, yet the bars are still configured and
        // initData still runs.
        if (view != null) {
            val baseView = View.inflate(this, R.layout.base_title_bar, null) as LinearLayout
            titleBar = baseView.findViewById(R.id.title_bar)
            leftView = baseView.findViewById(R.id.left_view)
            rightView = baseView.findViewById(R.id.right_view)
            titleView = baseView.findViewById(R.id.title_view)
            leftImageView = baseView.findViewById(R.id.left_image)
            fl_root_content = baseView.findViewById(R.id.fl_root_content)
            // The caller's view becomes a child of the frame inside the title bar layout, so the
            // activity's root is the wrapper and not the view passed in.
            fl_root_content.addView(view)
            super.setContentView(baseView)
            // This must follow the lookups above, because initTitleBar dereferences leftView with
            // !! and throws if the layout has no left_view.
            initTitleBar()
        }

        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
            .barColor(getStatusBarColor()).navigationBarColor(R.color.transparent)
            .keyboardEnable(getKeyBoardEnable())
        immersionBar.init()

        initData()
    }

    /**
     * Needs setContentView to have run first, because immersionBar is only assigned there.
     */
    open fun setStatusBarColor(color: Int) {
        immersionBar.barColor(color).init()
    }

    override fun setContentView(layoutResID: Int) {
        // A value of -1 skips the wrapper just as a null view does. The layout is inflated with no
        // parent, so its root's layout_ attributes are not applied inside the frame.
        if (layoutResID != -1) {
            val baseView =
                View.inflate(
                    this, R.layout.base_title_bar, null) as LinearLayout
            titleBar = baseView.findViewById(R.id.title_bar)
            leftView = baseView.findViewById(R.id.left_view)
            rightView = baseView.findViewById(R.id.right_view)
            titleView = baseView.findViewById(R.id.title_view)
            leftImageView = baseView.findViewById(R.id.left_image)
            fl_root_content = baseView.findViewById(R.id.fl_root_content)
            fl_root_content.addView(View.inflate(this, layoutResID, null))

            super.setContentView(baseView)
            initTitleBar()
        }

        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
            .barColor(getStatusBarColor()).navigationBarColor(R.color.transparent)
            .keyboardEnable(getKeyBoardEnable())
        immersionBar.init()

        initData()
    }

    private fun initTitleBar() {
        leftView!!.setOnClickListener { view -> finish() }
    }

    /**
     * Called from onCreate with no isRegistered check, so calling it again while still registered
     * makes EventBus reject the duplicate subscriber.
     */
    protected fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    private fun unRegisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: Any?) {
        // Unlike BaseActivity, no token or cache is cleared here. The activity only opens
        // event.eventClass and finishes.
        if (event is LoginEvent) {
            UiGoto.startAty(this, event.eventClass)
            finish()
        }
    }

    protected abstract fun initData()

    protected val name: String
        get() = javaClass.simpleName

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard using the focused view's window token.
        if (currentFocus != null) {
            // 隐藏键盘
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(
                currentFocus!!.windowToken,
                0
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
    }

    /**
     * Bars default to color_background here, where BaseActivity defaults to transparent.
     */
    open fun getStatusBarColor() = R.color.color_background

    open fun getKeyBoardEnable(): Boolean {
        return true
    }

    open fun getFitsSystemWindows() = true

    /**
     * Resets fontScale to 1.0 on the configuration of the returned resources whenever it differs,
     * then returns the same Resources object.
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
