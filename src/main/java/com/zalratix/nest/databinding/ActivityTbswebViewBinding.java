/*
 * Gives typed access to R.layout.activity_tbsweb_view: a LinearLayout root holding a back button
 * container, two RelativeLayouts, a title TextView and a TBSWebView. inflate builds the tree, and
 * bind looks the five children up by ID in field order, throwing at the first absent one with its
 * resource name. Otherwise the private constructor stores them in final public fields, with the
 * root kept private behind getRoot.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;
import com.zalratix.nest.tbs.TBSWebView;

public final class ActivityTbswebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TBSWebView x5WebView;

  private ActivityTbswebViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleView, @NonNull TBSWebView x5WebView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rlRoot = rlRoot;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.x5WebView = x5WebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTbswebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTbswebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root here. Attaching happens through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tbsweb_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTbswebViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      LinearLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.x5WebView;
      // The result is cast to TBSWebView on assignment, so a view of another class under
      // R.id.x5WebView throws ClassCastException instead of reaching the null check.
      TBSWebView x5WebView = rootView.findViewById(id);
      if (x5WebView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; the ID lookups above say nothing about the root's
      // own type.
      return new ActivityTbswebViewBinding((LinearLayout) rootView, btnBack, rlRoot, titleLayout,
          titleView, x5WebView);
    }
    // If, say, both rlRoot and titleView are absent, only rl_root is reported, because the first
    // break wins.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
