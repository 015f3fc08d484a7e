/*
 * Holds typed references to the views of the fragment_qusetion layout, whose root is a
 * LinearLayout: a TabLayout, an ImageView and a NoScrollViewPager. The inflate methods end in
 * bind. bind resolves the three ids in order and builds the binding, or throws with the name of
 * the first id it could not find.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.zalratix.nest.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentQusetionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView typeView;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentQusetionBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ImageView typeView, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.typeView = typeView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQusetionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQusetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here. When attachToParent is true,
    // the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qusetion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQusetionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error report below.
    int id;
    // id is updated before each lookup, so breaking out leaves it set to the view that was not
    // found.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.typeView;
      ImageView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // The resource id is view_pager while the field is viewPager, so an error message for this
      // view shows view_pager.
      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentQusetionBinding((LinearLayout) rootView, tabLayout, typeView, viewPager);
    }
    // Only the first missing id is reported. getResourceName converts it to its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
