/*
 * Adds equal gaps between the columns and rows of a RecyclerView grid and leaves no gap on the
 * outer edges. For each child, it converts the dp spacing to pixels using the view's display
 * metrics. It then finds the column from the adapter position modulo the span count, assuming each
 * item takes one span. The horizontal gap is split so that every column gives up the same total
 * width.
 */
package com.zalratix.nest.widget;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距：列与列、行与行之间留出 space dp，四周不留，每列宽度相同
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private final float spaceDp;

    /**
     * @param spaceDp 间距（dp）
     */
    public GridSpaceDecoration(float spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        }
        int space = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp,
                view.getResources().getDisplayMetrics()));
        int column = position % spanCount;
        // With spanCount 3 and space 9, column 0 gets left 0 and right 6, column 1 gets 3 and 3,
        // and column 2 gets 6 and 0, so each column loses 6 px.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Only items after the first row get a top gap, so the first row sits flush with the top
        // edge.
        outRect.top = position >= spanCount ? space : 0;
    }
}
