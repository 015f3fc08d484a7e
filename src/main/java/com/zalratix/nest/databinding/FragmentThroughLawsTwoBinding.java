/*
 * Wraps the fragment_through_laws_two layout, exposing only its ConstraintLayout root because no
 * child views are bound.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;

public final class FragmentThroughLawsTwoBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  private FragmentThroughLawsTwoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThroughLawsTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThroughLawsTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the result the new root, not parent; parent only gives
    // layout parameters until addView runs.
    View root = inflater.inflate(R.layout.fragment_through_laws_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThroughLawsTwoBinding bind(@NonNull View rootView) {
    // The null test is the only check besides the cast below, which throws ClassCastException if
    // the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentThroughLawsTwoBinding((ConstraintLayout) rootView);
  }
}
