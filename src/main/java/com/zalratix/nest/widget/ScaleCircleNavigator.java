/*
 * Draws a row of page dots for a pager indicator, where the current dot is larger and uses the
 * selected colour. Each dot has its own radius and colour, held in two parallel arrays.
 * resetCircles rebuilds these from currentIndex, onPageScrolled blends the current and next dot
 * during a swipe, and onPageSelected settles the result. Measuring and drawing centre the row
 * inside the padding, and a tap reports the index of the dot horizontally nearest to the touch.
 */
package com.zalratix.nest.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 引导页的圆点指示器：当前页的圆点放大并换成选中色，翻页时大小和颜色随滑动渐变；点击圆点回调其序号
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    /**
     * Sizes are in pixels, converted from 3 dp for the idle radius, 4 dp for the selected radius
     * and 8 dp for the gap between dots.
     */
    private final int minRadius;
    private final int maxRadius;
    private final int circleSpacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private int circleCount;
    private int normalCircleColor = 0xFFAAAAAA;
    private int selectedCircleColor = 0xFF666666;
    /**
     * Both arrays must be circleCount long before drawing or scrolling. setCircleCount rebuilds
     * them through notifyDataSetChanged.
     */
    private float[] radius = new float[0];
    private int[] colors = new int[0];
    private int currentIndex;
    private OnCircleClickListener circleClickListener;

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = Math.round(3 * density);
        maxRadius = Math.round(4 * density);
        circleSpacing = Math.round(8 * density);
    }

    public void setCircleCount(int count) {
        circleCount = count;
        notifyDataSetChanged();
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
        resetCircles();
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
        resetCircles();
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    private void resetCircles() {
        radius = new float[circleCount];
        colors = new int[circleCount];
        for (int i = 0; i < circleCount; i++) {
            boolean selected = i == currentIndex;
            radius[i] = selected ? maxRadius : minRadius;
            colors[i] = selected ? selectedCircleColor : normalCircleColor;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 with 5 dots, the radius is 8 and the gap is 16, so the width is 5*16 plus
        // 4*16, which is 144 px plus padding.
        int width = circleCount <= 0 ? 0 : circleCount * maxRadius * 2 + (circleCount - 1) * circleSpacing;
        width += getPaddingLeft() + getPaddingRight();
        int height = maxRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float circleX(int index) {
        int contentWidth = circleCount * maxRadius * 2 + (circleCount - 1) * circleSpacing;
        // Centres the row by splitting whatever width is left after the padding and dots evenly on
        // both sides.
        float start = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f;
        // Dot 0 sits one maxRadius past start, and each following dot is one full diameter plus a
        // gap further along.
        return start + maxRadius + index * (maxRadius * 2 + circleSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            paint.setColor(colors[i]);
            canvas.drawCircle(circleX(i), y, radius[i], paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener or without dots, touches fall through to normal View handling.
        if (circleClickListener == null || circleCount <= 0) {
            return super.onTouchEvent(event);
        }
        // Returning true for every event keeps the gesture so that ACTION_UP arrives. Only the
        // release picks a dot.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            float min = Float.MAX_VALUE;
            for (int i = 0; i < circleCount; i++) {
                // Only horizontal distance counts, so a tap anywhere in the view picks the closest
                // dot column.
                float d = Math.abs(circleX(i) - event.getX());
                if (d < min) {
                    min = d;
                    nearest = i;
                }
            }
            circleClickListener.onClick(nearest);
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Out-of-range positions are ignored, because the arrays hold only circleCount entries.
        if (circleCount <= 0 || position < 0 || position >= circleCount) {
            return;
        }
        for (int i = 0; i < circleCount; i++) {
            radius[i] = minRadius;
            colors[i] = normalCircleColor;
        }
        int next = Math.min(position + 1, circleCount - 1);
        // At positionOffset 0.25 with radii 6 and 8, the current dot shrinks to 7.5 and the next
        // grows to 6.5. Colours blend by the same fraction.
        radius[position] = maxRadius - (maxRadius - minRadius) * positionOffset;
        colors[position] = (int) argbEvaluator.evaluate(positionOffset, selectedCircleColor, normalCircleColor);
        // On the last dot, next equals position, so only the shrinking step applies.
        if (next != position) {
            radius[next] = minRadius + (maxRadius - minRadius) * positionOffset;
            colors[next] = (int) argbEvaluator.evaluate(positionOffset, normalCircleColor, selectedCircleColor);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        resetCircles();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    public void notifyDataSetChanged() {
        // Clamps the selected index when the count drops. For example, index 4 with 3 dots becomes
        // 2, and 0 dots gives 0.
        if (currentIndex >= circleCount) {
            currentIndex = Math.max(0, circleCount - 1);
        }
        resetCircles();
        // requestLayout is needed because the measured width depends on circleCount.
        requestLayout();
        invalidate();
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
