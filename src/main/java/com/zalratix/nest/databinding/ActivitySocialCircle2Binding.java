/*
 * Binds the five views of the activity_social_circle2 layout to typed final fields: a back
 * control, a finish label, a logo image, and a RecyclerView plus the SmartRefreshLayout around it.
 * The inflate overloads create the layout and hand its root to bind. bind resolves the children in
 * order and constructs the binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySocialCircle2Binding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to RelativeLayout, so any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backView;

  @NonNull
  public final TextView finishView;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivitySocialCircle2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backView, @NonNull TextView finishView,
      @NonNull ImageView imageViewLogo, @NonNull RecyclerView recycleview,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.backView = backView;
    this.finishView = finishView;
    this.imageViewLogo = imageViewLogo;
    this.recycleview = recycleview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialCircle2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialCircle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters, and attaching happens below. Passing true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_social_circle2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialCircle2Binding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still holding the view that was not found.
    // For example, if recycleview is missing, the throw reports R.id.recycleview, and the lookup
    // for refreshLayout never runs.
    missingId: {
      id = R.id.backView;
      LinearLayout backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.finishView;
      TextView finishView = ViewBindings.findChildViewById(rootView, id);
      if (finishView == null) {
        break missingId;
      }

      // The snake_case resource id image_view_logo maps to the camelCase field imageViewLogo.
      // Searches by id and by field name need to use each form.
      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The generic lookup result is cast at this assignment, so a view with this id that is not a
      // SmartRefreshLayout fails with a ClassCastException.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivitySocialCircle2Binding((RelativeLayout) rootView, backView, finishView,
          imageViewLogo, recycleview, refreshLayout);
    }
    // The numeric id becomes its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
