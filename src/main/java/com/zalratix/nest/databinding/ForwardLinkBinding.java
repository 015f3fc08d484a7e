/*
 * Binds the forward_link layout to nine typed fields under a RelativeLayout root: a LinearLayout,
 * an ImageView, six TextViews and linkView, which is the root itself rather than a child. inflate
 * creates the tree from the layout and hands the root to bind. bind searches the root's
 * descendants for eight ids in field order, stops at the first one not found and throws with that
 * id's resource name. A holder therefore exists only when every field is set.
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

public final class ForwardLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView forwardTitleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView legalView;

  @NonNull
  public final TextView legalViewNote;

  /**
   * Points to the same object as rootView, because bind assigns the root here instead of searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout linkView;

  @NonNull
  public final TextView moneyView;

  private ForwardLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView cityView, @NonNull TextView descView,
      @NonNull TextView forwardTitleView, @NonNull ImageView imageView,
      @NonNull TextView legalView, @NonNull TextView legalViewNote,
      @NonNull RelativeLayout linkView, @NonNull TextView moneyView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cityView = cityView;
    this.descView = descView;
    this.forwardTitleView = forwardTitleView;
    this.imageView = imageView;
    this.legalView = legalView;
    this.legalViewNote = legalViewNote;
    this.linkView = linkView;
    this.moneyView = moneyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind needs; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.forward_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with every view through legalView found but legalViewNote missing, id holds
    // R.id.legalViewNote when the block breaks, so moneyView is never searched and the message
    // names legalViewNote.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cityView;
      TextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.descView;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.forwardTitleView;
      TextView forwardTitleView = ViewBindings.findChildViewById(rootView, id);
      if (forwardTitleView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.legalView;
      TextView legalView = ViewBindings.findChildViewById(rootView, id);
      if (legalView == null) {
        break missingId;
      }

      id = R.id.legalViewNote;
      TextView legalViewNote = ViewBindings.findChildViewById(rootView, id);
      if (legalViewNote == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, and the root itself fills the linkView
      // role, so it is cast rather than looked up and id is left unchanged. No missing-view error
      // can be reported for linkView.
      RelativeLayout linkView = (RelativeLayout) rootView;

      id = R.id.moneyView;
      TextView moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      // rootView and linkView receive the same object, and both casts require a RelativeLayout
      // root.
      return new ForwardLinkBinding((RelativeLayout) rootView, bottomLayout, cityView, descView,
          forwardTitleView, imageView, legalView, legalViewNote, linkView, moneyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
