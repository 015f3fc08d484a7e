/*
 * Wraps the inflated activity_policy_new_lib layout with a LinearLayout root and exposes its nine
 * required children as typed fields. inflate creates the tree and hands its root to bind. bind
 * finds each child by ID in order, wraps the title section in a TitleBarBinding, and returns an
 * instance only if all nine lookups succeed. Otherwise it throws a NullPointerException naming the
 * first absent ID.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalratix.nest.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public final class ActivityPolicyNewLibBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout closeView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView search;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the TitleBarBinding built from the titleLayout child rather than the child view.
   */
  @NonNull
  public final TitleBarBinding titleLayout;

  @NonNull
  public final ViewPager viewPager2;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ActivityPolicyNewLibBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Banner banner, @NonNull RelativeLayout closeView,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView search,
      @NonNull RelativeLayout searchView, @NonNull TabLayout tabLayout,
      @NonNull TitleBarBinding titleLayout, @NonNull ViewPager viewPager2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.banner = banner;
    this.closeView = closeView;
    this.coordinator = coordinator;
    this.search = search;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyNewLibBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyNewLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than the parent;
    // attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.activity_policy_new_lib, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyNewLibBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and is reported by its resource name.
    int id;
    // id always holds the ID being searched, so the break reports exactly the first missing child;
    // for example, a missing banner leaves id at R.id.banner.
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

      id = R.id.closeView;
      RelativeLayout closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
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

      // The lookup uses R.id.tab_layout while the field is tabLayout, so renaming the ID in the
      // layout means changing this lookup, not the field.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleBarBinding binding_titleLayout = TitleBarBinding.bind(titleLayout);

      // Looked up after the title binding is built, so if view_pager2 is absent,
      // TitleBarBinding.bind has already run and its result is discarded when the break fires.
      id = R.id.view_pager2;
      ViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPolicyNewLibBinding((LinearLayout) rootView, appbar, banner, closeView,
          coordinator, search, searchView, tabLayout, binding_titleLayout, viewPager2);
    }
    // Converts the last attempted ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
