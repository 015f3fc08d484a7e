/*
 * Holds typed references to sixteen views of the activity_group_msg_setting layout: layouts,
 * images, text views and two Switch widgets. inflate builds the tree and passes its root to bind.
 * bind looks up each child by id in a fixed order and stops at the first one missing, throwing
 * with that id's resource name. Otherwise it hands all views to the private constructor, so every
 * public field is non-null once a binding exists.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivityGroupMsgSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id btn_back; a few ids use underscores where the field names use camel case, so
   * search the layout by the id, not by the field name.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final LinearLayout groupView;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ImageView headView;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final TextView lingoView;

  @NonNull
  public final TextView nameView;

  /**
   * Typed as android.widget.Switch, so a view with this id whose class does not derive from Switch
   * fails at the cast in bind.
   */
  @NonNull
  public final Switch newSwitch;

  @NonNull
  public final RelativeLayout reportView;

  @NonNull
  public final ImageView rightOne;

  @NonNull
  public final ImageView rightTwo;

  @NonNull
  public final ImageView rightView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Switch topSwitch;

  /**
   * Several parameters share a type (four RelativeLayouts, four ImageViews, three TextViews, two
   * Switches), so swapped arguments would still compile. bind must pass them in exactly this
   * order.
   */
  private ActivityGroupMsgSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull LinearLayout centerLayout,
      @NonNull LinearLayout groupView, @NonNull RelativeLayout headLayout,
      @NonNull ImageView headView, @NonNull RelativeLayout itemView, @NonNull TextView lingoView,
      @NonNull TextView nameView, @NonNull Switch newSwitch, @NonNull RelativeLayout reportView,
      @NonNull ImageView rightOne, @NonNull ImageView rightTwo, @NonNull ImageView rightView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleView, @NonNull Switch topSwitch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.centerLayout = centerLayout;
    this.groupView = groupView;
    this.headLayout = headLayout;
    this.headView = headView;
    this.itemView = itemView;
    this.lingoView = lingoView;
    this.nameView = nameView;
    this.newSwitch = newSwitch;
    this.reportView = reportView;
    this.rightOne = rightOne;
    this.rightTwo = rightTwo;
    this.rightView = rightView;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.topSwitch = topSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only shapes the root's layout params; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_group_msg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMsgSettingBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it names the lookup that returned
    // null.
    int id;
    missingId: {
      // The sixteen lookups run in alphabetical field order, and the first null skips every later
      // one; if both btn_back and topSwitch are absent, only btn_back is reported.
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.centerLayout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.groupView;
      LinearLayout groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.headLayout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.headView;
      ImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.itemView;
      RelativeLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.lingoView;
      TextView lingoView = ViewBindings.findChildViewById(rootView, id);
      if (lingoView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.newSwitch;
      // The inferred Switch type adds a cast, so a view found under this id but of another class
      // throws ClassCastException rather than breaking out.
      Switch newSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newSwitch == null) {
        break missingId;
      }

      id = R.id.reportView;
      RelativeLayout reportView = ViewBindings.findChildViewById(rootView, id);
      if (reportView == null) {
        break missingId;
      }

      id = R.id.rightOne;
      ImageView rightOne = ViewBindings.findChildViewById(rootView, id);
      if (rightOne == null) {
        break missingId;
      }

      id = R.id.rightTwo;
      ImageView rightTwo = ViewBindings.findChildViewById(rootView, id);
      if (rightTwo == null) {
        break missingId;
      }

      id = R.id.rightView;
      ImageView rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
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

      id = R.id.topSwitch;
      Switch topSwitch = ViewBindings.findChildViewById(rootView, id);
      if (topSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have already succeeded.
      return new ActivityGroupMsgSettingBinding((LinearLayout) rootView, btnBack, centerLayout,
          groupView, headLayout, headView, itemView, lingoView, nameView, newSwitch, reportView,
          rightOne, rightTwo, rightView, titleLayout, titleView, topSwitch);
    }
    // getResourceName gives the package:type/name form of the failing id, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
