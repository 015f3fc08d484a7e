/*
 * Binds the fragment_show_img layout, a RelativeLayout root with a GFViewPager child found by the
 * vp_pager id. The root is exposed twice, as getRoot and as rlRoot, and bind fails with the
 * missing view's name if the pager is absent.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.zalratix.nest.widget.GFViewPager;

public final class FragmentShowImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; set from the cast root, not found by id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final GFViewPager vpPager;

  private FragmentShowImgBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRoot,
      @NonNull GFViewPager vpPager) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root; attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_show_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowImgBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // before vp_pager is searched.
    RelativeLayout rlRoot = (RelativeLayout) rootView;

    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // With a single lookup, a break here always leaves id as R.id.vp_pager for the error message.
    missingId: {
      id = R.id.vp_pager;
      GFViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      return new FragmentShowImgBinding((RelativeLayout) rootView, rlRoot, vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
