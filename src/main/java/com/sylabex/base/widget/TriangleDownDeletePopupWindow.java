/*
 * Shows a small fixed-size popup with a single delete target above an anchor view. The constructor
 * inflates the layout, wires the delete view to the listener and sizes the window; a caller then
 * sets a listener and calls one of the showAtTop variants.
 */
package com.sylabex.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sylabex.base.R;
import com.sylabex.base.utils.LogUtils;
import com.sylabex.base.utils.ScreenUtil;

public class TriangleDownDeletePopupWindow extends PopupWindow {
    private Context context;
    private View deleteView;
    private PopupOnClickListener mListener;

    public TriangleDownDeletePopupWindow(Context context) {
        super(context);
        this.context = context;
        initalize();
    }

    /**
     * Inflating with a null parent drops the layout root's size attributes, which is why
     * initWindow sets width and height explicitly.
     */
    private void initalize() {
        View view = LayoutInflater.from(context).inflate(R.layout.triangle_popupwindow_down_delete, null);
        deleteView = view.findViewById(R.id.deleteView);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so taps made before setOnClickListener are
                // ignored.
                if (mListener != null) {
                    mListener.onDeleteClick();
                }
            }
        });
        setContentView(view);
        initWindow();

    }

    public void setOnClickListener(PopupOnClickListener listener) {
        mListener = listener;
    }

    private void initWindow() {
        context.getResources().getDisplayMetrics();
        //这2句代码可以显示pop全部
        setWidth(ScreenUtil.dip2px(113));
        setHeight(ScreenUtil.dip2px(84));

        setOutsideTouchable(true);
        update();
        // A fully transparent drawable gives the window a background with no visible color, which
        // the platform popup uses for handling outside touches.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

    }

    /**
     * Changes the alpha of the whole activity window; this class itself never calls it.
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public void showAtTop(View rootview, int marginLeft) {
        //获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        rootview.getLocationOnScreen(location);
        //获取自身的长宽高
        ScreenUtil.dip2px(113);
        int height = ScreenUtil.dip2px(84);
        // xPos is a vertical screen coordinate: with the anchor top at 1000 px, dip2px(84) at 252
        // and dip2px(25) at 75, the popup's top lands at 823.
        int xPos = location[1] - height + ScreenUtil.dip2px(25);
        int xPosition = ScreenUtil.dip2px(marginLeft);
        LogUtils.e("左偏移 x = " + marginLeft);
        showAtLocation(rootview, Gravity.NO_GRAVITY, xPosition, xPos);
    }

    public void showAtTop(View rootview, float marginLeft, float marginTop) {
        int x = ScreenUtil.dip2px(marginLeft);
        ScreenUtil.dip2px(marginTop);
        //获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        rootview.getLocationOnScreen(location);
        //获取自身的长宽高
        ScreenUtil.dip2px(113);
        int height = ScreenUtil.dip2px(84);
        // Anchor top 1000 and height 252 give 748; negated, it is the offset from the anchor's
        // bottom edge.
        int xPos = location[1] - height;
        LogUtils.e("左偏移  = " + x + "上偏移 = " + xPos);
        showAsDropDown(rootview, x, -xPos);


    }

    public interface PopupOnClickListener {

        void onDeleteClick();

    }
}
