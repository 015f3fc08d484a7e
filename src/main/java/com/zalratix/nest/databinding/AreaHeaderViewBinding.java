/*
 * Binds the area_header_view layout, a LinearLayout root with one required TextView, allView.
 * inflate loads the layout and defers to bind, which throws a NullPointerException naming
 * allView's ID if that view is not found beneath the root.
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

public final class AreaHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allView;

  private AreaHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView allView) {
    this.rootView = rootView;
    this.allView = allView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the view is attached only through the attachToParent branch; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.area_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.allView;
      TextView allView = ViewBindings.findChildViewById(rootView, id);
      if (allView == null) {
        break missingId;
      }

      // Casts the root; a root that is not a LinearLayout throws ClassCastException here.
      return new AreaHeaderViewBinding((LinearLayout) rootView, allView);
    }
    // Only one lookup can break, so this always reports R.id.allView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
