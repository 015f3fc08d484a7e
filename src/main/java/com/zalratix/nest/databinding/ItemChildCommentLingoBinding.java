/*
 * Wraps the item_child_comment_lingo layout and keeps references to its RelativeLayout root and
 * eleven child views. Both inflate overloads end in bind. bind looks up each id in a fixed order
 * and passes the results to the private constructor. All fields are final, so the bound views
 * cannot change once bind returns. bind also works on a view inflated elsewhere, provided the root
 * is a RelativeLayout containing every id listed below.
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
import com.zalratix.nest.widget.MyGridView;

/**
 * A view binding for {@code R.layout.item_child_comment_lingo} resource layout file.
 */
public final class ItemChildCommentLingoBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. Unlike the other fields it is never looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyGridView gridView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView lingoNameView;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final TextView oneLevelView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final RelativeLayout towLevelLayout;

  @NonNull
  public final TextView towLevelView;

  @NonNull
  public final TextView towNameName;

  @NonNull
  public final TextView voteView;

  /**
   * Private so instances come only from bind, after each lookup has succeeded.
   */
  private ItemChildCommentLingoBinding(@NonNull RelativeLayout rootView,
      @NonNull MyGridView gridView, @NonNull ImageView headImage, @NonNull TextView lingoNameView,
      @NonNull LinearLayout middle, @NonNull TextView moreView, @NonNull TextView oneLevelView,
      @NonNull TextView timeView, @NonNull RelativeLayout towLevelLayout,
      @NonNull TextView towLevelView, @NonNull TextView towNameName, @NonNull TextView voteView) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.headImage = headImage;
    this.lingoNameView = lingoNameView;
    this.middle = middle;
    this.moreView = moreView;
    this.oneLevelView = oneLevelView;
    this.timeView = timeView;
    this.towLevelLayout = towLevelLayout;
    this.towLevelView = towLevelView;
    this.towNameName = towNameName;
    this.voteView = voteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildCommentLingoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. Passing
   * parent with attachToRoot false still gives the root layout params from parent.
   */
  @NonNull
  public static ItemChildCommentLingoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned for bind to search.
    View root = inflater.inflate(R.layout.item_child_comment_lingo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; any other type fails with ClassCastException at the cast in
   * the return, after all lookups have succeeded.
   */
  @NonNull
  public static ItemChildCommentLingoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order shown and stop at the first null. For example, if lingoNameView is
    // missing, gridView and headImage were found, id holds R.id.lingoNameView, and middle through
    // voteView are never searched.
    missingId: {
      id = R.id.gridView;
      MyGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.lingoNameView;
      TextView lingoNameView = ViewBindings.findChildViewById(rootView, id);
      if (lingoNameView == null) {
        break missingId;
      }

      id = R.id.middle;
      LinearLayout middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.moreView;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.oneLevelView;
      TextView oneLevelView = ViewBindings.findChildViewById(rootView, id);
      if (oneLevelView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.towLevelLayout;
      RelativeLayout towLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (towLevelLayout == null) {
        break missingId;
      }

      id = R.id.towLevelView;
      TextView towLevelView = ViewBindings.findChildViewById(rootView, id);
      if (towLevelView == null) {
        break missingId;
      }

      id = R.id.towNameName;
      TextView towNameName = ViewBindings.findChildViewById(rootView, id);
      if (towNameName == null) {
        break missingId;
      }

      id = R.id.voteView;
      TextView voteView = ViewBindings.findChildViewById(rootView, id);
      if (voteView == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned non-null views.
      return new ItemChildCommentLingoBinding((RelativeLayout) rootView, gridView, headImage,
          lingoNameView, middle, moreView, oneLevelView, timeView, towLevelLayout, towLevelView,
          towNameName, voteView);
    }
    // Converts the failing id into its package:type/entry resource name, so the exception names
    // the view, for example ending in id/lingoNameView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
