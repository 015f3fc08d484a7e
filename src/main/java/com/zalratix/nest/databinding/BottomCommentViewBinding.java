/*
 * Binds the bottom_comment_view layout: a RelativeLayout root plus one image view and two text
 * views found by id. Callers either inflate the layout, optionally into a parent, or bind an
 * existing view, and every path goes through bind. bind returns a binding only when each looked-up
 * child is found; otherwise it throws.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class BottomCommentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView faceView;

  @NonNull
  public final TextView replyView;

  @NonNull
  public final TextView sendView;

  private BottomCommentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView faceView,
      @NonNull TextView replyView, @NonNull TextView sendView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.faceView = faceView;
    this.replyView = replyView;
    this.sendView = sendView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.bottom_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomCommentViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a miss can name the missing view.
    int id;
    // Lookups run in the order faceView, replyView, sendView, and the block is left at the first
    // miss. For example, with faceView present and replyView absent, id still holds R.id.replyView
    // when the message below is built, and sendView is never searched.
    missingId: {
      RelativeLayout bottomLayout = (RelativeLayout) rootView;

      id = R.id.faceView;
      ImageView faceView = ViewBindings.findChildViewById(rootView, id);
      if (faceView == null) {
        break missingId;
      }

      id = R.id.replyView;
      TextView replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.sendView;
      TextView sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      return new BottomCommentViewBinding((RelativeLayout) rootView, bottomLayout, faceView,
          replyView, sendView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
