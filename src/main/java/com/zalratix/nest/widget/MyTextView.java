/*
 * Exposes the paint a TextView draws its text with, so callers can measure text widths using the
 * same font settings as the view.
 */
package com.zalratix.nest.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可取出绘制文字所用画笔（用于量取文字宽度）的 TextView
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the view's own paint, so any change made to it also changes how this view draws.
     */
    public TextPaint getContentPaint() {
        return getPaint();
    }
}
