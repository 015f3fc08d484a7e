/*
 * Binds the fragment_trade_web layout, whose FrameLayout root contains an error include, a loading
 * include, a ProgressBar and an inner FrameLayout. inflate builds the tree and passes its root to
 * bind. bind looks up the four ids in order, wraps the two includes in WebViewErrorBinding and
 * LoadingGreenBinding, and throws naming the first id it cannot find.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentTradeWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebViewErrorBinding errorView;

  @NonNull
  public final LoadingGreenBinding loadingView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second FrameLayout, separate from the root. Both are typed FrameLayout, so use getRoot for
   * the outer one and this field for the inner one.
   */
  @NonNull
  public final FrameLayout webViewLayout;

  private FragmentTradeWebBinding(@NonNull FrameLayout rootView,
      @NonNull WebViewErrorBinding errorView, @NonNull LoadingGreenBinding loadingView,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout webViewLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes LayoutParams here. Attaching happens below, so the returned view is
    // always the layout root.
    View root = inflater.inflate(R.layout.fragment_trade_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      WebViewErrorBinding binding_errorView = WebViewErrorBinding.bind(errorView);

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingGreenBinding binding_loadingView = LoadingGreenBinding.bind(loadingView);

      // The id is progress_bar while the field is progressBar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      FrameLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. Any other root type fails with a
      // ClassCastException, even after all four children were found.
      return new FragmentTradeWebBinding((FrameLayout) rootView, binding_errorView,
          binding_loadingView, progressBar, webViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
