package com.sylabex.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载图片
 */
public class GlideUtils {

    public static void load(Context context, String url, ImageView imageView) {
        // Glide ties the request to the context's lifecycle, so an Activity context clears it when
        // the Activity is destroyed.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 带占位图(加载失败时也显示)
     */
    public static void loadWith(Context context, String url, ImageView imageView, int placeholder) {
        // The same resource serves as placeholder and error image, so a failed load keeps showing
        // it.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
