/*
 * Wraps the edit_one_permission layout, whose root is itself a CheckedTextView with no child views
 * bound, so the holder is just that root. Both inflate overloads create it from the layout and
 * hand it to bind, which only checks for null and casts.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;

public final class EditOnePermissionBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private EditOnePermissionBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditOnePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditOnePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_one_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditOnePermissionBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only check is on the argument itself; null fails here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CheckedTextView fails with a ClassCastException.
    return new EditOnePermissionBinding((CheckedTextView) rootView);
  }
}
