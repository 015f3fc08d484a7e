/*
 * Binds the alivc_player_layout_skin layout: a RelativeLayout root holding eleven required views,
 * including a SurfaceView, a SeekBar, and title, loading and cover views. inflate loads the layout
 * and passes the root to bind. bind looks up each view by ID in a fixed order and, if all are
 * found, hands them to the private constructor that fills the public final fields. The first
 * absent ID stops binding and is reported by resource name in a NullPointerException, so the views
 * after it are never searched.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class AlivcPlayerLayoutSkinBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the eleven child views, it is not exposed as a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout alivcInfoSmallBar;

  @NonNull
  public final TextView alivcInfoSmallPosition;

  @NonNull
  public final SeekBar alivcInfoSmallSeekbar;

  @NonNull
  public final ImageView alivcPlayerState;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RelativeLayout relativeView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  private AlivcPlayerLayoutSkinBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alivcInfoSmallBar, @NonNull TextView alivcInfoSmallPosition,
      @NonNull SeekBar alivcInfoSmallSeekbar, @NonNull ImageView alivcPlayerState,
      @NonNull LinearLayout btnBack, @NonNull ImageView coverView,
      @NonNull LinearLayout loadingView, @NonNull RelativeLayout relativeView,
      @NonNull SurfaceView surfaceView, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.alivcInfoSmallBar = alivcInfoSmallBar;
    this.alivcInfoSmallPosition = alivcInfoSmallPosition;
    this.alivcInfoSmallSeekbar = alivcInfoSmallSeekbar;
    this.alivcPlayerState = alivcPlayerState;
    this.btnBack = btnBack;
    this.coverView = coverView;
    this.loadingView = loadingView;
    this.relativeView = relativeView;
    this.surfaceView = surfaceView;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcPlayerLayoutSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcPlayerLayoutSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; whether the view is added to
    // the parent is decided by attachToParent below.
    View root = inflater.inflate(R.layout.alivc_player_layout_skin, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcPlayerLayoutSkinBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still names the view that was not found.
    int id;
    // Every lookup below breaks to the error path on null; the return at the end of the block is
    // reached only when all eleven views exist.
    missingId: {
      id = R.id.alivc_info_small_bar;
      RelativeLayout alivcInfoSmallBar = ViewBindings.findChildViewById(rootView, id);
      if (alivcInfoSmallBar == null) {
        break missingId;
      }

      id = R.id.alivc_info_small_position;
      TextView alivcInfoSmallPosition = ViewBindings.findChildViewById(rootView, id);
      if (alivcInfoSmallPosition == null) {
        break missingId;
      }

      id = R.id.alivc_info_small_seekbar;
      SeekBar alivcInfoSmallSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (alivcInfoSmallSeekbar == null) {
        break missingId;
      }

      id = R.id.alivc_player_state;
      ImageView alivcPlayerState = ViewBindings.findChildViewById(rootView, id);
      if (alivcPlayerState == null) {
        break missingId;
      }

      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.coverView;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.relativeView;
      RelativeLayout relativeView = ViewBindings.findChildViewById(rootView, id);
      if (relativeView == null) {
        break missingId;
      }

      // The SurfaceView is required like the other views, so a layout that lacks it under this ID
      // cannot be bound.
      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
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

      // The root is cast to RelativeLayout only after all lookups succeed, so a wrong root type
      // shows up as ClassCastException rather than as the missing-ID error.
      return new AlivcPlayerLayoutSkinBinding((RelativeLayout) rootView, alivcInfoSmallBar,
          alivcInfoSmallPosition, alivcInfoSmallSeekbar, alivcPlayerState, btnBack, coverView,
          loadingView, relativeView, surfaceView, titleLayout, titleView);
    }
    // For example, if loadingView is absent, the six lookups before it succeed, id is
    // R.id.loadingView, and relativeView onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
