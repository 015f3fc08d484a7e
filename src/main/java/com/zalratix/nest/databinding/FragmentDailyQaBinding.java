/*
 * Binds the fragment_daily_qa layout: a LinearLayout root containing a child bound through
 * ViewEmptyHeightBinding, a View, two TextViews and a RecyclerView. inflate creates the tree and
 * forwards it to bind. bind looks up five children by id and throws NullPointerException naming
 * the first one not found.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentDailyQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the child under R.id.emptyView. It is built only after that view is found,
   * and that child's own views are reached through it.
   */
  @NonNull
  public final ViewEmptyHeightBinding emptyView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tagView;

  private FragmentDailyQaBinding(@NonNull LinearLayout rootView,
      @NonNull ViewEmptyHeightBinding emptyView, @NonNull View line, @NonNull TextView moreView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tagView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.line = line;
    this.moreView = moreView;
    this.recyclerView = recyclerView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater only derives layout params from parent.
    // The explicit addView then attaches the view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_daily_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyQaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order emptyView, line, moreView, recyclerView, tagView. id always holds
    // the one being searched, so the message below names the first missing view.
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      ViewEmptyHeightBinding binding_emptyView = ViewEmptyHeightBinding.bind(emptyView);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.moreView;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tagView;
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has succeeded; a root of
      // another type throws ClassCastException.
      return new FragmentDailyQaBinding((LinearLayout) rootView, binding_emptyView, line, moreView,
          recyclerView, tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
