/*
 * Binds the item_search_footer layout, whose root LinearLayout is exposed both through getRoot and
 * as moreBottomView, alongside a single looked-up child, moreView. The inflate overloads hand the
 * inflated root to bind, which throws a NullPointerException naming moreView if that child is
 * absent.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemSearchFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout moreBottomView;

  @NonNull
  public final LinearLayout moreView;

  private ItemSearchFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moreBottomView, @NonNull LinearLayout moreView) {
    this.rootView = rootView;
    this.moreBottomView = moreBottomView;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so bind receives the layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_search_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a LinearLayout fails with
   * ClassCastException even when moreView exists.
   */
  @NonNull
  public static ItemSearchFooterBinding bind(@NonNull View rootView) {
    // The root layout itself serves as moreBottomView.
    LinearLayout moreBottomView = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.moreView;
      LinearLayout moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      // rootView and moreBottomView are the same object here.
      return new ItemSearchFooterBinding((LinearLayout) rootView, moreBottomView, moreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
