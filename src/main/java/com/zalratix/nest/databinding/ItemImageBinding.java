/*
 * Gives typed access to the item_image layout: an image, a number text and two outer views, all
 * under a RelativeLayout root. The views come from inflate, which passes the new tree to bind, or
 * straight from bind on an existing tree. bind builds the binding only when all four ids are
 * found, and otherwise throws naming the missing one.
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

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView numView;

  /**
   * Held as a plain View, so the lookup and this field accept whatever view type the layout gives
   * the id outerImage.
   */
  @NonNull
  public final View outerImage;

  @NonNull
  public final RelativeLayout outerView;

  private ItemImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView numView, @NonNull View outerImage, @NonNull RelativeLayout outerView) {
    this.rootView = rootView;
    this.image = image;
    this.numView = numView;
    this.outerImage = outerImage;
    this.outerView = outerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate step and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order image, numView, outerImage, outerView. The first to return null
    // ends the block, and its id is the one reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.numView;
      TextView numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      id = R.id.outerImage;
      View outerImage = ViewBindings.findChildViewById(rootView, id);
      if (outerImage == null) {
        break missingId;
      }

      id = R.id.outerView;
      RelativeLayout outerView = ViewBindings.findChildViewById(rootView, id);
      if (outerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ItemImageBinding((RelativeLayout) rootView, image, numView, outerImage, outerView);
    }
    // Converts the failed numeric id into its resource name, so a missing numView is reported by
    // the name of its id rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
