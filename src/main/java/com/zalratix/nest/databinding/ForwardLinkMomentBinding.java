/*
 * Holds typed references to the views of the forward_link_moment layout, so callers reach each
 * child without searching by id again. An instance comes from inflate, which builds the layout and
 * hands its root to bind, or from calling bind directly on a root that is already inflated. bind
 * looks up every required child and either returns a fully populated instance or throws, naming
 * the first id it could not find. The fields are final, so the references stay fixed for the life
 * of the instance.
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

public final class ForwardLinkMomentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final ImageView linkClose;

  /**
   * Not looked up by id: bind assigns the root itself here, so linkView and getRoot() are the same
   * object.
   */
  @NonNull
  public final RelativeLayout linkView;

  @NonNull
  public final ImageView smallLink;

  @NonNull
  public final TextView titleView;

  private ForwardLinkMomentBinding(@NonNull RelativeLayout rootView, @NonNull TextView descView,
      @NonNull ImageView linkClose, @NonNull RelativeLayout linkView, @NonNull ImageView smallLink,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.descView = descView;
    this.linkClose = linkClose;
    this.linkView = linkView;
    this.smallLink = smallLink;
    this.titleView = titleView;
  }

  /**
   * Returns the RelativeLayout passed to bind, which is the top of the whole layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardLinkMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attachToRoot false, so the root can take layout
   * params suited to that parent without being added to it. The root is added by hand only when
   * attachToParent is true.
   */
  @NonNull
  public static ForwardLinkMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forward_link_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardLinkMomentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block while id still holds the id just searched, so the
    // exception below names that view. The checks run in field order, so if descView and titleView
    // are both absent, only descView is reported.
    missingId: {
      id = R.id.descView;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.linkClose;
      ImageView linkClose = ViewBindings.findChildViewById(rootView, id);
      if (linkClose == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException rather
      // than the missing-view error.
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

      return new ForwardLinkMomentBinding((RelativeLayout) rootView, descView, linkClose, linkView,
          smallLink, titleView);
    }
    // getResourceName returns the full package:type/entry name, so a missing small_link view is
    // reported with its id/small_link entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
