/*
 * ViewPager page-change listener that only logs scroll positions and page selections and ignores
 * scroll state changes.
 */
package com.zalratix.nest.home

import androidx.viewpager.widget.ViewPager
import com.sylabex.base.utils.LogUtils

internal class PageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Runs many times during each swipe, so it logs one line per frame of movement.
        LogUtils.e("onPageScrolled=" + position)
    }

    override fun onPageSelected(position: Int) {
        LogUtils.e("onPageSelected" + position)
    }

    override fun onPageScrollStateChanged(state: Int) { //0：什么都没做。
// 1：开始滑动。
// 2：滑动结束
    }
}
