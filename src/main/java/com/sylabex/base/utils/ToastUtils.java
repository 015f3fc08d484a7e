/*
 * Shows toasts centred on screen, either plain text or a small panel with an icon and text built
 * in code. Both methods first check the current thread. Off the main looper they post the same
 * call to the main thread and return, so they can be called from background callbacks. Both fall
 * back to, or use, the context stored in BaseAppCache, and they show nothing when no context is
 * available.
 */
package com.sylabex.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 屏幕中间显示的吐司，子线程(如网络回调)里调用时切到主线程显示
 */
public class ToastUtils {
    public static void show_middle(Context context, String message, int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The parameter context is reassigned below, so it is not effectively final and cannot
            // be captured by the lambda. This copy is captured instead.
            Context given = context;
            new Handler(Looper.getMainLooper()).post(() -> show_middle(given, message, duration));
            return;
        }
        if (context == null) {
            // A null context falls back to the cached one only after the thread hop, so the
            // fallback is read on the main thread.
            context = BaseAppCache.getContext();
        }
        if (context == null) {
            return;
        }
        // The application context is used so the toast does not hold on to an Activity that may
        // finish while it shows.
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 带图标的吐司
     */
    public static void show_middle_pic(int imageRes, String message, int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show_middle_pic(imageRes, message, duration));
            return;
        }
        Context context = BaseAppCache.getContext();
        if (context == null) {
            return;
        }
        context = context.getApplicationContext();
        // All sizes are given in dp and turned into pixels through ScreenUtil.dip2px, so the panel
        // looks the same across screen densities.
        int padding = ScreenUtil.dip2px(16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The ARGB colour gives a semi-transparent black panel with rounded corners behind white
        // text.
        background.setColor(0xCC000000);
        background.setCornerRadius(ScreenUtil.dip2px(8));
        layout.setBackground(background);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageRes);
        layout.addView(imageView, new LinearLayout.LayoutParams(ScreenUtil.dip2px(36), ScreenUtil.dip2px(36)));

        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = ScreenUtil.dip2px(8);
        layout.addView(textView, textParams);

        // A Toast built with a custom view has no default text layout, so duration and gravity are
        // set by hand here.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
