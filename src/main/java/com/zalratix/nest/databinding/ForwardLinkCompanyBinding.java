/*
 * Binds the forward_link_company layout to eight typed fields under a RelativeLayout root: another
 * RelativeLayout, two ImageViews, four TextViews and linkView, which is the root itself. inflate
 * builds the tree from the layout and passes the root to bind. bind checks seven ids in field
 * order among the root's descendants and throws, naming the first absent one, before any holder is
 * built. bottomLayout is bound here as a RelativeLayout, while the same id is bound as a
 * LinearLayout in the forward_link holder, so each holder depends on its own layout's view types.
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

public final class ForwardLinkCompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A view with this id of any other type makes bind fail with a ClassCastException, not the
   * missing-view exception.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView legalView;

  @NonNull
  public final TextView legalViewNote;

  @NonNull
  public final ImageView linkClose;

  /**
   * Same object as rootView; bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout linkView;

  @NonNull
  public final ImageView smallLink;

  @NonNull
  public final TextView titleView;

  private ForwardLinkCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView cityView,
      @NonNull TextView legalView, @NonNull TextView legalViewNote,
      @NonNull ImageView linkClose, @NonNull RelativeLayout linkView,
      @NonNull ImageView smallLink, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cityView = cityView;
    this.legalView = legalView;
    this.legalViewNote = legalViewNote;
    this.linkClose = linkClose;
    this.linkView = linkView;
    this.smallLink = smallLink;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardLinkCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardLinkCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.forward_link_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardLinkCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if linkClose is missing, id is R.id.linkClose at the break, small_link and
    // titleView are never searched, and the message names linkClose.
    missingId: {
      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cityView;
      TextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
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

      id = R.id.linkClose;
      ImageView linkClose = ViewBindings.findChildViewById(rootView, id);
      if (linkClose == null) {
        break missingId;
      }

      // The root fills this role, so id keeps R.id.linkClose from the step before; only real child
      // lookups can trigger a break.
      RelativeLayout linkView = (RelativeLayout) rootView;

      id = R.id.small_link;
      ImageView smallLink = ViewBindings.findChildViewById(rootView, id);
      if (smallLink == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws.
      return new ForwardLinkCompanyBinding((RelativeLayout) rootView, bottomLayout, cityView,
          legalView, legalViewNote, linkClose, linkView, smallLink, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
