/*
 * Gives typed access to the publish_bottom layout: a RelativeLayout root, reused as the bottom
 * field, and nine children found by ID, five ImageViews, a FrameLayout, two TextViews and a nested
 * RelativeLayout. Both inflate overloads build the tree and route it through bind, which can also
 * wrap a tree inflated elsewhere. bind casts the root, then searches the nine IDs in a fixed order
 * and stops at the first one missing, throwing with its name; otherwise every field of the
 * returned binding is set.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

/**
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 **/
public final class PublishBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up: bind passes the root for this argument too, so bottom and getRoot() return one
   * object.
   */
  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ImageView expessionView;

  @NonNull
  public final FrameLayout faceLayout;

  @NonNull
  public final ImageView linkView;

  @NonNull
  public final TextView numView;

  @NonNull
  public final ImageView picView;

  @NonNull
  public final TextView publishView;

  @NonNull
  public final RelativeLayout sendLayout;

  @NonNull
  public final ImageView topicView;

  @NonNull
  public final ImageView videoView;

  private PublishBottomBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottom,
      @NonNull ImageView expessionView, @NonNull FrameLayout faceLayout,
      @NonNull ImageView linkView, @NonNull TextView numView, @NonNull ImageView picView,
      @NonNull TextView publishView, @NonNull RelativeLayout sendLayout,
      @NonNull ImageView topicView, @NonNull ImageView videoView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.expessionView = expessionView;
    this.faceLayout = faceLayout;
    this.linkView = linkView;
    this.numView = numView;
    this.picView = picView;
    this.publishView = publishView;
    this.sendLayout = sendLayout;
    this.topicView = topicView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * @return A new instance of PublishBottomBinding.
   **/
  @NonNull
  public static PublishBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater,  null, false);
  }

  /**
   * @return A new instance of PublishBottomBinding.
   **/
  @NonNull
  public static PublishBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so bind always gets the layout's own
    // root; parent, when given, only shapes the layout params.
    @NonNull View root = inflater.inflate(R.layout.publish_bottom, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishBottomBinding bind(@NonNull View rootView) {
    // Done before the lookups, so a root of any other type throws ClassCastException without any
    // search being made.
    RelativeLayout rootView_ = (RelativeLayout) rootView;

    int id;
    // Lookups run in this order and the first null ends the block; with videoView missing, all
    // eight earlier searches succeed first and id is R.id.videoView when the break happens.
    missingId: {
      id = R.id.expessionView;
      ImageView expessionView = ViewBindings.findChildViewById(rootView, id);
      if (expessionView == null) {
        break missingId;
      }

      id = R.id.faceLayout;
      FrameLayout faceLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceLayout == null) {
        break missingId;
      }

      id = R.id.linkView;
      ImageView linkView = ViewBindings.findChildViewById(rootView, id);
      if (linkView == null) {
        break missingId;
      }

      id = R.id.numView;
      TextView numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      id = R.id.picView;
      ImageView picView = ViewBindings.findChildViewById(rootView, id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.publishView;
      TextView publishView = ViewBindings.findChildViewById(rootView, id);
      if (publishView == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      RelativeLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.topicView;
      ImageView topicView = ViewBindings.findChildViewById(rootView, id);
      if (topicView == null) {
        break missingId;
      }

      id = R.id.videoView;
      ImageView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView_ fills both the root and bottom slots; since five arguments are ImageViews and
      // two are TextViews, swapping same-typed arguments would still compile, so the order must
      // match the constructor.
      return new PublishBottomBinding(rootView_, rootView_, expessionView, faceLayout, linkView,
          numView, picView, publishView, sendLayout, topicView, videoView);
    }
    // Only reached through a break; the message carries the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
