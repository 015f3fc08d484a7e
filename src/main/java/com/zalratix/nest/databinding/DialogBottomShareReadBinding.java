/*
 * Binds the dialog_bottom_share_read layout to ten typed child fields under a LinearLayout root.
 * inflate produces the tree and bind finds the children by ID in field order, building the binding
 * only when all ten exist. A missing child stops the lookups and becomes a NullPointerException
 * naming its ID, so an instance never carries a null field. Compared with the item-read binding,
 * it holds readView rather than readImage, looked up after readStatusView.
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

public final class DialogBottomShareReadBinding implements ViewBinding {
  /**
   * Same object bind received; returned as-is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView readStatusView;

  @NonNull
  public final LinearLayout readView;

  @NonNull
  public final LinearLayout shareGreen;

  @NonNull
  public final LinearLayout shareImage;

  @NonNull
  public final LinearLayout shareWechatC;

  @NonNull
  public final LinearLayout shareWechatF;

  @NonNull
  public final TextView tvRead;

  /**
   * Private: instances come only from bind, which checks all ten arguments first.
   */
  private DialogBottomShareReadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull TextView cancelView, @NonNull View line,
      @NonNull ImageView readStatusView, @NonNull LinearLayout readView,
      @NonNull LinearLayout shareGreen, @NonNull LinearLayout shareImage,
      @NonNull LinearLayout shareWechatC, @NonNull LinearLayout shareWechatF,
      @NonNull TextView tvRead) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cancelView = cancelView;
    this.line = line;
    this.readStatusView = readStatusView;
    this.readView = readView;
    this.shareGreen = shareGreen;
    this.shareImage = shareImage;
    this.shareWechatC = shareWechatC;
    this.shareWechatF = shareWechatF;
    this.tvRead = tvRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomShareReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller is responsible for adding the root to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomShareReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate hands back the layout's own root for bind; with true it would return
    // parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_bottom_share_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomShareReadBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds that lookup's ID, which the throw turns into a name.
    int id;
    // Any null result breaks here and skips the constructor; a full pass returns from inside the
    // block.
    missingId: {
      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.readStatusView;
      // The lookup result is typed as ImageView, so a view with this ID but a different class
      // fails with ClassCastException before the null check.
      ImageView readStatusView = ViewBindings.findChildViewById(rootView, id);
      if (readStatusView == null) {
        break missingId;
      }

      id = R.id.readView;
      LinearLayout readView = ViewBindings.findChildViewById(rootView, id);
      if (readView == null) {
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

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogBottomShareReadBinding((LinearLayout) rootView, bottomView, cancelView, line,
          readStatusView, readView, shareGreen, shareImage, shareWechatC, shareWechatF, tvRead);
    }
    // Example: a root missing readView but holding bottomView through readStatusView leaves id at
    // R.id.readView, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
