/*
 * Binds the dialog_push_message layout to typed view references. Either inflate overload builds
 * the view tree from the layout and hands its root to bind. bind finds the messageView and
 * pushView children by id and keeps them, with the root, in a holder whose fields never change.
 * Callers read the public fields and getRoot, and a missing child makes bind throw rather than
 * return a partly filled holder.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class DialogPushMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final LinearLayout pushView;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private DialogPushMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageView, @NonNull LinearLayout pushView) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.pushView = pushView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent;
    // parent only lends layout parameters, and attaching, when asked for, happens on the next
    // line.
    View root = inflater.inflate(R.layout.dialog_push_message, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.pushView;
      LinearLayout pushView = ViewBindings.findChildViewById(rootView, id);
      if (pushView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // a ClassCastException.
      return new DialogPushMessageBinding((RelativeLayout) rootView, messageView, pushView);
    }
    // Example: if messageView is found but pushView is not, id still holds R.id.pushView, so the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
