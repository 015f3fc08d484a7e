/*
 * Formats a number of seconds as a clock string.
 */
package com.sylabex.base.utils;

import java.util.Locale;

/**
 * 数字格式化
 */
public class NumberUtils {

    /**
     * 把秒数(视频时长)格式化为 mm:ss，满一小时为 h:mm:ss
     */
    public static String totalMoney(double seconds) {
        // Rounds to whole seconds and clamps negative values to 0. For example, 3725.4 gives
        // 1:02:05, and 65 gives 01:05.
        long total = Math.max(0, Math.round(seconds));
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long secs = total % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, secs);
    }
}
