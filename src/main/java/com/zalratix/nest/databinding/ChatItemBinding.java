/*
 * Binds the chat_item row layout, a RelativeLayout with three text views and one image view found
 * by id. inflate creates the view tree and hands it to bind. bind resolves the four children in a
 * fixed order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

public final class ChatItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final ImageView shareView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  private ChatItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView numberView,
      @NonNull ImageView shareView, @NonNull TextView timeView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.numberView = numberView;
    this.shareView = shareView;
    this.timeView = timeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Both overloads share this path: the view is inflated without attaching and then added with
    // addView. The parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a miss can name the missing view.
    int id;
    // The order is numberView, shareView, timeView, titleView. If shareView and titleView are both
    // absent, the message names shareView, because the block exits there.
    missingId: {
      id = R.id.numberView;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.shareView;
      ImageView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ChatItemBinding((RelativeLayout) rootView, numberView, shareView, timeView,
          titleView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
