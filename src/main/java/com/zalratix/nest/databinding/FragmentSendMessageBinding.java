/*
 * Binds the fragment_send_message layout, exposing its message field, its send and attach buttons
 * and the panels around them as typed fields. inflate creates the tree from the layout resource
 * and passes it to bind, which looks up each of the twelve child ids in a fixed order and casts
 * the root to LinearLayout. The first id not found stops the search and raises a
 * NullPointerException naming that id, so a binding exists only when all twelve views are present.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentSendMessageBinding implements ViewBinding {
  /**
   * Layout root, returned from getRoot with its concrete LinearLayout type so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final ImageView addView;

  @NonNull
  public final ImageButton attachFile;

  @NonNull
  public final ImageButton attachImage;

  @NonNull
  public final LinearLayout cameraView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final ImageButton chatSendButton;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final ImageView faceView;

  @NonNull
  public final LinearLayout fileView;

  @NonNull
  public final LinearLayout picView;

  @NonNull
  public final LinearLayout sendMessagePanel;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private FragmentSendMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addLayout, @NonNull ImageView addView,
      @NonNull ImageButton attachFile, @NonNull ImageButton attachImage,
      @NonNull LinearLayout cameraView, @NonNull LinearLayout cardView,
      @NonNull ImageButton chatSendButton, @NonNull EditText editMessage,
      @NonNull ImageView faceView, @NonNull LinearLayout fileView,
      @NonNull LinearLayout picView, @NonNull LinearLayout sendMessagePanel) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.addView = addView;
    this.attachFile = attachFile;
    this.attachImage = attachImage;
    this.cameraView = cameraView;
    this.cardView = cardView;
    this.chatSendButton = chatSendButton;
    this.editMessage = editMessage;
    this.faceView = faceView;
    this.fileView = fileView;
    this.picView = picView;
    this.sendMessagePanel = sendMessagePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than parent,
    // with parent only supplying layout params; attachment then happens by hand below.
    View root = inflater.inflate(R.layout.fragment_send_message, parent, false);
    // When this is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Lookups run in declaration order and each null breaks out here; id keeps the failing value,
    // so if addLayout and addView exist but attachFile does not, the error names attachFile and
    // later ids are never searched.
    missingId: {
      id = R.id.addLayout;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.addView;
      ImageView addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.attachFile;
      ImageButton attachFile = ViewBindings.findChildViewById(rootView, id);
      if (attachFile == null) {
        break missingId;
      }

      id = R.id.attachImage;
      ImageButton attachImage = ViewBindings.findChildViewById(rootView, id);
      if (attachImage == null) {
        break missingId;
      }

      id = R.id.cameraView;
      LinearLayout cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cardView;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chatSendButton;
      ImageButton chatSendButton = ViewBindings.findChildViewById(rootView, id);
      if (chatSendButton == null) {
        break missingId;
      }

      id = R.id.editMessage;
      // The lookup's generic return type is inferred from the local, so a view with this id that
      // is not an EditText fails with ClassCastException rather than with the missing-id error.
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.faceView;
      ImageView faceView = ViewBindings.findChildViewById(rootView, id);
      if (faceView == null) {
        break missingId;
      }

      id = R.id.fileView;
      LinearLayout fileView = ViewBindings.findChildViewById(rootView, id);
      if (fileView == null) {
        break missingId;
      }

      id = R.id.picView;
      LinearLayout picView = ViewBindings.findChildViewById(rootView, id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.sendMessagePanel;
      LinearLayout sendMessagePanel = ViewBindings.findChildViewById(rootView, id);
      if (sendMessagePanel == null) {
        break missingId;
      }

      // The root is cast without an id check; a root that is not a LinearLayout throws
      // ClassCastException only here, after all twelve lookups succeed.
      return new FragmentSendMessageBinding((LinearLayout) rootView, addLayout, addView,
          attachFile, attachImage, cameraView, cardView, chatSendButton, editMessage, faceView,
          fileView, picView, sendMessagePanel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
