/*
 * ImageSpan that centres its drawable vertically against the text line. getSize reports the
 * drawable's width and rewrites the font metrics so the line is tall enough for it. draw then
 * translates the canvas so the drawable sits midway between the line's top and bottom.
 */
package com.zalratix.nest.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        // Width and height both come from the drawable's bounds, so the bounds must be set before
        // layout.
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            //Drawable的高度
            int drHeight = rect.bottom - rect.top;
            //字符串的高度
            int textHeight = fmPaint.bottom - fmPaint.top;

            // Example: a 40px drawable with 20px text gives centerY 15 and ascent -25, so the span
            // is 40px tall and sits 5px above an even 20/20 split.
            int centerY = (drHeight / 2) - (textHeight / 4);
            fm.ascent = -((drHeight / 2) + (textHeight / 4));
            fm.top = fm.ascent;
            fm.bottom = centerY;
            fm.descent = centerY;
        }
        // The advance width is rect.right, which equals the drawable's width when its bounds start
        // at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Uses bounds.bottom as the drawable's height; for example, top 0, bottom 60 and a 40px
        // drawable give transY 10.
        int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }
}
