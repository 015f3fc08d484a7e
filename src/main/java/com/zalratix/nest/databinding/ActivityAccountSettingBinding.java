/*
 * Gives typed access to the twelve child views of the account setting layout. Both inflate
 * overloads build the tree from R.layout.activity_account_setting and pass it to bind. bind
 * resolves every child by ID in a fixed order, then either returns a filled binding or throws with
 * the first ID that was not found. Instances are immutable, because every field is final and set
 * once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivityAccountSettingBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. It is the same view handed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView updateView;

  @NonNull
  public final TextView wx;

  @NonNull
  public final ImageView wxIcon;

  @NonNull
  public final TextView wxNameView;

  /**
   * The constructor is private, so instances come only from bind, and bind passes no null
   * arguments.
   */
  private ActivityAccountSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView bindView,
      @NonNull LinearLayout btnBack, @NonNull TextView cancelView, @NonNull TextView phone,
      @NonNull ImageView phoneIcon, @NonNull TextView phoneView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleView,
      @NonNull TextView updateView, @NonNull TextView wx, @NonNull ImageView wxIcon,
      @NonNull TextView wxNameView) {
    this.rootView = rootView;
    this.bindView = bindView;
    this.btnBack = btnBack;
    this.cancelView = cancelView;
    this.phone = phone;
    this.phoneIcon = phoneIcon;
    this.phoneView = phoneView;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.updateView = updateView;
    this.wx = wx;
    this.wxIcon = wxIcon;
    this.wxNameView = wxNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is set, the root is added by hand
    // afterwards, so parent must then be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical order of ID name. id is reassigned before each one, so a break
    // leaves it pointing at the view that failed.
    missingId: {
      id = R.id.bindView;
      TextView bindView = ViewBindings.findChildViewById(rootView, id);
      if (bindView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phoneView;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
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

      id = R.id.updateView;
      TextView updateView = ViewBindings.findChildViewById(rootView, id);
      if (updateView == null) {
        break missingId;
      }

      id = R.id.wx;
      TextView wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.wxIcon;
      ImageView wxIcon = ViewBindings.findChildViewById(rootView, id);
      if (wxIcon == null) {
        break missingId;
      }

      id = R.id.wxNameView;
      TextView wxNameView = ViewBindings.findChildViewById(rootView, id);
      if (wxNameView == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The root cast throws ClassCastException if the layout's top
      // view is not a LinearLayout.
      return new ActivityAccountSettingBinding((LinearLayout) rootView, bindView, btnBack,
          cancelView, phone, phoneIcon, phoneView, titleLayout, titleView, updateView, wx, wxIcon,
          wxNameView);
    }
    // Reached only through a break. getResourceName resolves the failing ID to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised instead of returning a partly filled binding, so callers
    // never see null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
