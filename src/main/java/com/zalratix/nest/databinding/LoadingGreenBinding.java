/*
 * Binds the loading_green layout, a LinearLayout root holding one image view, to public final
 * fields. loadLayout is the root itself and not a child. inflate builds the tree and hands it to
 * bind, which finds loadView by id and throws a NullPointerException naming it if absent.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class LoadingGreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadLayout;

  @NonNull
  public final ImageView loadView;

  private LoadingGreenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loadLayout,
      @NonNull ImageView loadView) {
    this.rootView = rootView;
    this.loadLayout = loadLayout;
    this.loadView = loadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingGreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_green, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingGreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // loadLayout is the root cast to LinearLayout, so it and getRoot refer to the same view, and
      // no id check applies to it.
      LinearLayout loadLayout = (LinearLayout) rootView;

      // loadView is the only child looked up, so it is the only id the error message can name.
      id = R.id.loadView;
      ImageView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      return new LoadingGreenBinding((LinearLayout) rootView, loadLayout, loadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
