/*
 * Binds the activity_reading_list layout to typed fields for eight required children under a
 * LinearLayout root. Among them are a TabLayout, a ViewPager and a title bar held as a nested
 * TitleBarBinding. The inflate overloads create the tree and pass it to bind, and bind may also be
 * called on a tree built elsewhere. bind stops at the first id it cannot find, in the order
 * listed, and throws NullPointerException carrying that id's resource name.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalratix.nest.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityReadingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final RelativeLayout closeView;

  @NonNull
  public final TextView search;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBarBinding titleLayout;

  /**
   * titleLine is kept as a plain View, so without a cast only View methods are available on it.
   */
  @NonNull
  public final View titleLine;

  /**
   * Named viewPager2 after the view_pager2 id, but its type is ViewPager.
   */
  @NonNull
  public final ViewPager viewPager2;

  private ActivityReadingListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView,
      @NonNull RelativeLayout closeView, @NonNull TextView search,
      @NonNull RelativeLayout searchView, @NonNull TabLayout tabLayout,
      @NonNull TitleBarBinding titleLayout, @NonNull View titleLine, @NonNull ViewPager viewPager2) {
    this.rootView = rootView;
    this.backView = backView;
    this.closeView = closeView;
    this.search = search;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.titleLine = titleLine;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, as bind requires.
    // Attaching is done by hand afterwards, and only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_reading_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadingListBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.closeView;
      RelativeLayout closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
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

      // Ids with underscores map to camelCase fields: tab_layout becomes tabLayout here, as
      // view_pager2 becomes viewPager2 below. Error messages use the id form.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Only the raw view is null-checked. The TitleBarBinding built from it on the next line is
      // what the constructor receives.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleBarBinding binding_titleLayout = TitleBarBinding.bind(titleLayout);

      id = R.id.titleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityReadingListBinding((LinearLayout) rootView, backView, closeView, search,
          searchView, tabLayout, binding_titleLayout, titleLine, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
