/*
 * Gives typed access to the fragment_proposed_project layout, whose root is a CoordinatorLayout.
 * inflate builds the tree and hands the root to bind. bind looks up twelve children by id, wraps
 * the included error layout in its own binding, and takes the coordinator field directly from the
 * root. Both getRoot and coordinator therefore return the same object. If any lookup fails, bind
 * throws and names the first missing id instead of building a partial binding.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.zalratix.nest.lib.CustomClassicsFooter;
import com.zalratix.nest.widget.SelectTabView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentProposedProjectBinding implements ViewBinding {
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final AppBarLayout appbar;

@NonNull
public final Banner banner;

@NonNull
public final SelectTabView cityView;

@NonNull
public final RelativeLayout closeView;

/**
 * This is the same object as rootView; bind takes it from a cast of the root, not from a lookup.
 */
@NonNull
public final CoordinatorLayout coordinator;

/**
 * The included error layout is exposed as its nested binding, so its inner views are fields of
 * errorView.
 */
@NonNull
public final ViewErrorBinding errorView;

@NonNull
public final SelectTabView fieldView;

@NonNull
public final CustomClassicsFooter footerView;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final SmartRefreshLayout refreshLayout;

@NonNull
public final TextView search;

@NonNull
public final RelativeLayout searchView;

@NonNull
public final SelectTabView typeView;

/**
 * Private, so the only way to get an instance is through bind, after every view has resolved.
 */
private FragmentProposedProjectBinding(@NonNull CoordinatorLayout rootView,
    @NonNull AppBarLayout appbar, @NonNull Banner banner, @NonNull SelectTabView cityView,
    @NonNull RelativeLayout closeView, @NonNull CoordinatorLayout coordinator,
    @NonNull ViewErrorBinding errorView, @NonNull SelectTabView fieldView,
    @NonNull CustomClassicsFooter footerView, @NonNull RecyclerView recyclerView,
    @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView search,
    @NonNull RelativeLayout searchView, @NonNull SelectTabView typeView) {
  this.rootView = rootView;
  this.appbar = appbar;
  this.banner = banner;
  this.cityView = cityView;
  this.closeView = closeView;
  this.coordinator = coordinator;
  this.errorView = errorView;
  this.fieldView = fieldView;
  this.footerView = footerView;
  this.recyclerView = recyclerView;
  this.refreshLayout = refreshLayout;
  this.search = search;
  this.searchView = searchView;
  this.typeView = typeView;
}

@Override
@NonNull
public CoordinatorLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentProposedProjectBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentProposedProjectBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The root is inflated detached and added separately, so a true attachToParent needs a non-null
  // parent.
  View root = inflater.inflate(R.layout.fragment_proposed_project, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentProposedProjectBinding bind(@NonNull View rootView) {
  int id;
  // Each step assigns id before searching, so after a break, id identifies the first view not
  // found, in the order appbar, banner, cityView, closeView, errorView, fieldView, footerView,
  // recyclerView, refreshLayout, search, searchView, typeView.
  missingId: {
    id = R.id.appbar;
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
    if (appbar == null) {
      break missingId;
    }

    id = R.id.banner;
    Banner banner = ViewBindings.findChildViewById(rootView, id);
    if (banner == null) {
      break missingId;
    }

    id = R.id.cityView;
    SelectTabView cityView = ViewBindings.findChildViewById(rootView, id);
    if (cityView == null) {
      break missingId;
    }

    id = R.id.closeView;
    RelativeLayout closeView = ViewBindings.findChildViewById(rootView, id);
    if (closeView == null) {
      break missingId;
    }

    // The root is cast instead of searched because the child lookup scans only descendants. This
    // step runs before the errorView lookup, so a root that is not a CoordinatorLayout fails here
    // with ClassCastException even if later views are also missing.
    CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

    id = R.id.errorView;
    View errorView = ViewBindings.findChildViewById(rootView, id);
    if (errorView == null) {
      break missingId;
    }
    // The include is bound right after it is found, before fieldView is searched.
    ViewErrorBinding binding_errorView = ViewErrorBinding.bind(errorView);

    id = R.id.fieldView;
    SelectTabView fieldView = ViewBindings.findChildViewById(rootView, id);
    if (fieldView == null) {
      break missingId;
    }

    id = R.id.footerView;
    CustomClassicsFooter footerView = ViewBindings.findChildViewById(rootView, id);
    if (footerView == null) {
      break missingId;
    }

    id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      break missingId;
    }

    id = R.id.refreshLayout;
    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (refreshLayout == null) {
      break missingId;
    }

    id = R.id.search;
    TextView search = ViewBindings.findChildViewById(rootView, id);
    if (search == null) {
      break missingId;
    }

    id = R.id.searchView;
    RelativeLayout searchView = ViewBindings.findChildViewById(rootView, id);
    if (searchView == null) {
      break missingId;
    }

    id = R.id.typeView;
    SelectTabView typeView = ViewBindings.findChildViewById(rootView, id);
    if (typeView == null) {
      break missingId;
    }

    // rootView and coordinator receive the same root object, once through this cast and once
    // through the earlier one.
    return new FragmentProposedProjectBinding((CoordinatorLayout) rootView, appbar, banner, cityView,
        closeView, coordinator, binding_errorView, fieldView, footerView, recyclerView,
        refreshLayout, search, searchView, typeView);
  }
  // For example, a layout lacking typeView passes eleven lookups, breaks with id equal to
  // R.id.typeView, and the message ends with that id's resource name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
