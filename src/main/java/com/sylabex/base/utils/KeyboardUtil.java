/*
 * Hides or shows the soft keyboard for a view. Showing first makes the view focusable and focused,
 * so the keyboard request targets that view. Both calls do nothing when the view or context is
 * null.
 */
package com.sylabex.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class KeyboardUtil {

    public static void hideInput(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token tells the input method which window's keyboard to hide.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showInput(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The same call with the argument order swapped.
     */
    public static void showInput(Context context, View view) {
        showInput(view, context);
    }
}
