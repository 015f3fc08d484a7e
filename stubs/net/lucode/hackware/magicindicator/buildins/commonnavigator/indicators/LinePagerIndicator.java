// Stand-in for MagicIndicator's LinePagerIndicator: a rounded line at the bottom of the titles that slides from
// title to title as the pager scrolls. MODE_MATCH_EDGE spans the whole title, MODE_WRAP_CONTENT the title's
// text, MODE_EXACTLY is lineWidth wide and centred. With several colours, the colour moves from page to page.
// Sizes are pixels; lineHeight, lineWidth and yOffset take any Number as the app passes both Int and Float.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mYOffset;
    private float mRoundRadius;
    private List<Integer> mColors = new ArrayList<>();
    private final List<float[]> mSpans = new ArrayList<>(); // {left, right} of each title's line
    private int mPosition;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public Number getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(Number lineHeight) {
        mLineHeight = lineHeight.floatValue();
        invalidate();
    }

    public Number getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(Number lineWidth) {
        mLineWidth = lineWidth.floatValue();
        invalidate();
    }

    public Number getYOffset() {
        return mYOffset;
    }

    public void setYOffset(Number yOffset) {
        mYOffset = yOffset.floatValue();
        invalidate();
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setColors(Integer... colors) {
        mColors = new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    @Override
    public void onTitlesLaidOut(List<View> titles) {
        mSpans.clear();
        for (View title : titles) {
            float left = title.getLeft();
            float right = title.getRight();
            if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
                TextView text = (TextView) title;
                float textWidth = text.getPaint().measureText(String.valueOf(text.getText()));
                float center = (left + right) / 2f;
                left = center - textWidth / 2f;
                right = center + textWidth / 2f;
            } else if (mMode == MODE_EXACTLY) {
                float center = (left + right) / 2f;
                left = center - mLineWidth / 2f;
                right = center + mLineWidth / 2f;
            }
            mSpans.add(new float[]{left, right});
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSpans.isEmpty()) {
            return;
        }
        int from = Math.min(Math.max(mPosition, 0), mSpans.size() - 1);
        int to = Math.min(from + 1, mSpans.size() - 1);
        float[] a = mSpans.get(from);
        float[] b = mSpans.get(to);
        float left = a[0] + (b[0] - a[0]) * mOffset;
        float right = a[1] + (b[1] - a[1]) * mOffset;
        float bottom = getHeight() - mYOffset;
        mRect.set(left, bottom - mLineHeight, right, bottom);
        if (!mColors.isEmpty()) {
            int c1 = mColors.get(from % mColors.size());
            int c2 = mColors.get(to % mColors.size());
            mPaint.setColor(blend(c1, c2, mOffset));
        }
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private static int blend(int start, int end, float fraction) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int s = (start >>> shift) & 0xff;
            int e = (end >>> shift) & 0xff;
            result |= (Math.round(s + (e - s) * fraction) & 0xff) << shift;
        }
        return result;
    }
}
