/*
 * Maps the activity_lingo_detail layout onto final fields. These cover plain widgets, imported and
 * app widget types (SmartRefreshLayout, MyGridView, ObservableScrollView) and eight included
 * layouts, each wrapped in its own binding class. The inflate overloads produce the view tree and
 * pass it to bind, the only place instances are created. bind walks the ids one by one, storing
 * each in id before searching. On the first miss it leaves the labeled block and throws a
 * NullPointerException carrying that id's resource name, so a returned binding has every field
 * non-null.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalratix.nest.widget.MyGridView;
import com.zalratix.nest.widget.ObservableScrollView;

/**
 * Implements ViewBinding, whose getRoot contract this class fulfils by returning the LinearLayout
 * root.
 */
public final class ActivityLingoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of the included layouts: holds the ArticLinkBinding created from the view with R.id.artic,
   * not the view itself. The same holds for bottom, emptyView, itemAll, itemHot, itemTop,
   * loadingView and videoLayout.
   */
  @NonNull
  public final ArticLinkBinding artic;

  @NonNull
  public final BottomCommentViewBinding bottom;

  /**
   * Field names come from the ids in camel case, so this one is found under R.id.btn_back, as
   * itemHot is under R.id.item_hot.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView circleView;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final TextView commentView;

  @NonNull
  public final TextView commpanyView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final ViewErrorBinding emptyView;

  @NonNull
  public final TextView followView;

  @NonNull
  public final FrameLayout frameView;

  /**
   * MyGridView is an app widget type; the binding exposes it with that type so callers need no
   * cast.
   */
  @NonNull
  public final MyGridView gridView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ItemAllBinding itemAll;

  @NonNull
  public final ItemHotBinding itemHot;

  @NonNull
  public final ItemTopBinding itemTop;

  @NonNull
  public final LinearLayout like;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final TextView likeView;

  @NonNull
  public final LoadingGreenBinding loadingView;

  @NonNull
  public final RelativeLayout moreView;

  @NonNull
  public final TextView nameView;

  /**
   * Two RecyclerViews with similar names: this one is R.id.recyclerviewHot, and the next is
   * R.id.recycleview.
   */
  @NonNull
  public final RecyclerView recyclerviewHot;

  @NonNull
  public final RecyclerView recycleview;

  /**
   * The binding only holds the SmartRefreshLayout reference; no refresh behavior is set up here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ObservableScrollView scorllView;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final ImageView singleImageView;

  /**
   * Here titleLayout is a plain RelativeLayout, unlike the bindings where an id of that name is an
   * included title bar wrapped in a binding.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout topDetailView;

  @NonNull
  public final PostDetailVideoBinding videoLayout;

  /**
   * Private: instances come only from bind, which guarantees every argument was found; the
   * constructor just stores them.
   */
  private ActivityLingoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ArticLinkBinding artic, @NonNull BottomCommentViewBinding bottom,
      @NonNull LinearLayout btnBack, @NonNull TextView circleView, @NonNull LinearLayout comment,
      @NonNull TextView commentView, @NonNull TextView commpanyView, @NonNull TextView contentView,
      @NonNull ViewErrorBinding emptyView, @NonNull TextView followView,
      @NonNull FrameLayout frameView, @NonNull MyGridView gridView, @NonNull ImageView headImage,
      @NonNull ItemAllBinding itemAll, @NonNull ItemHotBinding itemHot,
      @NonNull ItemTopBinding itemTop, @NonNull LinearLayout like, @NonNull ImageView likeImage,
      @NonNull TextView likeView, @NonNull LoadingGreenBinding loadingView,
      @NonNull RelativeLayout moreView, @NonNull TextView nameView,
      @NonNull RecyclerView recyclerviewHot, @NonNull RecyclerView recycleview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ObservableScrollView scorllView,
      @NonNull LinearLayout share, @NonNull ImageView singleImageView,
      @NonNull RelativeLayout titleLayout, @NonNull LinearLayout topDetailView,
      @NonNull PostDetailVideoBinding videoLayout) {
    this.rootView = rootView;
    this.artic = artic;
    this.bottom = bottom;
    this.btnBack = btnBack;
    this.circleView = circleView;
    this.comment = comment;
    this.commentView = commentView;
    this.commpanyView = commpanyView;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.followView = followView;
    this.frameView = frameView;
    this.gridView = gridView;
    this.headImage = headImage;
    this.itemAll = itemAll;
    this.itemHot = itemHot;
    this.itemTop = itemTop;
    this.like = like;
    this.likeImage = likeImage;
    this.likeView = likeView;
    this.loadingView = loadingView;
    this.moreView = moreView;
    this.nameView = nameView;
    this.recyclerviewHot = recyclerviewHot;
    this.recycleview = recycleview;
    this.refreshLayout = refreshLayout;
    this.scorllView = scorllView;
    this.share = share;
    this.singleImageView = singleImageView;
    this.titleLayout = titleLayout;
    this.topDetailView = topDetailView;
    this.videoLayout = videoLayout;
  }

  /**
   * The return type is narrowed to LinearLayout from ViewBinding's View, so callers get the root's
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving placement of getRoot() to the caller.
   */
  @NonNull
  public static ActivityLingoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLingoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent so that inflate returns the new root rather
    // than the parent. Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lingo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLingoDetailBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share this one block; any break skips the constructor and lands on the exception
    // code after the block.
    missingId: {
      id = R.id.artic;
      View artic = ViewBindings.findChildViewById(rootView, id);
      if (artic == null) {
        break missingId;
      }
      // ArticLinkBinding.bind runs right after its view is found, before any later id is searched.
      ArticLinkBinding binding_artic = ArticLinkBinding.bind(artic);

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      BottomCommentViewBinding binding_bottom = BottomCommentViewBinding.bind(bottom);

      id = R.id.btn_back;
      // Searches under rootView only, so an id that exists elsewhere in the activity but not in
      // this tree still counts as missing.
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.circleView;
      TextView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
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

      id = R.id.commpanyView;
      TextView commpanyView = ViewBindings.findChildViewById(rootView, id);
      if (commpanyView == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      ViewErrorBinding binding_emptyView = ViewErrorBinding.bind(emptyView);

      id = R.id.followView;
      TextView followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.frameView;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.gridView;
      // The generic return type is cast at this assignment, so a view of another class under
      // R.id.gridView throws ClassCastException rather than returning null.
      MyGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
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
      ItemAllBinding binding_itemAll = ItemAllBinding.bind(itemAll);

      // Lookup order matters for error reporting: if both item_hot and likeImage were missing,
      // only item_hot would be named, since the break happens at the first miss.
      id = R.id.item_hot;
      View itemHot = ViewBindings.findChildViewById(rootView, id);
      if (itemHot == null) {
        break missingId;
      }
      ItemHotBinding binding_itemHot = ItemHotBinding.bind(itemHot);

      id = R.id.itemTop;
      View itemTop = ViewBindings.findChildViewById(rootView, id);
      if (itemTop == null) {
        break missingId;
      }
      ItemTopBinding binding_itemTop = ItemTopBinding.bind(itemTop);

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
      LoadingGreenBinding binding_loadingView = LoadingGreenBinding.bind(loadingView);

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

      id = R.id.recyclerviewHot;
      RecyclerView recyclerviewHot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHot == null) {
        break missingId;
      }

      // recycleview and recyclerviewHot are distinct ids; both must be present, and a miss on
      // either names its own id.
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

      id = R.id.singleImageView;
      ImageView singleImageView = ViewBindings.findChildViewById(rootView, id);
      if (singleImageView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.topDetailView;
      LinearLayout topDetailView = ViewBindings.findChildViewById(rootView, id);
      if (topDetailView == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all ids resolved and the constructor below can
      // be reached.
      id = R.id.videoLayout;
      View videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }
      PostDetailVideoBinding binding_videoLayout = PostDetailVideoBinding.bind(videoLayout);

      // The root cast assumes activity_lingo_detail has a LinearLayout at its top. The arguments
      // follow the constructor's order, where adjacent TextViews could be swapped without a
      // compile error.
      return new ActivityLingoDetailBinding((LinearLayout) rootView, binding_artic, binding_bottom,
          btnBack, circleView, comment, commentView, commpanyView, contentView, binding_emptyView,
          followView, frameView, gridView, headImage, binding_itemAll, binding_itemHot,
          binding_itemTop, like, likeImage, likeView, binding_loadingView, moreView, nameView,
          recyclerviewHot, recycleview, refreshLayout, scorllView, share, singleImageView,
          titleLayout, topDetailView, binding_videoLayout);
    }
    // getResourceName turns the stored int id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
