/*
 * Binds the item_no_more layout, a LinearLayout root holding a single required TextView, and
 * exposes that TextView as a field. inflate leads to bind, which throws a NullPointerException
 * naming the id if the TextView is absent.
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

public final class ItemNoMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noMoreView;

  private ItemNoMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView noMoreView) {
    this.rootView = rootView;
    this.noMoreView = noMoreView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root itself only when asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noMoreView;
      // A null result is the only failure besides a wrong root type; it diverts to the error path
      // with id still set to R.id.noMoreView.
      TextView noMoreView = ViewBindings.findChildViewById(rootView, id);
      if (noMoreView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root is
      // another type.
      return new ItemNoMoreBinding((LinearLayout) rootView, noMoreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
