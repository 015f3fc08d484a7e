/*
 * Wraps the inflated activity_policy_through layout and holds its five required children: a
 * content container, an empty-state section, tabs, a title bar and a pager. inflate produces the
 * root and passes it to bind. bind checks each child by ID and builds the empty and title
 * sub-bindings along the way. It returns an instance only when every child exists.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalratix.nest.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPolicyThroughBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  /**
   * Holds the ViewEmptyBinding made from the emptyView child, not the view itself.
   */
  @NonNull
  public final ViewEmptyBinding emptyView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBarBinding titleLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, which passes a non-null value for each field.
   */
  private ActivityPolicyThroughBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull ViewEmptyBinding emptyView,
      @NonNull TabLayout tabLayout, @NonNull TitleBarBinding titleLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyThroughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyThroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root; the parent,
    // if given, only supplies layout params unless attachToParent adds the root.
    View root = inflater.inflate(R.layout.activity_policy_through, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyThroughBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and is reported by its resource name.
    int id;
    // Children are checked in the order contentView, emptyView, tab_layout, titleLayout,
    // view_pager, and id keeps the one that failed, e.g. R.id.tab_layout if only the tabs are
    // absent.
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      ViewEmptyBinding binding_emptyView = ViewEmptyBinding.bind(emptyView);

      // The ID names differ from the fields tabLayout and viewPager, so a renamed ID changes only
      // these lookups.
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

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityPolicyThroughBinding((LinearLayout) rootView, contentView,
          binding_emptyView, tabLayout, binding_titleLayout, viewPager);
    }
    // Runs only after a break and reports the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
