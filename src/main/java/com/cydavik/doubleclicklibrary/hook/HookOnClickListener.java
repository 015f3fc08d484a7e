/*
 * Wraps another click listener and drops any click that comes less than timeMillis after the last
 * accepted click. The wrapped listener can be set or replaced at any time.
 */
package com.cydavik.doubleclicklibrary.hook;

import android.view.View;

/**
 * 包装原来的点击监听：间隔小于给定时间的重复点击被丢弃
 */
public class HookOnClickListener implements View.OnClickListener {

    private final long timeMillis;
    private long lastClickTime;
    private View.OnClickListener onclickListener;

    public HookOnClickListener(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setOnclickListener(View.OnClickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // A lastClickTime of 0 means no click has been accepted yet, so the first click always
        // passes. A dropped click does not move the window: at 500 ms, clicks at t, t+300 and
        // t+600 give pass, drop, pass.
        if (lastClickTime != 0 && now - lastClickTime < timeMillis) {
            return;
        }
        lastClickTime = now;
        if (onclickListener != null) {
            onclickListener.onClick(v);
        }
    }
}
