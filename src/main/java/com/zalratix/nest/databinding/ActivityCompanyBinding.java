/*
 * Typed holder for the activity_company layout, exposing its back button, company text field, list
 * and title. inflate builds the tree and hands it to bind, which looks up the four views in turn
 * by id. The first one missing stops the lookup, and a NullPointerException names that id, so each
 * id must stay in the layout with a matching view class.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivityCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backView;

  @NonNull
  public final EditText companyView;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final TextView titleView;

  private ActivityCompanyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backView,
      @NonNull EditText companyView, @NonNull RecyclerView recycleview,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backView = backView;
    this.companyView = companyView;
    this.recycleview = recycleview;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps the returned root equal to
    // the layout's own root view.
    View root = inflater.inflate(R.layout.activity_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.backView;
      LinearLayout backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.companyView;
      EditText companyView = ViewBindings.findChildViewById(rootView, id);
      if (companyView == null) {
        break missingId;
      }

      id = R.id.recycleview;
      // The view found must really be a RecyclerView; the generic lookup takes its type from this
      // declaration.
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element has to be one.
      return new ActivityCompanyBinding((LinearLayout) rootView, backView, companyView, recycleview,
          titleView);
    }
    // The resource name in the message makes the absent view identifiable without decoding the
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
