/*
 * Turns the fragment_new_home layout, whose root is a LinearLayout, into a holder of 25 required
 * child views, among them a Banner, a GifImageView, a SmartRefreshLayout and a NestedScrollView.
 * inflate creates the tree from the layout and hands the root to bind; bind also accepts a root
 * that was inflated elsewhere. bind resolves every child by ID in alphabetical order and builds
 * the holder only when all of them are found. As a result, each public field is non-null and is
 * never reassigned after construction.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentNewHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout bidView;

  @NonNull
  public final LinearLayout companyView;

  @NonNull
  public final LinearLayout enterpriseView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final ImageView gptView;

  @NonNull
  public final ImageView green;

  @NonNull
  public final LinearLayout limitsView;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout markView;

  @NonNull
  public final LinearLayout module;

  @NonNull
  public final LinearLayout moreView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout patentView;

  @NonNull
  public final TextView percent;

  @NonNull
  public final LinearLayout personView;

  @NonNull
  public final TextView policy;

  @NonNull
  public final LinearLayout policyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView search;

  @NonNull
  public final ImageView slogin;

  @NonNull
  public final LinearLayout standardView;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final LinearLayout topView;

  /**
   * Private, so instances come only from bind. Many parameters share the LinearLayout type, so
   * swapping two arguments still compiles and silently assigns the wrong views; the call in bind
   * must follow this parameter order exactly.
   */
  private FragmentNewHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout bidView, @NonNull LinearLayout companyView,
      @NonNull LinearLayout enterpriseView, @NonNull FrameLayout frameLayout,
      @NonNull GifImageView gifView, @NonNull ImageView gptView, @NonNull ImageView green,
      @NonNull LinearLayout limitsView, @NonNull View lineView, @NonNull LinearLayout markView,
      @NonNull LinearLayout module, @NonNull LinearLayout moreView,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout patentView,
      @NonNull TextView percent, @NonNull LinearLayout personView, @NonNull TextView policy,
      @NonNull LinearLayout policyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView search, @NonNull ImageView slogin, @NonNull LinearLayout standardView,
      @NonNull RelativeLayout titleView, @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.banner = banner;
    this.bidView = bidView;
    this.companyView = companyView;
    this.enterpriseView = enterpriseView;
    this.frameLayout = frameLayout;
    this.gifView = gifView;
    this.gptView = gptView;
    this.green = green;
    this.limitsView = limitsView;
    this.lineView = lineView;
    this.markView = markView;
    this.module = module;
    this.moreView = moreView;
    this.nestedScrollView = nestedScrollView;
    this.patentView = patentView;
    this.percent = percent;
    this.personView = personView;
    this.policy = policy;
    this.policyView = policyView;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.slogin = slogin;
    this.standardView = standardView;
    this.titleView = titleView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is left
    // unattached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and attaching is done separately below, so parent only shapes
    // the layout parameters. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it while id
    // records which lookup failed. The lookups run in alphabetical ID order, so that order decides
    // which missing view gets reported.
    missingId: {
      id = R.id.banner;
      // findChildViewById is generic, so the variable's type sets the result type. A view that has
      // this ID but an incompatible class fails at this assignment with ClassCastException, not
      // with the missing-view error.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bidView;
      LinearLayout bidView = ViewBindings.findChildViewById(rootView, id);
      if (bidView == null) {
        break missingId;
      }

      id = R.id.companyView;
      LinearLayout companyView = ViewBindings.findChildViewById(rootView, id);
      if (companyView == null) {
        break missingId;
      }

      id = R.id.enterpriseView;
      LinearLayout enterpriseView = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.gifView;
      GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.gptView;
      ImageView gptView = ViewBindings.findChildViewById(rootView, id);
      if (gptView == null) {
        break missingId;
      }

      id = R.id.green;
      ImageView green = ViewBindings.findChildViewById(rootView, id);
      if (green == null) {
        break missingId;
      }

      id = R.id.limitsView;
      LinearLayout limitsView = ViewBindings.findChildViewById(rootView, id);
      if (limitsView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.markView;
      LinearLayout markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      id = R.id.module;
      LinearLayout module = ViewBindings.findChildViewById(rootView, id);
      if (module == null) {
        break missingId;
      }

      id = R.id.moreView;
      LinearLayout moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.patentView;
      LinearLayout patentView = ViewBindings.findChildViewById(rootView, id);
      if (patentView == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.personView;
      LinearLayout personView = ViewBindings.findChildViewById(rootView, id);
      if (personView == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.policyView;
      LinearLayout policyView = ViewBindings.findChildViewById(rootView, id);
      if (policyView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The refresh container is looked up like any other child; bind places no constraint on
      // where it sits relative to nestedScrollView.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.slogin;
      ImageView slogin = ViewBindings.findChildViewById(rootView, id);
      if (slogin == null) {
        break missingId;
      }

      id = R.id.standardView;
      LinearLayout standardView = ViewBindings.findChildViewById(rootView, id);
      if (standardView == null) {
        break missingId;
      }

      id = R.id.titleView;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only after all 25 lookups found a view. The arguments follow the constructor's
      // parameter order, which here matches the lookup order.
      return new FragmentNewHomeBinding((LinearLayout) rootView, banner, bidView, companyView,
          enterpriseView, frameLayout, gifView, gptView, green, limitsView, lineView, markView,
          module, moreView, nestedScrollView, patentView, percent, personView, policy, policyView,
          refreshLayout, search, slogin, standardView, titleView, topView);
    }
    // id still holds the first ID that could not be found. For example, if banner through
    // enterpriseView are found but frameLayout is absent, the message names frameLayout and the
    // remaining views are never looked up. The failure surfaces as a NullPointerException carrying
    // the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
