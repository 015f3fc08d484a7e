/*
 * Builds the load-more footer for the adapter library as a 40 dp frame holding three full-size
 * grey text views, one each for loading, failed and no more data. Each text view takes the id the
 * base class reports for that state, so the base class can look them up by id.
 */
package com.zalratix.nest.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalratix.nest.R;

/**
 * 列表底部的加载更多行：加载中、加载失败（点击重试）、没有更多数据三种状态，文字为灰色，没有进度圈
 */
public class SimpleLoadMoreView extends com.chad.library.adapter.base.loadmore.SimpleLoadMoreView {
    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        // Converts to pixels, and the cast drops any fraction.
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        root.addView(text(context, getLoadingViewId(), "正在加载..."), new FrameLayout.LayoutParams(-1, -1));
        root.addView(text(context, getLoadFailViewId(), "加载失败，请点我重试"), new FrameLayout.LayoutParams(-1, -1));
        root.addView(text(context, getLoadEndViewId(), "没有更多了"), new FrameLayout.LayoutParams(-1, -1));
        return root;
    }

    private static TextView text(Context context, int id, String value) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setGravity(Gravity.CENTER);
        // The value is in sp, which is the default unit of setTextSize.
        view.setTextSize(13);
        view.setTextColor(context.getColor(R.color.color_666666));
        view.setText(value);
        return view;
    }
}
