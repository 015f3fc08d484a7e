/*
 * Binds the item_search_technolog layout to typed fields: four TextViews found by id, and
 * itemView, which is the root LinearLayout itself. The inflate overloads inflate the layout and
 * then call bind, and bind also accepts a root inflated elsewhere. Children are checked in field
 * order, and the first missing id ends binding with a NullPointerException that carries its
 * resource name.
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

public final class ItemSearchTechnologBinding implements ViewBinding {
  /**
   * Shared with itemView, because both are assigned from the same root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView departmentView;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView publishTimeView;

  @NonNull
  public final TextView titleView;

  /**
   * Only bind constructs this, after every lookup has returned a view.
   */
  private ItemSearchTechnologBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView,
      @NonNull TextView departmentView, @NonNull LinearLayout itemView,
      @NonNull TextView publishTimeView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.departmentView = departmentView;
    this.itemView = itemView;
    this.publishTimeView = publishTimeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTechnologBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTechnologBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets LayoutInflater size the root for it. The explicit
    // addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_technolog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTechnologBinding bind(@NonNull View rootView) {
    // Records which id is being searched, for the error message after the block.
    int id;
    missingId: {
      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.departmentView;
      TextView departmentView = ViewBindings.findChildViewById(rootView, id);
      if (departmentView == null) {
        break missingId;
      }

      // No search and no change to id, which still reads R.id.departmentView. The cast throws
      // ClassCastException if the root is a different view type.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.publishTimeView;
      TextView publishTimeView = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemSearchTechnologBinding((LinearLayout) rootView, contentView, departmentView,
          itemView, publishTimeView, titleView);
    }
    // For example, a layout lacking publishTimeView leaves id at R.id.publishTimeView, and the
    // exception text ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
