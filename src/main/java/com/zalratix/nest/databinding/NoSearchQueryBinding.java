/*
 * Binds the no_search_query layout, whose root TextView is both the root and the empty field. The
 * inflate overloads inflate the layout, attach it manually when asked, and hand the view to bind.
 * bind rejects null and casts, with no child lookups.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;

public final class NoSearchQueryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the root view itself, not a separate child.
   */
  @NonNull
  public final TextView empty;

  private NoSearchQueryBinding(@NonNull TextView rootView, @NonNull TextView empty) {
    this.rootView = rootView;
    this.empty = empty;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoSearchQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoSearchQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true requires a non-null parent, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.no_search_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoSearchQueryBinding bind(@NonNull View rootView) {
    // Without child lookups, this is the only check that raises NullPointerException; its message
    // is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView empty = (TextView) rootView;

    return new NoSearchQueryBinding((TextView) rootView, empty);
  }
}
