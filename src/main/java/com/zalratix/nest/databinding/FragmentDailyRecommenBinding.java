/*
 * Binds the fragment_daily_recommen layout: a LinearLayout root, a child bound through
 * ViewEmptyHeightBinding, and eight FrameLayouts exposed as oneView through eightView. inflate
 * creates the tree and hands it to bind. bind resolves each child by id and either returns a
 * binding with every field set or throws NullPointerException naming the first missing id, so
 * callers never receive a partly filled binding.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentDailyRecommenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout eightView;

  /**
   * Nested binding over the child with id emptyView; that child's own views are reached through
   * this object.
   */
  @NonNull
  public final ViewEmptyHeightBinding emptyView;

  @NonNull
  public final FrameLayout fiveView;

  @NonNull
  public final FrameLayout fourView;

  /**
   * Refers to the root itself, so it is the same object getRoot returns; bind casts the root
   * instead of searching for it.
   */
  @NonNull
  public final LinearLayout nestedScrollView;

  @NonNull
  public final FrameLayout oneView;

  @NonNull
  public final FrameLayout sevenView;

  @NonNull
  public final FrameLayout sixView;

  @NonNull
  public final FrameLayout threeView;

  @NonNull
  public final FrameLayout twoView;

  private FragmentDailyRecommenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout eightView, @NonNull ViewEmptyHeightBinding emptyView,
      @NonNull FrameLayout fiveView, @NonNull FrameLayout fourView,
      @NonNull LinearLayout nestedScrollView, @NonNull FrameLayout oneView,
      @NonNull FrameLayout sevenView, @NonNull FrameLayout sixView, @NonNull FrameLayout threeView,
      @NonNull FrameLayout twoView) {
    this.rootView = rootView;
    this.eightView = eightView;
    this.emptyView = emptyView;
    this.fiveView = fiveView;
    this.fourView = fourView;
    this.nestedScrollView = nestedScrollView;
    this.oneView = oneView;
    this.sevenView = sevenView;
    this.sixView = sixView;
    this.threeView = threeView;
    this.twoView = twoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyRecommenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyRecommenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attaching is requested, so parent only shapes the
    // layout params. addView below then attaches it, and throws NullPointerException if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_daily_recommen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyRecommenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the alphabetical order of the id names (eight, empty, five, four, one, seven,
    // six, three, two), not the numeric order of the field names. id is updated before each
    // lookup, so a break leaves it pointing at the missing view.
    missingId: {
      id = R.id.eightView;
      FrameLayout eightView = ViewBindings.findChildViewById(rootView, id);
      if (eightView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      ViewEmptyHeightBinding binding_emptyView = ViewEmptyHeightBinding.bind(emptyView);

      id = R.id.fiveView;
      FrameLayout fiveView = ViewBindings.findChildViewById(rootView, id);
      if (fiveView == null) {
        break missingId;
      }

      id = R.id.fourView;
      FrameLayout fourView = ViewBindings.findChildViewById(rootView, id);
      if (fourView == null) {
        break missingId;
      }

      // This is a cast rather than a lookup. If the root is not a LinearLayout, it throws
      // ClassCastException before oneView is searched.
      LinearLayout nestedScrollView = (LinearLayout) rootView;

      id = R.id.oneView;
      FrameLayout oneView = ViewBindings.findChildViewById(rootView, id);
      if (oneView == null) {
        break missingId;
      }

      id = R.id.sevenView;
      FrameLayout sevenView = ViewBindings.findChildViewById(rootView, id);
      if (sevenView == null) {
        break missingId;
      }

      id = R.id.sixView;
      FrameLayout sixView = ViewBindings.findChildViewById(rootView, id);
      if (sixView == null) {
        break missingId;
      }

      id = R.id.threeView;
      FrameLayout threeView = ViewBindings.findChildViewById(rootView, id);
      if (threeView == null) {
        break missingId;
      }

      id = R.id.twoView;
      FrameLayout twoView = ViewBindings.findChildViewById(rootView, id);
      if (twoView == null) {
        break missingId;
      }

      return new FragmentDailyRecommenBinding((LinearLayout) rootView, eightView, binding_emptyView,
          fiveView, fourView, nestedScrollView, oneView, sevenView, sixView, threeView, twoView);
    }
    // For example, with fourView and twoView both absent, the search stops at fourView, so only
    // its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
