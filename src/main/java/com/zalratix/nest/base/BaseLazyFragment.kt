/*
 * Fragment base that defers initData until the first resume while visible and runs it again after
 * the view is recreated. onViewCreated calls initView, observerData and setListener in that order.
 * The fragment stays subscribed to events from onResume until onDestroy.
 */
package com.zalratix.nest.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.zalratix.nest.R
import com.zalratix.nest.lib.bean.PolicyConditionBean
import com.gyf.barlibrary.ImmersionBar
import com.sylabex.base.utils.LogUtils

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseLazyFragment : Fragment() {
    //是否初始化的标识
    private var isLoaded = false
    var mTag: String? = javaClass.simpleName
    protected var mActivity: Activity? = null
    protected var mRootView: View? = null
    private var mImmersionBar: ImmersionBar? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtils.e(mTag, "onAttach")
        // Assumes the host context is an Activity; any other context makes this cast throw
        // ClassCastException.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.e(mTag, "onCreate")
        // Runs before super.onCreate and uses the activity captured in onAttach.
        mActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.e(mTag,"onViewCreated")
        initView()

        observerData()

        setListener()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e(mTag,"onResume isLoaded = $isLoaded isHidden = $isHidden")
        // A hidden fragment skips loading on this resume. Once loaded, later resumes do nothing
        // until the view is destroyed.
        if (!isLoaded && !isHidden) {
            initData()
            LogUtils.e(mTag,"lazyInit:!!!!!!!")
            isLoaded = true
        }
        // Guarded because onResume runs many times, while unregistering happens only in onDestroy.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        LogUtils.e(mTag,"onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.e(mTag,"onDestroy")
        EventBus.getDefault().unregister(this)
    }

    protected fun initImmersionBar() {
        //在BaseFragment里初始化
        mImmersionBar = ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.green)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.e(mTag,"onDestroyView")
        // Clearing the flag makes the next onResume load data into the new view, for example when
        // the fragment returns from the back stack.
        isLoaded = false;
    }

    protected abstract fun initData()

    protected abstract fun initView()

    open fun setSelectedList(list: ArrayList<PolicyConditionBean>) = Unit

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: Any?) {
    }


    protected fun isImmersionBarEnabled(): Boolean {
        return true
    }

    protected fun setListener() {

    }
    open fun observerData() {}
}
