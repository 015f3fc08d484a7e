/*
 * Binds the item_msg_transaction layout: a LinearLayout root with eight required children, namely
 * six text views, one image view and a nested LinearLayout, each kept in a final public field. The
 * inflate overloads inflate the layout and delegate to bind. bind looks up each id on the root,
 * throws a NullPointerException naming the first one that is absent, and otherwise builds the
 * instance through the private constructor.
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

import com.zalratix.nest.R;

public final class ItemMsgTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView communicateView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView ignoreView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final ImageView rightView;

  @NonNull
  public final TextView stateView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout unconnectView;

  /**
   * Only bind calls this, after every argument has been checked non-null.
   */
  private ItemMsgTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView communicateView, @NonNull TextView detailView, @NonNull TextView ignoreView,
      @NonNull TextView noteView, @NonNull ImageView rightView, @NonNull TextView stateView,
      @NonNull TextView titleView, @NonNull LinearLayout unconnectView) {
    this.rootView = rootView;
    this.communicateView = communicateView;
    this.detailView = detailView;
    this.ignoreView = ignoreView;
    this.noteView = noteView;
    this.rightView = rightView;
    this.stateView = stateView;
    this.titleView = titleView;
    this.unconnectView = unconnectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it below when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_msg_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgTransactionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // findViewById searches the root and all its descendants and returns the first match for each
    // id. For example, if titleView is the only missing view, the six earlier lookups pass and the
    // exception names titleView's resource.
    missingId: {
      id = R.id.communicateView;
      TextView communicateView = rootView.findViewById(id);
      if (communicateView == null) {
        break missingId;
      }

      id = R.id.detailView;
      TextView detailView = rootView.findViewById(id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.ignoreView;
      TextView ignoreView = rootView.findViewById(id);
      if (ignoreView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = rootView.findViewById(id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.rightView;
      ImageView rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.stateView;
      TextView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.unconnectView;
      LinearLayout unconnectView = rootView.findViewById(id);
      if (unconnectView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ItemMsgTransactionBinding((LinearLayout) rootView, communicateView, detailView,
          ignoreView, noteView, rightView, stateView, titleView, unconnectView);
    }
    // getResourceName gives the full resource name of the id that failed, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
