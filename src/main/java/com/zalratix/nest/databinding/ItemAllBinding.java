/*
 * Binds the item_all layout, whose RelativeLayout root carries three TextViews: commentNumView,
 * hotView and newView. bind finds the text views beneath the root and throws on the first missing
 * one; the root itself is also exposed as itemAllView.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentNumView;

  @NonNull
  public final TextView hotView;

  /**
   * Always the same object as rootView; bind takes it by casting the root instead of searching for
   * it.
   */
  @NonNull
  public final RelativeLayout itemAllView;

  @NonNull
  public final TextView newView;

  private ItemAllBinding(@NonNull RelativeLayout rootView, @NonNull TextView commentNumView,
      @NonNull TextView hotView, @NonNull RelativeLayout itemAllView, @NonNull TextView newView) {
    this.rootView = rootView;
    this.commentNumView = commentNumView;
    this.hotView = hotView;
    this.itemAllView = itemAllView;
    this.newView = newView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentNumView;
      TextView commentNumView = ViewBindings.findChildViewById(rootView, id);
      if (commentNumView == null) {
        break missingId;
      }

      id = R.id.hotView;
      TextView hotView = ViewBindings.findChildViewById(rootView, id);
      if (hotView == null) {
        break missingId;
      }

      // No lookup or null check is needed here. findChildViewById only searches below the root, so
      // the root is used directly, and rootView is non-null by contract.
      RelativeLayout itemAllView = (RelativeLayout) rootView;

      id = R.id.newView;
      TextView newView = ViewBindings.findChildViewById(rootView, id);
      if (newView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as itemAllView, after all three text
      // views were found.
      return new ItemAllBinding((RelativeLayout) rootView, commentNumView, hotView, itemAllView,
          newView);
    }
    // id is never R.id.itemAllView here, since that step cannot fail; it names commentNumView,
    // hotView or newView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
