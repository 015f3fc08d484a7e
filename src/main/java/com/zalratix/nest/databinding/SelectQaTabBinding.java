/*
 * Wraps the select_qa_tab layout: a LinearLayout root with two TextViews and an ImageView found by
 * ID. Both inflate overloads go through bind, which can also wrap an existing tree. bind searches
 * the three IDs in order, then casts the root, returning a binding with each field set or throwing
 * with the first missing ID's name.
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

/**
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 **/
public final class SelectQaTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID under the root; unlike rootView it is a child, not the root itself.
   */
  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView numView;

  @NonNull
  public final ImageView spotView;

  private SelectQaTabBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView,
      @NonNull TextView numView, @NonNull ImageView spotView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.numView = numView;
    this.spotView = spotView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * @return A new instance of SelectQaTabBinding.
   **/
  @NonNull
  public static SelectQaTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater,  null, false);
  }

  /**
   * @return A new instance of SelectQaTabBinding.
   **/
  @NonNull
  public static SelectQaTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent, when present, only supplies layout params.
    @NonNull View root = inflater.inflate(R.layout.select_qa_tab, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectQaTabBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search; if numView is absent, contentView has been found, spotView is
    // never searched and id is R.id.numView.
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

      // The LinearLayout cast comes only after all three children are found, so a missing child is
      // reported before a wrong root type; contentView and numView are both TextViews, so their
      // order here must follow the constructor.
      return new SelectQaTabBinding((LinearLayout) rootView, contentView, numView, spotView);
    }
    // Only reached by a break; the message names the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
