/*
 * Binds activity_splash, whose root is a RelativeLayout rather than the LinearLayout used by the
 * other bindings here. It exposes a MagicIndicator, an ImageView and a ViewPager. inflate builds
 * the tree and calls bind, which finds each child by id and throws naming the first missing one.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalratix.nest.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Read from R.id.magic_indicator3; the trailing digit carries over into the field name.
   */
  @NonNull
  public final MagicIndicator magicIndicator3;

  @NonNull
  public final ImageView splashView;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator magicIndicator3, @NonNull ImageView splashView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator3 = magicIndicator3;
    this.splashView = splashView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root. A true attachToParent then adds
    // it by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.magic_indicator3;
      MagicIndicator magicIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator3 == null) {
        break missingId;
      }

      id = R.id.splashView;
      ImageView splashView = ViewBindings.findChildViewById(rootView, id);
      if (splashView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast matches getRoot's RelativeLayout
      // type.
      return new ActivitySplashBinding((RelativeLayout) rootView, magicIndicator3, splashView,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
