/*
 * Binds the activity_real_name_auth layout to typed fields for seven required children under a
 * LinearLayout root: two EditText inputs, two RelativeLayouts, two TextViews and a LinearLayout
 * back button. bind checks every id in a fixed order and builds the object only when all of them
 * exist. The inflate overloads create the tree first and then call bind.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivityRealNameAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final EditText idcardView;

  @NonNull
  public final RelativeLayout moreView;

  @NonNull
  public final EditText nameView;

  @NonNull
  public final TextView nextView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  private ActivityRealNameAuthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull EditText idcardView, @NonNull RelativeLayout moreView,
      @NonNull EditText nameView, @NonNull TextView nextView, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.idcardView = idcardView;
    this.moreView = moreView;
    this.nameView = nameView;
    this.nextView = nextView;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the only combination in which a null parent
    // is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than parent, which
    // bind needs. addView then attaches it only on request.
    View root = inflater.inflate(R.layout.activity_real_name_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAuthBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // The id btn_back maps to the field btnBack; a missing back button is reported under the
      // resource name btn_back, not under the field name.
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.idcardView;
      EditText idcardView = ViewBindings.findChildViewById(rootView, id);
      if (idcardView == null) {
        break missingId;
      }

      id = R.id.moreView;
      RelativeLayout moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.nameView;
      EditText nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.nextView;
      TextView nextView = ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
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

      // All seven lookups have succeeded here; the cast to LinearLayout still throws
      // ClassCastException if the layout root is of another type.
      return new ActivityRealNameAuthBinding((LinearLayout) rootView, btnBack, idcardView,
          moreView, nameView, nextView, titleLayout, titleView);
    }
    // Reached only through a break, so id is the first of the seven ids whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
