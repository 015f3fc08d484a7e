/*
 * Bottom bar for composing a question. It inflates a layout holding a type selector, a
 * remaining-characters counter and a publish button, and turns taps on the selector and the button
 * into calls on one PublishOnClickListener. The host passes the current text length to setNumber,
 * which shows maxLength minus that length. The host also switches the publish button between a
 * green enabled style and a grey disabled style with setPushView. Tab data and placeholder text go
 * straight through to the inner SelectQaTabView.
 */
package com.zalratix.nest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalratix.nest.R;
import com.zalratix.nest.lib.bean.ConditionBean;
import com.sylabex.base.utils.LogUtils;

import java.util.ArrayList;

//发布提问
public class PublishQuestionView extends LinearLayout implements View.OnClickListener {

    private AppCompatActivity activity;
    private Context context;
    private SelectQaTabView tabView;
    private TextView publishView;
    private TextView numberView;
    /**
     * Character limit read only by setNumber. Changing it through setMaxLength does not refresh
     * the counter, so the new limit appears on the next setNumber call.
     */
    private int maxLength = 50;

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    private PublishOnClickListener publishOnClickListener;

    /**
     * Every shorter constructor chains here, so initView runs once per instance whichever
     * constructor builds it.
     */
    public PublishQuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public PublishQuestionView(Context context) {
        this(context, null);
    }

    public PublishQuestionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated children to this LinearLayout and returns
        // this, so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.publish_question_bottom, this);
        tabView = view.findViewById(R.id.typeView);
        numberView = view.findViewById(R.id.numberView);
        publishView = view.findViewById(R.id.publishView);
        tabView.setOnClickListener(this);
        publishView.setOnClickListener(this);
        LogUtils.e("---initView--");
    }

    public void setDefaultText(String defaultText) {
        tabView.setDefaultText(defaultText);
    }

    /**
     * defStyleRes is accepted but not passed on, so this behaves like the three-argument form.
     */
    public PublishQuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // Taps are routed by view id. With no listener set, they are simply ignored.
        switch (v.getId()) {
            case R.id.publishView:
                if (publishOnClickListener != null) {
                    publishOnClickListener.onClickPublish();
                }

                break;
            case R.id.typeView:

                if (publishOnClickListener != null) {
                    publishOnClickListener.onClickType();
                }
                break;
        }
    }

    public void setTabList(ArrayList<ConditionBean> dataList) {
        tabView.setTabList(dataList);
    }

    public interface PublishOnClickListener {

        void onClickType();

        void onClickPublish();
    }

    public void setPublishOnClickListener(PublishOnClickListener publishOnClickListener) {
        this.publishOnClickListener = publishOnClickListener;

    }

    public void setNumber(int length) {
        if (numberView == null) {
            LogUtils.e("为 null");
            return;
        }
        // The remaining count can go negative. With maxLength 50, length 12 shows 38 and length 53
        // shows -3.
        int number = maxLength - length;
        LogUtils.e("个数 == " + length + "---" + number);
        numberView.setText(number + "");
        invalidate();
    }

    /**
     * Disabling also clears clickable, so the button stops reporting taps and onClickPublish is
     * not called until it is enabled again.
     */
    public void setPushView(boolean isCanPush) {
        if (isCanPush) {
            publishView.setTextColor(context.getColor(R.color.white));
            publishView.setClickable(true);
            publishView.setBackground(context.getDrawable(R.drawable.green_radius_rect14));
        } else {
            publishView.setTextColor(context.getColor(R.color.color_666666));
            publishView.setClickable(false);
            publishView.setBackground(context.getDrawable(R.drawable.grey_radius_rect14));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.e("PublishView =onFinishInflate ");
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

}
