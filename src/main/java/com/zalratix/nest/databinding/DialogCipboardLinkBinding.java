/*
 * Binds the dialog_cipboard_link layout, exposing addView, cancelView and linkView; linkView is
 * typed as the app's own MyTextView. inflate builds the tree and passes it to bind, which looks up
 * the three ids in that order. bind returns a binding only when all three are found, and otherwise
 * throws, naming the first one missing.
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
import com.zalratix.nest.widget.MyTextView;

public final class DialogCipboardLinkBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final MyTextView linkView;

  /**
   * Private, so every instance comes from bind with all three views already checked.
   */
  private DialogCipboardLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView addView,
      @NonNull TextView cancelView, @NonNull MyTextView linkView) {
    this.rootView = rootView;
    this.addView = addView;
    this.cancelView = cancelView;
    this.linkView = linkView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCipboardLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCipboardLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; addView below attaches
    // it and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cipboard_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCipboardLinkBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addView;
      TextView addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.linkView;
      // The generic lookup is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      MyTextView linkView = ViewBindings.findChildViewById(rootView, id);
      if (linkView == null) {
        break missingId;
      }

      return new DialogCipboardLinkBinding((LinearLayout) rootView, addView, cancelView, linkView);
    }
    // Only the first missing id is reported; for example, a missing addView hides any problem with
    // the later two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
