/*
 * Reformats a phone number field as the user types, keeping at most 11 digits grouped 3-4-4 with
 * spaces. afterTextChanged extracts the digits and counts how many lie before the cursor. It
 * rewrites the text when the grouping differs and puts the cursor back after the same digit. It
 * then tells the optional callback the formatted text and whether it is an 11-digit number
 * starting with 1. A flag stops the rewrite from re-entering itself.
 */
package com.zalratix.nest.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号输入框：输入时按 3-4-4 位加空格显示（如 138 1234 5678），最多 11 位数字
 */
public class PhoneTextWatcher implements TextWatcher {
    private static final int MAX_DIGITS = 11;
    private final EditText editText;
    private TextChangeCallback callback;
    private boolean formatting = false;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public void setTextChangedCallback(TextChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The replace call below fires this watcher again, and the flag skips that nested call.
        if (formatting) {
            return;
        }
        String old = s.toString();
        int cursor = editText.getSelectionEnd();
        if (cursor < 0 || cursor > old.length()) {
            cursor = old.length();
        }
        // 光标前有几位数字
        int digitsBeforeCursor = 0;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < old.length(); i++) {
            char c = old.charAt(i);
            // Non-digits are dropped, and digits past the eleventh are ignored, even when pasted
            // in one go.
            if (c >= '0' && c <= '9' && digits.length() < MAX_DIGITS) {
                digits.append(c);
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        String formatted = format(digits.toString());
        if (!formatted.equals(old)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            // Typing a fourth digit after "138" gives "138 1" with 4 digits before the cursor, so
            // the cursor goes to index 5, right after the new digit.
            editText.setSelection(cursorIndex(formatted, digitsBeforeCursor));
        }
        if (callback != null) {
            String phone = digits.toString();
            callback.afterTextChanged(formatted, phone.length() == MAX_DIGITS && phone.startsWith("1"));
        }
    }

    static String format(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before the fourth and eighth digits, so "13812345678" becomes "138 1234
            // 5678".
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 格式化后的文字里，第 digitCount 位数字之后的位置
     */
    private static int cursorIndex(String formatted, int digitCount) {
        if (digitCount <= 0) {
            return 0;
        }
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (formatted.charAt(i) != ' ') {
                seen++;
                if (seen == digitCount) {
                    return i + 1;
                }
            }
        }
        // A digit count larger than the digits present puts the cursor at the end of the text.
        return formatted.length();
    }
}
