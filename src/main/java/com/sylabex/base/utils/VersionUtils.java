/*
 * Reports whether the device runs API level Q or higher.
 */
package com.sylabex.base.utils;

import android.os.Build;

/**
 * 系统版本判断
 */
public class VersionUtils {

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
