/*
 * Binds the item_search_sug layout, whose LinearLayout root holds one required TextView child,
 * contentView. inflate inflates the layout and calls bind, and bind looks up contentView and
 * throws, naming the id, if it is absent.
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

public final class ItemSearchSugBinding implements ViewBinding {
  /**
   * Returned by getRoot. Cast from the root view in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentView;

  private ItemSearchSugBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and attachToParent false.
   */
  @NonNull
  public static ItemSearchSugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. addView runs on it when attachToParent is true, so it
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_search_sug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a missing contentView is the sole way to reach the throw below.
      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that is not a LinearLayout but does contain
      // contentView throws ClassCastException here.
      return new ItemSearchSugBinding((LinearLayout) rootView, contentView);
    }
    // id can only be R.id.contentView at this point, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
