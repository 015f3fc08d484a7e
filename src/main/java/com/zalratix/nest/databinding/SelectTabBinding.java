/*
 * Binds a select_tab layout, whose root is a LinearLayout, to fields that hold its two text views
 * and two image views. A caller can inflate the layout through inflate, which ends in bind, or
 * pass an existing view tree straight to bind. bind looks up each child once and stops at the
 * first one it cannot find, so a returned binding always has every public field set.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class SelectTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView numView;

  @NonNull
  public final ImageView spotView;

  @NonNull
  public final ImageView tag;

  private SelectTabBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView,
      @NonNull TextView numView, @NonNull ImageView spotView, @NonNull ImageView tag) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.numView = numView;
    this.spotView = spotView;
    this.tag = tag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it without adding the view. Attaching is done by hand below, and a true attachToParent needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.select_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTabBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first miss breaks out while id still holds that view's
    // id. For example, if numView is absent, contentView is found, id becomes R.id.numView, and
    // the exception below names that resource.
    missingId: {
      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.numView;
      TextView numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      id = R.id.spotView;
      ImageView spotView = ViewBindings.findChildViewById(rootView, id);
      if (spotView == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SelectTabBinding((LinearLayout) rootView, contentView, numView, spotView, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
