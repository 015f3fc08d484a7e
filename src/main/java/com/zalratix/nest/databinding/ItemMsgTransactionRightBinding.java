/*
 * Wraps one inflated item_msg_transaction_right layout with a LinearLayout root and exposes eleven
 * of its descendants as final fields, including the same title, detail, note, meta, line and icon
 * views as the left variant plus communicateView, ignoreView, stateView and unconnectView.
 * Instances come from either inflate overload, which ends in bind, or from bind called on an
 * already inflated view. bind checks every required id before building the object, so all fields
 * are non-null once construction succeeds. The class holds only these references and no other
 * state.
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

public final class ItemMsgTransactionRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView communicateView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView ignoreView;

  /**
   * Held as a plain View, so code using it can rely only on the base View API.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView messageMeta;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final ImageView rightView;

  @NonNull
  public final TextView stateView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout tradeLayout;

  /**
   * Unlike most children here, this one is a container, so callers can toggle or populate a whole
   * group at once.
   */
  @NonNull
  public final LinearLayout unconnectView;

  private ItemMsgTransactionRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView communicateView, @NonNull TextView detailView,
      @NonNull TextView ignoreView, @NonNull View lineView, @NonNull TextView messageMeta,
      @NonNull TextView noteView, @NonNull ImageView rightView, @NonNull TextView stateView,
      @NonNull TextView titleView, @NonNull RelativeLayout tradeLayout,
      @NonNull LinearLayout unconnectView) {
    this.rootView = rootView;
    this.communicateView = communicateView;
    this.detailView = detailView;
    this.ignoreView = ignoreView;
    this.lineView = lineView;
    this.messageMeta = messageMeta;
    this.noteView = noteView;
    this.rightView = rightView;
    this.stateView = stateView;
    this.titleView = titleView;
    this.tradeLayout = tradeLayout;
    this.unconnectView = unconnectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgTransactionRightBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the new root without a parent, and the caller decides where
    // it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgTransactionRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; a true attachToParent with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_msg_transaction_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgTransactionRightBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips construction and leaves id set to the lookup that just
    // failed.
    missingId: {
      // The eleven lookups are checked one after another; the first null stops the sequence, so
      // later ids are not even searched.
      id = R.id.communicateView;
      TextView communicateView = ViewBindings.findChildViewById(rootView, id);
      if (communicateView == null) {
        break missingId;
      }

      id = R.id.detailView;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.ignoreView;
      TextView ignoreView = ViewBindings.findChildViewById(rootView, id);
      if (ignoreView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.messageMeta;
      TextView messageMeta = ViewBindings.findChildViewById(rootView, id);
      if (messageMeta == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.rightView;
      ImageView rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.stateView;
      TextView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tradeLayout;
      RelativeLayout tradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeLayout == null) {
        break missingId;
      }

      id = R.id.unconnectView;
      LinearLayout unconnectView = ViewBindings.findChildViewById(rootView, id);
      if (unconnectView == null) {
        break missingId;
      }

      // All eleven views were found when control reaches here; a root that is not a LinearLayout
      // makes the cast throw ClassCastException.
      return new ItemMsgTransactionRightBinding((LinearLayout) rootView, communicateView,
          detailView, ignoreView, lineView, messageMeta, noteView, rightView, stateView,
          titleView, tradeLayout, unconnectView);
    }
    // Example: if communicateView through rightView resolve but stateView does not, id is
    // R.id.stateView here, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
