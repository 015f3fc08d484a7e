/*
 * Binds the activity_update_phone layout, giving callers typed access to a back container, two
 * EditText inputs (codeView and newView), the TextViews getCodeView, oldView, timeView and
 * updateView, and the timeLayout container. inflate produces the view tree and optionally attaches
 * it. bind then resolves all eight children in a fixed order and passes them to the private
 * constructor. If any lookup returns null, bind stops there and throws a NullPointerException
 * carrying that ID's resource name, so a returned binding holds a found view in every field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivityUpdatePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from resource ID btn_back; it is a LinearLayout, so it is a container and not a Button.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final EditText codeView;

  /**
   * A TextView whose field name starts with get; it is a plain field, not an accessor method.
   */
  @NonNull
  public final TextView getCodeView;

  @NonNull
  public final EditText newView;

  @NonNull
  public final TextView oldView;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView updateView;

  private ActivityUpdatePhoneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull EditText codeView, @NonNull TextView getCodeView, @NonNull EditText newView,
      @NonNull TextView oldView, @NonNull LinearLayout timeLayout, @NonNull TextView timeView,
      @NonNull TextView updateView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.codeView = codeView;
    this.getCodeView = getCodeView;
    this.newView = newView;
    this.oldView = oldView;
    this.timeLayout = timeLayout;
    this.timeView = timeView;
    this.updateView = updateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root receives no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step first sets id, then searches; on a miss, break leaves the block with id still
    // naming the missing view, e.g. R.id.codeView when btn_back was found but codeView was not.
    missingId: {
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.codeView;
      EditText codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.getCodeView;
      TextView getCodeView = ViewBindings.findChildViewById(rootView, id);
      if (getCodeView == null) {
        break missingId;
      }

      id = R.id.newView;
      EditText newView = ViewBindings.findChildViewById(rootView, id);
      if (newView == null) {
        break missingId;
      }

      id = R.id.oldView;
      TextView oldView = ViewBindings.findChildViewById(rootView, id);
      if (oldView == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.updateView;
      TextView updateView = ViewBindings.findChildViewById(rootView, id);
      if (updateView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the root is cast to
      // LinearLayout.
      return new ActivityUpdatePhoneBinding((LinearLayout) rootView, btnBack, codeView, getCodeView,
          newView, oldView, timeLayout, timeView, updateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
