/*
 * Binds the fragment_tradchild layout, whose FrameLayout root holds a RecyclerView and an included
 * error view that is kept as its own ViewErrorBinding rather than as a plain View. inflate
 * resolves to bind. bind looks up both ids in order and throws a NullPointerException naming the
 * first one it does not find.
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

import com.zalratix.nest.R;

public final class FragmentTradchildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewErrorBinding errorView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentTradchildBinding(@NonNull FrameLayout rootView, @NonNull ViewErrorBinding errorView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradchildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradchildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tradchild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradchildBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in field order, so errorView is found and bound before recyclerView is
    // looked up. If both are missing, the message names only errorView.
    missingId: {
      id = R.id.errorView;
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }
      // The found view is passed to ViewErrorBinding.bind, and the returned binding, not the raw
      // view, is what the errorView field holds.
      ViewErrorBinding binding_errorView = ViewErrorBinding.bind(errorView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentTradchildBinding((FrameLayout) rootView, binding_errorView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
