/*
 * Binds the item_daily_trade layout to typed fields. inflate builds the tree and passes its root
 * to bind. bind looks up eight required descendant views by id and then builds the binding around
 * the LinearLayout root. title and titleView are separate ids and separate views, and both must be
 * present. A failed lookup throws before construction, so a built instance never holds a null
 * view.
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

public final class ItemDailyTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectionView;

  @NonNull
  public final TextView contentView;

  /**
   * The only image view here; the other seven looked-up views are TextViews.
   */
  @NonNull
  public final ImageView headView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView shareView;

  @NonNull
  public final TextView timeView;

  /**
   * Not the same view as titleView: bind looks up R.id.title and R.id.titleView separately, and a
   * layout missing either one fails to bind.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleView;

  private ItemDailyTradeBinding(@NonNull LinearLayout rootView, @NonNull TextView collectionView,
      @NonNull TextView contentView, @NonNull ImageView headView, @NonNull TextView nameView,
      @NonNull TextView shareView, @NonNull TextView timeView, @NonNull TextView title,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.collectionView = collectionView;
    this.contentView = contentView;
    this.headView = headView;
    this.nameView = nameView;
    this.shareView = shareView;
    this.timeView = timeView;
    this.title = title;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to derive layout params; attaching is done below by addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_daily_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyTradeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Views are checked in field-name order; when several are absent, only the first in that order
    // appears in the exception.
    missingId: {
      id = R.id.collectionView;
      TextView collectionView = ViewBindings.findChildViewById(rootView, id);
      if (collectionView == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.headView;
      ImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.shareView;
      TextView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemDailyTradeBinding((LinearLayout) rootView, collectionView, contentView,
          headView, nameView, shareView, timeView, title, titleView);
    }
    // Example: with every view present except shareView, id was last set to R.id.shareView, so the
    // message ends with a name like com.zalratix.nest:id/shareView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
