/*
 * Holds the child views of the item_daily_commpany layout in typed final fields. Callers reach it
 * through the inflate overloads, which both end in bind, or by calling bind on a root they already
 * hold. bind checks nineteen child IDs one by one in a fixed order and constructs the binding only
 * once all are found. The first missing ID is reported in the exception, and the root is then cast
 * to LinearLayout. The binding sets up none of the views it holds, so text, images and the tag
 * list's adapter are all filled in by the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemDailyCommpanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bidLayout;

  @NonNull
  public final TextView bidView;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final LinearLayout doubleView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView moneyImage;

  @NonNull
  public final RelativeLayout moneyLayout;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView numImage;

  @NonNull
  public final RelativeLayout numLayout;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView personView;

  @NonNull
  public final TextView subscribeView;

  @NonNull
  public final TextView tag1View;

  @NonNull
  public final TextView tag2View;

  /**
   * Found as a plain RecyclerView. This binding gives it no adapter or layout manager, so it shows
   * nothing until the caller attaches both.
   */
  @NonNull
  public final RecyclerView tagView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView yearView;

  private ItemDailyCommpanyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bidLayout, @NonNull TextView bidView, @NonNull TextView cityView,
      @NonNull LinearLayout doubleView, @NonNull ImageView headImage,
      @NonNull ImageView moneyImage, @NonNull RelativeLayout moneyLayout,
      @NonNull TextView moneyView, @NonNull TextView nameView, @NonNull ImageView numImage,
      @NonNull RelativeLayout numLayout, @NonNull TextView numberView,
      @NonNull TextView personView, @NonNull TextView subscribeView, @NonNull TextView tag1View,
      @NonNull TextView tag2View, @NonNull RecyclerView tagView, @NonNull TextView timeView,
      @NonNull TextView yearView) {
    this.rootView = rootView;
    this.bidLayout = bidLayout;
    this.bidView = bidView;
    this.cityView = cityView;
    this.doubleView = doubleView;
    this.headImage = headImage;
    this.moneyImage = moneyImage;
    this.moneyLayout = moneyLayout;
    this.moneyView = moneyView;
    this.nameView = nameView;
    this.numImage = numImage;
    this.numLayout = numLayout;
    this.numberView = numberView;
    this.personView = personView;
    this.subscribeView = subscribeView;
    this.tag1View = tag1View;
    this.tag2View = tag2View;
    this.tagView = tagView;
    this.timeView = timeView;
    this.yearView = yearView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyCommpanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyCommpanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_daily_commpany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyCommpanyBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path with id
    // still set to the failed lookup.
    missingId: {
      // Assigning id before each search is what makes the error accurate. For example, if
      // bidLayout and bidView exist but cityView does not, id equals R.id.cityView after the
      // break.
      id = R.id.bidLayout;
      LinearLayout bidLayout = ViewBindings.findChildViewById(rootView, id);
      if (bidLayout == null) {
        break missingId;
      }

      id = R.id.bidView;
      TextView bidView = ViewBindings.findChildViewById(rootView, id);
      if (bidView == null) {
        break missingId;
      }

      id = R.id.cityView;
      TextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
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

      id = R.id.moneyImage;
      ImageView moneyImage = ViewBindings.findChildViewById(rootView, id);
      if (moneyImage == null) {
        break missingId;
      }

      id = R.id.moneyLayout;
      RelativeLayout moneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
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

      id = R.id.numImage;
      ImageView numImage = ViewBindings.findChildViewById(rootView, id);
      if (numImage == null) {
        break missingId;
      }

      id = R.id.numLayout;
      RelativeLayout numLayout = ViewBindings.findChildViewById(rootView, id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.numberView;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.personView;
      TextView personView = ViewBindings.findChildViewById(rootView, id);
      if (personView == null) {
        break missingId;
      }

      id = R.id.subscribeView;
      TextView subscribeView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeView == null) {
        break missingId;
      }

      // tag1View and tag2View are two separate required TextViews, apart from the tagView list
      // below, and each must exist for binding to succeed.
      id = R.id.tag1View;
      TextView tag1View = ViewBindings.findChildViewById(rootView, id);
      if (tag1View == null) {
        break missingId;
      }

      id = R.id.tag2View;
      TextView tag2View = ViewBindings.findChildViewById(rootView, id);
      if (tag2View == null) {
        break missingId;
      }

      id = R.id.tagView;
      RecyclerView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.yearView;
      TextView yearView = ViewBindings.findChildViewById(rootView, id);
      if (yearView == null) {
        break missingId;
      }

      // All nineteen lookups succeeded at this point. The root cast comes last, so a root of the
      // wrong type fails only after every child has been found.
      return new ItemDailyCommpanyBinding((LinearLayout) rootView, bidLayout, bidView, cityView,
          doubleView, headImage, moneyImage, moneyLayout, moneyView, nameView, numImage, numLayout,
          numberView, personView, subscribeView, tag1View, tag2View, tagView, timeView, yearView);
    }
    // Converts the numeric ID left in id into its resource name, so the message reads as
    // package:type/name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
