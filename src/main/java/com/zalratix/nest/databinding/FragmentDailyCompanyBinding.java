/*
 * Gives typed access to the views of the fragment_daily_company layout. The inflate methods
 * inflate that layout and pass its root to bind, and bind can also be called on a root the caller
 * already has. bind looks up each required child by id in a fixed order. It then either builds the
 * binding through the private constructor or throws, naming the first id it could not find.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentDailyCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView bidView;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final TextView winView;

  private FragmentDailyCompanyBinding(@NonNull LinearLayout root, @NonNull TextView bidView,
      @NonNull FrameLayout frameView, @NonNull View line, @NonNull TextView moreView,
      @NonNull LinearLayout rootView, @NonNull LinearLayout tabView, @NonNull TextView tagView,
      @NonNull RelativeLayout titleView, @NonNull TextView winView) {
    this.root = root;
    this.bidView = bidView;
    this.frameView = frameView;
    this.line = line;
    this.moreView = moreView;
    this.rootView = rootView;
    this.tabView = tabView;
    this.tagView = tagView;
    this.titleView = titleView;
    this.winView = winView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDailyCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent is used only to build layout params for the root,
    // and attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_daily_company, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyCompanyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.bidView;
      TextView bidView = ViewBindings.findChildViewById(rootView, id);
      if (bidView == null) {
        break missingId;
      }

      id = R.id.frameView;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.moreView;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException, but
      // only after bidView through moreView have been found; if one of those is missing, its id is
      // reported first.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tabView;
      LinearLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.tagView;
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.titleView;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.winView;
      TextView winView = ViewBindings.findChildViewById(rootView, id);
      if (winView == null) {
        break missingId;
      }

      return new FragmentDailyCompanyBinding((LinearLayout) rootView, bidView, frameView, line,
          moreView, rootView_, tabView, tagView, titleView, winView);
    }
    // Reached only through a break, so id holds the first missing child in lookup order; for
    // example, if bidView, frameView and line exist but moreView does not, the message ends with
    // the resource name of moreView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
