/*
 * Binds the item_history_more layout, whose root LinearLayout is the only bound view. bind checks
 * for null, casts the root, and stores it twice: as rootView and as moreView.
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

public final class ItemHistoryMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout moreView;

  private ItemHistoryMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout moreView) {
    this.rootView = rootView;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryMoreBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation. Without this check, a null root would pass the cast below
    // and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // moreView is the root itself, not a child found by id.
    LinearLayout moreView = (LinearLayout) rootView;

    return new ItemHistoryMoreBinding((LinearLayout) rootView, moreView);
  }
}
