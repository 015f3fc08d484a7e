// Stand-in for Aliyun OSS's OSSLog: logging of the (absent) OSS client is off.
package com.alibaba.sdk.android.oss.common;

public final class OSSLog {
    private OSSLog() {}

    public static boolean isEnableLog() {
        return false;
    }
}
