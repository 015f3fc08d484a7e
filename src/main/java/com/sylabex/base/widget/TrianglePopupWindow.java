/*
 * A focusable PopupWindow that shows a RecyclerView menu from a BaseQuickAdapter in an inflated
 * layout. It opens below an anchor view with its right edge aligned to the anchor's. The
 * constructors inflate the layout, bind the list and set a fixed default size. setAdapter and
 * setOnItemClickListener each pass the listener to the adapter, so they work in either order.
 * Widths given through setWidth are taken as dp.
 */
package com.sylabex.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylabex.base.R;
import com.sylabex.base.utils.LogUtils;
import com.sylabex.base.utils.ScreenUtil;

/**
 * 带三角的下拉菜单，显示在控件下方(右对齐)，菜单项由 BaseQuickAdapter 提供
 */
public class TrianglePopupWindow extends PopupWindow {
    private Context context;
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private BaseQuickAdapter.OnItemClickListener mListener;

    public TrianglePopupWindow(Context context) {
        this(context, R.layout.triangle_popupwindow);
    }

    /**
     * Subclasses pass their own layout here. That layout must contain a view with id recyclerView,
     * or the list setup fails.
     */
    protected TrianglePopupWindow(Context context, int layoutId) {
        super(context);
        this.context = context;
        initalize(layoutId);
    }

    private void initalize(int layoutId) {
        // Inflating with a null parent means layout_width and layout_height on the root view are
        // ignored. The popup's own width and height decide the size.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        setContentView(view);
        initWindow();
    }

    private void initWindow() {
        // super.setWidth is called directly because the overridden setWidth would treat this pixel
        // value as dp and convert it again.
        super.setWidth(ScreenUtil.dip2px(130));
        super.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // With focusable and outside-touchable on, a touch outside the popup or Back closes it.
        setOutsideTouchable(true);
        update();
        // The background is fully transparent, so only the inflated layout, including its
        // triangle, is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 宽度(dp)
     */
    @Override
    public void setWidth(int width) {
        // The argument is in dp. For example, setWidth(130) gives the same pixel width as the
        // default.
        super.setWidth(ScreenUtil.dip2px(width));
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        if (mListener != null) {
            // A listener set earlier is passed to the new adapter, so the listener can be set
            // before the adapter.
            adapter.setOnItemClickListener(mListener);
        }
        recyclerView.setAdapter(adapter);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        mListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    /**
     * This changes the alpha of the whole Activity window to dim it while the popup shows. Callers
     * have to pass 1f again to undo it.
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public void showAtBottom(View rootview) {
        showAtBottom(rootview, 0);
    }

    /**
     * 显示在控件下方，右边与控件对齐，再向右偏移 marginRight(dp)
     */
    public void showAtBottom(View rootview, int marginRight) {
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // getWidth() is the popup's set pixel width. For example, a 300 px anchor, a 390 px popup
        // and a margin of 0 give x = -90, so the popup's right edge lines up with the anchor's. A
        // positive marginRight moves it further right.
        int x = rootview.getWidth() - getWidth() + ScreenUtil.dip2px(marginRight);
        LogUtils.e("左偏移 x = " + x);
        showAsDropDown(rootview, x, 0);
    }
}
