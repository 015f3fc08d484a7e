/*
 * Wraps the item_city_province layout: a LinearLayout root containing a RecyclerView,
 * recyclerViewCity, and a TextView, tagView. Both inflate overloads funnel into bind. bind looks
 * up the two children by id, casts the root, and builds an instance whose final fields never
 * change afterwards. bind can also adopt a view inflated elsewhere, provided the root is a
 * LinearLayout that holds both ids.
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

/**
 * A view binding for {@code R.layout.item_city_province} resource layout file.
 */
public final class ItemCityProvinceBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot and obtained by cast rather than by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCity;

  @NonNull
  public final TextView tagView;

  private ItemCityProvinceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewCity, @NonNull TextView tagView) {
    this.rootView = rootView;
    this.recyclerViewCity = recyclerViewCity;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back for bind. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_city_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout throws ClassCastException at the final cast, even when both
   * children were found.
   */
  @NonNull
  public static ItemCityProvinceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // recyclerViewCity is searched first. If it is absent, the method breaks out immediately and
    // tagView is never checked, so the message names only the first missing view.
    missingId: {
      id = R.id.recyclerViewCity;
      RecyclerView recyclerViewCity = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCity == null) {
        break missingId;
      }

      id = R.id.tagView;
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      return new ItemCityProvinceBinding((LinearLayout) rootView, recyclerViewCity, tagView);
    }
    // Converts the failing id to its package:type/entry name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
