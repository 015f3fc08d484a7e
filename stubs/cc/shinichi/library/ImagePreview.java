// Stand-in for BigImageViewPager's ImagePreview: shows the given images full screen with Glide, one page each,
// swiped sideways, from the given index. A tap or Back closes it, and with drag-close so does dragging the image
// up or down far enough. Strategy Default shows the thumbnail until the original is loaded; AlwaysOrigin loads
// the original only. No download or "see original" button is drawn (the app turns both off).
package cc.shinichi.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.bean.ImageInfo;

public class ImagePreview {
    public enum LoadStrategy {
        Default,
        AlwaysOrigin
    }

    private static final ImagePreview sInstance = new ImagePreview();

    private Activity mActivity;
    private List<ImageInfo> mImages = new ArrayList<>();
    private int mIndex;
    private boolean mEnableDragClose;
    private boolean mShowDownButton;
    private boolean mShowOriginButton;
    private LoadStrategy mLoadStrategy = LoadStrategy.Default;

    public static ImagePreview getInstance() {
        return sInstance;
    }

    public ImagePreview setContext(Activity activity) {
        mActivity = activity;
        // a new preview starts from the defaults
        mIndex = 0;
        mEnableDragClose = false;
        mLoadStrategy = LoadStrategy.Default;
        return this;
    }

    public ImagePreview setImageList(List<String> urls) {
        mImages = new ArrayList<>();
        for (String url : urls) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(url);
            info.setOriginUrl(url);
            mImages.add(info);
        }
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> images) {
        mImages = new ArrayList<>(images);
        return this;
    }

    public ImagePreview setIndex(int index) {
        mIndex = index;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enable) {
        mEnableDragClose = enable;
        return this;
    }

    /**
     * Only stored in this stub and never read by start, while in the library this and the
     * origin-button flag decide whether the download and see-original buttons are shown.
     */
    public ImagePreview setShowDownButton(boolean show) {
        mShowDownButton = show;
        return this;
    }

    public ImagePreview setShowOriginButton(boolean show) {
        mShowOriginButton = show;
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy strategy) {
        mLoadStrategy = strategy;
        return this;
    }

    /**
     * In this stub, start shows the pages in a Dialog on the given activity, while the library's
     * start opens its own preview activity.
     */
    public void start() {
        if (mActivity == null || mImages.isEmpty()) {
            return;
        }
        final Activity activity = mActivity;
        final List<ImageInfo> images = mImages;
        final boolean dragClose = mEnableDragClose;
        final LoadStrategy strategy = mLoadStrategy;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                ImageView iv = new ImageView(parent.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnTouchListener(new CloseGesture(dialog, dragClose));
                parent.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ImageInfo info = images.get(position);
                RequestBuilder<Drawable> request = Glide.with(activity).load(info.getOriginUrl());
                if (strategy == LoadStrategy.Default && info.getThumbnailUrl() != null) {
                    request = request.thumbnail(Glide.with(activity).load(info.getThumbnailUrl()));
                }
                request.into(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                parent.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(images.size() - 1, mIndex)));
        dialog.setContentView(pager);
        dialog.show();
    }

    /** Closes the preview on a tap, or (when allowed) on a vertical drag of a quarter of the view's height. */
    private static class CloseGesture implements View.OnTouchListener {
        private final Dialog mDialog;
        private final boolean mDragClose;
        private float mDownX;
        private float mDownY;

        CloseGesture(Dialog dialog, boolean dragClose) {
            mDialog = dialog;
            mDragClose = dragClose;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float slop = 10 * v.getResources().getDisplayMetrics().density;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (mDragClose) {
                        v.setTranslationY(event.getRawY() - mDownY);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    float dx = event.getRawX() - mDownX;
                    float dy = event.getRawY() - mDownY;
                    v.setTranslationY(0);
                    if (Math.abs(dx) < slop && Math.abs(dy) < slop
                            || mDragClose && Math.abs(dy) > v.getHeight() / 4f) {
                        mDialog.dismiss();
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.setTranslationY(0);
                    return true;
                default:
                    return true;
            }
        }
    }
}
