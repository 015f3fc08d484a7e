/*
 * Binds the fragment_cricle_lingo layout: a LinearLayout root holding an included errorView, a
 * RecyclerView and a SwipeRefreshLayout. The included view is exposed as a nested ViewEmptyBinding
 * built from that view rather than as a plain View. bind checks the three views in order and
 * throws on the first that is absent.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentCricleLingoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewEmptyBinding errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  private FragmentCricleLingoBinding(@NonNull LinearLayout rootView,
      @NonNull ViewEmptyBinding errorView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresher) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.swipeRefresher = swipeRefresher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCricleLingoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCricleLingoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cricle_lingo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCricleLingoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorView;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding created next.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ViewEmptyBinding binding_errorView = ViewEmptyBinding.bind(errorView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ID is swipe_refresher while the field is swipeRefresher; a missing one is reported by
      // the ID's resource name.
      id = R.id.swipe_refresher;
      SwipeRefreshLayout swipeRefresher = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresher == null) {
        break missingId;
      }

      return new FragmentCricleLingoBinding((LinearLayout) rootView, binding_errorView,
          recyclerView, swipeRefresher);
    }
    // id holds whichever of errorView, recyclerView or swipe_refresher failed first. For example,
    // with errorView present and recyclerView absent, R.id.recyclerView is reported and
    // swipe_refresher is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
