/*
 * Binds activity_social_detail, a LinearLayout root holding a mix of views. These include a
 * back-button LinearLayout, TextViews, two ImageViews, a RelativeLayout, an imported
 * MagicIndicator, a ViewPager and an included error layout wrapped in ViewErrorBinding. inflate
 * creates the tree and defers to bind. bind resolves each id in a fixed order and builds the
 * binding only after the last one is found; otherwise it throws with the missing id's name.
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
import androidx.viewpager.widget.ViewPager;

import com.zalratix.nest.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySocialDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  /**
   * Holds the ViewErrorBinding built from the view with R.id.errorView rather than that view.
   */
  @NonNull
  public final ViewErrorBinding errorView;

  @NonNull
  public final TextView followView;

  @NonNull
  public final TextView introduceView;

  /**
   * Field magicIndicator is bound from the id R.id.magic_indicator; snake-case ids become
   * camel-case names.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView publishLingoView;

  @NonNull
  public final RelativeLayout relativeView;

  @NonNull
  public final ImageView shareView;

  /**
   * This is the ViewPager from androidx.viewpager, not ViewPager2, so the layout view under
   * R.id.viewpager must be that class.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so every instance passes through bind's lookups; it stores its arguments without
   * checking them.
   */
  private ActivitySocialDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull ViewErrorBinding errorView, @NonNull TextView followView,
      @NonNull TextView introduceView, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView nameView, @NonNull ImageView publishLingoView,
      @NonNull RelativeLayout relativeView, @NonNull ImageView shareView,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.errorView = errorView;
    this.followView = followView;
    this.introduceView = introduceView;
    this.magicIndicator = magicIndicator;
    this.nameView = nameView;
    this.publishLingoView = publishLingoView;
    this.relativeView = relativeView;
    this.shareView = shareView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself, which bind needs. Attaching
    // afterwards keeps that behavior while still honoring attachToParent.
    View root = inflater.inflate(R.layout.activity_social_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search so the code after the block knows which view was missing.
    // For example, if only publishLingoView is absent, the six lookups before it pass and the
    // message names R.id.publishLingoView.
    missingId: {
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Runs only once errorView is known to be non-null, and before followView is searched.
      ViewErrorBinding binding_errorView = ViewErrorBinding.bind(errorView);

      id = R.id.followView;
      TextView followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.introduceView;
      TextView introduceView = ViewBindings.findChildViewById(rootView, id);
      if (introduceView == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.publishLingoView;
      ImageView publishLingoView = ViewBindings.findChildViewById(rootView, id);
      if (publishLingoView == null) {
        break missingId;
      }

      id = R.id.relativeView;
      RelativeLayout relativeView = ViewBindings.findChildViewById(rootView, id);
      if (relativeView == null) {
        break missingId;
      }

      id = R.id.shareView;
      ImageView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; otherwise this throws
      // ClassCastException instead of the NullPointerException used for missing ids.
      return new ActivitySocialDetailBinding((LinearLayout) rootView, btnBack, binding_errorView,
          followView, introduceView, magicIndicator, nameView, publishLingoView, relativeView,
          shareView, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
