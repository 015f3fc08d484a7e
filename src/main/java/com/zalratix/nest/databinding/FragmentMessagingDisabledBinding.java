/*
 * Binds the fragment_messaging_disabled layout. Two ImageViews, a TextView and a LinearLayout
 * panel are looked up by id under the root, while sendMessageDisabled is the root itself. bind
 * tries the ids in order and throws on the first missing one. inflate builds the tree and defers
 * to bind.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentMessagingDisabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addView;

  @NonNull
  public final TextView editMessage;

  @NonNull
  public final ImageView faceView;

  /**
   * Refers to the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout sendMessageDisabled;

  @NonNull
  public final LinearLayout sendMessagePanel;

  /**
   * bind passes the root view both as rootView and as sendMessageDisabled.
   */
  private FragmentMessagingDisabledBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addView, @NonNull TextView editMessage, @NonNull ImageView faceView,
      @NonNull LinearLayout sendMessageDisabled, @NonNull LinearLayout sendMessagePanel) {
    this.rootView = rootView;
    this.addView = addView;
    this.editMessage = editMessage;
    this.faceView = faceView;
    this.sendMessageDisabled = sendMessageDisabled;
    this.sendMessagePanel = sendMessagePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagingDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagingDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. A true attachToParent then adds the root
    // through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_messaging_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagingDisabledBinding bind(@NonNull View rootView) {
    // id is set before each lookup that can fail, so after a break it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.addView;
      ImageView addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.editMessage;
      TextView editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.faceView;
      ImageView faceView = ViewBindings.findChildViewById(rootView, id);
      if (faceView == null) {
        break missingId;
      }

      // There is no lookup here. ViewBindings.findChildViewById searches below the root, not the
      // root itself, so the root is reused for this field. id is left unchanged because this step
      // cannot break out.
      LinearLayout sendMessageDisabled = (LinearLayout) rootView;

      id = R.id.sendMessagePanel;
      LinearLayout sendMessagePanel = ViewBindings.findChildViewById(rootView, id);
      if (sendMessagePanel == null) {
        break missingId;
      }

      // Reached only when the four id lookups succeed. The root is cast a second time for the
      // rootView argument.
      return new FragmentMessagingDisabledBinding((LinearLayout) rootView, addView, editMessage,
          faceView, sendMessageDisabled, sendMessagePanel);
    }
    // Reached only through a break, with id holding the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
