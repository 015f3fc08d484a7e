/*
 * Holds typed references to the views of the activity_history_notify layout: a back button, a
 * title bar, a refreshable list with a footer, and empty, error and loading sections. The empty,
 * error and loading sections are each wrapped in their own binding object. inflate builds the tree
 * and passes its root to bind. bind finds every required child by id, in field order, and throws
 * on the first one absent; otherwise it builds the binding through the private constructor.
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
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHistoryNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final ViewEmptyBinding emptyView;

  @NonNull
  public final ViewErrorBinding errorView;

  /**
   * Typed as the library's ClassicsFooter, so the view under footerView must be that class or one
   * derived from it.
   */
  @NonNull
  public final ClassicsFooter footerView;

  /**
   * A binding over the loading section rather than a view; three of the nine public fields
   * (emptyView, errorView, loadingView) are such bindings.
   */
  @NonNull
  public final LoadingGreenBinding loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Private so that every instance comes from bind, where all ten arguments were already found and
   * checked.
   */
  private ActivityHistoryNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull ViewEmptyBinding emptyView,
      @NonNull ViewErrorBinding errorView, @NonNull ClassicsFooter footerView,
      @NonNull LoadingGreenBinding loadingView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.footerView = footerView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root stays detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so parent only supplies layout params; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_history_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryNotifyBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error after the block reports the one that came
    // back null.
    int id;
    missingId: {
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The section is bound right after it is found, so its own bind runs before any later
      // lookup.
      ViewEmptyBinding binding_emptyView = ViewEmptyBinding.bind(emptyView);

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ViewErrorBinding binding_errorView = ViewErrorBinding.bind(errorView);

      id = R.id.footerView;
      // The inferred ClassicsFooter type adds a cast, so a view of an unrelated class under this
      // id throws ClassCastException here rather than breaking out.
      ClassicsFooter footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The loading section is found as a plain View and then wrapped, the same way as the empty
      // and error sections.
      LoadingGreenBinding binding_loadingView = LoadingGreenBinding.bind(loadingView);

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

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException after all lookups
      // have passed.
      return new ActivityHistoryNotifyBinding((LinearLayout) rootView, btnBack, binding_emptyView,
          binding_errorView, footerView, binding_loadingView, recyclerView, refreshLayout,
          titleLayout, titleView);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
