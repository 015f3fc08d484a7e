/*
 * Binds the fragment_explain layout to typed fields. It is a LinearLayout root with four
 * SelectTabView condition views, a horizontal scroller, a frame, a refresh layout with its custom
 * footer, a RecyclerView, and included empty and error sub-layouts. inflate produces the tree, and
 * bind resolves all eleven children by id one after another, wrapping the two includes in their
 * own bindings. The first absent view ends binding with a NullPointerException naming its id, so
 * any instance that exists has every field set. Callers reach the tree through getRoot or the
 * public final fields.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.zalratix.nest.lib.CustomClassicsFooter;
import com.zalratix.nest.widget.SelectTabView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four condition views are separate fields numbered 0 to 3, and bind checks them in that
   * order, so when several are missing the lowest-numbered one is reported.
   */
  @NonNull
  public final SelectTabView conditionView0;

  @NonNull
  public final SelectTabView conditionView1;

  @NonNull
  public final SelectTabView conditionView2;

  @NonNull
  public final SelectTabView conditionView3;

  @NonNull
  public final ViewEmptyBinding emptyView;

  @NonNull
  public final ViewErrorBinding errorView;

  @NonNull
  public final CustomClassicsFooter footerView;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final HorizontalScrollView horizontal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentExplainBinding(@NonNull LinearLayout rootView,
      @NonNull SelectTabView conditionView0, @NonNull SelectTabView conditionView1,
      @NonNull SelectTabView conditionView2, @NonNull SelectTabView conditionView3,
      @NonNull ViewEmptyBinding emptyView, @NonNull ViewErrorBinding errorView,
      @NonNull CustomClassicsFooter footerView, @NonNull FrameLayout frameView,
      @NonNull HorizontalScrollView horizontal, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.conditionView0 = conditionView0;
    this.conditionView1 = conditionView1;
    this.conditionView2 = conditionView2;
    this.conditionView3 = conditionView3;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.footerView = footerView;
    this.frameView = frameView;
    this.horizontal = horizontal;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind. Passing true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.fragment_explain, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExplainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The ids are checked in alphabetical order of their names (conditionView0 to 3, emptyView,
      // errorView, footerView, frameView, horizontal, recyclerView, refreshLayout). This order
      // decides which name an error reports.
      id = R.id.conditionView0;
      SelectTabView conditionView0 = ViewBindings.findChildViewById(rootView, id);
      if (conditionView0 == null) {
        break missingId;
      }

      id = R.id.conditionView1;
      SelectTabView conditionView1 = ViewBindings.findChildViewById(rootView, id);
      if (conditionView1 == null) {
        break missingId;
      }

      id = R.id.conditionView2;
      SelectTabView conditionView2 = ViewBindings.findChildViewById(rootView, id);
      if (conditionView2 == null) {
        break missingId;
      }

      id = R.id.conditionView3;
      SelectTabView conditionView3 = ViewBindings.findChildViewById(rootView, id);
      if (conditionView3 == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Only the included root is checked here; ViewEmptyBinding.bind then resolves that layout's
      // own children before the next lookup runs.
      ViewEmptyBinding bindingEmptyView = ViewEmptyBinding.bind(emptyView);

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ViewErrorBinding bindingErrorView = ViewErrorBinding.bind(errorView);

      id = R.id.footerView;
      CustomClassicsFooter footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.frameView;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.horizontal;
      // Typed as HorizontalScrollView, so a view of another class with this id makes the
      // assignment throw ClassCastException rather than being reported as missing.
      HorizontalScrollView horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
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

      // The cast to LinearLayout is the only check on the root's class, and it runs only after
      // every child was found.
      return new FragmentExplainBinding((LinearLayout) rootView, conditionView0, conditionView1,
          conditionView2, conditionView3, bindingEmptyView, bindingErrorView, footerView, frameView,
          horizontal, recyclerView, refreshLayout);
    }
    // For example, if both conditionView2 and footerView are absent, the break at conditionView2
    // fires first, and only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
