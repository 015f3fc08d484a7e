/*
 * ViewPager whose touch paging can be switched off at run time; when disabled, both touch hooks
 * return false without reaching ViewPager, so swipes neither change pages nor get intercepted from
 * children.
 */
package com.sylabex.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 是否可以滑动 ViewPager
 */

public class ViewPagerSlide extends ViewPager {

    private boolean isSlidAble = true;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSlidAble && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isSlidAble && super.onInterceptTouchEvent(ev);
    }

    /**
     * Takes effect from the next touch event.
     */
    public void setSlidAble(boolean slidAble) {
        isSlidAble = slidAble;
    }
}
