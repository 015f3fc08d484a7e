/*
 * Wraps the publish_answer_bottom layout, whose root RelativeLayout also serves as the bottom
 * field, and exposes two TextViews and a nested RelativeLayout found under it. Either inflate
 * overload builds the tree and hands it to bind; bind can also be called on an existing tree. bind
 * casts the root first, then looks up three children by ID in order, returning a complete binding
 * or throwing with the name of the first absent ID.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

/**
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 **/
public final class PublishAnswerBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the very same object as rootView: bind passes the root twice and never searches for a
   * separate bottom view.
   */
  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView publishView;

  @NonNull
  public final RelativeLayout sendLayout;

  private PublishAnswerBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull TextView numberView,
      @NonNull TextView publishView, @NonNull RelativeLayout sendLayout) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.numberView = numberView;
    this.publishView = publishView;
    this.sendLayout = sendLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * @return A new instance of PublishAnswerBottomBinding.
   **/
  @NonNull
  public static PublishAnswerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater,  null, false);
  }

  /**
   * @return A new instance of PublishAnswerBottomBinding.
   **/
  @NonNull
  public static PublishAnswerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation even when parent is non-null; parent only supplies layout
    // params, and attachment follows below.
    @NonNull View root = inflater.inflate(R.layout.publish_answer_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishAnswerBottomBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a RelativeLayout fails with ClassCastException
    // before any child is searched.
    RelativeLayout rootView_ = (RelativeLayout) rootView;

    int id;
    // id is updated before each search, so on a break it names the missing view, e.g.
    // R.id.sendLayout when the first two were found.
    missingId: {
      id = R.id.numberView;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.publishView;
      TextView publishView = ViewBindings.findChildViewById(rootView, id);
      if (publishView == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      RelativeLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      // numberView and publishView are both TextViews, so swapping them here would still compile;
      // the order must follow the constructor.
      return new PublishAnswerBottomBinding(rootView_, rootView_, numberView, publishView,
          sendLayout);
    }
    // Only reached through a break out of missingId; the resource name of the stored id goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
