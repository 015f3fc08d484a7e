/*
 * Gives typed access to the views of the fragment_enable_peer layout, whose root is a
 * RelativeLayout. The inflate overloads create the tree and defer to bind, which resolves the
 * button and the separator by id and throws on the first one that is absent. The root serves
 * twice: as the result of getRoot and as the peersMessagingDisabled field.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentEnablePeerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button enablePeerButton;

  /**
   * Refers to the root itself, so changing it, for example hiding it, affects everything getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout peersMessagingDisabled;

  /**
   * Typed only as View, so a view of any class carrying this id is accepted.
   */
  @NonNull
  public final View separator;

  private FragmentEnablePeerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button enablePeerButton, @NonNull RelativeLayout peersMessagingDisabled,
      @NonNull View separator) {
    this.rootView = rootView;
    this.enablePeerButton = enablePeerButton;
    this.peersMessagingDisabled = peersMessagingDisabled;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnablePeerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnablePeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that inflate returns the new root rather than the parent;
    // attachment, when requested, happens below.
    View root = inflater.inflate(R.layout.fragment_enable_peer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnablePeerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.enablePeerButton;
      Button enablePeerButton = ViewBindings.findChildViewById(rootView, id);
      if (enablePeerButton == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a lookup, so it needs no null check and records
      // no id.
      RelativeLayout peersMessagingDisabled = (RelativeLayout) rootView;

      // Between the two lookups id still names enablePeerButton, but no break can happen there, so
      // a failure always reports the id actually being checked.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new FragmentEnablePeerBinding((RelativeLayout) rootView, enablePeerButton,
          peersMessagingDisabled, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
