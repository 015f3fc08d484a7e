/*
 * Gives typed access to the views of the article detail layout, R.layout.activity_article_detail.
 * Callers get an instance from inflate, which builds the view tree, or from bind when the tree
 * already exists; both end in bind. bind looks up thirty-two required child views by ID and passes
 * them to the private constructor. Five of them (bottom, emptyView, itemAll, itemTop, loadingView)
 * are wrapped in their own binding classes, so callers reach their inner views through those
 * objects. If any required view is absent, no instance is returned and a NullPointerException
 * naming the ID is thrown instead.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityArticleDetailBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allTopView;

  @NonNull
  public final TextView articleTitleView;

  /**
   * Holds the included layout with ID bottom as its own binding object, built in bind from the
   * found view, so its inner views are fields of that object rather than of this class.
   */
  @NonNull
  public final BottomCommentViewBinding bottom;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final TextView commentView;

  @NonNull
  public final TextView commpanyArticleView;

  /**
   * Like bottom, this is an included layout held as a binding, made by ViewErrorBinding.bind from
   * the view under R.id.emptyView.
   */
  @NonNull
  public final ViewErrorBinding emptyView;

  @NonNull
  public final FrameLayout flWebVideoContainer;

  @NonNull
  public final TextView followArticleView;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final TextView fromView;

  @NonNull
  public final ImageView headImage;

  /**
   * This field and itemTop are also nested bindings, each made from the view that carries the
   * matching ID.
   */
  @NonNull
  public final ItemAllBinding itemAll;

  @NonNull
  public final ItemTopBinding itemTop;

  @NonNull
  public final WebView layout;

  @NonNull
  public final LinearLayout like;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final TextView likeView;

  /**
   * Nested binding made by LoadingGreenBinding.bind from the view under R.id.loadingView.
   */
  @NonNull
  public final LoadingGreenBinding loadingView;

  @NonNull
  public final RelativeLayout moreView;

  @NonNull
  public final TextView nameArticleView;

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
  public final TextView timeView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout topDetailView;

  @NonNull
  public final FrameLayout webViewLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself does no checks. bind must pass the values in this parameter order,
   * since several share a type and a swap would still compile.
   */
  private ActivityArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allTopView, @NonNull TextView articleTitleView,
      @NonNull BottomCommentViewBinding bottom, @NonNull LinearLayout btnBack,
      @NonNull LinearLayout comment, @NonNull TextView commentView,
      @NonNull TextView commpanyArticleView, @NonNull ViewErrorBinding emptyView,
      @NonNull FrameLayout flWebVideoContainer, @NonNull TextView followArticleView,
      @NonNull FrameLayout frameView, @NonNull TextView fromView, @NonNull ImageView headImage,
      @NonNull ItemAllBinding itemAll, @NonNull ItemTopBinding itemTop, @NonNull WebView layout,
      @NonNull LinearLayout like, @NonNull ImageView likeImage, @NonNull TextView likeView,
      @NonNull LoadingGreenBinding loadingView, @NonNull RelativeLayout moreView,
      @NonNull TextView nameArticleView, @NonNull RecyclerView recycleview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ObservableScrollView scorllView,
      @NonNull LinearLayout share, @NonNull TextView shareView, @NonNull TextView timeView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleView,
      @NonNull LinearLayout topDetailView, @NonNull FrameLayout webViewLayout) {
    this.rootView = rootView;
    this.allTopView = allTopView;
    this.articleTitleView = articleTitleView;
    this.bottom = bottom;
    this.btnBack = btnBack;
    this.comment = comment;
    this.commentView = commentView;
    this.commpanyArticleView = commpanyArticleView;
    this.emptyView = emptyView;
    this.flWebVideoContainer = flWebVideoContainer;
    this.followArticleView = followArticleView;
    this.frameView = frameView;
    this.fromView = fromView;
    this.headImage = headImage;
    this.itemAll = itemAll;
    this.itemTop = itemTop;
    this.layout = layout;
    this.like = like;
    this.likeImage = likeImage;
    this.likeView = likeView;
    this.loadingView = loadingView;
    this.moreView = moreView;
    this.nameArticleView = nameArticleView;
    this.recycleview = recycleview;
    this.refreshLayout = refreshLayout;
    this.scorllView = scorllView;
    this.share = share;
    this.shareView = shareView;
    this.timeView = timeView;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.topDetailView = topDetailView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent, the inflater has no container to take layout params
   * from, and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step; when attachToParent is true the parent must be non-null,
   * because parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater uses parent only for layout params and
    // returns the layout root itself; adding it to the parent afterwards means bind gets that
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view under rootView in a fixed order and stops at the first one not
   * found. ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
   * Use this directly when the tree was inflated elsewhere from the same layout.
   */
  @NonNull
  public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id still holding the failed lookup and skips the return.
    // For example, if R.id.commentView is absent, the first five lookups succeed, id ends as
    // R.id.commentView and the exception names that ID.
    missingId: {
      id = R.id.allTopView;
      LinearLayout allTopView = ViewBindings.findChildViewById(rootView, id);
      if (allTopView == null) {
        break missingId;
      }

      id = R.id.articleTitleView;
      TextView articleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleView == null) {
        break missingId;
      }

      id = R.id.bottom;
      // Included layouts are fetched as plain View and then wrapped, because their binding class,
      // not this one, knows their inner views.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before the remaining
      // lookups, so it is created even when a later required view turns out to be missing; it is
      // then discarded when the exception is thrown.
      BottomCommentViewBinding bindingBottom = BottomCommentViewBinding.bind(bottom);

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

      id = R.id.commentView;
      TextView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.commpanyArticleView;
      TextView commpanyArticleView = ViewBindings.findChildViewById(rootView, id);
      if (commpanyArticleView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      ViewErrorBinding bindingEmptyView = ViewErrorBinding.bind(emptyView);

      id = R.id.fl_web_video_container;
      FrameLayout flWebVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flWebVideoContainer == null) {
        break missingId;
      }

      id = R.id.followArticleView;
      TextView followArticleView = ViewBindings.findChildViewById(rootView, id);
      if (followArticleView == null) {
        break missingId;
      }

      id = R.id.frameView;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.fromView;
      TextView fromView = ViewBindings.findChildViewById(rootView, id);
      if (fromView == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.itemAll;
      View itemAll = ViewBindings.findChildViewById(rootView, id);
      if (itemAll == null) {
        break missingId;
      }
      ItemAllBinding bindingItemAll = ItemAllBinding.bind(itemAll);

      id = R.id.itemTop;
      View itemTop = ViewBindings.findChildViewById(rootView, id);
      if (itemTop == null) {
        break missingId;
      }
      ItemTopBinding bindingItemTop = ItemTopBinding.bind(itemTop);

      id = R.id.layout;
      WebView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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
      LoadingGreenBinding bindingLoadingView = LoadingGreenBinding.bind(loadingView);

      id = R.id.moreView;
      RelativeLayout moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.nameArticleView;
      TextView nameArticleView = ViewBindings.findChildViewById(rootView, id);
      if (nameArticleView == null) {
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

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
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

      id = R.id.topDetailView;
      LinearLayout topDetailView = ViewBindings.findChildViewById(rootView, id);
      if (topDetailView == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      FrameLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to LinearLayout, so a root of
      // another type throws ClassCastException here even though all children were found.
      return new ActivityArticleDetailBinding((LinearLayout) rootView, allTopView,
          articleTitleView, bindingBottom, btnBack, comment, commentView, commpanyArticleView,
          bindingEmptyView, flWebVideoContainer, followArticleView, frameView, fromView, headImage,
          bindingItemAll, bindingItemTop, layout, like, likeImage, likeView, bindingLoadingView,
          moreView, nameArticleView, recycleview, refreshLayout, scorllView, share, shareView,
          timeView, titleLayout, titleView, topDetailView, webViewLayout);
    }
    // Turns the failed ID back into its resource name, in the form package:type/entry, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
