/*
 * Binds the activity_verification_code layout, exposing a back container, a VerificationCodeView
 * input, three TextViews and an ImageView as typed fields. The inflate overloads create the tree
 * and hand its root to bind. bind checks the six children in declaration order and either returns
 * a complete binding or throws a NullPointerException naming the first absent ID.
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
import com.zalratix.nest.widget.VerificationCodeView;

public final class ActivityVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backView;

  /**
   * Holds the project's own VerificationCodeView widget; the lookup is typed to it, so a view of
   * another class under R.id.codeView fails with ClassCastException during bind.
   */
  @NonNull
  public final VerificationCodeView codeView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView timeNoteView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final ImageView wechatView;

  private ActivityVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backView, @NonNull VerificationCodeView codeView,
      @NonNull TextView noteView, @NonNull TextView timeNoteView, @NonNull TextView timeView,
      @NonNull ImageView wechatView) {
    this.rootView = rootView;
    this.backView = backView;
    this.codeView = codeView;
    this.noteView = noteView;
    this.timeNoteView = timeNoteView;
    this.timeView = timeView;
    this.wechatView = wechatView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is a separate step so that bind sees
    // the layout root.
    View root = inflater.inflate(R.layout.activity_verification_code, parent, false);
    // Precondition: attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run backView, codeView, noteView, timeNoteView, timeView, wechatView; the first null
    // one ends the block with id left set to its ID.
    missingId: {
      id = R.id.backView;
      LinearLayout backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.codeView;
      VerificationCodeView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.timeNoteView;
      TextView timeNoteView = ViewBindings.findChildViewById(rootView, id);
      if (timeNoteView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.wechatView;
      ImageView wechatView = ViewBindings.findChildViewById(rootView, id);
      if (wechatView == null) {
        break missingId;
      }

      // The cast requires the top view of activity_verification_code to be a LinearLayout.
      return new ActivityVerificationCodeBinding((LinearLayout) rootView, backView, codeView,
          noteView, timeNoteView, timeView, wechatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
