/*
 * Builds dialogs by moving a caller's view into a new Dialog window, then placing that window with
 * a gravity, a width and a height. Most variants go through create, which detaches the view, drops
 * the title and clears the window background, and then through layout, which sets gravity and
 * size. Some methods show the dialog at once and others return it for the caller to show. A
 * separate static rotation animator, shared by all callers, spins a loading icon until it is
 * stopped.
 */
package com.sylabex.base.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sylabex.base.widget.MyDialog;

/**
 * 各种弹窗：底部、居中、全屏、加载中与顶部说明
 */
public class DialogUtils {

    /**
     * Only one animator exists at a time. Starting a new one cancels the previous one, even when
     * it runs on another view.
     */
    private static ObjectAnimator propertyAnim;

    /**
     * A view can have only one parent, so adding it to a new dialog would fail while it still sits
     * in an earlier dialog or layout. Removing it first lets the same view be reused.
     */
    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static Dialog create(Context context, View view, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView, which is why this step comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detach(view);
        dialog.setContentView(view);
        // One flag controls both back-button dismissal and dismissal by touching outside the
        // window.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // Clears the default window frame so that the view's own background and corners show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * Width and height are pixels or the MATCH_PARENT and WRAP_CONTENT constants. A null window
     * leaves the dialog unchanged.
     */
    private static void layout(Dialog dialog, int gravity, int width, int height) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(width, height);
        }
    }

    /**
     * 底部弹窗(宽度铺满)，创建后即显示
     */
    public static Dialog showBottomDialog(Context context, View view, boolean cancelable) {
        // A WRAP_CONTENT height makes the bottom dialog as tall as its content.
        return showBottomDialog(context, view, ViewGroup.LayoutParams.WRAP_CONTENT, cancelable);
    }

    /**
     * 指定高度的底部弹窗，创建后即显示
     */
    public static Dialog showBottomDialog(Context context, View view, int height, boolean cancelable) {
        Dialog dialog = create(context, view, cancelable);
        layout(dialog, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, height);
        dialog.show();
        return dialog;
    }

    /**
     * 底部评论输入弹窗(随软键盘上移)，由调用方 show
     */
    public static MyDialog showBottomMyDialog(Context context, View view, int height, boolean cancelable) {
        // Repeats the steps of create inline, because it needs a MyDialog rather than a plain
        // Dialog.
        MyDialog dialog = new MyDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detach(view);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so a bottom input stays
            // above it. STATE_VISIBLE asks for the keyboard when the dialog gets focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        layout(dialog, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, height);
        return dialog;
    }

    /**
     * Material 的底部弹窗，由调用方 show
     */
    public static BottomSheetDialog showBottomSheetDialog(Context context, View view, boolean cancelable) {
        // Unlike the other methods, this skips create and layout, so title, background, gravity
        // and size are left to BottomSheetDialog.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        detach(view);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /**
     * 居中、宽度铺满的弹窗，由调用方 show
     */
    public static Dialog showCenterDialogFull(Context context, View view, boolean cancelable) {
        Dialog dialog = create(context, view, cancelable);
        layout(dialog, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 居中、按内容大小的弹窗，由调用方 show
     */
    public static Dialog showCenterDialogNotFull(Context context, View view, boolean cancelable) {
        Dialog dialog = create(context, view, cancelable);
        layout(dialog, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 居中弹窗，widthType 为 1 时宽度为屏宽减去两侧各 36dp，否则按内容大小；由调用方 show
     */
    public static Dialog showCenterDialogWithWidth(Context context, View view, int widthType, boolean cancelable) {
        Dialog dialog = create(context, view, cancelable);
        // Example: a 1080 px wide screen at density 3 gives 1080 - 216 = 864 px. Any widthType
        // other than 1 wraps the content.
        int width = widthType == 1 ? ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(72)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        layout(dialog, Gravity.CENTER, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 版本升级的全屏弹窗，由调用方 show
     */
    public static Dialog showUploadDialog(Context context, View view, boolean cancelable) {
        Dialog dialog = create(context, view, cancelable);
        layout(dialog, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * 屏幕顶部的说明(如申请权限的用途)，创建后即显示
     */
    public static Dialog showTopNote(Context context, String note) {
        // All sizes are dp converted through ScreenUtil, so at density 2 this padding is 30 px.
        int padding = ScreenUtil.dip2px(15);
        TextView textView = new TextView(context);
        textView.setText(note);
        textView.setTextColor(0xFF333333);
        textView.setTextSize(14);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ScreenUtil.dip2px(8));
        textView.setBackground(background);
        // The frame's padding acts as a 10 dp margin around the white rounded card, because the
        // window itself adds none.
        FrameLayout frame = new FrameLayout(context);
        int margin = ScreenUtil.dip2px(10);
        frame.setPadding(margin, margin, margin, margin);
        frame.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Always cancelable, so back or a touch outside closes the note.
        Dialog dialog = create(context, frame, true);
        layout(dialog, Gravity.TOP, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        if (window != null) {
            // No dimming, so the screen under the note stays fully visible.
            window.setDimAmount(0f);
        }
        dialog.show();
        return dialog;
    }

    private static Dialog loading(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        Dialog dialog = create(context, progressBar, false);
        // create already set both flags to false; this turns back-button cancel on again, while a
        // touch outside still does not close the spinner.
        dialog.setCancelable(true);
        layout(dialog, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 加载中，创建后即显示
     */
    public static Dialog showLoading(Context context) {
        Dialog dialog = loading(context);
        dialog.show();
        return dialog;
    }

    /**
     * 加载中(沉浸式状态栏的界面用：不遮暗状态栏)，创建后即显示
     */
    public static Dialog showLoadingWithIm(Context context) {
        Dialog dialog = loading(context);
        Window window = dialog.getWindow();
        if (window != null) {
            // FLAG_TRANSLUCENT_STATUS lets the loading window draw under the status bar instead of
            // darkening it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.show();
        return dialog;
    }

    /**
     * 网页加载中(不遮暗页面)，创建后即显示
     */
    public static Dialog showLoadingWebView(Context context) {
        Dialog dialog = loading(context);
        Window window = dialog.getWindow();
        if (window != null) {
            // No dimming, so the page behind stays visible while it loads.
            window.setDimAmount(0f);
        }
        dialog.show();
        return dialog;
    }

    /**
     * 让加载图标转起来
     */
    public static void startPropertyAnim(View view) {
        stopPropertyAnim();
        propertyAnim = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        // One full turn every 1000 ms, repeated forever at constant speed until stopPropertyAnim
        // is called.
        propertyAnim.setDuration(1000);
        propertyAnim.setRepeatCount(ValueAnimator.INFINITE);
        propertyAnim.setInterpolator(new LinearInterpolator());
        propertyAnim.start();
    }

    public static void stopPropertyAnim() {
        if (propertyAnim != null) {
            propertyAnim.cancel();
            // Clearing the field drops the reference to the view, and makes a second stop call do
            // nothing.
            propertyAnim = null;
        }
    }
}
