/*
 * Binds the fragment_follow layout, whose root is a FrameLayout, to typed fields. These cover an
 * included error sub-layout, a frame, a GIF image view, a RecyclerView, a LinearLayout with id
 * rootView, and a refresh layout. The inflate overloads produce the tree and defer to bind. bind
 * resolves the six children by id in order, wraps the error include in ViewErrorBinding, and stops
 * at the first absent id with a NullPointerException naming it.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentFollowBinding implements ViewBinding {
  /**
   * The actual layout root, returned by getRoot; it is private and distinct from the public
   * rootView field.
   */
  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final ViewErrorBinding errorView;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Despite its name, this is a child LinearLayout found by R.id.rootView, not the layout root;
   * getRoot returns rootFrame.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout swipeRefresher;

  private FragmentFollowBinding(@NonNull FrameLayout rootFrame, @NonNull ViewErrorBinding errorView,
      @NonNull FrameLayout frameView, @NonNull GifImageView gifView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout swipeRefresher) {
    this.rootFrame = rootFrame;
    this.errorView = errorView;
    this.frameView = frameView;
    this.gifView = gifView;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.swipeRefresher = swipeRefresher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that bind receives the FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Wraps the included error layout; the raw include view is not kept. Any failure inside
      // ViewErrorBinding.bind occurs before the later lookups run.
      ViewErrorBinding bindingErrorView = ViewErrorBinding.bind(errorView);

      id = R.id.frameView;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.gifView;
      GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootLayout because rootView is already the bind parameter, which holds the
      // FrameLayout root.
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The id uses an underscore, so a missing refresh layout is reported as swipe_refresher, not
      // swipeRefresher.
      id = R.id.swipe_refresher;
      SmartRefreshLayout swipeRefresher = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresher == null) {
        break missingId;
      }

      // rootView here is the method parameter, the FrameLayout root, while rootLayout fills the
      // field named rootView.
      return new FragmentFollowBinding((FrameLayout) rootView, bindingErrorView, frameView, gifView,
          recyclerView, rootLayout, swipeRefresher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
