/*
 * An AppCompatImageView with no behaviour of its own; the three constructors pass straight to the
 * superclass for creation from code, from XML, and from XML with a default style attribute.
 */
package com.zalratix.nest.message.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 查看图片页的 ImageView
 */
public class OverlaidImageView extends AppCompatImageView {

    public OverlaidImageView(Context context) {
        super(context);
    }

    public OverlaidImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlaidImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
