/*
 * Provides typed access to the three child views of the item_login_circle layout beneath its
 * RelativeLayout root. The inflate methods create the tree and pass the root to bind, which finds
 * checkedView, contentView and image in that order. It builds the binding only when all three are
 * present; a missing one ends bind with a NullPointerException naming it.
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

public final class ItemLoginCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkedView;

  /**
   * A plain TextView here, unlike the contentView field of the lingo bindings, which is a
   * ShowAllTextView; the layout must match this type.
   */
  @NonNull
  public final TextView contentView;

  @NonNull
  public final ImageView image;

  private ItemLoginCircleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkedView,
      @NonNull TextView contentView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.checkedView = checkedView;
    this.contentView = contentView;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the optional attach follows and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_login_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginCircleBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // With checkedView present but contentView absent, the break at the second check leaves id as
    // R.id.contentView, and image is never looked up.
    missingId: {
      id = R.id.checkedView;
      ImageView checkedView = ViewBindings.findChildViewById(rootView, id);
      if (checkedView == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after the three lookups have succeeded.
      return new ItemLoginCircleBinding((RelativeLayout) rootView, checkedView, contentView, image);
    }
    // getResourceName resolves the id captured at the break into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
