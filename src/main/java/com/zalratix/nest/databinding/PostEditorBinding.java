/*
 * Binds the post_editor layout, a LinearLayout root holding a button and two text inputs, editor
 * and user. Both inflate overloads send the inflated view to bind, attaching it manually first if
 * requested. bind finds the children by id in order and throws a NullPointerException naming the
 * first missing one.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class PostEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editor;

  @NonNull
  public final EditText user;

  private PostEditorBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText editor, @NonNull EditText user) {
    this.rootView = rootView;
    this.button = button;
    this.editor = editor;
    this.user = user;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.post_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostEditorBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break leaves id set to the failing lookup's id, which the code after the
    // block reports.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.editor;
      EditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.user;
      EditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new PostEditorBinding((LinearLayout) rootView, button, editor, user);
    }
    // Builds the message from the full resource name, for example one ending in ":id/user" when
    // that input is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
