/*
 * Bottom sheet callback that dismisses the given AllReplyFragment as soon as the sheet reaches the
 * hidden or collapsed state, and ignores sliding.
 */
package com.zalratix.nest.home

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * 全部回复弹层：被拖到收起（peekHeight 为 0）或隐藏时关闭弹层
 */
class OnStartBottomSheetCallback(private val fragment: AllReplyFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
