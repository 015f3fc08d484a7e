/*
 * Binds the address_book_no layout, whose LinearLayout root doubles as onPermissionsView, plus one
 * child TextView looked up by ID. inflate loads the layout and passes its root to bind. bind
 * throws a NullPointerException naming openView's ID if that child is missing.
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

public final class AddressBookNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot; it is not looked up by ID.
   */
  @NonNull
  public final LinearLayout onPermissionsView;

  @NonNull
  public final TextView openView;

  private AddressBookNoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout onPermissionsView, @NonNull TextView openView) {
    this.rootView = rootView;
    this.onPermissionsView = onPermissionsView;
    this.openView = openView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressBookNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressBookNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_book_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressBookNoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast, not by lookup, so this step cannot break out; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout onPermissionsView = (LinearLayout) rootView;

      id = R.id.openView;
      TextView openView = ViewBindings.findChildViewById(rootView, id);
      if (openView == null) {
        break missingId;
      }

      return new AddressBookNoBinding((LinearLayout) rootView, onPermissionsView, openView);
    }
    // Only the openView lookup can break, so this message always names R.id.openView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
