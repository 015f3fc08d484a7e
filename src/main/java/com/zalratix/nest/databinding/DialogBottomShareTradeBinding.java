/*
 * Binds the views of the dialog_bottom_share_trade layout to typed, final fields, so callers reach
 * each view without doing their own id lookups. Callers start with either inflate overload, which
 * builds the view tree and passes it to bind, or call bind on a tree they already hold. bind
 * resolves eight child ids in a fixed order. It either returns a binding with every field filled
 * or throws, naming the first id it could not find, so a returned object never holds a null view.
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

public final class DialogBottomShareTradeBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it already typed as LinearLayout, which is why bind casts the
   * root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final ImageView collecImage;

  @NonNull
  public final LinearLayout collection;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout shareGreen;

  @NonNull
  public final LinearLayout shareImage;

  @NonNull
  public final LinearLayout shareWechatC;

  @NonNull
  public final LinearLayout shareWechatF;

  /**
   * Private, so bind is the only way to build an instance; it stores the views it is given without
   * further checks.
   */
  private DialogBottomShareTradeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelView,
      @NonNull ImageView collecImage, @NonNull LinearLayout collection, @NonNull View line,
      @NonNull LinearLayout shareGreen, @NonNull LinearLayout shareImage,
      @NonNull LinearLayout shareWechatC, @NonNull LinearLayout shareWechatF) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.collecImage = collecImage;
    this.collection = collection;
    this.line = line;
    this.shareGreen = shareGreen;
    this.shareImage = shareImage;
    this.shareWechatC = shareWechatC;
    this.shareWechatF = shareWechatF;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomShareTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the new tree gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomShareTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and the
    // parent only supplies layout params. When attachToParent is true, parent must be non-null,
    // because the root is then added to it directly.
    View root = inflater.inflate(R.layout.dialog_bottom_share_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomShareTradeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.collecImage;
      ImageView collecImage = ViewBindings.findChildViewById(rootView, id);
      if (collecImage == null) {
        break missingId;
      }

      id = R.id.collection;
      LinearLayout collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.shareGreen;
      LinearLayout shareGreen = ViewBindings.findChildViewById(rootView, id);
      if (shareGreen == null) {
        break missingId;
      }

      id = R.id.shareImage;
      LinearLayout shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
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

      // Reached only after all eight lookups succeed. The root must itself be a LinearLayout, or
      // this cast throws ClassCastException.
      return new DialogBottomShareTradeBinding((LinearLayout) rootView, cancelView, collecImage,
          collection, line, shareGreen, shareImage, shareWechatC, shareWechatF);
    }
    // Example: if both cancelView and line are absent, the loop breaks at the first check with id
    // still holding R.id.cancelView, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
