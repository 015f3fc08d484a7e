/*
 * A TrianglePopupWindow variant that inflates its own layout and centres the popup horizontally
 * under the anchor view. The parent's right-aligned placement is not used here.
 */
package com.sylabex.base.widget;

import android.content.Context;
import android.view.View;

import com.sylabex.base.R;
import com.sylabex.base.utils.LogUtils;

/**
 * 带三角的下拉菜单，显示在控件正下方(居中对齐)，菜单项由 BaseQuickAdapter 提供
 */
public class CenterTrianglePopupWindow extends TrianglePopupWindow {

    public CenterTrianglePopupWindow(Context context) {
        super(context, R.layout.center_triangle_popupwindow);
    }

    /**
     * 显示在控件正下方，与控件水平居中
     */
    @Override
    public void showAtBottom(View rootview) {
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // getWidth() is the popup's set width in pixels, not the measured one. For example, a 300
        // px anchor and a 260 px popup give x = 20, so equal space is left on both sides. A popup
        // wider than the anchor gives a negative x and sticks out on both sides.
        int x = (rootview.getWidth() - getWidth()) / 2;
        LogUtils.e("左偏移 x = " + x);
        showAsDropDown(rootview, x, 0);
    }
}
