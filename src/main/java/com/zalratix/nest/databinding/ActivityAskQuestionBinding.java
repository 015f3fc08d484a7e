/*
 * Binds the layout R.layout.activity_ask_question to typed fields. inflate builds the tree and
 * hands it to bind, which looks up five required child views and passes them to the private
 * constructor. The content field is an EmojiconEditText from the emojicon library and
 * publishLayout is a PublishQuestionView, while the title is a plain EditText. A missing view
 * stops binding with a NullPointerException naming its ID.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.zalratix.nest.widget.PublishQuestionView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public final class ActivityAskQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final EmojiconEditText contentView;

  @NonNull
  public final PublishQuestionView publishLayout;

  @NonNull
  public final EditText titleView;

  /**
   * Only bind calls this, after it has found every argument non-null.
   */
  private ActivityAskQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull ImageView closeView,
      @NonNull EmojiconEditText contentView, @NonNull PublishQuestionView publishLayout,
      @NonNull EditText titleView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.closeView = closeView;
    this.contentView = contentView;
    this.publishLayout = publishLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The view is inflated detached and added
   * afterwards, so bind receives the layout root rather than the parent.
   */
  @NonNull
  public static ActivityAskQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ask_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is bottom, closeView, contentView, publishLayout, titleView; the first view not
   * found ends the search, and its ID goes into the exception message. The root is cast to
   * RelativeLayout only after all five are found.
   */
  @NonNull
  public static ActivityAskQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.contentView;
      EmojiconEditText contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.publishLayout;
      PublishQuestionView publishLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      EditText titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityAskQuestionBinding((RelativeLayout) rootView, bottom, closeView,
          contentView, publishLayout, titleView);
    }
    // Converts the ID that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
