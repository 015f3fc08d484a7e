// Stand-in for GroupIndexLib's SideBar: a column of index letters ("↑", A-Z, "#" unless set otherwise). Touching
// or sliding over it reports the letter and the first list position whose tag is that letter.
package com.othershe.groupindexlib.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.othershe.groupindexlib.listener.OnSideBarTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the letters in equal rows that share the view's inner height. Touch y is divided by the
 * row height and clamped into range, and the listener is called only when that row changes. The
 * list position is the first tag equal to the letter, so it is -1 when no tag matches. Lifting or
 * cancelling the touch clears the highlight and calls onTouchEnd.
 */
public class SideBar extends View {
    private String[] mIndexes = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private List<String> mTags = new ArrayList<>();
    private OnSideBarTouchListener mListener;
    private int mTouched = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mNormalColor = Color.parseColor("#666666");
    private final int mTouchedColor = Color.parseColor("#00A040");

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexsArray(String[] indexes) {
        mIndexes = indexes != null ? indexes : new String[0];
        requestLayout();
        invalidate();
    }

    /** tags: the tag of each list position, used to find where a letter's group starts. */
    public void setOnSideBarTouchListener(List<String> tags, OnSideBarTouchListener listener) {
        mTags = tags != null ? tags : new ArrayList<>();
        mListener = listener;
    }

    private float rowHeight() {
        return mPaint.getFontSpacing() * 1.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (mPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight(),
                widthMeasureSpec);
        int height = resolveSize((int) (rowHeight() * mIndexes.length) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexes.length == 0) {
            return;
        }
        float row = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexes.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mIndexes.length; i++) {
            mPaint.setColor(i == mTouched ? mTouchedColor : mNormalColor);
            float y = getPaddingTop() + row * i + (row - mPaint.ascent() - mPaint.descent()) / 2f;
            canvas.drawText(mIndexes[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexes.length == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float row = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexes.length;
                int index = (int) ((event.getY() - getPaddingTop()) / row);
                index = Math.max(0, Math.min(mIndexes.length - 1, index));
                if (index != mTouched) {
                    mTouched = index;
                    invalidate();
                    if (mListener != null) {
                        String letter = mIndexes[index];
                        mListener.onTouch(letter, mTags.indexOf(letter));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouched = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onTouchEnd();
                }
                return true;
            default:
                return true;
        }
    }
}
