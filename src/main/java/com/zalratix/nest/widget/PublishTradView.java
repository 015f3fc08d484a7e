/*
 * Bottom toolbar for composing a post with attachments. It inflates a layout holding picture, file
 * and publish buttons plus a face panel, and forwards taps on the three buttons to one
 * PublishOnClickListener. The host greys out and disables the picture or file button with
 * setPicShow and setFileShow. It switches the publish button between green enabled and grey
 * disabled styles with setPushView, and shows or removes the face panel with showFaceView. Button
 * state here changes only through these host calls.
 */
package com.zalratix.nest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalratix.nest.R;
import com.sylabex.base.utils.LogUtils;

public class PublishTradView extends LinearLayout implements View.OnClickListener {

    private AppCompatActivity activity;
    private Context context;
    private ImageView picView;
    private ImageView fileView;

    private TextView publishView;
    /**
     * Only its visibility is handled in this class. It is not registered with onClick, so no
     * listener method fires for it.
     */
    private View faceView;

    private PublishOnClickListener publishOnClickListener;
    private int maxLength = 400;

    /**
     * Every shorter constructor chains here, so initView runs once per instance whichever
     * constructor is used.
     */
    public PublishTradView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public PublishTradView(Context context) {
        this(context, null);
    }

    public PublishTradView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout's children to this bar, so the
        // returned view is this and the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.publish_trad_bottom, this);

        picView = view.findViewById(R.id.picView);
        fileView = view.findViewById(R.id.fileView);
        publishView = view.findViewById(R.id.publishView);
        faceView = view.findViewById(R.id.faceView);

        fileView.setOnClickListener(this);
        picView.setOnClickListener(this);
        publishView.setOnClickListener(this);
        LogUtils.e("---initView--");
    }


    /**
     * defStyleRes is accepted but not forwarded, so construction matches the three-argument form.
     */
    public PublishTradView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // Each registered id maps to one listener method. A tap that arrives before
        // setPublishOnClickListener is dropped.
        switch (v.getId()) {
            case R.id.fileView:
                if (publishOnClickListener != null) {
                    publishOnClickListener.onClickFile();
                }

                break;

            case R.id.picView:

                if (publishOnClickListener != null) {
                    publishOnClickListener.onClickPic();
                }
                break;

            case R.id.publishView:
                if (publishOnClickListener != null) {
                    publishOnClickListener.onClickPublish();
                }

                break;
        }
    }

    /**
     * Swaps the icon between the normal and the grey drawable and sets clickable to match. A
     * disabled button still takes its space but stops calling onClickPic, and setFileShow below
     * works the same way for onClickFile.
     */
    public void setPicShow(boolean isShow) {
        if (isShow) {
            picView.setImageDrawable(context.getDrawable(R.mipmap.ic_pic));
            picView.setClickable(true);
        } else {
            picView.setImageDrawable(context.getDrawable(R.mipmap.ic_grey_pic));
            picView.setClickable(false);
        }
    }

    public void setFileShow(boolean isShow) {
        if (isShow) {
            fileView.setImageDrawable(context.getDrawable(R.mipmap.ic_file));
            fileView.setClickable(true);
        } else {
            fileView.setImageDrawable(context.getDrawable(R.mipmap.ic_grey_file));
            fileView.setClickable(false);
        }
    }


    public interface PublishOnClickListener {
        void onClickFile();

        void onClickPic();

        void onClickPublish();
    }

    public void setPublishOnClickListener(PublishOnClickListener publishOnClickListener) {
        this.publishOnClickListener = publishOnClickListener;

    }


    /**
     * Enabled uses white text on a green background, disabled uses dark text on grey. Clearing
     * clickable stops onClickPublish until the button is enabled again.
     */
    public void setPushView(boolean isCanPush) {
        if (isCanPush) {
            publishView.setTextColor(context.getColor(R.color.white));
            publishView.setClickable(true);
            publishView.setBackground(context.getDrawable(R.drawable.green_radius_rect14));
        } else {
            publishView.setTextColor(context.getColor(R.color.color_333333));
            publishView.setClickable(false);
            publishView.setBackground(context.getDrawable(R.drawable.grey_radius_rect14));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.e("PublishView =onFinishInflate ");
    }

    public void showFaceView(boolean isShow) {
        if (isShow) {
            faceView.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the panel gives up its space in the layout while
            // hidden.
            faceView.setVisibility(GONE);
        }
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;

    }


}
