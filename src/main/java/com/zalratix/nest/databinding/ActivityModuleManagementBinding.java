/*
 * Binds the activity_module_management layout: inflate creates the view tree and passes its root
 * to bind. bind looks up seven required child views, three of them RecyclerViews, and stores them
 * in final public fields. A lookup that comes back null stops the search and raises a
 * NullPointerException carrying that view's resource name. Otherwise the private constructor
 * receives every view plus the root cast to RelativeLayout, which getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivityModuleManagementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final RecyclerView configureRecyclerView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final RecyclerView rvGird;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView unConfigureRecyclerView;

  /**
   * Only bind calls this, after confirming each view exists.
   */
  private ActivityModuleManagementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull RecyclerView configureRecyclerView,
      @NonNull TextView confirmView, @NonNull RecyclerView rvGird,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleView,
      @NonNull RecyclerView unConfigureRecyclerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.configureRecyclerView = configureRecyclerView;
    this.confirmView = confirmView;
    this.rvGird = rvGird;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.unConfigureRecyclerView = unConfigureRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModuleManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModuleManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. Calling addView afterwards keeps a single path
    // into bind. A true attachToParent needs a non-null parent, since addView is called on it with
    // no check.
    View root = inflater.inflate(R.layout.activity_module_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModuleManagementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id is updated before each, so when the labeled block is left
    // early id names the first absent view; the views after it are not checked.
    missingId: {
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.configureRecyclerView;
      RecyclerView configureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (configureRecyclerView == null) {
        break missingId;
      }

      id = R.id.confirmView;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // The underscore in rv_gird becomes the camel-case field name rvGird, just as btn_back
      // becomes btnBack.
      id = R.id.rv_gird;
      RecyclerView rvGird = ViewBindings.findChildViewById(rootView, id);
      if (rvGird == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.unConfigureRecyclerView;
      RecyclerView unConfigureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (unConfigureRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout; another root type fails here with
      // ClassCastException.
      return new ActivityModuleManagementBinding((RelativeLayout) rootView, btnBack,
          configureRecyclerView, confirmView, rvGird, titleLayout, titleView,
          unConfigureRecyclerView);
    }
    // getResourceName maps the stored ID back to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
