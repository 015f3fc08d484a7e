/*
 * A six-digit code entry built from a row of text boxes under a transparent EditText that fills
 * the view and takes keyboard input. A watcher on the field copies each entered digit into the
 * matching box and blanks the rest. It calls the completion listener whenever the text reaches six
 * characters. clear empties the field, which runs the same watcher and blanks every box.
 */
package com.zalratix.nest.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 短信验证码输入框：一排数字格，输入满 {@link #CODE_LENGTH} 位后回调 {@link OnCompleteListener}
 */
public class VerificationCodeView extends FrameLayout {
    public static final int CODE_LENGTH = 6;

    public interface OnCompleteListener {
        void onComplete(String content);
    }

    /**
     * One box per code position. CODE_LENGTH sets both the box count and the input length limit.
     */
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final EditText input;
    private OnCompleteListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            box.setTextColor(Color.BLACK);
            // Zero width with weight 1 gives every box an equal share of the row.
            row.addView(box, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 透明的输入框盖在数字格上，接收键盘输入
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input at six characters, so indexing into the boxes array stays
        // in range.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Transparent text and background plus a hidden cursor leave only the boxes visible, while
        // the field still takes taps and focus.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // A code of "123" fills boxes 0 to 2 and blanks 3 to 5, which also covers
                    // deletions.
                    boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                // Fires on every change that leaves six characters, including when a full code is
                // replaced by another.
                if (code.length() == CODE_LENGTH && listener != null) {
                    listener.onComplete(code);
                }
            }
        });
        // Added after the row so it lies on top and receives the touches.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /** 清空已输入的验证码（如验证失败后重新输入） */
    public void clear() {
        input.setText("");
    }
}
