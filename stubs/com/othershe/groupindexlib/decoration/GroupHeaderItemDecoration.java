// Stand-in for GroupIndexLib's GroupHeaderItemDecoration: draws a header with the group's letter above the first
// item of each group of a RecyclerView, and keeps the current group's header pinned at the top (pushed up by the
// next one). tags holds the tag of each adapter position. Height and left padding are given in dp.
package com.othershe.groupindexlib.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final float mDensity;
    private List<String> mTags = new ArrayList<>();
    private int mHeaderHeight;
    private int mLeftPadding;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();

    public GroupHeaderItemDecoration(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (30 * mDensity);
        mLeftPadding = (int) (16 * mDensity);
        mBgPaint.setColor(Color.parseColor("#F2F2F2"));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public GroupHeaderItemDecoration setTags(List<String> tags) {
        mTags = tags != null ? tags : new ArrayList<>();
        return this;
    }

    public GroupHeaderItemDecoration setGroupHeaderHeight(int dp) {
        mHeaderHeight = (int) (dp * mDensity);
        return this;
    }

    public GroupHeaderItemDecoration setGroupHeaderLeftPadding(int dp) {
        mLeftPadding = (int) (dp * mDensity);
        return this;
    }

    public GroupHeaderItemDecoration setBgColor(String color) {
        mBgPaint.setColor(Color.parseColor(color));
        return this;
    }

    public GroupHeaderItemDecoration setTextColor(String color) {
        mTextPaint.setColor(Color.parseColor(color));
        return this;
    }

    /** Whether the item at this adapter position has a tag of its own. */
    protected boolean isTagged(int position) {
        return position >= 0 && position < mTags.size();
    }

    /** Whether the item at this adapter position starts a group, so gets a header above it. */
    protected boolean startsGroup(int position) {
        if (!isTagged(position)) {
            return false;
        }
        return position == 0 || !isTagged(position - 1)
                || !String.valueOf(mTags.get(position)).equals(String.valueOf(mTags.get(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (startsGroup(parent.getChildAdapterPosition(view))) {
            outRect.top = mHeaderHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawHeader(c, parent, mTags.get(position), bottom - mHeaderHeight);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (!isTagged(position)) {
            return;
        }
        int top = parent.getPaddingTop();
        if (startsGroup(position + 1) && first.getBottom() < top + mHeaderHeight) {
            top = first.getBottom() - mHeaderHeight; // the next group's header pushes this one up
        }
        drawHeader(c, parent, mTags.get(position), top);
    }

    private void drawHeader(Canvas c, RecyclerView parent, String tag, int top) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        c.drawRect(left, top, right, top + mHeaderHeight, mBgPaint);
        String text = String.valueOf(tag);
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        float baseline = top + (mHeaderHeight + mTextBounds.height()) / 2f;
        c.drawText(text, left + mLeftPadding, baseline, mTextPaint);
    }
}
