/*
 * Static holder for one Context; getContext returns null until setContext has run.
 */
package com.sylabex.base.utils;

import android.content.Context;

public class BaseAppCache {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        BaseAppCache.context = context;
    }
}
