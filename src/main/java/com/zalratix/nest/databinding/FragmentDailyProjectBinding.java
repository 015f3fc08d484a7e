/*
 * Binds the fragment_daily_project layout to typed fields: a LinearLayout root with five
 * TextViews, a FrameLayout, a plain View and two inner LinearLayouts. inflate builds the tree and
 * hands it to bind. bind resolves nine children by id in alphabetical order and stops at the first
 * absent one with a NullPointerException, so a returned binding always has every field set.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentDailyProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView bidView;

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

  /**
   * Public alias of the root: bind casts the root itself to LinearLayout instead of searching for
   * a child with this name.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabView;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final TextView winView;

  /**
   * The parameter rootView fills the private rootView_, and rootView2 fills the public rootView.
   * bind passes the same view for both.
   */
  private FragmentDailyProjectBinding(@NonNull LinearLayout rootView, @NonNull TextView bidView,
      @NonNull FrameLayout frameView, @NonNull View line, @NonNull TextView momentTagView,
      @NonNull TextView moreView, @NonNull TextView numberView, @NonNull LinearLayout rootView2,
      @NonNull LinearLayout tabView, @NonNull LinearLayout titleView, @NonNull TextView winView) {
    this.rootView_ = rootView;
    this.bidView = bidView;
    this.frameView = frameView;
    this.line = line;
    this.momentTagView = momentTagView;
    this.moreView = moreView;
    this.numberView = numberView;
    this.rootView = rootView2;
    this.tabView = tabView;
    this.titleView = titleView;
    this.winView = winView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentDailyProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false lets the inflater take layout params from
    // parent without adding the view. addView below does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_daily_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyProjectBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves the id of the missing view in
    // id for the message after this block.
    missingId: {
      id = R.id.bidView;
      TextView bidView = ViewBindings.findChildViewById(rootView, id);
      if (bidView == null) {
        break missingId;
      }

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

      // There is no lookup here because the root is this view. A root that is not a LinearLayout
      // fails this cast with ClassCastException before tabView is searched.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tabView;
      LinearLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.titleView;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.winView;
      TextView winView = ViewBindings.findChildViewById(rootView, id);
      if (winView == null) {
        break missingId;
      }

      return new FragmentDailyProjectBinding((LinearLayout) rootView, bidView, frameView, line,
          momentTagView, moreView, numberView, rootView2, tabView, titleView, winView);
    }
    // The message names only the first missing id. For example, if momentTagView and winView are
    // both absent, only momentTagView is reported, because the search stops at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
