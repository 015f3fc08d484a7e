/*
 * Binds the fragment_subscribe_empty layout, whose root is a NestedScrollView holding two text
 * views, an image, a relative layout and a recycler view. inflate creates the tree and passes its
 * root to bind. bind finds the five children in a fixed order and throws on the first one that is
 * missing, so a returned binding has every field set.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentSubscribeEmptyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView changeView;

  @NonNull
  public final RelativeLayout guessView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind is the only place that constructs this object, and only after every lookup has
   * succeeded.
   */
  private FragmentSubscribeEmptyBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView changeView, @NonNull RelativeLayout guessView, @NonNull ImageView imageView,
      @NonNull TextView noteView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.changeView = changeView;
    this.guessView = guessView;
    this.imageView = imageView;
    this.noteView = noteView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view, while the parent still supplies
    // its layout params. The addView below performs the attach when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_subscribe_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.changeView;
      // Each lookup searches the root's descendants and returns null when the id is absent.
      // Assigning to the declared type throws ClassCastException if a different widget class
      // carries the id.
      TextView changeView = ViewBindings.findChildViewById(rootView, id);
      if (changeView == null) {
        break missingId;
      }

      id = R.id.guessView;
      RelativeLayout guessView = ViewBindings.findChildViewById(rootView, id);
      if (guessView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      // This id constant is the same one FragmentSubProjectBinding uses. Each binding searches
      // only beneath its own root, so the two layouts do not interfere.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; otherwise ClassCastException
      // is thrown here.
      return new FragmentSubscribeEmptyBinding((NestedScrollView) rootView, changeView, guessView,
          imageView, noteView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
