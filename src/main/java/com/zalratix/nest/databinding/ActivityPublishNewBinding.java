/*
 * Binds the activity_publish_new layout, whose root is a RelativeLayout, to typed fields. Three
 * included sub-layouts are wrapped in their own binding classes. inflate creates the tree and
 * calls bind, which finds each descendant by id in order, throwing NullPointerException for the
 * first one absent. The root is exposed twice, through getRoot and through the public rootView
 * field, and both hold the same object.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.zalratix.nest.mentions.edit.MentionEditText;
import com.zalratix.nest.widget.PublishView;

public final class ActivityPublishNewBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field below,
   * which refers to the same view.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ArticLinkBinding articLink;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final MentionEditText contentView;

  @NonNull
  public final ForwardLinkPublishBinding forward;

  /**
   * Named gridView but typed and found as a RecyclerView, so any layout manager is set by callers.
   */
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final PublishView publishLayout;

  @NonNull
  public final NestedScrollView relative;

  /**
   * Set in bind from a cast of the root itself rather than a lookup, so it is always identical to
   * what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LayoutVideoBinding videoLayout;

  private ActivityPublishNewBinding(@NonNull RelativeLayout rootView_,
      @NonNull ArticLinkBinding articLink, @NonNull RelativeLayout bottom,
      @NonNull ImageView closeView, @NonNull MentionEditText contentView,
      @NonNull ForwardLinkPublishBinding forward, @NonNull RecyclerView gridView,
      @NonNull PublishView publishLayout, @NonNull NestedScrollView relative,
      @NonNull RelativeLayout rootView, @NonNull LayoutVideoBinding videoLayout) {
    this.rootView_ = rootView_;
    this.articLink = articLink;
    this.bottom = bottom;
    this.closeView = closeView;
    this.contentView = contentView;
    this.forward = forward;
    this.gridView = gridView;
    this.publishLayout = publishLayout;
    this.relative = relative;
    this.rootView = rootView;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns rootView_, the same object as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static ActivityPublishNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater return this layout's root even when the caller attaches. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_publish_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.articLink;
      // Included sub-layouts are found like other views, then bound at once, so anything
      // ArticLinkBinding.bind throws comes before later lookups.
      View articLink = ViewBindings.findChildViewById(rootView, id);
      if (articLink == null) {
        break missingId;
      }
      ArticLinkBinding articLinkBinding = ArticLinkBinding.bind(articLink);

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.contentView;
      MentionEditText contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.forward;
      View forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }
      // Wrapped in ForwardLinkPublishBinding, a different binding class from the forward field of
      // the post-detail screen.
      ForwardLinkPublishBinding forwardBinding = ForwardLinkPublishBinding.bind(forward);

      id = R.id.gridView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.publishLayout;
      PublishView publishLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishLayout == null) {
        break missingId;
      }

      id = R.id.relative;
      NestedScrollView relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only below rootView and
      // would not return the root itself. id is not updated for this step, so a non-RelativeLayout
      // root throws ClassCastException here rather than the missing-view error.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.videoLayout;
      View videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }
      LayoutVideoBinding videoLayoutBinding = LayoutVideoBinding.bind(videoLayout);

      // The first argument and rootView1 are the same object cast twice, filling both rootView_
      // and rootView.
      return new ActivityPublishNewBinding((RelativeLayout) rootView, articLinkBinding, bottom,
          closeView, contentView, forwardBinding, gridView, publishLayout, relative, rootView1,
          videoLayoutBinding);
    }
    // Only reached through a break, so id is the lookup that failed, such as R.id.videoLayout,
    // named in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
