/*
 * Wraps the item_comment layout and keeps references to its RelativeLayout root and thirteen child
 * views. Both inflate overloads end in bind. bind resolves the ids in a fixed order and passes
 * them to the private constructor. All fields are final, so the bound views stay fixed once bind
 * returns. The root is also exposed a second time as test, obtained by a cast instead of a lookup.
 * bind accepts externally inflated views whose root is a RelativeLayout containing every required
 * id.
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
 * A view binding for {@code R.layout.item_comment} resource layout file.
 */
public final class ItemCommentBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the public field test holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commpanyView;

  @NonNull
  public final MyGridView gridView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView lingoNameView;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final LinearLayout momentView;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView oneLevelView;

  /**
   * Filled by casting the root, so it never triggers the missing-view exception.
   */
  @NonNull
  public final RelativeLayout test;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final RelativeLayout towLevelLayout;

  @NonNull
  public final TextView towNameName;

  @NonNull
  public final TextView voteView;

  /**
   * Private so every instance comes from bind, which has already checked each looked-up view for
   * null.
   */
  private ItemCommentBinding(@NonNull RelativeLayout rootView, @NonNull TextView commpanyView,
      @NonNull MyGridView gridView, @NonNull ImageView headImage,
      @NonNull TextView lingoNameView, @NonNull LinearLayout middle,
      @NonNull LinearLayout momentView, @NonNull TextView moreView, @NonNull TextView nameView,
      @NonNull TextView oneLevelView, @NonNull RelativeLayout test, @NonNull TextView timeView,
      @NonNull RelativeLayout towLevelLayout, @NonNull TextView towNameName,
      @NonNull TextView voteView) {
    this.rootView = rootView;
    this.commpanyView = commpanyView;
    this.gridView = gridView;
    this.headImage = headImage;
    this.lingoNameView = lingoNameView;
    this.middle = middle;
    this.momentView = momentView;
    this.moreView = moreView;
    this.nameView = nameView;
    this.oneLevelView = oneLevelView;
    this.test = test;
    this.timeView = timeView;
    this.towLevelLayout = towLevelLayout;
    this.towNameName = towNameName;
    this.voteView = voteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. Passing
   * parent with attachToRoot false still gives the root layout params from parent without
   * attaching it.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs to cast and
    // search.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; otherwise the cast that fills test throws
   * ClassCastException, after the first nine lookups have succeeded.
   */
  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first null in this order. For example, if momentView is absent,
    // commpanyView through middle were found, id holds R.id.momentView, and moreView through
    // voteView are never searched.
    missingId: {
      id = R.id.commpanyView;
      TextView commpanyView = ViewBindings.findChildViewById(rootView, id);
      if (commpanyView == null) {
        break missingId;
      }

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

      id = R.id.momentView;
      LinearLayout momentView = ViewBindings.findChildViewById(rootView, id);
      if (momentView == null) {
        break missingId;
      }

      id = R.id.moreView;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.oneLevelView;
      TextView oneLevelView = ViewBindings.findChildViewById(rootView, id);
      if (oneLevelView == null) {
        break missingId;
      }

      // No break is possible here because the root always exists.
      RelativeLayout test = (RelativeLayout) rootView;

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

      // Only reached when all thirteen lookups returned non-null views.
      return new ItemCommentBinding((RelativeLayout) rootView, commpanyView, gridView, headImage,
          lingoNameView, middle, momentView, moreView, nameView, oneLevelView, test, timeView,
          towLevelLayout, towNameName, voteView);
    }
    // Turns the failing id into its package:type/entry resource name, so the message ends with,
    // for example, id/momentView rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
