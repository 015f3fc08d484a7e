/*
 * Binds the item_trinagle_home layout, a RelativeLayout root with an image, a line view and a name
 * view, to public final fields. The field contentView is not a child: it is the root itself.
 * inflate builds the tree and hands it to bind. bind finds the three children by their ids and
 * throws a NullPointerException naming the first one missing. The snake_case ids line_view and
 * name_view map to the fields lineView and nameView.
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

public final class ItemTrinagleHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameView;

  private ItemTrinagleHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentView, @NonNull ImageView image, @NonNull View lineView,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.image = image;
    this.lineView = lineView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrinagleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrinagleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trinagle_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrinagleHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // contentView is taken from the root by cast, not by lookup, so it is the same object that
      // getRoot returns and no missing-id check applies to it.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The line view is held as a plain View, so only View methods are available on it without a
      // further cast.
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Both rootView and contentView receive the same cast root here.
      return new ItemTrinagleHomeBinding((RelativeLayout) rootView, contentView, image, lineView,
          nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
