/*
 * Binds a subscribe_weekly layout, whose root is a LinearLayout, to fields for two grouped
 * LinearLayouts and six text views. inflate creates the view tree and passes it to bind. bind
 * resolves all eight children in field order and returns a binding only when every one is present;
 * otherwise it throws at the first gap with that child's resource name.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class SubscribeWeeklyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView mdescView;

  @NonNull
  public final LinearLayout monthView;

  @NonNull
  public final TextView mtimeView;

  @NonNull
  public final TextView mtitleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout weekView;

  private SubscribeWeeklyBinding(@NonNull LinearLayout rootView, @NonNull TextView descView,
      @NonNull TextView mdescView, @NonNull LinearLayout monthView, @NonNull TextView mtimeView,
      @NonNull TextView mtitleView, @NonNull TextView timeView, @NonNull TextView titleView,
      @NonNull LinearLayout weekView) {
    this.rootView = rootView;
    this.descView = descView;
    this.mdescView = mdescView;
    this.monthView = monthView;
    this.mtimeView = mtimeView;
    this.mtitleView = mtitleView;
    this.timeView = timeView;
    this.titleView = titleView;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater can take layout params from the parent without adding the
    // view. The manual addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.subscribe_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeWeeklyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so a miss reports only the first absent child.
      // For example, if descView and mdescView exist but monthView does not, id is R.id.monthView
      // at the break, and the later lookups never run.
      id = R.id.descView;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.mdescView;
      TextView mdescView = ViewBindings.findChildViewById(rootView, id);
      if (mdescView == null) {
        break missingId;
      }

      id = R.id.monthView;
      // The lookup result is assigned as a LinearLayout; a view of another type under this id
      // throws ClassCastException here rather than reaching the null check.
      LinearLayout monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.mtimeView;
      TextView mtimeView = ViewBindings.findChildViewById(rootView, id);
      if (mtimeView == null) {
        break missingId;
      }

      id = R.id.mtitleView;
      TextView mtitleView = ViewBindings.findChildViewById(rootView, id);
      if (mtitleView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.weekView;
      LinearLayout weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // The root is cast without a lookup, so this step needs rootView itself to be a
      // LinearLayout.
      return new SubscribeWeeklyBinding((LinearLayout) rootView, descView, mdescView, monthView,
          mtimeView, mtitleView, timeView, titleView, weekView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
