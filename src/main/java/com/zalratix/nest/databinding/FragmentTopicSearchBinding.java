/*
 * Inflates or wraps the fragment_topic_search layout and exposes its LinearLayout root, a cancel
 * ImageView, a search EditText, three RecyclerViews, home and line views, and empty and error
 * sub-bindings. The root is held twice: privately for getRoot and as the public rootView field,
 * both set to the same object in bind. bind locates each required child by id and either builds
 * the object through the private constructor or throws with the name of the first missing id.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentTopicSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView cancelView;

  @NonNull
  public final ViewEmptyBinding emptyView;

  @NonNull
  public final ViewErrorBinding errorView;

  @NonNull
  public final LinearLayout homeView;

  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final RecyclerView recyclerViewRight;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  /**
   * Not looked up by id; bind fills it with the cast root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchView;

  private FragmentTopicSearchBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView cancelView, @NonNull ViewEmptyBinding emptyView,
      @NonNull ViewErrorBinding errorView, @NonNull LinearLayout homeView,
      @NonNull View lineView, @NonNull RecyclerView recyclerViewLeft,
      @NonNull RecyclerView recyclerViewRight, @NonNull RecyclerView recyclerViewSearch,
      @NonNull LinearLayout rootView, @NonNull EditText searchView) {
    this.rootView_ = rootView_;
    this.cancelView = cancelView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.homeView = homeView;
    this.lineView = lineView;
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewRight = recyclerViewRight;
    this.recyclerViewSearch = recyclerViewSearch;
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns rootView_, which is the same instance as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static FragmentTopicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params without adding
    // the root; attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_topic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Each required view is checked in turn, and a null result breaks out with id still holding
      // the failed lookup's id.
      id = R.id.cancelView;
      ImageView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty view must be present before it is bound as a nested binding; the same pattern
      // follows for the error view.
      ViewEmptyBinding binding_emptyView = ViewEmptyBinding.bind(emptyView);

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ViewErrorBinding binding_errorView = ViewErrorBinding.bind(errorView);

      id = R.id.homeView;
      LinearLayout homeView = ViewBindings.findChildViewById(rootView, id);
      if (homeView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.recyclerViewLeft;
      RecyclerView recyclerViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLeft == null) {
        break missingId;
      }

      id = R.id.recyclerViewRight;
      RecyclerView recyclerViewRight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRight == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearch;
      RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      // The root is cast here instead of looked up, since findChildViewById searches the root's
      // children and would not match the root itself; if the root is not a LinearLayout,
      // ClassCastException is thrown before the searchView check.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // rootView_ is passed twice, once for the private root and once for the public rootView
      // field, so both refer to one view.
      return new FragmentTopicSearchBinding(rootView_, cancelView, binding_emptyView,
          binding_errorView, homeView, lineView, recyclerViewLeft, recyclerViewRight,
          recyclerViewSearch, rootView_, searchView);
    }
    // For example, if searchView is absent, every earlier lookup succeeds and the message ends
    // with the searchView id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
