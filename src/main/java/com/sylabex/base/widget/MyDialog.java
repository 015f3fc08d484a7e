/*
 * A Dialog that hides the soft keyboard before it closes, plus a way to close it from any thread.
 * dismiss takes the window token from the focused view. dismissHandle runs dismiss directly on the
 * main thread or posts it there from other threads.
 */
package com.sylabex.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 底部输入(评论)弹窗：关闭时先收起软键盘
 */
public class MyDialog extends Dialog {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public MyDialog(Context context) {
        super(context);
    }

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // The keyboard is tied to the focused view's window token. Once the dialog is dismissed
        // that window is gone, so the keyboard is hidden first.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        // The parent dismiss runs even when no view has focus or no InputMethodManager is found.
        super.dismiss();
    }

    /**
     * 在主线程关闭(可在网络回调中调用)
     */
    public void dismissHandle() {
        // On the main thread this closes at once. From any other thread, such as a network
        // callback, it is posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismiss();
        } else {
            handler.post(this::dismiss);
        }
    }
}
