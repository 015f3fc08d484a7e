/*
 * Binds the fragment_trading layout: a LinearLayout root containing a RelativeLayout, two
 * LinearLayouts, a MagicIndicator and a ViewPager. inflate creates the tree and hands its root to
 * bind. bind resolves the five ids in declaration order, stops at the first absent one and throws
 * with that id's resource name. Otherwise it returns an instance whose final fields all point into
 * that one tree.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalratix.nest.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentTradingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout indic;

  @NonNull
  public final LinearLayout llContent;

  /**
   * A view from the MagicIndicator library. bind assigns it by type, so the layout element must be
   * that class or a subclass.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout publishView;

  /**
   * The androidx.viewpager ViewPager, not ViewPager2. The layout element must match this class for
   * bind's assignment to succeed.
   */
  @NonNull
  public final ViewPager viewpager;

  private FragmentTradingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout indic,
      @NonNull LinearLayout llContent, @NonNull MagicIndicator magicIndicator,
      @NonNull LinearLayout publishView, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.indic = indic;
    this.llContent = llContent;
    this.magicIndicator = magicIndicator;
    this.publishView = publishView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only. If attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_trading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.indic;
      RelativeLayout indic = ViewBindings.findChildViewById(rootView, id);
      if (indic == null) {
        break missingId;
      }

      // The layout ids ll_content and magic_indicator map to the camel-case fields, so look up the
      // underscored names in the layout file.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.publishView;
      LinearLayout publishView = ViewBindings.findChildViewById(rootView, id);
      if (publishView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentTradingBinding((LinearLayout) rootView, indic, llContent, magicIndicator,
          publishView, viewpager);
    }
    // For example, a layout lacking publishView leaves id at R.id.publishView, because indic,
    // llContent and magicIndicator were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
