/*
 * Gives typed access to the dialog_trade_auth layout: its LinearLayout root plus the cancelView,
 * goView and noteView TextViews. inflate builds the tree from the layout and delegates to bind,
 * which can also be used on a root that is already inflated. bind requires all three children and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class DialogTradeAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView goView;

  @NonNull
  public final TextView noteView;

  /**
   * Fields are final and set only here, so a holder keeps pointing at the same views for its whole
   * life.
   */
  private DialogTradeAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelView,
      @NonNull TextView goView, @NonNull TextView noteView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.goView = goView;
    this.noteView = noteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradeAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTradeAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since the next lines call addView on it;
    // the inflater itself never attaches because it is given false.
    View root = inflater.inflate(R.layout.dialog_trade_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradeAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.goView;
      TextView goView = ViewBindings.findChildViewById(rootView, id);
      if (goView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      return new DialogTradeAuthBinding((LinearLayout) rootView, cancelView, goView, noteView);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
