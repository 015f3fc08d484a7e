/*
 * Wraps the item_hot layout, whose root LinearLayout is its only named view, so bind does no child
 * lookups and simply casts the root it is given.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;

public final class ItemHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private root, so getRoot and hotView return one LinearLayout.
   */
  @NonNull
  public final LinearLayout hotView;

  private ItemHotBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hotView) {
    this.rootView = rootView;
    this.hotView = hotView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent only resolves layout params; a true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotBinding bind(@NonNull View rootView) {
    // The check is explicit because no lookup runs here that would fail first; the message names
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    LinearLayout hotView = (LinearLayout) rootView;

    return new ItemHotBinding((LinearLayout) rootView, hotView);
  }
}
