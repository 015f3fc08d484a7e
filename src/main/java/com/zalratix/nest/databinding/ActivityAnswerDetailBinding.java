/*
 * Collects the 28 required views of R.layout.activity_answer_detail, rooted in a LinearLayout,
 * into final fields. Callers get an instance from either inflate overload, both of which end in
 * bind, or call bind on a tree they inflated themselves. bind checks each id in a fixed order.
 * Three of them, bottom, emptyView and loadingView, are wrapped by passing the found view to the
 * bind method of their own binding class. The object is constructed only after every lookup
 * succeeds, so all public fields are non-null; the first missing id raises a NullPointerException
 * naming its resource.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.zalratix.nest.widget.ObservableScrollView;
import com.zalratix.nest.widget.TagTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("all")
public final class ActivityAnswerDetailBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view with id bottom rather than the view itself.
   */
  @NonNull
  public final BottomCommentViewBinding bottom;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final TextView commentNumView;

  @NonNull
  public final TextView commentView;

  @NonNull
  public final TextView commpanyView;

  @NonNull
  public final TagTextView contentView;

  /**
   * A nested binding built from the view with id emptyView rather than the view itself.
   */
  @NonNull
  public final ViewErrorBinding emptyView;

  @NonNull
  public final TextView followView;

  @NonNull
  public final TextView followmomentView;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout like;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final TextView likeView;

  /**
   * A nested binding built from the view with id loadingView rather than the view itself.
   */
  @NonNull
  public final LoadingGreenBinding loadingView;

  @NonNull
  public final RelativeLayout moreView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ObservableScrollView scorllView;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final TextView shareView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView topCommentNumView;

  @NonNull
  public final LinearLayout topDetailView;

  @NonNull
  public final LinearLayout topView;

  /**
   * Private; bind is the only caller and has null-checked every argument before calling it.
   */
  private ActivityAnswerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BottomCommentViewBinding bottom, @NonNull LinearLayout btnBack,
      @NonNull LinearLayout comment, @NonNull TextView commentNumView,
      @NonNull TextView commentView, @NonNull TextView commpanyView,
      @NonNull TagTextView contentView, @NonNull ViewErrorBinding emptyView,
      @NonNull TextView followView, @NonNull TextView followmomentView,
      @NonNull FrameLayout frameView, @NonNull ImageView headImage, @NonNull LinearLayout like,
      @NonNull ImageView likeImage, @NonNull TextView likeView, @NonNull LoadingGreenBinding loadingView,
      @NonNull RelativeLayout moreView, @NonNull TextView nameView, @NonNull RecyclerView recycleview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ObservableScrollView scorllView,
      @NonNull LinearLayout share, @NonNull TextView shareView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleView,
      @NonNull TextView topCommentNumView, @NonNull LinearLayout topDetailView,
      @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnBack = btnBack;
    this.comment = comment;
    this.commentNumView = commentNumView;
    this.commentView = commentView;
    this.commpanyView = commpanyView;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.followView = followView;
    this.followmomentView = followmomentView;
    this.frameView = frameView;
    this.headImage = headImage;
    this.like = like;
    this.likeImage = likeImage;
    this.likeView = likeView;
    this.loadingView = loadingView;
    this.moreView = moreView;
    this.nameView = nameView;
    this.recycleview = recycleview;
    this.refreshLayout = refreshLayout;
    this.scorllView = scorllView;
    this.share = share;
    this.shareView = shareView;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.topCommentNumView = topCommentNumView;
    this.topDetailView = topDetailView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout params and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps the return value as the inflated root
    // rather than parent, which is the view bind must search and cast.
    View root = inflater.inflate(R.layout.activity_answer_detail, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerDetailBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the code after the labeled block knows which id failed.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The bottom view is passed to BottomCommentViewBinding.bind, which can throw for its own
      // content before the remaining ids here are checked.
      BottomCommentViewBinding bottomBinding = BottomCommentViewBinding.bind(bottom);

      // This lookup uses the layout id btn_back, not the field name btnBack, so that id is the one
      // that must exist in the layout.
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.comment;
      LinearLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentNumView;
      TextView commentNumView = ViewBindings.findChildViewById(rootView, id);
      if (commentNumView == null) {
        break missingId;
      }

      id = R.id.commentView;
      TextView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.commpanyView;
      TextView commpanyView = ViewBindings.findChildViewById(rootView, id);
      if (commpanyView == null) {
        break missingId;
      }

      id = R.id.contentView;
      // A view under contentView whose class is not TagTextView throws ClassCastException at this
      // assignment instead of breaking out, because findChildViewById's generic result is cast on
      // return.
      TagTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Found as a plain View first, because the field holds the ViewErrorBinding built from it on
      // the next step.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      ViewErrorBinding emptyViewBinding = ViewErrorBinding.bind(emptyView);

      id = R.id.followView;
      TextView followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.followmomentView;
      TextView followmomentView = ViewBindings.findChildViewById(rootView, id);
      if (followmomentView == null) {
        break missingId;
      }

      id = R.id.frameView;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.like;
      LinearLayout like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeImage;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.likeView;
      TextView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // If LoadingGreenBinding.bind fails, the error comes from that call, and the ids from
      // moreView onward are never checked.
      LoadingGreenBinding loadingViewBinding = LoadingGreenBinding.bind(loadingView);

      id = R.id.moreView;
      RelativeLayout moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scorllView;
      ObservableScrollView scorllView = ViewBindings.findChildViewById(rootView, id);
      if (scorllView == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareView;
      TextView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topCommentNumView;
      TextView topCommentNumView = ViewBindings.findChildViewById(rootView, id);
      if (topCommentNumView == null) {
        break missingId;
      }

      id = R.id.topDetailView;
      LinearLayout topDetailView = ViewBindings.findChildViewById(rootView, id);
      if (topDetailView == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found a view. The cast of rootView to LinearLayout
      // happens last, so a wrong root type surfaces only after a fully successful search.
      return new ActivityAnswerDetailBinding((LinearLayout) rootView, bottomBinding, btnBack,
          comment, commentNumView, commentView, commpanyView, contentView, emptyViewBinding,
          followView, followmomentView, frameView, headImage, like, likeImage, likeView,
          loadingViewBinding, moreView, nameView, recycleview, refreshLayout, scorllView, share,
          shareView, titleLayout, titleView, topCommentNumView, topDetailView, topView);
    }
    // Resolves the id left by the failed lookup, such as R.id.shareView if that was the first
    // absent view, into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the package:type/entry form, so the message is the fixed prefix
    // followed by that full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
