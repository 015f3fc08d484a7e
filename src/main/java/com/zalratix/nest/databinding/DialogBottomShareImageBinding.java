/*
 * Binds the dialog_bottom_share_image layout, whose root is a RelativeLayout, to six typed child
 * fields. bind looks up cancelView, imageView, saveImage, shareGreen, shareWechatC and
 * shareWechatF in that order and builds the binding only if all are present. inflate feeds bind a
 * freshly inflated root. Unlike the other share bindings here, cancelView is an ImageView.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class DialogBottomShareImageBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the incoming view to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout saveImage;

  @NonNull
  public final LinearLayout shareGreen;

  @NonNull
  public final LinearLayout shareWechatC;

  @NonNull
  public final LinearLayout shareWechatF;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private DialogBottomShareImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelView,
      @NonNull ImageView imageView, @NonNull LinearLayout saveImage,
      @NonNull LinearLayout shareGreen, @NonNull LinearLayout shareWechatC,
      @NonNull LinearLayout shareWechatF) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.imageView = imageView;
    this.saveImage = saveImage;
    this.shareGreen = shareGreen;
    this.shareWechatC = shareWechatC;
    this.shareWechatF = shareWechatF;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's own root; it is added to parent next
    // when asked.
    View root = inflater.inflate(R.layout.dialog_bottom_share_image, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomShareImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelView;
      // The found view is assigned to ImageView, so a view with this ID of another type throws
      // ClassCastException here rather than returning null.
      ImageView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        // Jumps past the return to the throw below, with id still set to R.id.cancelView.
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.saveImage;
      LinearLayout saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.shareGreen;
      LinearLayout shareGreen = ViewBindings.findChildViewById(rootView, id);
      if (shareGreen == null) {
        break missingId;
      }

      id = R.id.shareWechatC;
      LinearLayout shareWechatC = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatC == null) {
        break missingId;
      }

      id = R.id.shareWechatF;
      LinearLayout shareWechatF = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatF == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogBottomShareImageBinding((RelativeLayout) rootView, cancelView, imageView,
          saveImage, shareGreen, shareWechatC, shareWechatF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
