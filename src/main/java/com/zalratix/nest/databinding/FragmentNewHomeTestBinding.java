/*
 * Turns the fragment_new_home_test layout, whose root is a FrameLayout, into a holder of 21
 * required child views. Compared with the fragment_new_home holder, it has no gifView, gptView,
 * lineView, module or refreshLayout field and adds a searchView TextView beside search. inflate
 * builds the tree and passes its root to bind. bind resolves each ID in alphabetical order and
 * either returns a fully populated holder or throws, naming the first ID it could not find.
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
import com.youth.banner.Banner;

public final class FragmentNewHomeTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout bidView;

  @NonNull
  public final LinearLayout companyView;

  @NonNull
  public final LinearLayout enterpriseView;

  /**
   * A FrameLayout found by the frameLayout ID and held apart from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView green;

  @NonNull
  public final LinearLayout limitsView;

  @NonNull
  public final LinearLayout markView;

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
  public final TextView search;

  /**
   * Required in addition to search: both IDs must resolve to TextViews for bind to succeed.
   */
  @NonNull
  public final TextView searchView;

  @NonNull
  public final ImageView slogin;

  @NonNull
  public final LinearLayout standardView;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final LinearLayout topView;

  /**
   * Private, so bind is the only way to build an instance. The many LinearLayout and TextView
   * parameters let swapped arguments compile unnoticed, so callers must keep this exact order.
   */
  private FragmentNewHomeTestBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout bidView, @NonNull LinearLayout companyView,
      @NonNull LinearLayout enterpriseView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView green, @NonNull LinearLayout limitsView, @NonNull LinearLayout markView,
      @NonNull LinearLayout moreView, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout patentView, @NonNull TextView percent,
      @NonNull LinearLayout personView, @NonNull TextView policy,
      @NonNull LinearLayout policyView, @NonNull TextView search, @NonNull TextView searchView,
      @NonNull ImageView slogin, @NonNull LinearLayout standardView,
      @NonNull RelativeLayout titleView, @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.banner = banner;
    this.bidView = bidView;
    this.companyView = companyView;
    this.enterpriseView = enterpriseView;
    this.frameLayout = frameLayout;
    this.green = green;
    this.limitsView = limitsView;
    this.markView = markView;
    this.moreView = moreView;
    this.nestedScrollView = nestedScrollView;
    this.patentView = patentView;
    this.percent = percent;
    this.personView = personView;
    this.policy = policy;
    this.policyView = policyView;
    this.search = search;
    this.searchView = searchView;
    this.slogin = slogin;
    this.standardView = standardView;
    this.titleView = titleView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout parameters and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is handled below. This keeps the returned root the
    // inflated layout itself, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_home_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeTestBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block so that the return is skipped, while id keeps the
    // failing ID for the message built after the block.
    missingId: {
      id = R.id.banner;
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

      id = R.id.markView;
      LinearLayout markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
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

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Checked right after search, following the alphabetical order, so a layout missing both
      // reports search.
      id = R.id.searchView;
      TextView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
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

      // Reached only when all 21 views were found; the arguments must line up with the
      // constructor's parameter list one for one.
      return new FragmentNewHomeTestBinding((FrameLayout) rootView, banner, bidView, companyView,
          enterpriseView, frameLayout, green, limitsView, markView, moreView, nestedScrollView,
          patentView, percent, personView, policy, policyView, search, searchView, slogin,
          standardView, titleView, topView);
    }
    // Only the first missing ID is reported. For example, with everything up to policyView present
    // and search absent, the message names search and searchView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
