/*
 * Binds a title_bar_bid layout, whose root is a RelativeLayout, to fields for its left image and
 * container, a manager layout, and a Material TabLayout. bind resolves the four children in order,
 * then builds the binding; inflate creates the tree and passes it through bind. The titleBar field
 * is not looked up: it is the root view itself, so titleBar and getRoot() return the same object.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.google.android.material.tabs.TabLayout;

public final class TitleBarBidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final RelativeLayout managerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleBar;

  private TitleBarBidBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftImage,
      @NonNull LinearLayout leftView, @NonNull RelativeLayout managerView,
      @NonNull TabLayout tabLayout, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.leftView = leftView;
    this.managerView = managerView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only reads layout params from the parent. The view is added
    // below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.title_bar_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBidBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, and the first miss breaks out with id naming it. For example,
      // if left_image and left_view exist but managerView does not, the message names
      // R.id.managerView, and tab_layout is never searched.
      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.left_view;
      LinearLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.managerView;
      RelativeLayout managerView = ViewBindings.findChildViewById(rootView, id);
      if (managerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The result is assigned as a TabLayout, so a view of another type with this id throws
      // ClassCastException instead of the missing-view exception.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This takes the root itself, with no lookup, so it cannot trigger the missing-view path. It
      // does need the root to be a RelativeLayout.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      return new TitleBarBidBinding((RelativeLayout) rootView, leftImage, leftView, managerView,
          tabLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
