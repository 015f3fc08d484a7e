/*
 * Filter button for the top of the library list page. It adds no behaviour of its own to
 * SelectTabView, and its TabClickListener only renames that view's OnTabClickListener for callers
 * in this package.
 */
package com.zalratix.nest.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.zalratix.nest.widget.SelectTabView;

/**
 * 资料库列表页顶部的筛选条件按钮
 */
public class ConditionView extends SelectTabView {

    public ConditionView(Context context) {
        super(context);
    }

    public ConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 点击筛选条件按钮的回调
     */
    public interface TabClickListener extends OnTabClickListener {
    }
}
