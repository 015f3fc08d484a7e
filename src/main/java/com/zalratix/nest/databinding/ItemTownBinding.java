/*
 * Binds the item_town layout, a LinearLayout root holding one text view and one image view, to
 * typed fields. inflate builds the view tree from the layout resource and hands it to bind, or
 * callers can call bind directly on a tree inflated elsewhere. bind looks up each child by id and
 * stops at the first one that is absent, so an instance exists only once both views are found.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemTownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView selectedView;

  private ItemTownBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView,
      @NonNull ImageView selectedView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root, and
    // attaching is done by hand just below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_town, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTownBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A found view falls through to the next lookup, and a null one breaks out of the block to the
    // error path while id still names the view that failed.
    missingId: {
      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.selectedView;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      return new ItemTownBinding((LinearLayout) rootView, nameView, selectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
