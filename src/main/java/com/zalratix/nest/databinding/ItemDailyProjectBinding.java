/*
 * Binds the item_daily_project layout to typed fields. inflate creates the tree from that layout,
 * and bind resolves the required views before calling the private constructor. Ten of the eleven
 * view fields are looked up by id among the root's descendants. itemView is not looked up but is
 * the root itself, so itemView and getRoot() return the same LinearLayout. If any lookup fails,
 * bind throws and no binding is built, which keeps every public field of an instance non-null.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemDailyProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final LinearLayout inviteLayout;

  @NonNull
  public final TextView invitedCompanyView;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final TextView subscribeView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView winCompanyView;

  @NonNull
  public final LinearLayout winLayout;

  private ItemDailyProjectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView cityView,
      @NonNull LinearLayout inviteLayout, @NonNull TextView invitedCompanyView,
      @NonNull LinearLayout itemView, @NonNull TextView moneyView,
      @NonNull TextView subscribeView, @NonNull TextView timeView, @NonNull TextView titleView,
      @NonNull TextView winCompanyView, @NonNull LinearLayout winLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cityView = cityView;
    this.inviteLayout = inviteLayout;
    this.invitedCompanyView = invitedCompanyView;
    this.itemView = itemView;
    this.moneyView = moneyView;
    this.subscribeView = subscribeView;
    this.timeView = timeView;
    this.titleView = titleView;
    this.winCompanyView = winCompanyView;
    this.winLayout = winLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container and without attaching, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it without attaching;
    // when attachToParent is true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_daily_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyProjectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field-name order, so if several views are missing the exception names only
    // the first of them.
    missingId: {
      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cityView;
      TextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.inviteLayout;
      LinearLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.invitedCompanyView;
      TextView invitedCompanyView = ViewBindings.findChildViewById(rootView, id);
      if (invitedCompanyView == null) {
        break missingId;
      }

      // Taking the root needs no lookup and cannot fail, and id keeps its last value; a failure
      // after this step still reports the later view's id.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.moneyView;
      TextView moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      id = R.id.subscribeView;
      TextView subscribeView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.winCompanyView;
      TextView winCompanyView = ViewBindings.findChildViewById(rootView, id);
      if (winCompanyView == null) {
        break missingId;
      }

      id = R.id.winLayout;
      LinearLayout winLayout = ViewBindings.findChildViewById(rootView, id);
      if (winLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root is cast again for the private
      // rootView field and throws ClassCastException if it is not a LinearLayout.
      return new ItemDailyProjectBinding((LinearLayout) rootView, bottomLayout, cityView,
          inviteLayout, invitedCompanyView, itemView, moneyView, subscribeView, timeView, titleView,
          winCompanyView, winLayout);
    }
    // Example: if every view except winLayout exists, the break leaves id at R.id.winLayout, and
    // getResourceName turns it into a full name such as com.zalratix.nest:id/winLayout for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
