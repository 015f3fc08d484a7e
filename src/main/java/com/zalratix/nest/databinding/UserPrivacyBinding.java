/*
 * Binds the user_privacy layout to typed fields for its LinearLayout root, two text views, an
 * image view and a RelativeLayout. Both inflate overloads end in bind, which looks up the four
 * children in a fixed order and builds the binding only when every one is found, otherwise it
 * throws naming the first missing ID.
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

public final class UserPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementView;

  @NonNull
  public final ImageView loginAgree;

  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final TextView privacyView;

  /**
   * Private so instances come only from bind, after all four views have been found.
   */
  private UserPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementView,
      @NonNull ImageView loginAgree, @NonNull RelativeLayout loginLayout,
      @NonNull TextView privacyView) {
    this.rootView = rootView;
    this.agreementView = agreementView;
    this.loginAgree = loginAgree;
    this.loginLayout = loginLayout;
    this.privacyView = privacyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the binding sees the layout root; attachToParent true then
    // adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPrivacyBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of the lookups decides which ID is reported when several are missing: if
      // agreementView and privacyView are both absent, only agreementView is named.
      id = R.id.agreementView;
      TextView agreementView = ViewBindings.findChildViewById(rootView, id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.loginAgree;
      ImageView loginAgree = ViewBindings.findChildViewById(rootView, id);
      if (loginAgree == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      // Each lookup result is typed by its assignment, so a view found under this ID that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.privacyView;
      TextView privacyView = ViewBindings.findChildViewById(rootView, id);
      if (privacyView == null) {
        break missingId;
      }

      return new UserPrivacyBinding((LinearLayout) rootView, agreementView, loginAgree, loginLayout,
          privacyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
