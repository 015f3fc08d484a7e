/*
 * Binds the activity_gptmain layout: a TabLayout and a ViewPager, with the root also exposed under
 * a second field name. inflate builds the tree and passes its root to bind. bind casts the root,
 * finds the two children by id in order, and either returns a binding or throws, naming the first
 * id it could not find.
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

public final class ActivityGptmainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout swipeRefresher;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private ActivityGptmainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout swipeRefresher, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.swipeRefresher = swipeRefresher;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGptmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGptmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gptmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGptmainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // swipeRefresher is the root view itself, not a child, so it is taken by cast rather than
      // looked up; this field and getRoot() return the same object. A non-LinearLayout root fails
      // here, before any lookup.
      LinearLayout swipeRefresher = (LinearLayout) rootView;

      // The lookups run in order, so if tab_layout is absent the viewpager is never searched and
      // the message names tab_layout.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout a second time here; it already passed the same cast
      // above.
      return new ActivityGptmainBinding((LinearLayout) rootView, swipeRefresher, tabLayout,
          viewpager);
    }
    // id still holds the value set just before the failed lookup, which is how the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
