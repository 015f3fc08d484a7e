/*
 * Binds the fragment_sub_bid layout, a FrameLayout root with a GIF view, a RecyclerView and a
 * refresh layout. inflate builds the tree, and bind searches for gifView, recyclerView and
 * swipe_refresher under the root in that order, throwing a NullPointerException that names the
 * first id it cannot find.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentSubBidBinding implements ViewBinding {
  /**
   * Root returned by getRoot as a FrameLayout, so callers get the concrete type without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeRefresher;

  private FragmentSubBidBinding(@NonNull FrameLayout rootView, @NonNull GifImageView gifView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout swipeRefresher) {
    this.rootView = rootView;
    this.gifView = gifView;
    this.recyclerView = recyclerView;
    this.swipeRefresher = swipeRefresher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; parent only supplies layout
    // params unless attachToParent adds the root below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sub_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubBidBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // A break leaves id at the failed lookup; e.g. with all three views absent, only gifView is
    // searched and named.
    missingId: {
      id = R.id.gifView;
      GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresher;
      // The lookup's type comes from the local, so a view with this id that is not a
      // SmartRefreshLayout throws ClassCastException instead of the missing-id error.
      SmartRefreshLayout swipeRefresher = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresher == null) {
        break missingId;
      }

      return new FragmentSubBidBinding((FrameLayout) rootView, gifView, recyclerView,
          swipeRefresher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
