/*
 * Binds the item_trade_two layout, a RelativeLayout root holding one image view and one text view,
 * to public final fields. inflate builds the tree and passes it to bind. bind finds both children
 * by id and returns an instance only when both exist. Otherwise it throws a NullPointerException
 * naming the missing id.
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

public final class ItemTradeTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameView;

  private ItemTradeTwoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attachToParent stays false in the
    // inflater. addView below attaches only on request, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_trade_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeTwoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // imageView is looked up first, so if both children are missing the error names imageView.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted item bindings, this root is cast to RelativeLayout, and
      // another root type throws ClassCastException.
      return new ItemTradeTwoBinding((RelativeLayout) rootView, imageView, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
