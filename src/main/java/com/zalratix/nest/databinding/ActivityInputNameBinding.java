/*
 * Gives an activity typed access to the activity_input_name layout: a back LinearLayout, an
 * EditText and a TextView under a LinearLayout root. Both inflate overloads end in bind. bind
 * resolves the three ids in order and returns a binding only when all three are found.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivityInputNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backView;

  /**
   * Typed as EditText, so the view carrying R.id.nameView in the layout must be an EditText, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText nameView;

  @NonNull
  public final TextView nextView;

  private ActivityInputNameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backView,
      @NonNull EditText nameView, @NonNull TextView nextView) {
    this.rootView = rootView;
    this.backView = backView;
    this.nameView = nameView;
    this.nextView = nextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_input_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputNameBinding bind(@NonNull View rootView) {
    int id;
    // Trace: if backView is found and nameView is absent, the code breaks with id equal to
    // R.id.nameView. nextView is never looked up, and the message ends with nameView's resource
    // name.
    missingId: {
      id = R.id.backView;
      LinearLayout backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.nameView;
      EditText nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.nextView;
      TextView nextView = ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
        break missingId;
      }

      return new ActivityInputNameBinding((LinearLayout) rootView, backView, nameView, nextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
