// Stand-in for chucker's ChuckerCollector: chucker records HTTP traffic for a debug screen; nothing is recorded here.
package com.chuckerteam.chucker.api;

import android.content.Context;

public class ChuckerCollector {
    public ChuckerCollector(Context context) {
    }
}
