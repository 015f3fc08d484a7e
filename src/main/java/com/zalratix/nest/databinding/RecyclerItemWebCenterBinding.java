/*
 * Binds the recycler_item_web_center layout: a LinearLayout root, which is also contentView, and
 * two children found by ID, a plain View and a TextView. inflate creates the tree and passes it to
 * bind; bind casts the root, searches the two IDs and returns a filled binding, or throws naming
 * the absent one.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

/**
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 **/
public final class RecyclerItemWebCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself; bind passes it twice.
   */
  @NonNull
  public final LinearLayout contentView;

  /**
   * Plain View type, so the line_view ID may sit on any view class.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameView;

  private RecyclerItemWebCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull View lineView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.lineView = lineView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * @return A new instance of RecyclerItemWebCenterBinding.
   **/
  @NonNull
  public static RecyclerItemWebCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater,  null, false);
  }

  /**
   * @return A new instance of RecyclerItemWebCenterBinding.
   **/
  @NonNull
  public static RecyclerItemWebCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; a non-null parent only supplies layout params.
    @NonNull View root = inflater.inflate(R.layout.recycler_item_web_center, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemWebCenterBinding bind(@NonNull View rootView) {
    // Cast before searching: a root of another type throws ClassCastException first.
    LinearLayout rootView_ = (LinearLayout) rootView;

    int id;
    missingId: {
      // If line_view is missing the block exits at once and name_view is never searched; id then
      // stays R.id.line_view.
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Same object passed for both root and contentView.
      return new RecyclerItemWebCenterBinding(rootView_, rootView_, lineView, nameView);
    }
    // Reached only through a break; the message uses the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
