/*
 * Binds the fragment_moment_search layout. inflate builds the tree, and bind looks up two included
 * layouts, a ClassicsFooter, a RecyclerView and a SmartRefreshLayout by id. It throws a
 * NullPointerException naming the first id it cannot find. The included layouts are wrapped in
 * their own binding classes, so their children are reached through emptyView and errorView rather
 * than through fields here.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMomentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding object for the layout included under R.id.emptyView, not the View itself.
   */
  @NonNull
  public final ViewEmptyBinding emptyView;

  @NonNull
  public final ViewErrorBinding errorView;

  @NonNull
  public final ClassicsFooter footerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeRefresher;

  private FragmentMomentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ViewEmptyBinding emptyView, @NonNull ViewErrorBinding errorView,
      @NonNull ClassicsFooter footerView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout swipeRefresher) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.footerView = footerView;
    this.recyclerView = recyclerView;
    this.swipeRefresher = swipeRefresher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent by hand, so bind receives this layout's own root; a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_moment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // As in the other bindings, id keeps the last attempted id so the code after the block can
    // name the view that was not found.
    missingId: {
      id = R.id.emptyView;
      // Looked up as a plain View because it is the root of an included layout.
      // ViewEmptyBinding.bind then binds that subtree, and this happens before the errorView
      // lookup.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      ViewEmptyBinding binding_emptyView = ViewEmptyBinding.bind(emptyView);

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ViewErrorBinding binding_errorView = ViewErrorBinding.bind(errorView);

      id = R.id.footerView;
      ClassicsFooter footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The resource id is swipe_refresher while the field is swipeRefresher. Renaming the id in
      // the layout changes this constant, not the field name.
      id = R.id.swipe_refresher;
      SmartRefreshLayout swipeRefresher = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresher == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup has passed; another root
      // type throws ClassCastException here.
      return new FragmentMomentSearchBinding((LinearLayout) rootView, binding_emptyView,
          binding_errorView, footerView, recyclerView, swipeRefresher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
