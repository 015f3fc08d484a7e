/*
 * Connects the fragment_add_by_id layout, a LinearLayout root holding a button and a text-input
 * field, to typed references. inflate builds the layout and calls bind on its root. bind finds
 * both children by id and throws NullPointerException naming the first one missing. On success the
 * instance exposes the root plus confirm and editId.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentAddByIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final TextInputEditText editId;

  /**
   * Takes the root and the two children in the order bind resolves them.
   */
  private FragmentAddByIdBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton confirm,
      @NonNull TextInputEditText editId) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.editId = editId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddByIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done manually after inflation, so bind sees the same root whether or not it was
   * added to parent.
   */
  @NonNull
  public static FragmentAddByIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_by_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddByIdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // confirm is checked before editId, so when both are absent the error names confirm.
    missingId: {
      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.editId;
      TextInputEditText editId = ViewBindings.findChildViewById(rootView, id);
      if (editId == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. A root that is not a LinearLayout
      // therefore fails with ClassCastException rather than the missing-view message.
      return new FragmentAddByIdBinding((LinearLayout) rootView, confirm, editId);
    }
    // Resolves the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
