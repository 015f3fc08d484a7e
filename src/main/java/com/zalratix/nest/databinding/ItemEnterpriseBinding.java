/*
 * Binds the item_enterprise layout to typed fields. inflate builds the tree and hands its root to
 * bind. bind looks up ten required descendant views by id and takes itemView from the root itself,
 * then passes everything to the private constructor. money and moneyView are separate ids and
 * separate views, and both must exist. Any failed lookup throws before construction, so every
 * public field of an instance is non-null.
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

public final class ItemEnterpriseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView companyView;

  @NonNull
  public final TextView corporationView;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView headView;

  /**
   * Same object as rootView and getRoot(); bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout itemView;

  /**
   * Separate from moneyView; bind needs both R.id.money and R.id.moneyView to be present.
   */
  @NonNull
  public final TextView money;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView subscribeView;

  @NonNull
  public final TextView timeView;

  private ItemEnterpriseBinding(@NonNull LinearLayout rootView, @NonNull TextView cityView,
      @NonNull TextView companyView, @NonNull TextView corporationView, @NonNull TextView day,
      @NonNull ImageView headView, @NonNull LinearLayout itemView, @NonNull TextView money,
      @NonNull TextView moneyView, @NonNull TextView nameView, @NonNull TextView subscribeView,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.cityView = cityView;
    this.companyView = companyView;
    this.corporationView = corporationView;
    this.day = day;
    this.headView = headView;
    this.itemView = itemView;
    this.money = money;
    this.moneyView = moneyView;
    this.nameView = nameView;
    this.subscribeView = subscribeView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params without attaching; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_enterprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnterpriseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups follow field-name order, so when several views are absent only the first of them is
    // reported.
    missingId: {
      id = R.id.cityView;
      TextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.companyView;
      TextView companyView = ViewBindings.findChildViewById(rootView, id);
      if (companyView == null) {
        break missingId;
      }

      id = R.id.corporationView;
      TextView corporationView = ViewBindings.findChildViewById(rootView, id);
      if (corporationView == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.headView;
      ImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // Taking the root cannot fail and leaves id unchanged, so a later failure still reports the
      // later view's id.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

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

      // Reached only when all ten lookups succeed; the root is cast again for rootView and throws
      // ClassCastException if it is not a LinearLayout.
      return new ItemEnterpriseBinding((LinearLayout) rootView, cityView, companyView,
          corporationView, day, headView, itemView, money, moneyView, nameView, subscribeView,
          timeView);
    }
    // Example: if every view exists except day, id still holds R.id.day, and the message ends with
    // a full name such as com.zalratix.nest:id/day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
