/*
 * Binds the activity_web_company layout, whose root is a FrameLayout rather than the LinearLayout
 * used by the other bindings here. It exposes four RelativeLayouts, two LinearLayouts, a title
 * TextView, a ProgressBar and the FrameLayout container webViewLayout. bind resolves the nine
 * children in a fixed order and passes them to the private constructor, or throws a
 * NullPointerException naming the first missing ID. inflate only creates the tree and optionally
 * attaches it before calling bind.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivityWebCompanyBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, so getRoot returns FrameLayout and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Spelled bottoMoreView, matching the resource ID bottoMoreView; renaming one without the other
   * breaks the lookup.
   */
  @NonNull
  public final RelativeLayout bottoMoreView;

  @NonNull
  public final LinearLayout bottomBtnBack;

  @NonNull
  public final RelativeLayout bottomTitleLayout;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final RelativeLayout moreView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Unlike the other bindings here, titleLayout is a plain RelativeLayout, not a TitleBarBinding
   * for an included layout.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout webViewLayout;

  private ActivityWebCompanyBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottoMoreView, @NonNull LinearLayout bottomBtnBack,
      @NonNull RelativeLayout bottomTitleLayout, @NonNull LinearLayout btnBack,
      @NonNull RelativeLayout moreView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleView,
      @NonNull FrameLayout webViewLayout) {
    this.rootView = rootView;
    this.bottoMoreView = bottoMoreView;
    this.bottomBtnBack = bottomBtnBack;
    this.bottomTitleLayout = bottomTitleLayout;
    this.btnBack = btnBack;
    this.moreView = moreView;
    this.progressBar = progressBar;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not the parent, is returned to bind.
    View root = inflater.inflate(R.layout.activity_web_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups fixes which ID the error reports: if several views are missing, only
      // the first in this sequence is named.
      id = R.id.bottoMoreView;
      RelativeLayout bottoMoreView = ViewBindings.findChildViewById(rootView, id);
      if (bottoMoreView == null) {
        break missingId;
      }

      // Resource IDs bottom_btn_back, btn_back and progress_bar map to the camel-case fields
      // bottomBtnBack, btnBack and progressBar.
      id = R.id.bottom_btn_back;
      LinearLayout bottomBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnBack == null) {
        break missingId;
      }

      id = R.id.bottomTitleLayout;
      RelativeLayout bottomTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.moreView;
      RelativeLayout moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      FrameLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException.
      return new ActivityWebCompanyBinding((FrameLayout) rootView, bottoMoreView, bottomBtnBack,
          bottomTitleLayout, btnBack, moreView, progressBar, titleLayout, titleView, webViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
