/*
 * Binds the activity_phone layout to eleven typed fields, including a CardView, two ImageViews,
 * several TextViews, two LinearLayouts, a RelativeLayout and one EditText. None of these are
 * included layouts, so every field is a direct view. The inflate overloads inflate the layout and
 * pass its root to bind, which looks up each id in field order. bind builds the object through the
 * private constructor only after all eleven lookups succeed, and otherwise throws naming the first
 * missing id.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

/**
 * Instances exist only through bind, and all fields are final, so a binding never changes which
 * views it points to.
 */
public final class ActivityPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementView;

  @NonNull
  public final LinearLayout backView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView loginAgree;

  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final TextView nextView;

  @NonNull
  public final TextView noteView;

  /**
   * The layout's only EditText, so text input on this screen is read from this field.
   */
  @NonNull
  public final EditText phoneView;

  @NonNull
  public final TextView privacyView;

  @NonNull
  public final LinearLayout verifiLogin;

  @NonNull
  public final ImageView wechatView;

  /**
   * Private, so bind is the sole caller; it stores the views exactly as found.
   */
  private ActivityPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementView, @NonNull LinearLayout backView,
      @NonNull CardView cardView, @NonNull ImageView loginAgree,
      @NonNull RelativeLayout loginLayout, @NonNull TextView nextView,
      @NonNull TextView noteView, @NonNull EditText phoneView, @NonNull TextView privacyView,
      @NonNull LinearLayout verifiLogin, @NonNull ImageView wechatView) {
    this.rootView = rootView;
    this.agreementView = agreementView;
    this.backView = backView;
    this.cardView = cardView;
    this.loginAgree = loginAgree;
    this.loginLayout = loginLayout;
    this.nextView = nextView;
    this.noteView = noteView;
    this.phoneView = phoneView;
    this.privacyView = privacyView;
    this.verifiLogin = verifiLogin;
    this.wechatView = wechatView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, which is the root inflate created when an inflate method was
    // used.
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller gets a detached root and must place it in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is passed only so the root can take layout params from it; attaching is handled by
    // the addView below.
    View root = inflater.inflate(R.layout.activity_phone, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure, so later ids are not checked
      // once one is missing.
      id = R.id.agreementView;
      TextView agreementView = ViewBindings.findChildViewById(rootView, id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.backView;
      LinearLayout backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.loginAgree;
      ImageView loginAgree = ViewBindings.findChildViewById(rootView, id);
      if (loginAgree == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      RelativeLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.nextView;
      TextView nextView = ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.phoneView;
      EditText phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.privacyView;
      TextView privacyView = ViewBindings.findChildViewById(rootView, id);
      if (privacyView == null) {
        break missingId;
      }

      id = R.id.verifiLogin;
      LinearLayout verifiLogin = ViewBindings.findChildViewById(rootView, id);
      if (verifiLogin == null) {
        break missingId;
      }

      id = R.id.wechatView;
      ImageView wechatView = ViewBindings.findChildViewById(rootView, id);
      if (wechatView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new ActivityPhoneBinding((LinearLayout) rootView, agreementView, backView, cardView,
          loginAgree, loginLayout, nextView, noteView, phoneView, privacyView, verifiLogin,
          wechatView);
    }
    // id holds the failed lookup; if every id before phoneView resolves but phoneView does not,
    // the message ends with the resource name of phoneView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
