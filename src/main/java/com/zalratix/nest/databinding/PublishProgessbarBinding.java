/*
 * Wraps the publish_progessbar layout, a LinearLayout root holding one ProgressBar. inflate builds
 * the tree and passes it to bind, which finds the bar by ID and returns the binding, or throws
 * naming the ID if the bar is absent.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

/**
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 **/
public final class PublishProgessbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the ID progress_bar; the field name and the ID name differ.
   */
  @NonNull
  public final ProgressBar progressBar;

  private PublishProgessbarBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * @return A new instance of PublishProgessbarBinding.
   **/
  @NonNull
  public static PublishProgessbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater,  null, false);
  }

  /**
   * @return A new instance of PublishProgessbarBinding.
   **/
  @NonNull
  public static PublishProgessbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, if non-null, only supplies layout params, and attachToParent true
    // needs a non-null parent for the addView below.
    @NonNull View root = inflater.inflate(R.layout.publish_progessbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishProgessbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast happens only after the bar is found, so a missing bar is reported before a
      // wrong root type would be.
      return new PublishProgessbarBinding((LinearLayout) rootView, progressBar);
    }
    // Reached only via the break, with id still R.id.progress_bar, the one ID searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
