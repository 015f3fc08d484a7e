/*
 * Holds typed references to the views of the fragment_screen_qa layout, whose root is a
 * RelativeLayout: two ImageViews, four TextViews and two nested RelativeLayouts. Both inflate
 * methods end in bind. bind looks up the eight ids in field order, constructs the binding when all
 * are found, and otherwise throws with the first missing id's name. Every field is final and
 * public, so callers reach the views directly.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentScreenQaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView resetView;

  @NonNull
  public final ImageView rightView4;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout titlelayout;

  @NonNull
  public final RelativeLayout typeLayout;

  @NonNull
  public final TextView typeView;

  private FragmentScreenQaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeView,
      @NonNull TextView confirmView, @NonNull TextView resetView, @NonNull ImageView rightView4,
      @NonNull TextView titleView, @NonNull RelativeLayout titlelayout,
      @NonNull RelativeLayout typeLayout, @NonNull TextView typeView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.confirmView = confirmView;
    this.resetView = resetView;
    this.rightView4 = rightView4;
    this.titleView = titleView;
    this.titlelayout = titlelayout;
    this.typeLayout = typeLayout;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenQaBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. The root is attached below when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_screen_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenQaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error report below.
    int id;
    // Before each lookup, id is set to the view being sought, so on a null result the break leaves
    // id pointing at that view for the error message.
    missingId: {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.confirmView;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.resetView;
      TextView resetView = ViewBindings.findChildViewById(rootView, id);
      if (resetView == null) {
        break missingId;
      }

      // The generic lookup casts to ImageView, so a view of another class under rightView4 throws
      // ClassCastException rather than the missing-view error.
      id = R.id.rightView4;
      ImageView rightView4 = ViewBindings.findChildViewById(rootView, id);
      if (rightView4 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // titlelayout and typeLayout are distinct ids that differ in more than letter case. Both
      // must be RelativeLayouts, or the assignment cast fails.
      id = R.id.titlelayout;
      RelativeLayout titlelayout = ViewBindings.findChildViewById(rootView, id);
      if (titlelayout == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      RelativeLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.typeView;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root happens only after all eight children are found.
      // Arguments follow the constructor's order.
      return new FragmentScreenQaBinding((RelativeLayout) rootView, closeView, confirmView, resetView,
          rightView4, titleView, titlelayout, typeLayout, typeView);
    }
    // After a break, the id of the first missing view is turned into its resource name and placed
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
