/*
 * Holds typed references to the views of the fragment_discover layout, so callers need no per-view
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * each required child by id, stops at the first one that is absent, and only then calls the
 * private constructor, so every field is set once an instance exists. The root LinearLayout is
 * exposed both through getRoot and as swipeRefresher.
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

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout indic;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView noticeView;

  @NonNull
  public final TextView publish;

  @NonNull
  public final TextView recommendNumView;

  /**
   * This is the same object getRoot returns, not a separate child; bind fills it by casting the
   * root instead of looking it up.
   */
  @NonNull
  public final LinearLayout swipeRefresher;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private FragmentDiscoverBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout indic,
      @NonNull LinearLayout llContent, @NonNull ImageView noticeView, @NonNull TextView publish,
      @NonNull TextView recommendNumView, @NonNull LinearLayout swipeRefresher,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.indic = indic;
    this.llContent = llContent;
    this.noticeView = noticeView;
    this.publish = publish;
    this.recommendNumView = recommendNumView;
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
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so that inflate returns the layout's own root, which bind
    // needs, rather than the parent. Passing the parent still lets the inflater build layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.indic;
      // The found view is cast to the declared type without a check, so a view of another class
      // with this id throws ClassCastException instead of the missing-view error.
      RelativeLayout indic = ViewBindings.findChildViewById(rootView, id);
      if (indic == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.noticeView;
      ImageView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.publish;
      TextView publish = ViewBindings.findChildViewById(rootView, id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.recommendNumView;
      TextView recommendNumView = ViewBindings.findChildViewById(rootView, id);
      if (recommendNumView == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast rather than looked up. id keeps the value of
      // recommendNumView, but no break can follow here.
      LinearLayout swipeRefresher = (LinearLayout) rootView;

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

      return new FragmentDiscoverBinding((LinearLayout) rootView, indic, llContent, noticeView,
          publish, recommendNumView, swipeRefresher, tabLayout, viewpager);
    }
    // Reached only through a break, with id holding the last id tried. getResourceName returns a
    // package:type/entry name, so a missing publish yields a message ending in :id/publish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
