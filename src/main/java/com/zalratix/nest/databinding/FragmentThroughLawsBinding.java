/*
 * Binds the fragment_through_laws layout, a LinearLayout root with a TabLayout and a
 * NoScrollViewPager. The inflate methods build the tree and pass it to bind, which looks up the
 * tab layout and then the pager and throws naming the first one missing.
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

import com.zalratix.nest.R;
import com.zalratix.nest.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentThroughLawsBinding implements ViewBinding {

  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentThroughLawsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThroughLawsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThroughLawsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root rather than parent; attaching, when requested, is done by
    // addView below.
    View root = inflater.inflate(R.layout.fragment_through_laws, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast on success throws ClassCastException otherwise.
   */
  @NonNull
  public static FragmentThroughLawsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentThroughLawsBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // If tabLayout is missing, id is still R.id.tabLayout and the pager is never looked up, so at
    // most one missing id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
