/*
 * Shrinks photos in two stages: a power-of-two subsample at decode time, then an exact scale so
 * the longest side is at most 1280 px. The result is written as JPEG to the compress folder under
 * the cache directory. When the image cannot be read or saved, the original path is returned.
 */
package com.sylabex.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片压缩、缩放与保存
 */
public class ImageUtil {

    /** 压缩后图片的最长边 */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality used for every saved copy.
     */
    private static final int QUALITY = 80;

    /**
     * 压缩图片并保存到缓存目录，返回新文件的路径；读不出图片时返回原路径
     */
    public static String compressAndSaveItem(Context context, String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Header-only decode. A size of zero or less means the file is not a readable image, so
        // the original path is kept.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sample = 1;
        // Doubles the sample while half the longest side, at the next sample, still reaches 1280.
        // Example: 5000 px gives 5000/2 = 2500, so the sample becomes 2; then 5000/4 = 1250 stops
        // the loop. The image is decoded at 2500 px, and zoomImage finishes the scaling.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        // Must be reset, or the second decode would again return no pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        // The time suffix keeps repeated compressions of the same file from overwriting each
        // other.
        String saved = compressAndSaveItem(context, zoomImage(bitmap), name + "_" + System.currentTimeMillis());
        return saved != null ? saved : path;
    }

    /**
     * 把位图以 jpg 保存到缓存目录，返回文件路径
     */
    public static String compressAndSaveItem(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 最长边超过 1280 时按比例缩小
     */
    public static Bitmap zoomImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longest = Math.max(width, height);
        if (longest <= MAX_SIDE) {
            // The input bitmap itself comes back when it is already small enough.
            return bitmap;
        }
        // Example: 2500x1875 gives a scale of 0.512, so the result is 1280x960. Math.max keeps
        // each side at least 1 px for extreme aspect ratios.
        float scale = (float) MAX_SIDE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    /**
     * 文件路径的 content Uri(经应用的 FileProvider)，不能共享的路径给 file Uri
     */
    public static Uri getUriFromPath(Context context, String path) {
        File file = new File(path);
        try {
            // The authority is the package name plus ".provider", which must match the app's
            // declared FileProvider. A path outside its configured roots throws
            // IllegalArgumentException, and a file Uri is returned instead.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }
}
