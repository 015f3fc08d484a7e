/*
 * Fills a FlowLayout with one child view per adapter item and sends a click on any of them to a
 * single listener, along with the item's position. setAdapter rebuilds all children at once. Each
 * child's click handler reads the listener field only when clicked, so setOnTagClickListener works
 * whether it is called before or after setAdapter.
 */
package com.zalratix.nest.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 由 TagAdapter 生成标签的流式布局，点击标签时回调 OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        // Old tags are dropped first, so a null adapter leaves the layout empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addTagView(adapter, i);
        }
    }

    /**
     * The type parameter binds the adapter's wildcard to one T, so the item from getItem can be
     * passed back to getView.
     */
    private <T> void addTagView(TagAdapter<T> adapter, final int position) {
        View tagView = adapter.getView(this, position, adapter.getItem(position));
        tagView.setOnClickListener(v -> {
            if (mOnTagClickListener != null) {
                // The position is fixed when the view is created, so it stays the index from the
                // last setAdapter call. The listener's boolean result is ignored.
                mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
            }
        });
        addView(tagView);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
