/*
 * Link movement method that passes taps outside links on to the parent. LinkMovementMethod handles
 * the touch first. When it returns false for an ACTION_UP and the TextView's parent is a
 * ViewGroup, the parent's performClick runs and its result is returned. getInstance lazily creates
 * one shared instance.
 */
package com.zalratix.nest.widget;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.sylabex.base.utils.LogUtils;

public class CustomLinkMovementMethod extends LinkMovementMethod {
    private static CustomLinkMovementMethod sInstance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean b = super.onTouchEvent(widget, buffer, event);
        LogUtils.e("TagSpan",  "处理widget的父控件点击事件 b= " + b);
        // Only the release is forwarded, so one tap gives one parent click rather than one per
        // event in the gesture.
        if (!b && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parent = widget.getParent();
            LogUtils.e("TagSpan",  "处理widget的父控件点击事件");
            if (parent instanceof ViewGroup) {
                return ((ViewGroup) parent).performClick();
            }
        }
        // When the parent is not a ViewGroup, the base result of false is returned unchanged.
        return b;
    }

    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null) {
            return sInstance = new CustomLinkMovementMethod();
        }
        return sInstance;
    }
}
