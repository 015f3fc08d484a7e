/*
 * Binds the activity_dangerous_wasten layout, whose binding exposes no child views; only the
 * LinearLayout root is kept, reachable through getRoot.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;

public final class ActivityDangerousWastenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityDangerousWastenBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDangerousWastenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDangerousWastenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument lends layout params during inflation while attaching stays manual, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dangerous_wasten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDangerousWastenBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null check is the only validation; the cast below still
    // requires the root to be a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityDangerousWastenBinding((LinearLayout) rootView);
  }
}
