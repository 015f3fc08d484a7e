/*
 * Binds the wechat layout, exposing its LinearLayout root and the wechatView image view. Both
 * inflate overloads end in bind, which throws naming the ID when wechatView is not found.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class WechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wechatView;

  /**
   * Private so each instance comes from bind with wechatView already found.
   */
  private WechatBinding(@NonNull LinearLayout rootView, @NonNull ImageView wechatView) {
    this.rootView = rootView;
    this.wechatView = wechatView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Created detached so bind gets the layout root; attachToParent true adds it and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.wechatView;
      // Assigned as ImageView, so a view under this ID of another type throws ClassCastException.
      ImageView wechatView = ViewBindings.findChildViewById(rootView, id);
      if (wechatView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new WechatBinding((LinearLayout) rootView, wechatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
