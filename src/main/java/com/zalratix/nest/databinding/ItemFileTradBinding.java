/*
 * Binds the item_file_trad layout. The LinearLayout root holds three required views: closeView,
 * which is a LinearLayout, nameView, which is a TextView, and typeView, which is an ImageView.
 * inflate builds the tree and bind finds each view by id. If any of them is missing, bind throws
 * before building the binding.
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

public final class ItemFileTradBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a LinearLayout, not a button; the layout's view with this id must be a
   * LinearLayout or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout closeView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView typeView;

  private ItemFileTradBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout closeView,
      @NonNull TextView nameView, @NonNull ImageView typeView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.nameView = nameView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileTradBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileTradBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater derives layout params from parent without attaching; addView below runs only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file_trad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileTradBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checked in the order closeView, nameView, typeView; only the first missing one is reported.
    missingId: {
      id = R.id.closeView;
      LinearLayout closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.typeView;
      ImageView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ItemFileTradBinding((LinearLayout) rootView, closeView, nameView, typeView);
    }
    // Example: if closeView and nameView exist but typeView does not, id holds R.id.typeView, and
    // the message ends with com.zalratix.nest:id/typeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
