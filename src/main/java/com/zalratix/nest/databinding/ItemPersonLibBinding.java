/*
 * Wraps the item_person_lib layout, a LinearLayout root, and exposes seven of its descendants as
 * final fields, among them two LinearLayout containers, an ImageView, a plain line View and three
 * TextViews. Either inflate overload leads to bind, and bind may also be called directly on a view
 * that is already inflated. bind verifies each required id before the private constructor runs, so
 * every field is non-null on any instance that exists. The class holds no state beyond these
 * references.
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

public final class ItemPersonLibBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout rather than a single widget, so it can carry its own children and click
   * handling as a group.
   */
  @NonNull
  public final LinearLayout addView;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final TextView companyView;

  @NonNull
  public final ImageView headView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView statusView;

  private ItemPersonLibBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addView,
      @NonNull LinearLayout centerLayout, @NonNull TextView companyView,
      @NonNull ImageView headView, @NonNull View lineView, @NonNull TextView nameView,
      @NonNull TextView statusView) {
    this.rootView = rootView;
    this.addView = addView;
    this.centerLayout = centerLayout;
    this.companyView = companyView;
    this.headView = headView;
    this.lineView = lineView;
    this.nameView = nameView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonLibBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attachment, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while refusing attachment lets layout parameters match the parent, with
    // the actual add done below only on request; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_person_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonLibBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction; id then names the lookup that failed.
    missingId: {
      // Lookups stop at the first missing view, so if both addView and statusView were absent only
      // addView would be reported.
      id = R.id.addView;
      LinearLayout addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.centerLayout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.companyView;
      TextView companyView = ViewBindings.findChildViewById(rootView, id);
      if (companyView == null) {
        break missingId;
      }

      id = R.id.headView;
      ImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Every lookup succeeded here; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ItemPersonLibBinding((LinearLayout) rootView, addView, centerLayout, companyView,
          headView, lineView, nameView, statusView);
    }
    // Example: with lineView missing, id equals R.id.lineView, and the thrown message carries that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
