/*
 * Gives typed access to the views of the fragment_daily_policy layout, whose root is a
 * LinearLayout holding four tab text views among its other views. The inflate overloads inflate
 * that layout and end in bind, which can also be called on a root inflated elsewhere. bind
 * resolves eleven children by id in a fixed order. It then builds the binding through the private
 * constructor, or throws at the first child it cannot find.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentDailyPolicyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same LinearLayout here and in the public rootView field,
   * so both refer to one view.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView momentTagView;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tabFourView;

  @NonNull
  public final TextView tabOneView;

  @NonNull
  public final TextView tabThreeView;

  @NonNull
  public final TextView tabTwoView;

  @NonNull
  public final LinearLayout tabView;

  @NonNull
  public final RelativeLayout titleView;

  private FragmentDailyPolicyBinding(@NonNull LinearLayout root, @NonNull FrameLayout frameView,
      @NonNull View line, @NonNull TextView momentTagView, @NonNull TextView moreView,
      @NonNull TextView numberView, @NonNull LinearLayout rootView, @NonNull TextView tabFourView,
      @NonNull TextView tabOneView, @NonNull TextView tabThreeView, @NonNull TextView tabTwoView,
      @NonNull LinearLayout tabView, @NonNull RelativeLayout titleView) {
    this.root = root;
    this.frameView = frameView;
    this.line = line;
    this.momentTagView = momentTagView;
    this.moreView = moreView;
    this.numberView = numberView;
    this.rootView = rootView;
    this.tabFourView = tabFourView;
    this.tabOneView = tabOneView;
    this.tabThreeView = tabThreeView;
    this.tabTwoView = tabTwoView;
    this.tabView = tabView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDailyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params at this point; the root is added to parent
    // below when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_daily_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyPolicyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.frameView;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.momentTagView;
      TextView momentTagView = ViewBindings.findChildViewById(rootView, id);
      if (momentTagView == null) {
        break missingId;
      }

      id = R.id.moreView;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.numberView;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      // The root is cast here, after the first five lookups pass; a root that is not a
      // LinearLayout throws ClassCastException at this point and never reaches the later lookups.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // The tab views are looked up in alphabetical order, Four, One, Three, Two, not in tab
      // order, and this order decides which id a failure reports.
      id = R.id.tabFourView;
      TextView tabFourView = ViewBindings.findChildViewById(rootView, id);
      if (tabFourView == null) {
        break missingId;
      }

      id = R.id.tabOneView;
      TextView tabOneView = ViewBindings.findChildViewById(rootView, id);
      if (tabOneView == null) {
        break missingId;
      }

      id = R.id.tabThreeView;
      TextView tabThreeView = ViewBindings.findChildViewById(rootView, id);
      if (tabThreeView == null) {
        break missingId;
      }

      id = R.id.tabTwoView;
      TextView tabTwoView = ViewBindings.findChildViewById(rootView, id);
      if (tabTwoView == null) {
        break missingId;
      }

      id = R.id.tabView;
      LinearLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.titleView;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentDailyPolicyBinding((LinearLayout) rootView, frameView, line, momentTagView,
          moreView, numberView, rootView_, tabFourView, tabOneView, tabThreeView, tabTwoView,
          tabView, titleView);
    }
    // Example: if tabOneView and tabTwoView are both missing, tabFourView passes, the tabOneView
    // lookup breaks first, and the message names tabOneView; tabTwoView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
