// Stand-in for GroupIndexLib's DivideItemDecoration: a thin line between items of the same group (the group
// headers part the groups); with no tags, a line under every item.
package com.othershe.groupindexlib.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adds a 1-pixel divider, not scaled by density, under an item only when the next item exists and
 * has an equal tag. When no tags are set, every item but the last gets a divider.
 */
public class DivideItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DIVIDER_HEIGHT = 1;
    private List<String> mTags;
    private final Paint mPaint = new Paint();

    public DivideItemDecoration() {
        mPaint.setColor(Color.parseColor("#EEEEEE"));
    }

    public DivideItemDecoration setTags(List<String> tags) {
        mTags = tags;
        return this;
    }

    private boolean hasDivider(int position, int itemCount) {
        if (position < 0 || position >= itemCount - 1) {
            return false;
        }
        if (mTags == null) {
            return true;
        }
        return position + 1 < mTags.size()
                && String.valueOf(mTags.get(position)).equals(String.valueOf(mTags.get(position + 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view), state.getItemCount())) {
            outRect.bottom = DIVIDER_HEIGHT;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent.getChildAdapterPosition(child), state.getItemCount())) {
                int top = child.getBottom();
                c.drawRect(left, top, right, top + DIVIDER_HEIGHT, mPaint);
            }
        }
    }
}
