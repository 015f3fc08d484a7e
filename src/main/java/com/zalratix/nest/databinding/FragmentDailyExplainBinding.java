/*
 * Gives typed access to the views of the fragment_daily_explain layout, whose root is a
 * FrameLayout. inflate inflates the layout and passes its root to bind. bind checks for emptyView
 * and then recyclerView, wraps emptyView in a nested ViewEmptyHeightBinding, and either builds the
 * binding or throws naming the first missing id.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentDailyExplainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewEmptyHeightBinding emptyView;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDailyExplainBinding(@NonNull FrameLayout rootView,
      @NonNull ViewEmptyHeightBinding emptyView, @NonNull FrameLayout frameView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.frameView = frameView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the root is attached below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_daily_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyExplainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested binding for emptyView is created before recyclerView is looked up, so it is
      // built even when a missing recyclerView makes this method throw.
      ViewEmptyHeightBinding binding_emptyView = ViewEmptyHeightBinding.bind(emptyView);

      // frameView is the root itself, cast again for the constructor, so getRoot and frameView
      // return the same FrameLayout; a root of another type throws ClassCastException here.
      FrameLayout frameView = (FrameLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentDailyExplainBinding((FrameLayout) rootView, binding_emptyView, frameView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
