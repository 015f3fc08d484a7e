/*
 * Wraps the activity_condition_selector layout so an activity can reach its views through final
 * fields instead of findViewById. Those views are two TextViews, a FrameLayout, a plain View named
 * line1, a RecyclerView, a LinearLayout and the included title bar. inflate builds the tree and
 * passes it to bind. bind resolves all seven ids in order and either returns a fully populated
 * binding or throws, so no field is ever null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivityConditionSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerViewSelected;

  @NonNull
  public final TextView resetView;

  @NonNull
  public final LinearLayout selectedLayout;

  /**
   * This is not a raw view: bind wraps the included title layout with TitleBarBinding.bind, so its
   * own child views are reached through this object.
   */
  @NonNull
  public final TitleBarBinding titleLayout;

  private ActivityConditionSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmView, @NonNull FrameLayout frameView, @NonNull View line1,
      @NonNull RecyclerView recyclerViewSelected, @NonNull TextView resetView,
      @NonNull LinearLayout selectedLayout, @NonNull TitleBarBinding titleLayout) {
    this.rootView = rootView;
    this.confirmView = confirmView;
    this.frameView = frameView;
    this.line1 = line1;
    this.recyclerViewSelected = recyclerViewSelected;
    this.resetView = resetView;
    this.selectedLayout = selectedLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so the root gets no layout params from a container
   * until it is added somewhere.
   */
  @NonNull
  public static ActivityConditionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConditionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root, not the
    // parent, and that root is what bind receives. Attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_condition_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConditionSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Example: if confirmView and frameView exist but line1 does not, id holds R.id.line1 at the
    // break. The later lookups never run, and the exception names line1's resource.
    missingId: {
      id = R.id.confirmView;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.frameView;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recyclerViewSelected;
      RecyclerView recyclerViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelected == null) {
        break missingId;
      }

      id = R.id.resetView;
      TextView resetView = ViewBindings.findChildViewById(rootView, id);
      if (resetView == null) {
        break missingId;
      }

      id = R.id.selectedLayout;
      LinearLayout selectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Bound only after the title view itself is found, so TitleBarBinding.bind never gets null
      // from here.
      TitleBarBinding binding_titleLayout = TitleBarBinding.bind(titleLayout);

      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException here.
      return new ActivityConditionSelectorBinding((LinearLayout) rootView, confirmView, frameView,
          line1, recyclerViewSelected, resetView, selectedLayout, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
