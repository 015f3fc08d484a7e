/*
 * EditText used on the publish page. insert colours the given mention or topic text green, puts it
 * at the cursor in place of any selection, and moves the cursor to just after it.
 */
package com.zalratix.nest.mentions.edit;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalratix.nest.R;
import com.zalratix.nest.mentions.edit.listener.InsertData;

/**
 * 发布页的输入框：可在光标处插入着色的 @ 人 / #话题#
 */
public class MentionEditText extends AppCompatEditText {

    public MentionEditText(Context context) {
        super(context);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在光标处插入内容，替换选中的文字，插入后光标移到内容之后
     */
    public void insert(InsertData data) {
        if (data == null) {
            return;
        }
        CharSequence content = data.charSequence();
        if (content == null || content.length() == 0) {
            return;
        }
        SpannableString span = new SpannableString(content);
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the span from picking up its
        // colour.
        span.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.green)), 0, span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = getText();
        if (editable == null) {
            setText(span);
            setSelection(span.length());
            return;
        }
        // The selection may run backwards or be -1, so the bounds are ordered and clamped at 0.
        // For example, a selection from 8 to 3 replaces 3..8, and the cursor lands at 3 plus the
        // inserted length.
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        editable.replace(start, end, span);
        setSelection(start + span.length());
    }
}
