/*
 * Wraps the item_lingo_cricle layout, whose root is itself a RecyclerView, so no child lookup is
 * needed. Inflation hands the root to bind, which checks it for null and casts it, then stores the
 * same object as both the root and recycleviewHeader.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;

public final class ItemLingoCricleBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same instance as rootView; getRoot and this field are two names for one view.
   */
  @NonNull
  public final RecyclerView recycleviewHeader;

  private ItemLingoCricleBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recycleviewHeader) {
    this.rootView = rootView;
    this.recycleviewHeader = recycleviewHeader;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLingoCricleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLingoCricleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attaching, when asked, is done by the addView below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_lingo_cricle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLingoCricleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    RecyclerView recycleviewHeader = (RecyclerView) rootView;

    return new ItemLingoCricleBinding((RecyclerView) rootView, recycleviewHeader);
  }
}
