/*
 * WebView built on the Tencent X5 SDK with no behaviour of its own; the constructors pass straight
 * through so it works from code or XML layouts.
 */
package com.zalratix.nest.tbs;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯 X5 内核的 WebView
 */
public class TBSWebView extends WebView {

    public TBSWebView(Context context) {
        super(context);
    }

    public TBSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TBSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
