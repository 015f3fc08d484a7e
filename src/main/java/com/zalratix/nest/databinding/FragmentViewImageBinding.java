/*
 * Binds the fragment_view_image layout under a RelativeLayout root by looking up ten child views
 * by id. Among them are a floating action button, an editable message field, a send button, a card
 * panel and an OverlaidImageView. Both inflate overloads inflate the layout and hand its root to
 * bind, which does every lookup and null check. The first id that finds no view ends binding with
 * a NullPointerException naming its resource, so any returned instance has all fields set.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;
import com.zalratix.nest.message.widgets.OverlaidImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentViewImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton acceptAvatar;

  @NonNull
  public final LinearLayout annotation;

  @NonNull
  public final ImageButton chatSendButton;

  @NonNull
  public final TextView contentType;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final OverlaidImageView image;

  @NonNull
  public final TextView imageSize;

  @NonNull
  public final CardView metaPanel;

  @NonNull
  public final LinearLayout sendImagePanel;

  /**
   * Private; only bind calls it, and it stores the references without checking them.
   */
  private FragmentViewImageBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton acceptAvatar, @NonNull LinearLayout annotation,
      @NonNull ImageButton chatSendButton, @NonNull TextView contentType,
      @NonNull EditText editMessage, @NonNull TextView fileName, @NonNull OverlaidImageView image,
      @NonNull TextView imageSize, @NonNull CardView metaPanel,
      @NonNull LinearLayout sendImagePanel) {
    this.rootView = rootView;
    this.acceptAvatar = acceptAvatar;
    this.annotation = annotation;
    this.chatSendButton = chatSendButton;
    this.contentType = contentType;
    this.editMessage = editMessage;
    this.fileName = fileName;
    this.image = image;
    this.imageSize = imageSize;
    this.metaPanel = metaPanel;
    this.sendImagePanel = sendImagePanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, so the root gets no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The checks go in declaration order, starting from acceptAvatar, so when several views are
    // missing only the first is reported.
    missingId: {
      id = R.id.acceptAvatar;
      FloatingActionButton acceptAvatar = rootView.findViewById(id);
      if (acceptAvatar == null) {
        break missingId;
      }

      id = R.id.annotation;
      LinearLayout annotation = rootView.findViewById(id);
      if (annotation == null) {
        break missingId;
      }

      id = R.id.chatSendButton;
      ImageButton chatSendButton = rootView.findViewById(id);
      if (chatSendButton == null) {
        break missingId;
      }

      // Here the id differs from the field name: the underscored content_type fills contentType,
      // and file_name and image_size below follow the same pattern for fileName and imageSize.
      id = R.id.content_type;
      TextView contentType = rootView.findViewById(id);
      if (contentType == null) {
        break missingId;
      }

      id = R.id.editMessage;
      EditText editMessage = rootView.findViewById(id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.image;
      OverlaidImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_size;
      TextView imageSize = rootView.findViewById(id);
      if (imageSize == null) {
        break missingId;
      }

      id = R.id.metaPanel;
      CardView metaPanel = rootView.findViewById(id);
      if (metaPanel == null) {
        break missingId;
      }

      id = R.id.sendImagePanel;
      LinearLayout sendImagePanel = rootView.findViewById(id);
      if (sendImagePanel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise it throws
      // ClassCastException, not the missing-view exception.
      return new FragmentViewImageBinding((RelativeLayout) rootView, acceptAvatar, annotation,
          chatSendButton, contentType, editMessage, fileName, image, imageSize, metaPanel,
          sendImagePanel);
    }
    // id still holds the value of the failed lookup. For example, a layout without metaPanel
    // reaches this point with id equal to R.id.metaPanel, after the eight earlier lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
