/*
 * Contract for hooking a view's clicks, given a time in milliseconds.
 */
package com.cydavik.doubleclicklibrary.hook;

import android.view.View;

/**
 * 使用HOOK技术防重的接口
 **/
public interface IHookView {
    void hookView(View view, long timeMillis);
}
