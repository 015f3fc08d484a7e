// Stand-in for Aliyun OSS's DateUtil: there is no server clock to correct for, so the time is the local one.
package com.alibaba.sdk.android.oss.common.utils;

public final class DateUtil {
    private DateUtil() {}

    public static long getFixedSkewedTimeMillis() {
        return System.currentTimeMillis();
    }
}
