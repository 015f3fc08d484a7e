/*
 * Gives typed access to the fragment_file_preview layout. It is a RelativeLayout root holding an
 * image, labels for file name, size and content type, three CardView panels, an annotation area, a
 * send-attachment panel and a send button. inflate creates the tree and passes the new root to
 * bind, which looks up ten children by id and builds the binding only when all of them exist. The
 * first absent id aborts binding with a NullPointerException that names it. getRoot returns the
 * RelativeLayout, whose class is checked only by the cast at the end of bind.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentFilePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout annotation;

  /**
   * ImageButton is a subclass of ImageView, so a plain ImageView carrying this id would fail in
   * bind with ClassCastException.
   */
  @NonNull
  public final ImageButton chatSendButton;

  @NonNull
  public final TextView contentType;

  /**
   * fileDetails, metaPanel and missingPermission share the CardView type, so swapping their ids in
   * the layout would still bind without error but give these fields the wrong panels.
   */
  @NonNull
  public final CardView fileDetails;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView metaPanel;

  @NonNull
  public final CardView missingPermission;

  @NonNull
  public final LinearLayout sendAttachmentPanel;

  private FragmentFilePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout annotation, @NonNull ImageButton chatSendButton,
      @NonNull TextView contentType, @NonNull CardView fileDetails, @NonNull TextView fileName,
      @NonNull TextView fileSize, @NonNull ImageView image, @NonNull CardView metaPanel,
      @NonNull CardView missingPermission, @NonNull LinearLayout sendAttachmentPanel) {
    this.rootView = rootView;
    this.annotation = annotation;
    this.chatSendButton = chatSendButton;
    this.contentType = contentType;
    this.fileDetails = fileDetails;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.image = image;
    this.metaPanel = metaPanel;
    this.missingPermission = missingPermission;
    this.sendAttachmentPanel = sendAttachmentPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the returned view is this layout's root; the optional
    // attachment follows as a separate step.
    View root = inflater.inflate(R.layout.fragment_file_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.annotation;
      LinearLayout annotation = ViewBindings.findChildViewById(rootView, id);
      if (annotation == null) {
        break missingId;
      }

      id = R.id.chatSendButton;
      ImageButton chatSendButton = ViewBindings.findChildViewById(rootView, id);
      if (chatSendButton == null) {
        break missingId;
      }

      // Field names differ from ids here: content_type maps to contentType, and file_name and
      // file_size likewise. The id, not the field name, is what an error message shows.
      id = R.id.content_type;
      TextView contentType = ViewBindings.findChildViewById(rootView, id);
      if (contentType == null) {
        break missingId;
      }

      id = R.id.fileDetails;
      CardView fileDetails = ViewBindings.findChildViewById(rootView, id);
      if (fileDetails == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      // As with every lookup, the result is cast unchecked, so a non-ImageView with this id throws
      // ClassCastException instead of the missing-view error.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.metaPanel;
      CardView metaPanel = ViewBindings.findChildViewById(rootView, id);
      if (metaPanel == null) {
        break missingId;
      }

      id = R.id.missingPermission;
      CardView missingPermission = ViewBindings.findChildViewById(rootView, id);
      if (missingPermission == null) {
        break missingId;
      }

      id = R.id.sendAttachmentPanel;
      LinearLayout sendAttachmentPanel = ViewBindings.findChildViewById(rootView, id);
      if (sendAttachmentPanel == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order; several of them share a type, so a swap
      // would still compile.
      return new FragmentFilePreviewBinding((RelativeLayout) rootView, annotation, chatSendButton,
          contentType, fileDetails, fileName, fileSize, image, metaPanel, missingPermission,
          sendAttachmentPanel);
    }
    // For example, an absent file_size reports a name ending in :id/file_size, even though the
    // field is fileSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
