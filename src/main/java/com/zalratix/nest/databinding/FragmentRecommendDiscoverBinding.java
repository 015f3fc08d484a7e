/*
 * Holds typed references to the views of the fragment_recommend_discover layout, whose root is a
 * LinearLayout: a TabLayout and a NoScrollViewPager. Each inflate method passes the new root to
 * bind. bind finds both views by id and either constructs the binding or throws, naming the first
 * id that was missing.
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

public final class FragmentRecommendDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentRecommendDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull NoScrollViewPager viewPager) {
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
  public static FragmentRecommendDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root itself. With attachToParent
    // true, the root is added to parent manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recommend_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendDiscoverBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error report below.
    int id;
    // id always names the lookup in progress, so a break carries the missing view's id to the
    // error report.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Here the pager's id is viewPager, unlike the view_pager id used by FragmentQusetionBinding
      // for the same widget type.
      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentRecommendDiscoverBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // The resource name of the missing id, in package:type/entry form, is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
