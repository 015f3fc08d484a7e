/*
 * Wraps the recycler_item_recommend layout, whose root is itself a RecyclerView, with no child
 * views looked up. inflate builds the tree and passes it to bind, which casts the root and stores
 * it in both fields, so getRoot() and recyclerView return one object.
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

/**
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 **/
public final class RecyclerItemRecommendBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerItemRecommendBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * @return A new instance of RecyclerItemRecommendBinding.
   **/
  @NonNull
  public static RecyclerItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater,  null, false);
  }

  /**
   * @return A new instance of RecyclerItemRecommendBinding.
   **/
  @NonNull
  public static RecyclerItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; parent only supplies layout params, and a true flag needs a non-null
    // parent.
    @NonNull View root = inflater.inflate(R.layout.recycler_item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRecommendBinding bind(@NonNull View rootView) {
    // With no child searches to fail, this check is what rejects a null root; the cast below would
    // let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a RecyclerView; any other type throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    // Both arguments are the same object, the cast root.
    return new RecyclerItemRecommendBinding((RecyclerView) rootView, recyclerView);
  }
}
