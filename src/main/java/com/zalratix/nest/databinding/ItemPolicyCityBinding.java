/*
 * Binds the item_policy_city layout, a RelativeLayout root with one required TextView below it.
 * The root is exposed twice, as rootView through getRoot and as the public itemView field, and
 * both refer to the same object. bind looks up only the name view and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemPolicyCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root, not a separate child, so changes through itemView and getRoot
   * affect one view.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final TextView nameView;

  private ItemPolicyCityBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemView,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPolicyCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPolicyCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually only when requested; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_policy_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPolicyCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as itemView, so no lookup or null check is needed for it; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.nameView;
      // The only id that can be reported missing here; on null, control breaks to the error path
      // with id still R.id.nameView.
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new ItemPolicyCityBinding((RelativeLayout) rootView, itemView, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
