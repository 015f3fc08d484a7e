/*
 * Wraps the view tree of the fragment_technology_lib layout so callers reach its child views
 * through typed final fields instead of repeated id lookups. Either inflate method builds the tree
 * and hands its root to bind. bind finds each required child by id, wraps the included empty and
 * error layouts in their own bindings, and passes everything to the private constructor. The
 * fields are set once, so one instance stays tied to one inflated tree, and a missing child makes
 * bind throw rather than return a partly filled binding.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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

public final class FragmentTechnologyLibBinding implements ViewBinding {

  /**
   * Root of the inflated tree; it is the same object as the coordinator field and is reached from
   * outside only through getRoot.
   */
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final SelectTabView cityView;

  @NonNull
  public final RelativeLayout closeView;

  @NonNull
  public final CoordinatorLayout coordinator;

  /** 空视图 */
  @NonNull
  public final ViewEmptyBinding emptyView;

  /** 错误视图 */
  @NonNull
  public final ViewErrorBinding errorView;

  @NonNull
  public final CustomClassicsFooter footerView;

  @NonNull
  public final HorizontalScrollView horizontal;

  @NonNull
  public final SelectTabView keyView;

  /** 列表控件 */
  @NonNull
  public final RecyclerView recyclerView;

  /** 刷新控件 */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView search;

  @NonNull
  public final RelativeLayout searchView;

  /**
   * Private so that instances come only from bind, which has already checked every child for null.
   */
  private FragmentTechnologyLibBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Banner banner, @NonNull SelectTabView cityView,
      @NonNull RelativeLayout closeView, @NonNull CoordinatorLayout coordinator,
      @NonNull ViewEmptyBinding emptyView, @NonNull ViewErrorBinding errorView,
      @NonNull CustomClassicsFooter footerView, @NonNull HorizontalScrollView horizontal,
      @NonNull SelectTabView keyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView search,
      @NonNull RelativeLayout searchView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.banner = banner;
    this.cityView = cityView;
    this.closeView = closeView;
    this.coordinator = coordinator;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.footerView = footerView;
    this.horizontal = horizontal;
    this.keyView = keyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is never attached and the layout parameters on its root element have
   * no parent to be resolved against.
   */
  @NonNull
  public static FragmentTechnologyLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechnologyLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, which is what
    // bind needs; parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_technology_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout whose descendants carry every id looked up below; the
   * cast on success throws ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentTechnologyLibBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      // A lookup returns null when no view with that id is found, and assigning to a typed local
      // throws ClassCastException if the view found has another class.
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

      // coordinator is the root itself, taken by cast rather than by lookup, so it can never be
      // reported missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included empty layout is found as a plain View and handed to ViewEmptyBinding.bind, so
      // its children are reached through a nested binding.
      ViewEmptyBinding binding_emptyView = ViewEmptyBinding.bind(emptyView);

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ViewErrorBinding binding_errorView = ViewErrorBinding.bind(errorView);

      id = R.id.footerView;
      CustomClassicsFooter footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.horizontal;
      HorizontalScrollView horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.keyView;
      SelectTabView keyView = ViewBindings.findChildViewById(rootView, id);
      if (keyView == null) {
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

      // Reached only after all thirteen lookups succeed; rootView is passed twice, once as the
      // root and once as coordinator.
      return new FragmentTechnologyLibBinding((CoordinatorLayout) rootView, appbar, banner,
          cityView, closeView, coordinator, binding_emptyView, binding_errorView, footerView,
          horizontal, keyView, recyclerView, refreshLayout, search, searchView);
    }
    // Reached only by a break, so id holds the id whose lookup failed; if only banner is absent,
    // the name returned ends in id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
