/*
 * Holds the views of the R.layout.item_contact row, a LinearLayout root with six named
 * descendants: two layouts, two ImageViews and two TextViews. Callers go through inflate, which
 * inflates and delegates to bind, or call bind on an existing row view. bind looks children up in
 * a fixed order. It either returns a fully populated binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final ImageView checkView;

  /**
   * headLayout and headView are each looked up by id from the root, so bind does not check whether
   * one sits inside the other.
   */
  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ImageView headView;

  @NonNull
  public final TextView lingoView;

  @NonNull
  public final TextView nameView;

  private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout centerLayout,
      @NonNull ImageView checkView, @NonNull RelativeLayout headLayout,
      @NonNull ImageView headView, @NonNull TextView lingoView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.checkView = checkView;
    this.headLayout = headLayout;
    this.headView = headView;
    this.lingoView = lingoView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachment is done separately below.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow field order, so with checkView and nameView both absent the exception names
      // checkView.
      id = R.id.centerLayout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.checkView;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.headLayout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.headView;
      ImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.lingoView;
      TextView lingoView = ViewBindings.findChildViewById(rootView, id);
      if (lingoView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires a LinearLayout root, or it throws a
      // ClassCastException.
      return new ItemContactBinding((LinearLayout) rootView, centerLayout, checkView, headLayout,
          headView, lingoView, nameView);
    }
    // Example: a row whose lingoView id was removed leaves id equal to R.id.lingoView, so the
    // message ends in id/lingoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
