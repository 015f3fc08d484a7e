/*
 * Gives typed access to the item_lib_history layout: a content text plus two image views, under a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind looks up the three
 * children by id and either returns a binding or throws naming the first id it could not find.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemLibHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final ImageView searchView;

  /**
   * Private, so a binding is made only by bind, after all three views were found.
   */
  private ItemLibHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentView,
      @NonNull ImageView deleteView, @NonNull ImageView searchView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.deleteView = deleteView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; a true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_lib_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run contentView, deleteView, searchView. A null result breaks out at once, so later
    // ids are not checked and the first missing one is reported.
    missingId: {
      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.deleteView;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.searchView;
      ImageView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemLibHistoryBinding((RelativeLayout) rootView, contentView, deleteView,
          searchView);
    }
    // getResourceName turns the failed numeric id into its resource name; a missing deleteView,
    // for instance, is reported by the name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
