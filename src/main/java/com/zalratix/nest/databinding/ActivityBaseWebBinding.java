/*
 * Gives typed access to the views of R.layout.activity_base_web: a WebView, a ProgressBar, a
 * FrameLayout and an included error layout wrapped in WebViewErrorBinding. inflate builds the tree
 * and calls bind. bind finds the four required views in order and throws a NullPointerException
 * naming the first missing ID; otherwise it passes them to the private constructor.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivityBaseWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included error layout; its inner views are reached through this object.
   */
  @NonNull
  public final WebViewErrorBinding errorView;

  @NonNull
  public final FrameLayout flWebVideoContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ActivityBaseWebBinding(@NonNull FrameLayout rootView,
      @NonNull WebViewErrorBinding errorView, @NonNull FrameLayout flWebVideoContainer,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.flWebVideoContainer = flWebVideoContainer;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. Inflating detached and adding afterwards keeps
   * the layout root, not the parent, as the argument to bind.
   */
  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWebBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The error layout is wrapped as soon as it is found, before the other three lookups run.
      WebViewErrorBinding bindingErrorView = WebViewErrorBinding.bind(errorView);

      id = R.id.fl_web_video_container;
      FrameLayout flWebVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flWebVideoContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four views exist; a root that is not a FrameLayout fails the cast
      // with ClassCastException.
      return new ActivityBaseWebBinding((FrameLayout) rootView, bindingErrorView,
          flWebVideoContainer, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
