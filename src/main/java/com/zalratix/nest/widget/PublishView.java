/*
 * Bottom toolbar for composing a post. It inflates a layout with topic, video, emoji, link,
 * picture and publish buttons, a remaining-characters counter, and a face panel that hosts an
 * emoji page fragment. Taps go to one PublishOnClickListener, and every button except the emoji
 * one hides the face panel before notifying it. The host reports text length through setNumber,
 * which updates the counter and greys out the topic button once the limit is reached. For emoji
 * events to reach their listener, call setActivity, then setFaceData, then setOnOperationListener.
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
import com.zalratix.nest.emoji.EmojiPageFragment;
import com.zalratix.nest.emoji.OnOperationListener;
import com.sylabex.base.utils.LogUtils;

public class PublishView extends LinearLayout implements View.OnClickListener {

    private AppCompatActivity activity;
    private Context context;
    private ImageView picView;
    private ImageView linkView;
    private ImageView expessionView;

    private ImageView videoView;
    private ImageView topicView;
    private TextView numberView;
    private TextView publishView;
    private View faceView;

    private PublishOnClickListener publishOnClickListener;
    /**
     * The counter starts at this value and setNumber subtracts from it. setMaxLength both changes
     * it and resets the display to the full value.
     */
    private int maxLength = 2000;
    private boolean isShowImage = true;

    /**
     * Null until setFaceData gets past its activity check. Each such call replaces it with a new
     * instance.
     */
    EmojiPageFragment emojiPageFragment = null;


    public PublishView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public PublishView(Context context) {
        this(context, null);
    }

    public PublishView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.publish_bottom, this);

        picView = view.findViewById(R.id.picView);
        expessionView = view.findViewById(R.id.expessionView);
        linkView = view.findViewById(R.id.linkView);
        videoView = view.findViewById(R.id.videoView);
        topicView = view.findViewById(R.id.topicView);
        numberView = view.findViewById(R.id.numView);
        // Shows the full allowance before any text is entered, so a fresh bar reads 2000.
        numberView.setText(maxLength + "");
        publishView = view.findViewById(R.id.publishView);
        // This view is also the container id that setFaceData fills with the emoji fragment.
        faceView = view.findViewById(R.id.faceLayout);

        expessionView.setOnClickListener(this);
        picView.setOnClickListener(this);
        linkView.setOnClickListener(this);
        videoView.setOnClickListener(this);
        publishView.setOnClickListener(this);
        topicView.setOnClickListener(this);

    }

    /**
     * The set...Show and setVideoEnable methods grey the icon and clear clickable but keep it in
     * the layout. The set...visibility methods further down hide or remove it instead.
     */
    public void setVideoEnable(boolean isShow) {
        if (isShow) {
            videoView.setImageDrawable(context.getDrawable(R.mipmap.ic_publish_file));
            videoView.setClickable(true);
        } else {
            videoView.setImageDrawable(context.getDrawable(R.mipmap.ic_grey_publish_file));
            videoView.setClickable(false);
        }
    }

    public void setLinkShow(boolean isShow) {
        if (isShow) {
            linkView.setImageDrawable(context.getDrawable(R.mipmap.ic_link));
            linkView.setClickable(true);
        } else {
            linkView.setImageDrawable(context.getDrawable(R.mipmap.ic_grey_link));
            linkView.setClickable(false);
        }
    }

    public void setPicShow(boolean isShow) {
        if (isShow) {
            picView.setImageDrawable(context.getDrawable(R.mipmap.ic_pic));
            picView.setClickable(true);
        } else {
            picView.setImageDrawable(context.getDrawable(R.mipmap.ic_grey_pic));
            picView.setClickable(false);
        }
    }

    public void setTopicShow(boolean isShow) {
        if (isShow) {
            topicView.setImageDrawable(context.getDrawable(R.mipmap.ic_publish_topic));
            topicView.setClickable(true);
        } else {
            topicView.setImageDrawable(context.getDrawable(R.mipmap.ic_grey_publish_topic));
            topicView.setClickable(false);
        }
    }

    /**
     * defStyleRes is accepted but not forwarded, so this behaves like the three-argument form.
     */
    public PublishView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // Every branch except the emoji one collapses the face panel before the listener runs, so
        // the panel is closed when topic, video, link, picture or publish handling starts.
        switch (v.getId()) {
            case R.id.topicView:
                //话题
                showFaceView(false);
                if (publishOnClickListener != null) {
                    publishOnClickListener.onClickTopic();
                }
                break;

            case R.id.videoView:
                showFaceView(false);
                if (publishOnClickListener != null) {
                    publishOnClickListener.onClickVideo();
                }

                break;

            case R.id.expessionView:
                // Face panel visibility is left as it is here. The listener can read
                // getFaceVisibility and call showFaceView to toggle it.
                if (publishOnClickListener != null) {
                    publishOnClickListener.onClickFace();
                }
                break;

            case R.id.linkView:
                showFaceView(false);
                if (publishOnClickListener != null) {
                    publishOnClickListener.onClickLink();
                }
                break;

            case R.id.picView:
                showFaceView(false);
                if (publishOnClickListener != null) {
                    publishOnClickListener.onClickPic();
                }
                break;

            case R.id.publishView:
                showFaceView(false);
                if (publishOnClickListener != null) {
                    publishOnClickListener.onClickPublish();
                }

                break;
        }
    }


    public boolean isShowImage() {
        return isShowImage;
    }

    public void setShowImage(boolean showImage) {
        isShowImage = showImage;
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE and applies it directly,
     * without changing the icon or clickable state.
     */
    public void setPicvisibility(int visibity) {
        picView.setVisibility(visibity);
    }

    public void setVideovisibility(int visibity) {
        videoView.setVisibility(visibity);
    }

    //设置话题按钮的显示与隐藏
    public void setTopicViewVisibility(int visibity) {
        topicView.setVisibility(visibity);
    }

    public interface PublishOnClickListener {

        void onClickTopic();

        void onClickVideo();

        void onClickFace();

        void onClickPic();

        void onClickPublish();

        void onClickLink();
    }

    public void setPublishOnClickListener(PublishOnClickListener publishOnClickListener) {
        this.publishOnClickListener = publishOnClickListener;

    }

    /**
     * Resets the counter to the full new limit whatever text is already entered. Call setNumber
     * afterwards to account for that text.
     */
    public void setMaxLength(int maxLen) {
        this.maxLength = maxLen;
        numberView.setText(maxLength + "");
    }

    public void setNumber(int length) {
        if (numberView == null) {
            LogUtils.e("为 null");
            return;
        }
        // At or past the limit the topic button is greyed out. With maxLength 2000, length 2000
        // shows 0 and disables topics, while length 1999 shows 1 and keeps them enabled.
        if (length >= maxLength) {
            setTopicShow(false);
        } else {
            setTopicShow(true);
        }
        // Negative once over the limit, so length 2005 against 2000 shows -5.
        int number = maxLength - length;
        numberView.setText(number + "");
    }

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

    /**
     * Inverted wrapper: true disables publishing and false enables it.
     */
    public void setPublishDisable(boolean disable) {
        setPushView(!disable);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.e("PublishView =onFinishInflate ");
        // If setActivity has not been called yet, this call only logs and returns. The emoji
        // fragment then appears only after a later setFaceData.
        setFaceData();

    }

    /**
     * Lets the host check whether the face panel is showing, for example to toggle it in
     * onClickFace.
     */
    public int getFaceVisibility() {
        return faceView.getVisibility();
    }

    public void showFaceView(boolean isShow) {
        if (isShow) {
            faceView.setVisibility(VISIBLE);
        } else {
            faceView.setVisibility(GONE);
        }
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;

    }


    /**
     * Requires setActivity first. Each call commits a transaction that replaces whatever
     * faceLayout holds with a fresh EmojiPageFragment, and commit schedules the change rather than
     * applying it at once.
     */
    public void setFaceData() {
        if (activity == null) {
            LogUtils.e("activity  表情为null");
            return;
        }
        emojiPageFragment = new EmojiPageFragment();
        activity.getSupportFragmentManager().beginTransaction().
                replace(R.id.faceLayout, emojiPageFragment).commit();
    }

    public void setLinkViewVisibility(int visibility) {
        linkView.setVisibility(visibility);
    }

    private OnOperationListener listener;

    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
        // Only a fragment that already exists receives the listener. A fragment created by a later
        // setFaceData does not get it from this code, so call this after setFaceData.
        if (emojiPageFragment != null) {
            emojiPageFragment.setOnOperationListener(listener);
        }
    }


}
