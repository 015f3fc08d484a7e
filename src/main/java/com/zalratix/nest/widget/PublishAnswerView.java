/*
 * A bottom bar for publishing an answer. It inflates its layout into itself, shows how many
 * characters remain and styles a publish button as enabled or disabled. Callers feed it the
 * current length through setNumber and toggle the button with setPushView. A tap on the button is
 * passed on to the listener, if one is set.
 */
package com.zalratix.nest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalratix.nest.R;

//发布回答的底部栏：剩余字数和发布按钮
public class PublishAnswerView extends LinearLayout {

    private Context context;
    private TextView publishView;
    private TextView numberView;
    /**
     * Default limit. setMaxLength changes it but does not refresh the count already shown, so call
     * setNumber again afterwards.
     */
    private int maxLength = 3000;
    private PublishOnClickListener publishOnClickListener;

    public PublishAnswerView(Context context) {
        this(context, null);
    }

    public PublishAnswerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishAnswerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.publish_answer_bottom, this);
        numberView = view.findViewById(R.id.numberView);
        publishView = view.findViewById(R.id.publishView);
        // The listener is read at tap time, so it can be set or replaced after construction.
        publishView.setOnClickListener(v -> {
            if (publishOnClickListener != null) {
                publishOnClickListener.onClickPublish();
            }
        });
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * @param length 已输入的字数，显示剩余可输入的字数
     */
    public void setNumber(int length) {
        // With the default limit of 3000 and 120 characters typed, this shows 2880. A length over
        // the limit shows a negative number.
        numberView.setText(String.valueOf(maxLength - length));
    }

    /**
     * Both branches set colour, clickability and background together, so the button's look always
     * matches whether taps reach the listener.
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

    public void setPublishOnClickListener(PublishOnClickListener publishOnClickListener) {
        this.publishOnClickListener = publishOnClickListener;
    }

    public interface PublishOnClickListener {
        void onClickPublish();
    }
}
