/*
 * Exposes the R.layout.item_condition_double row: a RelativeLayout root holding tagView, a
 * TextView, and vipView, an ImageView. inflate creates the tree and passes it to bind. bind
 * resolves both children by id and throws a NullPointerException naming the first one it cannot
 * find, so a returned binding always has both fields set.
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

public final class ItemConditionDoubleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final ImageView vipView;

  /**
   * Private; bind is the only caller and passes children it has already found.
   */
  private ItemConditionDoubleBinding(@NonNull RelativeLayout rootView, @NonNull TextView tagView,
      @NonNull ImageView vipView) {
    this.rootView = rootView;
    this.tagView = tagView;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConditionDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_condition_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionDoubleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // tagView is looked up first, so if both children are absent the error names tagView.
      id = R.id.tagView;
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.vipView;
      ImageView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a RelativeLayout.
      return new ItemConditionDoubleBinding((RelativeLayout) rootView, tagView, vipView);
    }
    // getResourceName turns the failed id into text such as package:id/vipView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
