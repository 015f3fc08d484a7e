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
    private float radius = ScreenUtil.dip2px(4);
    private boolean topLeft = true, topRight = true, bottomLeft = true, bottomRight = true;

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
        this.radius = radius;
        invalidate();
    }

    /** 左上角是否圆角 */
    public void setTop_left(boolean round) {
        topLeft = round;
        invalidate();
    }

    /** 右上角是否圆角 */
    public void setTop_right(boolean round) {
        topRight = round;
        invalidate();
    }

    /** 左下角是否圆角 */
    public void setBottom_left(boolean round) {
        bottomLeft = round;
        invalidate();
    }

    /** 右下角是否圆角 */
    public void setBottom_right(boolean round) {
        bottomRight = round;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            rect.set(0, 0, getWidth(), getHeight());
            path.reset();
            float tl = topLeft ? radius : 0, tr = topRight ? radius : 0, br = bottomRight ? radius : 0, bl = bottomLeft ? radius : 0;
            path.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
