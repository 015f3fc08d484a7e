/*
 * Renders a View into an ARGB bitmap on a white background. It can encode the result as Base64
 * PNG, save it as a JPEG in the app's pictures folder, or insert it into the shared image
 * collection. A view that has not been laid out is measured without limits first, or laid out at a
 * given exact size. Saved files are named with the current time in milliseconds.
 */
package com.sylabex.base.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 截图：把 View 画成图片，保存到应用目录或相册
 */
public class ScreenshotUtil {

    private static Bitmap draw(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out reports a size of 0, which createBitmap rejects.
        // Measuring with UNSPECIFIED lets it take its natural size, at least 1x1 px, and layout
        // then sets the view's own bounds at the origin.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills the bitmap with white under the view, so transparent areas come out white in the
        // image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 按给定的宽高把 View 布局后画成图片
     */
    public static Bitmap createBitmap3(View view, int width, int height) {
        // EXACTLY forces the given size whatever the view's layout params, so a view that is not
        // on screen can be drawn at a chosen size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The bitmap takes the requested size, kept at least 1 px because createBitmap rejects 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * View 的截图(png)的 Base64 文本
     */
    public static String createBase64(View view) {
        Bitmap bitmap = draw(view);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP gives a single line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 保存到应用的图片目录，返回文件路径
     */
    public static String saveImage(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        // The app-specific external pictures folder. It is null when external storage is
        // unavailable, and then files/pictures in internal storage is used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存到系统相册
     */
    public static boolean saveImageToGallery(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "screenshot_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10 (Q). On older versions the media provider
        // chooses the location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        // insert creates the collection entry and returns its Uri, or null on failure. The image
        // bytes are written to that Uri next.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            // true is returned once the stream opens and compress returns without an IOException.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
