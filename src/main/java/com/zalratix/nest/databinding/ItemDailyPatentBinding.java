/*
 * Binds the item_daily_patent layout, exposing its title, translated title, abstract, city,
 * publish date and list views as final fields. Callers use the inflate overloads, which end in
 * bind, or call bind on an existing root. bind checks six child IDs in order, throwing on the
 * first one missing. Unlike the other fields, itemView is the root itself rather than a looked-up
 * child.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemDailyPatentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView abstractView;

  @NonNull
  public final TextView cityView;

  /**
   * Holds the same object as rootView, so binding.itemView and getRoot() refer to one view.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView publicAtView;

  /**
   * Received without an adapter or layout manager; the caller must configure it before it shows
   * items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTransView;

  @NonNull
  public final TextView titleView;

  private ItemDailyPatentBinding(@NonNull LinearLayout rootView, @NonNull TextView abstractView,
      @NonNull TextView cityView, @NonNull LinearLayout itemView, @NonNull TextView publicAtView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleTransView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.abstractView = abstractView;
    this.cityView = cityView;
    this.itemView = itemView;
    this.publicAtView = publicAtView;
    this.recyclerView = recyclerView;
    this.titleTransView = titleTransView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyPatentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyPatentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_daily_patent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyPatentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records its ID in id before searching, so the break path knows which view was
      // absent. If abstractView is missing, id is R.id.abstractView and nothing else is searched.
      id = R.id.abstractView;
      TextView abstractView = ViewBindings.findChildViewById(rootView, id);
      if (abstractView == null) {
        break missingId;
      }

      id = R.id.cityView;
      TextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so this step cannot fail a null check. Its cast runs
      // before the remaining lookups, so a root that is not a LinearLayout throws here even if
      // later child IDs are missing.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.publicAtView;
      TextView publicAtView = ViewBindings.findChildViewById(rootView, id);
      if (publicAtView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTransView;
      TextView titleTransView = ViewBindings.findChildViewById(rootView, id);
      if (titleTransView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemDailyPatentBinding((LinearLayout) rootView, abstractView, cityView, itemView,
          publicAtView, recyclerView, titleTransView, titleView);
    }
    // Converts the leftover int ID into its package:type/name string, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
