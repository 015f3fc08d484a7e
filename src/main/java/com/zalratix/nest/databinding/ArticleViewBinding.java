/*
 * Binds the article_view layout: a RelativeLayout root, exposed both through getRoot and as
 * linkView, with an abstract text, a small_link image and a title looked up by ID. inflate defers
 * to bind, which throws a NullPointerException naming the first missing ID.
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

public final class ArticleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView abstractView;

  /**
   * Holds the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout linkView;

  @NonNull
  public final ImageView smallLink;

  @NonNull
  public final TextView titleView;

  private ArticleViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView abstractView,
      @NonNull RelativeLayout linkView, @NonNull ImageView smallLink,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.abstractView = abstractView;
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
  public static ArticleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the parent can supply layout params; if
    // attaching is requested, addView does it next.
    View root = inflater.inflate(R.layout.article_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order abstractView, small_link, titleView, and each null breaks straight
    // to the error path.
    missingId: {
      id = R.id.abstractView;
      TextView abstractView = ViewBindings.findChildViewById(rootView, id);
      if (abstractView == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, so it cannot cause a break; a root that is not a
      // RelativeLayout throws ClassCastException here instead.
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

      return new ArticleViewBinding((RelativeLayout) rootView, abstractView, linkView, smallLink,
          titleView);
    }
    // id holds the failing lookup. For example, with titleView missing, the message ends with the
    // resource name for R.id.titleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
