/*
 * An ImageView that clips its drawing to a rectangle with rounded corners. Each of the four
 * corners can be rounded or square, and all share one radius in pixels. Every setter stores its
 * value and calls invalidate, and onDraw rebuilds the clip path from the current state on each
 * draw.
 */
package com.sylabex.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sylabex.base.utils.ScreenUtil;

/**
 * 圆角图片
 */
public class RoundImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * The default radius is 4 dp, converted to pixels when the view is created.
     */
    private int radius = ScreenUtil.dip2px(4);
    private boolean top_left = true;
    private boolean top_right = true;
    private boolean bottom_left = true;
    private boolean bottom_right = true;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 圆角半径(px)
     */
    public void setRadius(int radius) {
        // The radius is in pixels. A value of 0 or less turns clipping off in onDraw.
        this.radius = radius;
        invalidate();
    }

    public void setRadius(float radius) {
        // The float is truncated, so 4.7 becomes 4.
        setRadius((int) radius);
    }

    public int getRadius() {
        return radius;
    }

    /**
     * 各角是否圆角(默认都是)
     */
    public void setTop_left(boolean top_left) {
        this.top_left = top_left;
        invalidate();
    }

    public void setTop_right(boolean top_right) {
        this.top_right = top_right;
        invalidate();
    }

    public void setBottom_left(boolean bottom_left) {
        this.bottom_left = bottom_left;
        invalidate();
    }

    public void setBottom_right(boolean bottom_right) {
        this.bottom_right = bottom_right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a positive radius the content is clipped. Otherwise the parent draws unclipped.
        if (radius > 0) {
            // The path covers the whole view, padding included, so rounding follows the view's
            // outer edge.
            rect.set(0, 0, getWidth(), getHeight());
            path.reset();
            // A corner that is turned off gets radius 0 and stays square.
            float tl = top_left ? radius : 0, tr = top_right ? radius : 0;
            float br = bottom_right ? radius : 0, bl = bottom_left ? radius : 0;
            // addRoundRect takes x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so each value is repeated for both axes.
            path.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
            canvas.save();
            // The clip must be set before super.onDraw so the image is drawn inside it. The
            // restore afterwards removes the clip.
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
