/*
 * Gives typed access to the fragment_all_reply layout, whose FrameLayout root contains an included
 * comment bar, a close container, a count text and a list. inflate builds the layout and passes
 * the root to bind. bind resolves each child in field order, and the included bar is wrapped in
 * its own binding before the rest are checked. Any missing child stops binding with a
 * NullPointerException naming its id, so returned instances are complete.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentAllReplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Rather than a single view, this is a nested binding built from the view found under
   * R.id.bottom, giving access to that included layout's own children.
   */
  @NonNull
  public final BottomCommentViewBinding bottom;

  @NonNull
  public final LinearLayout closeView;

  @NonNull
  public final TextView numView;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentAllReplyBinding(@NonNull FrameLayout rootView,
      @NonNull BottomCommentViewBinding bottom, @NonNull LinearLayout closeView,
      @NonNull TextView numView, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.closeView = closeView;
    this.numView = numView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation but is not attached to there. addView attaches
   * the root afterwards only if attachToParent is true.
   */
  @NonNull
  public static FragmentAllReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllReplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break leaves id set to the lookup that returned null. The throw after this block uses
    // that id, so only the first missing child in the order bottom, closeView, numView,
    // recycleView is reported.
    missingId: {
      id = R.id.bottom;
      // Read as a plain View because it only serves as the root handed to
      // BottomCommentViewBinding.bind, not as a field of its own.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Runs before closeView is searched, so any exception raised inside the nested bind
      // propagates ahead of later missing-view checks.
      BottomCommentViewBinding binding_bottom = BottomCommentViewBinding.bind(bottom);

      id = R.id.closeView;
      LinearLayout closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.numView;
      TextView numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at construction, after all four lookups have
      // succeeded.
      return new FragmentAllReplyBinding((FrameLayout) rootView, binding_bottom, closeView, numView,
          recycleView);
    }
    // The reported name is the full resource name of the id that failed, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
