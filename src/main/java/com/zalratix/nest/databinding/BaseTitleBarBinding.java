/*
 * Binds the base_title_bar layout, a LinearLayout root with one required FrameLayout,
 * fl_root_content, looked up by ID. inflate loads the layout and passes the root to bind, which
 * throws a NullPointerException naming fl_root_content if it is absent.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class BaseTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view this binding exposes.
   */
  @NonNull
  public final FrameLayout flRootContent;

  private BaseTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRootContent) {
    this.rootView = rootView;
    this.flRootContent = flRootContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params; the view is added to it in the next
    // step when attachToParent is true.
    View root = inflater.inflate(R.layout.base_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_root_content;
      FrameLayout flRootContent = ViewBindings.findChildViewById(rootView, id);
      if (flRootContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new BaseTitleBarBinding((LinearLayout) rootView, flRootContent);
    }
    // Only one lookup can break, so the message always names R.id.fl_root_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
