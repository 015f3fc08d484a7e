/*
 * Binds a title_bar_read layout, whose root is a RelativeLayout, to fields for a left image and
 * its container, a right container and a title text view. bind looks up the four children in field
 * order and returns a binding only when every one exists. titleBar is not searched for, because it
 * is the root itself. The inflate overloads build the view tree and end in bind.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class TitleBarReadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final RelativeLayout rightView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleView;

  private TitleBarReadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftImage,
      @NonNull LinearLayout leftView, @NonNull RelativeLayout rightView,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.leftView = leftView;
    this.rightView = rightView;
    this.titleBar = titleBar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater takes layout params from the parent without adding the view.
    // The addView below runs only when attachToParent is true, and then the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.title_bar_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarReadBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each step stores its id before the search, so the exception names the first missing child.
      // For example, a tree lacking left_image fails at once with R.id.left_image, and no other
      // lookup runs.
      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.left_view;
      LinearLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.right_view;
      RelativeLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // This needs no lookup and leaves id untouched, so if title_view is missing next, its own id
      // is what gets reported.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // All four lookups succeeded to get here. The root must still be a RelativeLayout for this
      // cast.
      return new TitleBarReadBinding((RelativeLayout) rootView, leftImage, leftView, rightView,
          titleBar, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
