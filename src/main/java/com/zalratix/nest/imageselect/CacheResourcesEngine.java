/*
 * Declares one lookup that turns a context and a URL into a cached file path string.
 */
package com.zalratix.nest.imageselect;

import android.content.Context;

public interface CacheResourcesEngine {
    String onCachePath(Context context, String url);
}
