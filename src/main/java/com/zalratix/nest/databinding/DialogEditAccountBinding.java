/*
 * Binds the dialog_edit_account layout, exposing the Material TextInputEditText editTitle and its
 * TextInputLayout editTitleWrapper as final fields. inflate builds the tree and passes it to bind,
 * which looks up editTitle and then editTitleWrapper. bind returns a binding only when both are
 * present, and otherwise throws, naming the first one missing.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogEditAccountBinding implements ViewBinding {
  /**
   * Private; callers get it from getRoot, typed as the LinearLayout that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editTitle;

  @NonNull
  public final TextInputLayout editTitleWrapper;

  /**
   * Private, so every instance comes from bind with both views already checked for null.
   */
  private DialogEditAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editTitle, @NonNull TextInputLayout editTitleWrapper) {
    this.rootView = rootView;
    this.editTitle = editTitle;
    this.editTitleWrapper = editTitleWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so it has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_edit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editTitle;
      TextInputEditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.editTitleWrapper;
      // Cast on assignment to TextInputLayout; a view of another class with this id throws
      // ClassCastException rather than being reported as missing.
      TextInputLayout editTitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (editTitleWrapper == null) {
        break missingId;
      }

      // Reached only with both views found; the root must be a LinearLayout for this cast to
      // succeed.
      return new DialogEditAccountBinding((LinearLayout) rootView, editTitle, editTitleWrapper);
    }
    // If neither view is present, id still holds R.id.editTitle, so the message names that id
    // only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
