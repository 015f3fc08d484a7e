/*
 * Binds the activity_register layout, which has a RelativeLayout root, to its two required
 * LinearLayout children, studentView and workView. bind finds both or throws NullPointerException
 * naming the first one missing. The inflate overloads create the tree and then call bind.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout studentView;

  @NonNull
  public final LinearLayout workView;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout studentView, @NonNull LinearLayout workView) {
    this.rootView = rootView;
    this.studentView = studentView;
    this.workView = workView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root comes back for bind. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // With two lookups, a tree lacking both views reports studentView, since it is checked first.
    missingId: {
      id = R.id.studentView;
      LinearLayout studentView = ViewBindings.findChildViewById(rootView, id);
      if (studentView == null) {
        break missingId;
      }

      id = R.id.workView;
      LinearLayout workView = ViewBindings.findChildViewById(rootView, id);
      if (workView == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout.
      return new ActivityRegisterBinding((RelativeLayout) rootView, studentView, workView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
