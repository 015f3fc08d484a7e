/*
 * Binds the fragment_selector_identity layout: inflate builds the tree, and bind looks up
 * cancelView and recycleView by id below the root, failing with the missing view's name if either
 * is absent. The root also serves as container, so getRoot and container return the same
 * LinearLayout.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentSelectorIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelView;

  /**
   * Same object as rootView; bind assigns it from the cast root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentSelectorIdentityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelView, @NonNull LinearLayout container,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.container = container;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectorIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectorIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the addView call below then
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_selector_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectorIdentityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // A null lookup breaks out of this block with id still set to the view that failed; e.g. when
    // cancelView is found but recycleView is not, id is R.id.recycleView and the message names it.
    missingId: {
      id = R.id.cancelView;
      LinearLayout cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      return new FragmentSelectorIdentityBinding((LinearLayout) rootView, cancelView, container,
          recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
