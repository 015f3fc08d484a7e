/*
 * Converts between dp and pixels, and reads the screen and status-bar sizes. dip2px takes its
 * density from BaseAppCache's context, or from the system resources when that context is null, so
 * it needs no Context argument.
 */
package com.sylabex.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

    private static float density() {
        Context context = BaseAppCache.getContext();
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        return metrics.density;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, which gives 28 px.
        return (int) (dp * density() + 0.5f);
    }

    public static int dip2px(int dp) {
        return dip2px((float) dp);
    }

    /**
     * 按给定的倍率把像素换算为 dp
     */
    public static int px2dip(Context context, int px, float scale) {
        // A scale of zero or less means the real density is used, from the given context or else
        // found the way dip2px finds it.
        if (scale <= 0) {
            scale = context != null ? context.getResources().getDisplayMetrics().density : density();
        }
        return (int) (px / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension, and uses 24 dp when it is missing.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return dip2px(24);
    }
}
