/*
 * Holds typed views of the publish_trad_bottom layout: its RelativeLayout root, which also fills
 * bottom, and six children found by ID, a FrameLayout, two ImageViews, two TextViews and a nested
 * RelativeLayout. Both inflate overloads route the new tree through bind, which can also wrap an
 * already built one. bind casts the root, then searches in a fixed order and either returns a
 * binding with every field set or throws, naming the first ID it did not find.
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
public final class PublishTradBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One object with rootView; there is no separate bottom lookup.
   */
  @NonNull
  public final RelativeLayout bottom;

  /**
   * Typed as FrameLayout, so the view with the faceView ID must be a FrameLayout or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout faceView;

  @NonNull
  public final ImageView fileView;

  @NonNull
  public final TextView numView;

  @NonNull
  public final ImageView picView;

  @NonNull
  public final TextView publishView;

  @NonNull
  public final RelativeLayout sendLayout;

  private PublishTradBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull FrameLayout faceView,
      @NonNull ImageView fileView, @NonNull TextView numView, @NonNull ImageView picView,
      @NonNull TextView publishView, @NonNull RelativeLayout sendLayout) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.faceView = faceView;
    this.fileView = fileView;
    this.numView = numView;
    this.picView = picView;
    this.publishView = publishView;
    this.sendLayout = sendLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * @return A new instance of PublishTradBottomBinding.
   **/
  @NonNull
  public static PublishTradBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater,  null, false);
  }

  /**
   * @return A new instance of PublishTradBottomBinding.
   **/
  @NonNull
  public static PublishTradBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; parent, when non-null, only shapes the root's layout params.
    @NonNull View root = inflater.inflate(R.layout.publish_trad_bottom, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishTradBottomBinding bind(@NonNull View rootView) {
    // Cast first, so a root of another type fails before any child search.
    RelativeLayout rootView_ = (RelativeLayout) rootView;

    int id;
    missingId: {
      // Each step sets id before searching; if picView is missing, faceView, fileView and numView
      // are found first and id ends as R.id.picView.
      id = R.id.faceView;
      FrameLayout faceView = ViewBindings.findChildViewById(rootView, id);
      if (faceView == null) {
        break missingId;
      }

      id = R.id.fileView;
      ImageView fileView = ViewBindings.findChildViewById(rootView, id);
      if (fileView == null) {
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

      // fileView and picView are both ImageViews, and numView and publishView both TextViews;
      // swapping a pair here would compile, so keep the constructor's order.
      return new PublishTradBottomBinding(rootView_, rootView_, faceView, fileView, numView,
          picView, publishView, sendLayout);
    }
    // Reached only through a break; the message names the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
