/*
 * Binds the dialog_bottom_unbind layout, exposing its two TextViews, cancelView and unbindView, as
 * final fields. inflate builds the tree and calls bind. bind looks up cancelView and then
 * unbindView, and throws with the name of the first one absent, so any returned binding has both
 * views set.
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

public final class DialogBottomUnbindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView unbindView;

  private DialogBottomUnbindBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelView,
      @NonNull TextView unbindView) {
    // Fields are assigned once here and never change, so the binding always refers to the tree it
    // was built from.
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.unbindView = unbindView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself; the optional addView below
    // does that, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomUnbindBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.unbindView;
      TextView unbindView = ViewBindings.findChildViewById(rootView, id);
      if (unbindView == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws even though both lookups passed.
      return new DialogBottomUnbindBinding((LinearLayout) rootView, cancelView, unbindView);
    }
    // If cancelView is missing, unbindView is never looked up, so the message reports cancelView
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
