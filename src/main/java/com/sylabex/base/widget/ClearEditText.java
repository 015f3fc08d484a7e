/*
 * An EditText that shows a clear icon at its right edge while it has focus and contains text, and
 * clears the text when that icon is tapped. The constructors chain into init, which picks the icon
 * and installs a focus listener and a text watcher that together toggle the icon. onTouchEvent
 * hit-tests the icon's area on finger-up.
 */
package com.sylabex.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 输入框：有文字且获得焦点时右侧显示清除图标，点击清空
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * This is the icon to show on the right. It is either the right drawable set in the layout or
     * the system clear icon, and it is kept even while hidden.
     */
    private Drawable clearDrawable;
    /**
     * Mirrors the latest focus state, so the text watcher shows the icon only while the field is
     * focused.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables() is the right drawable. A right drawable declared in
        // XML becomes the clear icon, not a fixed decoration.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (clearDrawable != null) {
            // setCompoundDrawables, unlike the WithIntrinsicBounds variant, uses the drawable's
            // current bounds. Without setting them the icon would have zero size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        // This listener occupies the view's only focus-listener slot. A caller that sets its own
        // OnFocusChangeListener replaces it, and the icon stops reacting to focus.
        setOnFocusChangeListener((v, focus) -> {
            hasFocus = focus;
            setClearIconVisible(focus && length() > 0);
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set while unfocused, for example programmatically, does not show the icon.
                // It appears on the next focus if text is present.
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes. The left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test runs only while the icon is shown, so taps near the right edge act normally
        // when it is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            int left = right - getCompoundDrawables()[2].getBounds().width();
            // The hit area spans the full height and the icon's width inside the right padding.
            // For example, a width of 400, right padding of 20 and an icon 48 wide accept x from
            // 332 to 380.
            if (event.getX() >= left && event.getX() <= right) {
                // Returning true consumes the up event, so the tap that clears the text does not
                // also move the cursor.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
