/*
 * Clickable span for a "show more" link inside text. It forwards clicks to an
 * OnAllSpanClickListener. updateDrawState styles the span green without an underline, with a grey
 * background while pressed and a transparent one otherwise. The caller toggles setPressed, and the
 * new background appears the next time the text is drawn.
 */
package com.zalratix.nest.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalratix.nest.R;

/**
 * 点击查看更多...
 */
public class ShowAllSpan extends ClickableSpan {
    private Context context;
    private OnAllSpanClickListener clickListener;
    /**
     * Read only in updateDrawState, so changing it has no visible effect until the text is
     * redrawn.
     */
    private boolean isPressed = false;

    /**
     * The context is kept only to look up colours each time the span is drawn.
     */
    public ShowAllSpan(Context context, OnAllSpanClickListener listener) {
        this.context = context;
        this.clickListener = listener;
    }

    /**
     * With no listener, a tap is silently ignored.
     */
    @Override
    public void onClick(View widget) {
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    public void setPressed(boolean isPressed) {
        this.isPressed = isPressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (isPressed) {
            ds.bgColor = context.getResources().getColor(android.R.color.darker_gray);
        } else {
            ds.bgColor = context.getResources().getColor(android.R.color.transparent);
        }
        ds.setColor(context.getResources().getColor(R.color.green));
        ds.setUnderlineText(false);
    }

    public interface OnAllSpanClickListener {
        void onClick(View view);
    }
}
