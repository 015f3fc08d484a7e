// Stand-in for Android-PickerView's WheelView: a vertical wheel of items with the selected one in the middle
// between two lines. Dragging turns it and it settles on the nearest item; tapping an item above or below the
// middle turns to it. When it settles on another item the OnItemSelectedListener hears the index.
// textSize is in sp; a row is textSize * lineSpacingMultiplier high; an even itemsVisibleCount is rounded up so
// that the middle row is the selected one.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private WheelAdapter mAdapter;
    private boolean mCyclic = true;
    private int mCurrentItem;
    private float mTextSize = 16f;
    private float mLineSpacingMultiplier = 2f;
    private int mItemsVisibleCount = 7;
    private OnItemSelectedListener mListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final int mTouchSlop;
    private float mScroll; // pixels turned past the current item while dragging
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#D5D5D5"));
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        applyTextSize();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mCurrentItem = normalize(mCurrentItem);
        mScroll = 0;
        requestLayout();
        invalidate();
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = normalize(currentItem);
        mScroll = 0;
        invalidate();
    }

    public float getTextSize() {
        return mTextSize;
    }

    /**
     * Taken as sp, so it follows the user's font scale. The library multiplies the size by display
     * density only and ignores sizes of zero or less.
     */
    public void setTextSize(float sp) {
        mTextSize = sp;
        applyTextSize();
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // Only a floor of 1 here; the library also caps the multiplier at 4.
        mLineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
        invalidate();
    }

    public int getItemsVisibleCount() {
        return mItemsVisibleCount;
    }

    public void setItemsVisibleCount(int count) {
        mItemsVisibleCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private void applyTextSize() {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                getResources().getDisplayMetrics()));
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int rows() {
        return mItemsVisibleCount % 2 == 0 ? mItemsVisibleCount + 1 : mItemsVisibleCount;
    }

    private float rowHeight() {
        return mTextPaint.getTextSize() * mLineSpacingMultiplier;
    }

    /** index wrapped round (cyclic) or clamped into the items. */
    private int normalize(int index) {
        int n = count();
        if (n == 0) {
            return 0;
        }
        if (mCyclic) {
            return ((index % n) + n) % n;
        }
        return Math.max(0, Math.min(n - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, mTextPaint.measureText(String.valueOf(mAdapter.getItem(i))));
        }
        int width = resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (rowHeight() * rows()) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, mLinePaint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, mLinePaint);
        int n = count();
        if (n == 0) {
            return;
        }
        float position = mCurrentItem + mScroll / row;
        int half = rows() / 2 + 1;
        for (int k = (int) Math.floor(position) - half; k <= (int) Math.ceil(position) + half; k++) {
            if (!mCyclic && (k < 0 || k >= n)) {
                continue;
            }
            float distance = k - position;
            boolean selected = Math.abs(distance) < 0.5f;
            mTextPaint.setColor(selected ? Color.parseColor("#2A2A2A") : Color.parseColor("#A8A8A8"));
            // Every row is drawn flat and at full size. The library bends rows round a drum,
            // shrinking and squashing those away from the middle.
            float y = centerY + distance * row - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            canvas.drawText(String.valueOf(mAdapter.getItem(normalize(k))), centerX, y, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mScroll += mLastY - event.getY();
                    if (!mCyclic) {
                        float row = rowHeight();
                        mScroll = Math.max(-mCurrentItem * row, Math.min((count() - 1 - mCurrentItem) * row, mScroll));
                    }
                    invalidate();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (mDragging) {
                    // There is no fling or animation: release jumps straight to the nearest item.
                    // The library keeps turning with the fling's speed and then glides into place.
                    target = mCurrentItem + Math.round(mScroll / rowHeight());
                } else {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    target = mCurrentItem + Math.round((event.getY() - centerY) / rowHeight());
                }
                settle(target);
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(mCurrentItem + Math.round(mScroll / rowHeight()));
                return true;
            default:
                return true;
        }
    }

    private void settle(int target) {
        int old = mCurrentItem;
        mCurrentItem = normalize(target);
        mScroll = 0;
        mDragging = false;
        invalidate();
        // Only a change of item is reported, and at once. The library reports the item after every
        // stop, even an unchanged one, after a short delay.
        if (mCurrentItem != old && mListener != null) {
            mListener.onItemSelected(mCurrentItem);
        }
    }
}
