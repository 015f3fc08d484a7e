/*
 * Touch handler for a TextView that tells taps from long presses by the time between ACTION_DOWN
 * and ACTION_UP. A long hold goes to the long-click listener. A tap goes to the ClickableSpan
 * under the finger, or else to the click listener. It returns true for every event, so the view's
 * own touch handling does not run. The view it is attached to must be a TextView because of the
 * cast.
 */
package com.zalratix.nest.message;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

public  class CustomTextViewTouchListener implements  View.OnTouchListener {

    /**
     * Set to -1 until the first ACTION_DOWN; an ACTION_UP arriving before any down then counts as
     * a long press when a long-click listener is set.
     */
    private long mLastActionDownTime = -1l;
    private View.OnClickListener mOnClickListener;
    private View.OnLongClickListener mOnLongClickListener;

    public CustomTextViewTouchListener(View.OnClickListener listener, View.OnLongClickListener onLongClickListener) {
        this.mOnClickListener = listener;
        this.mOnLongClickListener = onLongClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();

        if (action == MotionEvent.ACTION_DOWN) {
            mLastActionDownTime = System.currentTimeMillis();

        } else {
            // The long press is detected only on release, once the hold reaches the platform
            // long-press timeout, not while the finger is still down.
            if (action == MotionEvent.ACTION_UP &&
                    System.currentTimeMillis() - mLastActionDownTime >= ViewConfiguration.getLongPressTimeout() &&
                    mOnLongClickListener != null) {
                mOnLongClickListener.onLongClick(v);
                return true;
            }

            if (action == MotionEvent.ACTION_UP) {
                if (text instanceof Spanned) {
                    int x = (int)event.getX();
                    int y = (int)event.getY();

                    // Converts view coordinates into text-layout coordinates: for example, x = 50
                    // with paddingLeft 20 and scrollX 0 gives 30.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // Looks for spans covering the exact character offset; when several match,
                    // only the first is clicked.
                    ClickableSpan[] link = ((Spanned) text).getSpans(off, off, ClickableSpan.class);

                    if (link.length != 0) {
                        link[0].onClick(widget);
                    } else if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }

                } else if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        }

        // Consumes every action, including move and cancel.
        return true;
    }
}
