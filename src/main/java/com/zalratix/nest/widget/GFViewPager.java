/*
 * ViewPager for image viewing that catches IllegalArgumentException from its own touch handling.
 * Both overrides delegate to ViewPager and return false if it throws: for interception that leaves
 * the event to the child view, and for onTouchEvent it marks the event unhandled, so one bad
 * multi-finger event is dropped rather than ending the app.
 */
package com.zalratix.nest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 查看大图用的 ViewPager：图片缩放的多指手势不会让它因 pointerIndex 越界而崩溃
 */
public class GFViewPager extends ViewPager {

    public GFViewPager(Context context) {
        super(context);
    }

    public GFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
