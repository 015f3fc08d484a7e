/*
 * Binds the activity_search layout to sixteen typed fields under a LinearLayout root: four
 * TextViews, one EditText, two ImageViews, two TagFlowLayouts, three RecyclerViews and four
 * container layouts. Callers get an instance from inflate, which creates the tree and calls bind,
 * or from bind on an existing tree. bind walks the ids in the order listed and aborts at the first
 * missing one with a NullPointerException naming it. A layout change that drops or renames any of
 * these ids therefore fails at bind time rather than later, when the field is used.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.zalratix.nest.widget.flowlayout.TagFlowLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView changeView;

  @NonNull
  public final EditText contentView;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final LinearLayout extendLayout;

  @NonNull
  public final ImageView extendView;

  /**
   * flowlayout and flowlayoutAll share a type, so bind cannot notice if their ids are swapped in
   * the layout; each field simply receives whichever view carries its id.
   */
  @NonNull
  public final TagFlowLayout flowlayout;

  @NonNull
  public final TagFlowLayout flowlayoutAll;

  /**
   * guessRecyclerView, recyclerView and sugRecyclerView are all RecyclerViews, so, as with the two
   * flow layouts, only the ids tell them apart.
   */
  @NonNull
  public final RecyclerView guessRecyclerView;

  @NonNull
  public final RelativeLayout guessView;

  @NonNull
  public final LinearLayout historyView;

  @NonNull
  public final LinearLayout hotView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView nothingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView sugRecyclerView;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelView,
      @NonNull TextView changeView, @NonNull EditText contentView,
      @NonNull ImageView deleteView, @NonNull LinearLayout extendLayout,
      @NonNull ImageView extendView, @NonNull TagFlowLayout flowlayout,
      @NonNull TagFlowLayout flowlayoutAll, @NonNull RecyclerView guessRecyclerView,
      @NonNull RelativeLayout guessView, @NonNull LinearLayout historyView,
      @NonNull LinearLayout hotView, @NonNull TextView noteView, @NonNull TextView nothingView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView sugRecyclerView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.changeView = changeView;
    this.contentView = contentView;
    this.deleteView = deleteView;
    this.extendLayout = extendLayout;
    this.extendView = extendView;
    this.flowlayout = flowlayout;
    this.flowlayoutAll = flowlayoutAll;
    this.guessRecyclerView = guessRecyclerView;
    this.guessView = guessView;
    this.historyView = historyView;
    this.hotView = hotView;
    this.noteView = noteView;
    this.nothingView = nothingView;
    this.recyclerView = recyclerView;
    this.sugRecyclerView = sugRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, as bind expects, while
    // parent still supplies layout params. When attachToParent is true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Every failed lookup breaks out of this block, skipping the constructor call, and leaves id
    // set to the lookup that failed.
    missingId: {
      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.changeView;
      TextView changeView = ViewBindings.findChildViewById(rootView, id);
      if (changeView == null) {
        break missingId;
      }

      // findChildViewById does not itself check the view type. If a view under this id is not an
      // EditText, the assignment throws ClassCastException rather than taking the missing-view
      // path.
      id = R.id.contentView;
      EditText contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.deleteView;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.extendLayout;
      LinearLayout extendLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendLayout == null) {
        break missingId;
      }

      id = R.id.extendView;
      ImageView extendView = ViewBindings.findChildViewById(rootView, id);
      if (extendView == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      TagFlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.flowlayoutAll;
      TagFlowLayout flowlayoutAll = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutAll == null) {
        break missingId;
      }

      id = R.id.guessRecyclerView;
      RecyclerView guessRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (guessRecyclerView == null) {
        break missingId;
      }

      id = R.id.guessView;
      RelativeLayout guessView = ViewBindings.findChildViewById(rootView, id);
      if (guessView == null) {
        break missingId;
      }

      id = R.id.historyView;
      LinearLayout historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.hotView;
      LinearLayout hotView = ViewBindings.findChildViewById(rootView, id);
      if (hotView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.nothingView;
      TextView nothingView = ViewBindings.findChildViewById(rootView, id);
      if (nothingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sugRecyclerView;
      RecyclerView sugRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sugRecyclerView == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes only after all sixteen lookups have succeeded.
      return new ActivitySearchBinding((LinearLayout) rootView, cancelView, changeView, contentView,
          deleteView, extendLayout, extendView, flowlayout, flowlayoutAll, guessRecyclerView,
          guessView, historyView, hotView, noteView, nothingView, recyclerView, sugRecyclerView);
    }
    // getResourceName returns the package:type/entry form, so if only sugRecyclerView is missing
    // the message ends in id/sugRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
