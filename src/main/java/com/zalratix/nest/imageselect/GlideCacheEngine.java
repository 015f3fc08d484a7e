/*
 * Resolves an image URL to the absolute path of the file Glide downloads for it, through one
 * lazily created shared instance. A null file from ImageCacheUtils becomes an empty string, so
 * callers test for "" and not for null.
 */
package com.zalratix.nest.imageselect;

import android.content.Context;

import java.io.File;

public class GlideCacheEngine implements CacheResourcesEngine {
    private static final int GLIDE_VERSION = 4;
    private static GlideCacheEngine instance;

    /**
     * 获取Glide缓存路径
     *
     * @param context
     * @param url
     * @return
     */
    @Override
    public String onCachePath(Context context, String url) {
        // GLIDE_VERSION is the constant 4, so the 4.x download call is always the one made.
        File cacheFile = GLIDE_VERSION >= 4 ? ImageCacheUtils.getCacheFileTo4x(context, url) : ImageCacheUtils.getCacheFileTo3x(context, url);
        return cacheFile != null ? cacheFile.getAbsolutePath() : "";

    }

    private GlideCacheEngine() {

    }

    public static GlideCacheEngine createCacheEngine() {
        // The outer check skips the lock once the instance exists, and the inner check under the
        // lock keeps two racing threads from each building one.
        if (null == instance) {
            synchronized (GlideCacheEngine.class) {
                if (null == instance) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;

    }
}
