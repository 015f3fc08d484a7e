/*
 * Binds the extent_text layout: a FrameLayout root holding one required TextView, hideView.
 * inflate creates the tree from the layout and passes its root to bind. bind looks hideView up
 * among the root's descendants and either returns the holder or throws naming the id.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ExtentTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hideView;

  private ExtentTextBinding(@NonNull FrameLayout rootView, @NonNull TextView hideView) {
    this.rootView = rootView;
    this.hideView = hideView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.extent_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtentTextBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block; the lookup and its failure check sit inline.
    TextView hideView = ViewBindings.findChildViewById(rootView, R.id.hideView);
    if (hideView == null) {
      // R.id.hideView is turned into its resource name so the exception tells which view the
      // layout lacks.
      String missingId = rootView.getResources().getResourceName(R.id.hideView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or this cast throws a ClassCastException.
    return new ExtentTextBinding((FrameLayout) rootView, hideView);
  }
}
