/*
 * Binds the not_found layout, whose root TextView serves as both the root and the empty field.
 * Both inflate overloads pass the inflated view to bind, attaching it to the parent first when
 * requested. bind only rejects null and casts the root, since there are no children to find.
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

public final class NotFoundBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same view as the root; filled by cast, not by an id lookup.
   */
  @NonNull
  public final TextView empty;

  private NotFoundBinding(@NonNull TextView rootView, @NonNull TextView empty) {
    this.rootView = rootView;
    this.empty = empty;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is manual; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotFoundBinding bind(@NonNull View rootView) {
    // The only NullPointerException path, because there are no ids to resolve; the message is
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView empty = (TextView) rootView;

    return new NotFoundBinding((TextView) rootView, empty);
  }
}
