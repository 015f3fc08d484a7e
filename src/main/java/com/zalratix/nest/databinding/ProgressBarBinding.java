/*
 * Holds typed references to the views of the progress_bar layout: a FrameLayout root plus a
 * ProgressBar, an ImageButton, a LinearLayoutCompat panel and a TextView. Callers get an instance
 * from either inflate overload, which builds the tree from the layout and passes it to bind, or
 * they call bind on a tree they already have. bind searches the root for each child by ID, in a
 * fixed order, and either returns a binding with every field set or throws, so no public field is
 * null on a returned instance.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

/**
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #inflate(LayoutInflater)
 **/
public final class ProgressBarBinding implements ViewBinding {
  /**
   * Same object that was handed to bind, narrowed to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar attachmentProgressBar;

  @NonNull
  public final ImageButton attachmentProgressCancel;

  @NonNull
  public final LinearLayoutCompat progressPanel;

  @NonNull
  public final TextView progressResult;

  private ProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar attachmentProgressBar,
      @NonNull ImageButton attachmentProgressCancel,
      @NonNull LinearLayoutCompat progressPanel, @NonNull TextView progressResult) {
    this.rootView = rootView;
    this.attachmentProgressBar = attachmentProgressBar;
    this.attachmentProgressCancel = attachmentProgressCancel;
    this.progressPanel = progressPanel;
    this.progressResult = progressResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * @return A new instance of ProgressBarBinding.
   **/
  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and stays
    // detached, so the caller must add it to a hierarchy itself.
    return inflate(inflater,  null, false);
  }

  /**
   * @return A new instance of ProgressBarBinding.
   **/
  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when parent is given: the inflater then uses parent
    // only to build the root's layout params, and it returns the layout's own root rather than
    // parent, which is what bind needs.
    @NonNull View root = inflater.inflate(R.layout.progress_bar, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id before searching, so a break out of this labelled block
    // leaves id holding the first ID not found; for example, if the cancel button is absent, id is
    // R.id.attachmentProgressCancel and the two later lookups never run.
    missingId: {
      id = R.id.attachmentProgressBar;
      ProgressBar attachmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (attachmentProgressBar == null) {
        break missingId;
      }

      id = R.id.attachmentProgressCancel;
      ImageButton attachmentProgressCancel = ViewBindings.findChildViewById(rootView, id);
      if (attachmentProgressCancel == null) {
        break missingId;
      }

      id = R.id.progressPanel;
      LinearLayoutCompat progressPanel = ViewBindings.findChildViewById(rootView, id);
      if (progressPanel == null) {
        break missingId;
      }

      id = R.id.progressResult;
      TextView progressResult = ViewBindings.findChildViewById(rootView, id);
      if (progressResult == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; this cast runs only after all four children were
      // found, so a wrong root type surfaces as ClassCastException rather than as the missing-view
      // error.
      return new ProgressBarBinding((FrameLayout) rootView, attachmentProgressBar,
          attachmentProgressCancel, progressPanel, progressResult);
    }
    // Reached only through a break; getResourceName maps the stored ID back to its resource name
    // so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
