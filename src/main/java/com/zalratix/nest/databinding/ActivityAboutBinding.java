/*
 * Binds the about layout to typed fields. inflate creates the view tree and hands it to bind,
 * which looks up each required child by ID and either builds the binding or throws for the first
 * child it cannot find. Every field is final and is set once in the private constructor, so a
 * binding is complete from the moment it exists.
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
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * This is the top of the inflated layout. bind casts the view it is given to LinearLayout, so
   * the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final RelativeLayout privateView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout updateView;

  @NonNull
  public final RelativeLayout userView;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull RelativeLayout privateView, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleView, @NonNull RelativeLayout updateView,
      @NonNull RelativeLayout userView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.privateView = privateView;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.updateView = updateView;
    this.userView = userView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params come from it. Attaching is left to addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. The first null result breaks out of the
    // block with id still naming the missing view, so later views are not searched.
    missingId: {
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.privateView;
      RelativeLayout privateView = ViewBindings.findChildViewById(rootView, id);
      if (privateView == null) {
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

      id = R.id.updateView;
      RelativeLayout updateView = ViewBindings.findChildViewById(rootView, id);
      if (updateView == null) {
        break missingId;
      }

      id = R.id.userView;
      RelativeLayout userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      // This line is reached only when all six children were found. A root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, btnBack, privateView, titleLayout,
          titleView, updateView, userView);
    }
    // Turns the failing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
