/*
 * Typed holder for the activity_bid_new_lib layout. inflate builds the view tree, and bind finds
 * the title bar and the pager by id, wrapping the title bar in its own TitleBarBidBinding. A
 * missing view fails at once with a NullPointerException naming the first absent id, so the layout
 * must keep both ids.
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

public final class ActivityBidNewLibBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBidBinding titleLayout;

  @NonNull
  public final ViewPager viewPager2;

  private ActivityBidNewLibBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBidBinding titleLayout, @NonNull ViewPager viewPager2) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBidNewLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBidNewLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so the returned root is the
    // inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_bid_new_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBidNewLibBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup leaves id set to the id it tried, so breaking out on a null reports exactly that
    // id.
    missingId: {
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar's own children are resolved here too, so a missing child there fails inside
      // TitleBarBidBinding.bind.
      TitleBarBidBinding binding_titleLayout = TitleBarBidBinding.bind(titleLayout);

      id = R.id.view_pager2;
      ViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityBidNewLibBinding((LinearLayout) rootView, binding_titleLayout, viewPager2);
    }
    // getResourceName gives the full "package:type/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
