/*
 * Binds the item_daily_explain layout, exposing its title, time, effective-date text and tag
 * container views as final fields. inflate creates the tree and calls bind. bind requires five
 * child IDs in order and throws on the first one missing.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemDailyExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView effectiveView;

  @NonNull
  public final TextView publishTimeView;

  @NonNull
  public final LinearLayoutCompat tagLayout;

  /**
   * Arrives with no adapter or layout manager, so the caller must supply both before any tags
   * appear.
   */
  @NonNull
  public final RecyclerView tagView;

  @NonNull
  public final TextView titleView;

  private ItemDailyExplainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView effectiveView, @NonNull TextView publishTimeView,
      @NonNull LinearLayoutCompat tagLayout, @NonNull RecyclerView tagView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.effectiveView = effectiveView;
    this.publishTimeView = publishTimeView;
    this.tagLayout = tagLayout;
    this.tagView = tagView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_daily_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyExplainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.effectiveView;
      TextView effectiveView = ViewBindings.findChildViewById(rootView, id);
      if (effectiveView == null) {
        break missingId;
      }

      id = R.id.publishTimeView;
      TextView publishTimeView = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeView == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      LinearLayoutCompat tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tagView;
      RecyclerView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five lookups pass, so a wrong root type is
      // reported only when no child is missing.
      return new ItemDailyExplainBinding((LinearLayout) rootView, effectiveView, publishTimeView,
          tagLayout, tagView, titleView);
    }
    // Turns the remembered int ID into its package:type/name string for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
