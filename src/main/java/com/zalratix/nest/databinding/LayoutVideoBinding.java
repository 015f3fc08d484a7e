/*
 * Binds the layout_video layout, a RelativeLayout root holding two image views, to public final
 * fields. The field videoPlayView is the root itself rather than a child. inflate builds the tree
 * and passes it to bind. bind finds the two image views by id and throws a NullPointerException
 * naming the first missing one.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class LayoutVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView videoCloseView;

  @NonNull
  public final RelativeLayout videoPlayView;

  @NonNull
  public final ImageView videoView;

  private LayoutVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView videoCloseView,
      @NonNull RelativeLayout videoPlayView, @NonNull ImageView videoView) {
    this.rootView = rootView;
    this.videoCloseView = videoCloseView;
    this.videoPlayView = videoPlayView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // videoCloseView is checked before videoView, so if both are absent the error names
      // videoCloseView.
      id = R.id.videoCloseView;
      ImageView videoCloseView = ViewBindings.findChildViewById(rootView, id);
      if (videoCloseView == null) {
        break missingId;
      }

      // videoPlayView comes from casting the root, not from a lookup, so it is the same object
      // getRoot returns and can only fail here by ClassCastException.
      RelativeLayout videoPlayView = (RelativeLayout) rootView;

      id = R.id.videoView;
      ImageView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new LayoutVideoBinding((RelativeLayout) rootView, videoCloseView, videoPlayView,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
