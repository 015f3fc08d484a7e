// Replacement of ImmersionBar 2.x's com.gyf.barlibrary.ImmersionBar: hands every call on to the served 3.x
// com.gyf.immersionbar.ImmersionBar (which is final, so this wraps it). Only the members this app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private final com.gyf.immersionbar.ImmersionBar mBar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        mBar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(fragment));
    }

    /** The bars of a dialog shown by the activity; 3.x tells dialogs apart by the dialog itself, not the tag. */
    public static ImmersionBar with(Activity activity, Dialog dialog, String tag) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity, dialog));
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mBar.statusBarDarkFont(isDarkFont);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mBar.statusBarDarkFont(isDarkFont, statusAlpha);
        return this;
    }

    public ImmersionBar barColor(int barColor) {
        mBar.barColor(barColor);
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColor) {
        mBar.navigationBarColor(navigationBarColor);
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mBar.keyboardEnable(enable);
        return this;
    }

    public ImmersionBar flymeOSStatusBarFontColor(int flymeOSStatusBarFontColor) {
        mBar.flymeOSStatusBarFontColor(flymeOSStatusBarFontColor);
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        mBar.transparentStatusBar();
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mBar.fitsSystemWindows(fits);
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        mBar.fullScreen(isFullScreen);
        return this;
    }

    public void init() {
        mBar.init();
    }
}
