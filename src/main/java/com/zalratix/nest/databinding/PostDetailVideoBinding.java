/*
 * Binds the post_detail_video layout, a RelativeLayout root containing a play icon, a time text
 * view and an image view exposed as videoView. The inflate overloads inflate the layout,
 * optionally add it to a parent, and call bind. bind takes the root as detailVideoLayout and then
 * looks up the three children by id in order. The first missing id ends in a NullPointerException
 * naming it.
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

public final class PostDetailVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root view; getRoot returns the same object.
   */
  @NonNull
  public final RelativeLayout detailVideoLayout;

  @NonNull
  public final ImageView playView;

  @NonNull
  public final TextView videoTimeView;

  @NonNull
  public final ImageView videoView;

  private PostDetailVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout detailVideoLayout, @NonNull ImageView playView,
      @NonNull TextView videoTimeView, @NonNull ImageView videoView) {
    this.rootView = rootView;
    this.detailVideoLayout = detailVideoLayout;
    this.playView = playView;
    this.videoTimeView = videoTimeView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.post_detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is assigned; a wrong root type throws ClassCastException and
      // never reaches the code after the block, so id is only read after a lookup has set it.
      RelativeLayout detailVideoLayout = (RelativeLayout) rootView;

      // From here on, each lookup sets id first, so a break reports the view that was missing.
      id = R.id.playView;
      ImageView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.videoTimeView;
      TextView videoTimeView = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeView == null) {
        break missingId;
      }

      id = R.id.videoView;
      ImageView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new PostDetailVideoBinding((RelativeLayout) rootView, detailVideoLayout, playView,
          videoTimeView, videoView);
    }
    // Reached only through a break; a missing videoView, for example, gives a message ending in
    // ":id/videoView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
