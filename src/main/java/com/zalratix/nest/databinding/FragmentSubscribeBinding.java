/*
 * Binds the fragment_subscribe layout, whose root is a CoordinatorLayout holding an app bar, a tab
 * layout, a view pager, a title row, several linear layouts and an included error view. Both
 * inflate overloads hand the new root to bind. bind checks fourteen ids in a fixed order and
 * either returns a binding with every field set or throws an exception naming the first absent id.
 * The coordinator field is the root itself, not a looked-up child, and errorView holds a nested
 * binding rather than a raw view.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalratix.nest.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSubscribeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * This is the same object that getRoot returns. bind casts the root instead of searching for it,
   * so no id lookup can fail for this field.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout emptyFrameView;

  /**
   * Holds the binding for the included error layout, so its children are reached through this
   * object rather than through a View.
   */
  @NonNull
  public final ViewErrorBinding errorView;

  /**
   * Typed as a plain View, so bind checks only that the id exists, not which widget class carries
   * it.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView managerView;

  @NonNull
  public final LinearLayout markLayout;

  @NonNull
  public final LinearLayout needLayout;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final ImageView screenView;

  @NonNull
  public final TextView search;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * The argument order must match the call at the end of bind exactly. Several arguments share a
   * type, so swapping two TextViews or two LinearLayouts would still compile and put views in the
   * wrong fields.
   */
  private FragmentSubscribeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout emptyFrameView, @NonNull ViewErrorBinding errorView,
      @NonNull View lineView, @NonNull TextView managerView, @NonNull LinearLayout markLayout,
      @NonNull LinearLayout needLayout, @NonNull LinearLayout reportLayout,
      @NonNull ImageView screenView, @NonNull TextView search, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleView,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.emptyFrameView = emptyFrameView;
    this.errorView = errorView;
    this.lineView = lineView;
    this.managerView = managerView;
    this.markLayout = markLayout;
    this.needLayout = needLayout;
    this.reportLayout = reportLayout;
    this.screenView = screenView;
    this.search = search;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params are not resolved against any container; pass the
    // parent through the other overload when there is one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout root. The manual addView
    // below still honours attachToParent.
    View root = inflater.inflate(R.layout.fragment_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      // Each lookup searches the root's descendants for the id and returns null when it is absent.
      // The declared type is applied on assignment, so a view of another class under the id throws
      // ClassCastException instead of yielding null.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Taken from the root between the lookups. It throws ClassCastException if the layout root
      // is not a CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.emptyFrameView;
      FrameLayout emptyFrameView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrameView == null) {
        break missingId;
      }

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The found view is passed on to ViewErrorBinding.bind. Only that nested binding, not the
      // raw view, reaches the constructor.
      ViewErrorBinding binding_errorView = ViewErrorBinding.bind(errorView);

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.managerView;
      TextView managerView = ViewBindings.findChildViewById(rootView, id);
      if (managerView == null) {
        break missingId;
      }

      id = R.id.markLayout;
      LinearLayout markLayout = ViewBindings.findChildViewById(rootView, id);
      if (markLayout == null) {
        break missingId;
      }

      id = R.id.needLayout;
      LinearLayout needLayout = ViewBindings.findChildViewById(rootView, id);
      if (needLayout == null) {
        break missingId;
      }

      id = R.id.reportLayout;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.screenView;
      ImageView screenView = ViewBindings.findChildViewById(rootView, id);
      if (screenView == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The layout id is tab_layout, with an underscore, even though the field is named tabLayout.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentSubscribeBinding((CoordinatorLayout) rootView, appbar, coordinator,
          emptyFrameView, binding_errorView, lineView, managerView, markLayout, needLayout,
          reportLayout, screenView, search, tabLayout, titleLayout, titleView, viewpager);
    }
    // Example: if appbar and emptyFrameView are found but errorView is not, the block exits with
    // id equal to R.id.errorView. getResourceName turns that into a name of the form
    // package:id/errorView, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
