/*
 * Binds the artic_link layout: a RelativeLayout root, also exposed as linkView, with three
 * required children (a close image, the small_link image and a title). inflate loads the layout
 * and passes its root to bind. bind looks up the children by ID and throws a NullPointerException
 * naming the first one that is missing.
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

public final class ArticLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView linkClose;

  /**
   * Refers to the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout linkView;

  @NonNull
  public final ImageView smallLink;

  @NonNull
  public final TextView titleView;

  private ArticLinkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView linkClose,
      @NonNull RelativeLayout linkView, @NonNull ImageView smallLink,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.linkClose = linkClose;
    this.linkView = linkView;
    this.smallLink = smallLink;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.artic_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticLinkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run linkClose, then small_link, then titleView; the first null breaks out, so later
    // IDs are not checked.
    missingId: {
      id = R.id.linkClose;
      ImageView linkClose = ViewBindings.findChildViewById(rootView, id);
      if (linkClose == null) {
        break missingId;
      }

      // Taken from the root by cast between lookups, so it never triggers the missing-ID path. A
      // root that is not a RelativeLayout throws ClassCastException here, before small_link is
      // looked up.
      RelativeLayout linkView = (RelativeLayout) rootView;

      id = R.id.small_link;
      ImageView smallLink = ViewBindings.findChildViewById(rootView, id);
      if (smallLink == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ArticLinkBinding((RelativeLayout) rootView, linkClose, linkView, smallLink,
          titleView);
    }
    // Reached only by a break. If small_link is missing, id is R.id.small_link and titleView is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
