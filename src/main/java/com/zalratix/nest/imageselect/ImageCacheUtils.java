/*
 * Downloads an image URL through a Glide download-only request and returns the resulting File,
 * with one method for each Glide API style. Any exception is printed and becomes a null result.
 */
package com.zalratix.nest.imageselect;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageCacheUtils {
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            // get() waits on the request's future, so this blocks the calling thread until the
            // download finishes or fails.
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so null here means the download did not produce a file.
        return null;
    }

    public static File getCacheFileTo3x(Context context, String url) {
        try {
            return Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
