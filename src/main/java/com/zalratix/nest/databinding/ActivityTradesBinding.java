/*
 * Binds the activity_trades layout, exposing a LinearLayout back control, a next TextView and an
 * ExpandableListView as typed fields. The inflate overloads build the view tree and pass its root
 * to bind. bind looks up the three children in order and either constructs the binding or throws a
 * NullPointerException naming the first missing ID.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivityTradesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backView;

  @NonNull
  public final TextView nextView;

  /**
   * Bound from resource ID rv_tree; it holds an ExpandableListView, not a RecyclerView.
   */
  @NonNull
  public final ExpandableListView rvTree;

  private ActivityTradesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backView,
      @NonNull TextView nextView, @NonNull ExpandableListView rvTree) {
    this.rootView = rootView;
    this.backView = backView;
    this.nextView = nextView;
    this.rvTree = rvTree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backView;
      LinearLayout backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.nextView;
      TextView nextView = ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.rv_tree;
      ExpandableListView rvTree = ViewBindings.findChildViewById(rootView, id);
      if (rvTree == null) {
        break missingId;
      }

      // Reached only when backView, nextView and rvTree were all found; the root must be a
      // LinearLayout for the cast.
      return new ActivityTradesBinding((LinearLayout) rootView, backView, nextView, rvTree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
