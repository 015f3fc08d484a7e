/*
 * Binds content_invitation_code, whose top view is a ConstraintLayout with no children bound by
 * id, so the binding only holds that root. Every factory path ends in bind, which rejects null and
 * casts the root.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;

public final class ContentInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentInvitationCodeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand when requested, which requires a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.content_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInvitationCodeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A ClassCastException follows if the root element is not a ConstraintLayout.
    return new ContentInvitationCodeBinding((ConstraintLayout) rootView);
  }
}
