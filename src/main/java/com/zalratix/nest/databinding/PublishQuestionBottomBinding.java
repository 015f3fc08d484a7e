/*
 * Binds the publish_question_bottom layout: the root RelativeLayout doubles as bottom, and four
 * children are found by ID, two TextViews, a nested RelativeLayout and a SelectQaTabView from the
 * app's widget package. Both inflate overloads end in bind, which can also wrap an existing tree.
 * bind casts the root first, searches the four IDs in order and returns a fully set binding, or
 * throws naming the first ID it could not find.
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
import com.zalratix.nest.widget.SelectQaTabView;

/**
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 **/
public final class PublishQuestionBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView; bind supplies the root for both.
   */
  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView publishView;

  @NonNull
  public final RelativeLayout sendLayout;

  /**
   * Custom widget type; the view carrying the typeView ID in the layout must be of this class.
   */
  @NonNull
  public final SelectQaTabView typeView;

  private PublishQuestionBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull TextView numberView,
      @NonNull TextView publishView, @NonNull RelativeLayout sendLayout,
      @NonNull SelectQaTabView typeView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.numberView = numberView;
    this.publishView = publishView;
    this.sendLayout = sendLayout;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * @return A new instance of PublishQuestionBottomBinding.
   **/
  @NonNull
  public static PublishQuestionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater,  null, false);
  }

  /**
   * @return A new instance of PublishQuestionBottomBinding.
   **/
  @NonNull
  public static PublishQuestionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives the layout's root; parent only
    // contributes layout params.
    @NonNull View root = inflater.inflate(R.layout.publish_question_bottom, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishQuestionBottomBinding bind(@NonNull View rootView) {
    // Cast before searching: a root that is not a RelativeLayout throws ClassCastException and no
    // lookup runs.
    RelativeLayout rootView_ = (RelativeLayout) rootView;

    int id;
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

      id = R.id.typeView;
      // The generic lookup returns whatever view has this ID; assigning it to a SelectQaTabView
      // local means a view of another class under this ID throws ClassCastException here instead
      // of reaching the break.
      SelectQaTabView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // numberView and publishView are both TextViews, so swapping them in this argument list
      // would still compile; the order must match the constructor.
      return new PublishQuestionBottomBinding(rootView_, rootView_, numberView, publishView,
          sendLayout, typeView);
    }
    // Reached only by a break; id holds the last ID tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
