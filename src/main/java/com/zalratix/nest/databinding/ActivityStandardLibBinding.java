/*
 * Wraps the inflated activity_standard_lib layout in an object that holds a typed reference to
 * each view the code needs, so callers reach them as fields instead of looking them up by ID. Both
 * inflate overloads lead into bind. bind finds every required child under the root, wraps the
 * three included layouts in their own binding objects, and passes everything to the private
 * constructor in one step. bind either returns an instance whose looked-up views are all non-null,
 * or throws naming the first ID it could not find. getRoot hands back the LinearLayout at the top
 * of the tree.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zalratix.nest.lib.CustomClassicsFooter;
import com.zalratix.nest.widget.SelectTabView;

public final class ActivityStandardLibBinding implements ViewBinding {
  /**
   * The layout's top-level view; it is private and reached only through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final SelectTabView cityView;

  @NonNull
  public final RelativeLayout closeView;

  @NonNull
  public final SelectTabView effectiveView;

  /**
   * Holds a binding object for the included empty-state layout rather than the View itself; its
   * children are reached through that object.
   */
  @NonNull
  public final ViewEmptyBinding emptyView;

  @NonNull
  public final ViewErrorBinding errorView;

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

  /**
   * Like emptyView and errorView, this is a binding for an included layout, not a View.
   */
  @NonNull
  public final TitleBarBinding titleLayout;

  @NonNull
  public final SelectTabView typeView;

  private ActivityStandardLibBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull SelectTabView cityView, @NonNull RelativeLayout closeView,
      @NonNull SelectTabView effectiveView, @NonNull ViewEmptyBinding emptyView,
      @NonNull ViewErrorBinding errorView, @NonNull CustomClassicsFooter footerView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView search, @NonNull RelativeLayout searchView,
      @NonNull TitleBarBinding titleLayout, @NonNull SelectTabView typeView) {
    this.rootView = rootView;
    this.banner = banner;
    this.cityView = cityView;
    this.closeView = closeView;
    this.effectiveView = effectiveView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.footerView = footerView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.searchView = searchView;
    this.titleLayout = titleLayout;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandardLibBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandardLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout
    // root rather than the parent, which is what bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_standard_lib, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandardLibBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, and any miss breaks out of this block, so
    // afterwards id names exactly the first view that was absent in this order.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing there has the ID.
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

      id = R.id.effectiveView;
      SelectTabView effectiveView = ViewBindings.findChildViewById(rootView, id);
      if (effectiveView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included layout is bound only after its root was found, so ViewEmptyBinding.bind never
      // receives null.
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

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleBarBinding binding_titleLayout = TitleBarBinding.bind(titleLayout);

      id = R.id.typeView;
      SelectTabView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new ActivityStandardLibBinding((LinearLayout) rootView, banner, cityView, closeView,
          effectiveView, binding_emptyView, binding_errorView, footerView, recyclerView,
          refreshLayout, search, searchView, binding_titleLayout, typeView);
    }
    // Reached only via break; getResourceName turns the int ID into its package:type/entry name,
    // e.g. a missing cityView gives a message ending in id/cityView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
