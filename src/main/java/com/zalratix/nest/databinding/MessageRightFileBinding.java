/*
 * Inflates or wraps the message_right_file layout and returns an object holding typed references
 * to its views, so callers reach each child through a field instead of repeated lookups. Both
 * inflate overloads end in bind, which looks up every required child by id in a fixed order. It
 * also wraps the progressContainer child in a nested ProgressBarBinding before calling the private
 * constructor. The first id that cannot be found stops the lookups and becomes the message of a
 * NullPointerException, so an instance only exists once every field is filled. The root must be a
 * FrameLayout, and it serves both as the root and as container.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class MessageRightFileBinding implements ViewBinding {
  /**
   * Same object as container; kept private and returned through getRoot so the ViewBinding
   * contract hands back the layout's outermost view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView fileImageView;

  @NonNull
  public final LinearLayout messageBubble;

  @NonNull
  public final TextView messageMeta;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView messageViewedIcon;

  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds a nested binding over the included progress layout rather than the raw view, so that
   * layout's own children are reached through this field.
   */
  @NonNull
  public final ProgressBarBinding progressContainer;

  @NonNull
  public final View selected;

  @NonNull
  public final TextView sizeView;

  private MessageRightFileBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull FrameLayout container, @NonNull RelativeLayout content,
      @NonNull ImageView fileImageView, @NonNull LinearLayout messageBubble,
      @NonNull TextView messageMeta, @NonNull TextView messageText,
      @NonNull ImageView messageViewedIcon, @NonNull View overlay, @NonNull ProgressBar progressBar,
      @NonNull ProgressBarBinding progressContainer, @NonNull View selected,
      @NonNull TextView sizeView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.content = content;
    this.fileImageView = fileImageView;
    this.messageBubble = messageBubble;
    this.messageMeta = messageMeta;
    this.messageText = messageText;
    this.messageViewedIcon = messageViewedIcon;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.selected = selected;
    this.sizeView = sizeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageRightFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes have nothing to be
    // resolved against; use the three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageRightFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and adds the view itself afterwards, so bind always receives
    // the inflated root and not the parent. A non-null parent still supplies layout params, but
    // attachToParent set to true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.message_right_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRightFileBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id being searched for,
    // and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // No lookup is done for container because it is the root itself; a root that is not a
      // FrameLayout fails here with ClassCastException, not through the missing-id path.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fileImageView;
      ImageView fileImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileImageView == null) {
        break missingId;
      }

      id = R.id.messageBubble;
      LinearLayout messageBubble = ViewBindings.findChildViewById(rootView, id);
      if (messageBubble == null) {
        break missingId;
      }

      id = R.id.messageMeta;
      TextView messageMeta = ViewBindings.findChildViewById(rootView, id);
      if (messageMeta == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageViewedIcon;
      ImageView messageViewedIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageViewedIcon == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The layout id is progress_bar while the field is progressBar, so renaming either one means
      // updating this lookup to match.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // The included view is wrapped at once, before selected and sizeView are checked, so any
      // exception from ProgressBarBinding.bind is raised ahead of those lookups.
      ProgressBarBinding binding_progressContainer = ProgressBarBinding.bind(progressContainer);

      id = R.id.selected;
      View selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.sizeView;
      TextView sizeView = ViewBindings.findChildViewById(rootView, id);
      if (sizeView == null) {
        break missingId;
      }

      return new MessageRightFileBinding((FrameLayout) rootView, avatar, container, content,
          fileImageView, messageBubble, messageMeta, messageText, messageViewedIcon, overlay,
          progressBar, binding_progressContainer, selected, sizeView);
    }
    // Reached only through a break; getResourceName returns the full package:type/entry form, so a
    // missing messageText gives "Missing required view with ID: " followed by the package name and
    // ":id/messageText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
