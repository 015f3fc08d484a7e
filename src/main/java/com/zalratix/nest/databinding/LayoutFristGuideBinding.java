/*
 * Wraps the layout_frist_guide layout, whose LinearLayout root has no bound children, so the
 * binding holds only the root. inflate builds the tree and passes it to bind, which wraps it
 * without any id lookups.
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

public final class LayoutFristGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutFristGuideBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFristGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFristGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_frist_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFristGuideBinding bind(@NonNull View rootView) {
    // With no child lookups to touch rootView, this check is what stops a null root. Casting null
    // would succeed and leave a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutFristGuideBinding((LinearLayout) rootView);
  }
}
