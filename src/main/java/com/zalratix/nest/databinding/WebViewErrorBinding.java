/*
 * Binds the web_view_error layout, exposing its LinearLayout root as both rootView and
 * errorNetView, plus the refreshView text view. bind casts the root before any lookup, so a
 * non-LinearLayout root fails with ClassCastException even when refreshView exists.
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

public final class WebViewErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout errorNetView;

  @NonNull
  public final TextView refreshView;

  private WebViewErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorNetView,
      @NonNull TextView refreshView) {
    this.rootView = rootView;
    this.errorNetView = errorNetView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; addView below attaches it on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.web_view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewErrorBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    LinearLayout errorNetView = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.refreshView;
      // A null result means no view with this ID sits under the root, which leads to the exception
      // below.
      TextView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      return new WebViewErrorBinding((LinearLayout) rootView, errorNetView, refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
