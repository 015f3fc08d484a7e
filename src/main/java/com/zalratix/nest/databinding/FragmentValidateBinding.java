/*
 * Binds the fragment_validate layout: a LinearLayout root with a TextView, a Button, an
 * AppCompatButton and a TextInputEditText. inflate only creates the tree and delegates to bind.
 * bind checks the four ids in order and throws on the first missing one, so a returned instance
 * always has all four references.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentValidateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callToValidate;

  @NonNull
  public final Button cancel;

  /**
   * Typed as AppCompatButton while cancel is a plain Button. The confirm element in the layout
   * must be an AppCompatButton or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatButton confirm;

  /**
   * A Material TextInputEditText. bind requires exactly this class or a subclass, not just any
   * EditText.
   */
  @NonNull
  public final TextInputEditText response;

  private FragmentValidateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callToValidate, @NonNull Button cancel, @NonNull AppCompatButton confirm,
      @NonNull TextInputEditText response) {
    this.rootView = rootView;
    this.callToValidate = callToValidate;
    this.cancel = cancel;
    this.confirm = confirm;
    this.response = response;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below means the result is the layout root even when a
    // parent is given. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValidateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The id call_to_validate maps to the field callToValidate.
      id = R.id.call_to_validate;
      TextView callToValidate = ViewBindings.findChildViewById(rootView, id);
      if (callToValidate == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.response;
      TextInputEditText response = ViewBindings.findChildViewById(rootView, id);
      if (response == null) {
        break missingId;
      }

      return new FragmentValidateBinding((LinearLayout) rootView, callToValidate, cancel, confirm,
          response);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
