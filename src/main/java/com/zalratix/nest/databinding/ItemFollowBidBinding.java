/*
 * Holds direct references to the views of the item_follow_bid layout, so a caller can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind can also take a tree inflated elsewhere: it finds eight child views by id, reuses the
 * root itself as itemView, and passes all of them to the private constructor. Every field is final
 * and set once there.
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

public final class ItemFollowBidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView commpanyView;

  @NonNull
  public final LinearLayout doubleView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView titleView;

  private ItemFollowBidBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView cityView,
      @NonNull TextView commpanyView, @NonNull LinearLayout doubleView,
      @NonNull ImageView headImage, @NonNull LinearLayout itemView, @NonNull TextView moneyView,
      @NonNull TextView nameView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cityView = cityView;
    this.commpanyView = commpanyView;
    this.doubleView = doubleView;
    this.headImage = headImage;
    this.itemView = itemView;
    this.moneyView = moneyView;
    this.nameView = nameView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new item root and uses parent
    // only for layout params. The attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.item_follow_bid, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException. The one-argument overload passes false, so it never reaches this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowBidBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is written before each lookup, so a break out of this labeled block leaves id naming the
    // view that was not found. Lookups run in alphabetical field order: if both cityView and
    // nameView were absent, only cityView would be reported.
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

      id = R.id.commpanyView;
      TextView commpanyView = ViewBindings.findChildViewById(rootView, id);
      if (commpanyView == null) {
        break missingId;
      }

      id = R.id.doubleView;
      LinearLayout doubleView = ViewBindings.findChildViewById(rootView, id);
      if (doubleView == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      // findChildViewById does not match the root, so itemView is the root itself. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.moneyView;
      TextView moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemFollowBidBinding((LinearLayout) rootView, bottomLayout, cityView,
          commpanyView, doubleView, headImage, itemView, moneyView, nameView, titleView);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, such as one
    // ending in id/cityView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
