/*
 * Renders a filter tab from a list of ConditionBean selections. A null or empty list shows the
 * stored default text in grey. One item shows its name in green. Several items show a fixed label,
 * a count and a dot. Taps on the tab go to an optional OnTabClickListener.
 */
package com.zalratix.nest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalratix.nest.R;
import com.zalratix.nest.lib.bean.ConditionBean;

import java.util.List;

/**
 * @function 知道tab
 */
public class SelectQaTabView extends LinearLayout {
    private TextView contentView, numView;
    private ImageView sportView;
    /**
     * Kept so setTabList can restore it for a null or empty list; it stays null until
     * setDefaultText is called.
     */
    private String defaultStr;
    private OnTabClickListener mListener;


    public SelectQaTabView(Context context) {
        this(context, null);
    }

    public SelectQaTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only this constructor calls init; the four-argument one routes here and ignores defStyleRes.
     */
    public SelectQaTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SelectQaTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs) {
        // With this as the root, inflate attaches the layout and returns this view, so the click
        // handler below covers the whole tab.
        View view = View.inflate(context, R.layout.select_qa_tab, this);
        contentView = view.findViewById(R.id.contentView);
        numView = view.findViewById(R.id.numView);
        sportView = view.findViewById(R.id.spotView);
        // The listener is read at tap time, so setOnTabClickListener works whether it is called
        // before or after inflation.
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
        });
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mListener = listener;
    }

    /**
     * The text is stored only when the layout supplied contentView.
     */
    public void setDefaultText(String text) {
        if (contentView != null) {
            defaultStr = text;
            contentView.setText(text);
        }
    }


    public void setTabList(List<ConditionBean> list) {
        if (list == null) {
            contentView.setText(defaultStr);
            setBackground(getResources().getDrawable(R.drawable.f1f1f1_radius_rect13));
            contentView.setTextColor(getResources().getColor(R.color.color_666666));
            sportView.setVisibility(GONE);
            numView.setVisibility(GONE);
        } else if (list.size() == 0) {
            contentView.setText(defaultStr);
            setBackground(getResources().getDrawable(R.drawable.f1f1f1_radius_rect13));
            contentView.setTextColor(getResources().getColor(R.color.color_666666));
            sportView.setVisibility(GONE);
            numView.setVisibility(GONE);

        } else if (contentView != null) {
            setBackground(getResources().getDrawable(R.drawable.e7fef0_radius_rect13));
            contentView.setTextColor(getResources().getColor(R.color.green));
            if (list.size() == 1) {
                contentView.setText(list.get(0).getName());
                sportView.setVisibility(GONE);
                numView.setVisibility(GONE);
            } else {
                // Example: three conditions give the fixed label, a visible dot and numView
                // showing "3".
                contentView.setText("分类");
                sportView.setVisibility(VISIBLE);
                numView.setVisibility(VISIBLE);
                numView.setText(list.size() + "");
            }
        }
    }

    /**
     * The callback carries no data, so the receiver must track the selection itself.
     */
    public interface OnTabClickListener {
        void onClick();
    }
}
