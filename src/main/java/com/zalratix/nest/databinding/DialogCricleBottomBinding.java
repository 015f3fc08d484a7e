/*
 * Binds the dialog_cricle_bottom layout to two final TextView fields, cancelView and reportView.
 * inflate creates the tree and calls bind, which looks up the two ids in that order. bind returns
 * a binding only when both are found, and otherwise throws with the resource name of the first one
 * absent.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class DialogCricleBottomBinding implements ViewBinding {
  /**
   * getRoot returns this, typed as LinearLayout, which is why bind casts the inflated root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView reportView;

  /**
   * Only bind builds instances, after checking both views for null.
   */
  private DialogCricleBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelView,
      @NonNull TextView reportView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.reportView = reportView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCricleBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no inherited layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCricleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; attaching is done below
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_cricle_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCricleBottomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.reportView;
      TextView reportView = ViewBindings.findChildViewById(rootView, id);
      if (reportView == null) {
        break missingId;
      }

      // Both lookups have passed here; the cast fails if the root is not a LinearLayout.
      return new DialogCricleBottomBinding((LinearLayout) rootView, cancelView, reportView);
    }
    // A missing cancelView stops the search before reportView is checked, so only cancelView is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
