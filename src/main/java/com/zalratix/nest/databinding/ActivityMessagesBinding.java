/*
 * Holds typed references to the views of the activity_messages layout so callers skip repeated
 * lookups. inflate creates the layout and hands its root to bind. bind finds each of nine required
 * child views by ID in a fixed order and fails with a NullPointerException naming the first one
 * absent. Every reference is final and set once by the private constructor, and getRoot returns
 * the RelativeLayout at the top of the layout.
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
import androidx.viewpager.widget.ViewPager;

import com.zalratix.nest.R;

public final class ActivityMessagesBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the root it receives to RelativeLayout, so a layout
   * with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView commpanyView;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final RelativeLayout moreView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final RelativeLayout preImageLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so every instance comes from bind, which has already checked that no view argument is
   * null.
   */
  private ActivityMessagesBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull TextView commpanyView, @NonNull FrameLayout contentFragment,
      @NonNull RelativeLayout moreView, @NonNull TextView nameView, @NonNull TextView numberView,
      @NonNull RelativeLayout preImageLayout, @NonNull RelativeLayout titleLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.commpanyView = commpanyView;
    this.contentFragment = contentFragment;
    this.moreView = moreView;
    this.nameView = nameView;
    this.numberView = numberView;
    this.preImageLayout = preImageLayout;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root from it, but always
    // passes false for attaching. Attaching happens next with addView, so bind runs on the same
    // root either way. When attachToParent is true, parent must be non-null, as addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id holding the ID of the
    // first missing view in the order listed here. For example, if btn_back is found but
    // commpanyView is not, the block exits with id set to R.id.commpanyView and the later lookups
    // never run.
    missingId: {
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.commpanyView;
      TextView commpanyView = ViewBindings.findChildViewById(rootView, id);
      if (commpanyView == null) {
        break missingId;
      }

      id = R.id.contentFragment;
      FrameLayout contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.moreView;
      RelativeLayout moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.numberView;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.preImageLayout;
      RelativeLayout preImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (preImageLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ActivityMessagesBinding((RelativeLayout) rootView, btnBack, commpanyView,
          contentFragment, moreView, nameView, numberView, preImageLayout, titleLayout, viewPager);
    }
    // Turns the numeric ID into its resource name so the exception message names the view rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
