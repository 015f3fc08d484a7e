/*
 * A RecyclerView item decoration that draws the theme's list divider after every item except the
 * adapter's last. It supports a vertical or horizontal orientation. getItemOffsets reserves the
 * divider's intrinsic size after each non-last item. onDraw paints the divider into that space,
 * aligned to each child's decorated edge. Both methods use isLast, so space is never reserved
 * without a divider, and a divider is never drawn where no space was left.
 */
package com.sylabex.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 与 DividerItemDecoration 相同的分割线，但最后一项之后不画
 */
public class DividerItemDecorationWithoutBottom extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    /**
     * The theme attribute whose drawable becomes the default divider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private int mOrientation;
    private final Rect mBounds = new Rect();

    public DividerItemDecorationWithoutBottom(Context context, int orientation) {
        // obtainStyledAttributes reads the divider from the context's theme. The TypedArray must
        // be recycled once the drawable is taken.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Only the two RecyclerView constants are accepted. Any other value throws and leaves the
     * current orientation unchanged.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
    }

    public Drawable getDrawable() {
        return mDivider;
    }

    /**
     * A child with no adapter position, such as one being removed during an animation, counts as
     * last. So does every child when there is no adapter. Such children get no divider and no
     * offset.
     */
    private boolean isLast(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no layout manager or no divider there is nothing to draw. getItemOffsets likewise
        // reserves nothing when the divider is null.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        // save() and restore() wrap the clip below, so other decorations and the children draw
        // unclipped.
        c.save();
        int childCount = parent.getChildCount();
        if (mOrientation == VERTICAL) {
            int left;
            int right;
            // When the list clips to padding, dividers span only the padded area and are clipped
            // there. Otherwise they span the full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent)) {
                    continue;
                }
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // Adding the translation makes the divider follow items moved by animations. The
                // divider's bottom sits on the item's decorated bottom edge, which is the space
                // getItemOffsets reserved.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                // For example, a decorated bottom of 300 and a 2 px divider give a band from 298
                // to 300.
                int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        } else {
            int top;
            int bottom;
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                top = 0;
                bottom = parent.getHeight();
            }
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent)) {
                    continue;
                }
                // The horizontal branch reads bounds through the layout manager. The result is the
                // same decorated rectangle, including margins.
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
                int right = mBounds.right + Math.round(child.getTranslationX());
                int left = right - mDivider.getIntrinsicWidth();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets zero offsets. Without this, an empty gap the size of the divider
        // would stay after the final item.
        if (mDivider == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == VERTICAL) {
            // The space goes below each item when vertical and to the right of it when horizontal,
            // to match where onDraw paints.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
