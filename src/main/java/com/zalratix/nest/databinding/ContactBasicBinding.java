/*
 * Binds contact_basic, a RelativeLayout row with an ImageSwitcher, an ImageView and two text
 * views. bind finds each child by id in a fixed order and returns the binding only if all four
 * exist. Otherwise it throws a NullPointerException naming the first missing id. The inflate
 * overloads only create the tree and delegate to bind.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ContactBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageSwitcher iconSwitcher;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private ContactBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageSwitcher iconSwitcher, @NonNull ImageView selected, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.iconSwitcher = iconSwitcher;
    this.selected = selected;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only. Because of the manual addView below,
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.contact_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBasicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a miss can name the missing view.
    int id;
    missingId: {
      id = R.id.icon_switcher;
      ImageSwitcher iconSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (iconSwitcher == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // The two text views use the platform's android.R ids rather than the app's own, so the
      // layout must declare them with those ids.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new ContactBasicBinding((RelativeLayout) rootView, iconSwitcher, selected, text1,
          text2);
    }
    // For the platform ids, getResourceName returns a name in the android package, e.g.
    // android:id/text2 when the second text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
