/*
 * Holds typed references to the views of the R.layout.activity_all_relpy layout, so callers can
 * reach them without repeated lookups. A caller either uses one of the inflate overloads, which
 * always end in bind, or passes an already inflated view tree straight to bind. bind resolves each
 * required child id in a fixed order and wraps the view with id bottom in its own
 * BottomCommentViewBinding. It constructs the object only once every lookup has succeeded, so
 * every public field is non-null afterwards. A missing id aborts with a NullPointerException
 * naming that id's resource.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalratix.nest.widget.MyGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("all")
public final class ActivityAllRelpyBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, returned by getRoot; it must be a LinearLayout,
   * because bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built by BottomCommentViewBinding.bind from the view with id bottom, rather
   * than the raw view.
   */
  @NonNull
  public final BottomCommentViewBinding bottom;

  @NonNull
  public final LinearLayout closeView;

  @NonNull
  public final TextView commpanyView;

  @NonNull
  public final MyGridView gridView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final LinearLayout momentView;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView numView;

  @NonNull
  public final TextView oneLevelView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout test;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final RelativeLayout towLevelLayout;

  @NonNull
  public final TextView towLevelView;

  @NonNull
  public final TextView towNameName;

  @NonNull
  public final TextView voteView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityAllRelpyBinding(@NonNull LinearLayout rootView, @NonNull BottomCommentViewBinding bottom,
      @NonNull LinearLayout closeView, @NonNull TextView commpanyView, @NonNull MyGridView gridView,
      @NonNull ImageView headImage, @NonNull LinearLayout middle, @NonNull LinearLayout momentView,
      @NonNull TextView moreView, @NonNull TextView nameView, @NonNull TextView numView,
      @NonNull TextView oneLevelView, @NonNull RecyclerView recycleView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout test,
      @NonNull TextView timeView, @NonNull RelativeLayout towLevelLayout,
      @NonNull TextView towLevelView, @NonNull TextView towNameName, @NonNull TextView voteView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.closeView = closeView;
    this.commpanyView = commpanyView;
    this.gridView = gridView;
    this.headImage = headImage;
    this.middle = middle;
    this.momentView = momentView;
    this.moreView = moreView;
    this.nameView = nameView;
    this.numView = numView;
    this.oneLevelView = oneLevelView;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.test = test;
    this.timeView = timeView;
    this.towLevelLayout = towLevelLayout;
    this.towLevelView = towLevelView;
    this.towNameName = towNameName;
    this.voteView = voteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attachment, so the XML root's
   * parent-dependent layout attributes have no parent to build layout params from.
   */
  @NonNull
  public static ActivityAllRelpyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllRelpyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the returned view
    // is the layout's own root rather than parent. parent is still used to build layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_all_relpy, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllRelpyBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that, after a break out of the labeled block, it still
    // holds the id that was not found.
    int id;
    missingId: {
      // Lookups run in this order and the first absent id wins; if both moreView and voteView are
      // missing, the exception names moreView only.
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // BottomCommentViewBinding.bind runs on the found view and may throw for its own content
      // before any later id here is checked.
      BottomCommentViewBinding bottomBinding = BottomCommentViewBinding.bind(bottom);

      id = R.id.closeView;
      // findChildViewById's generic result is cast at this assignment, so a view of another class
      // under closeView throws ClassCastException instead of breaking out.
      LinearLayout closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.commpanyView;
      TextView commpanyView = ViewBindings.findChildViewById(rootView, id);
      if (commpanyView == null) {
        break missingId;
      }

      id = R.id.gridView;
      MyGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.middle;
      LinearLayout middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.momentView;
      LinearLayout momentView = ViewBindings.findChildViewById(rootView, id);
      if (momentView == null) {
        break missingId;
      }

      id = R.id.moreView;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.numView;
      TextView numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      id = R.id.oneLevelView;
      TextView oneLevelView = ViewBindings.findChildViewById(rootView, id);
      if (oneLevelView == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.test;
      RelativeLayout test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.towLevelLayout;
      RelativeLayout towLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (towLevelLayout == null) {
        break missingId;
      }

      id = R.id.towLevelView;
      TextView towLevelView = ViewBindings.findChildViewById(rootView, id);
      if (towLevelView == null) {
        break missingId;
      }

      id = R.id.towNameName;
      TextView towNameName = ViewBindings.findChildViewById(rootView, id);
      if (towNameName == null) {
        break missingId;
      }

      id = R.id.voteView;
      TextView voteView = ViewBindings.findChildViewById(rootView, id);
      if (voteView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if rootView is
      // not a LinearLayout, and only after every lookup has already run.
      return new ActivityAllRelpyBinding((LinearLayout) rootView, bottomBinding, closeView,
          commpanyView, gridView, headImage, middle, momentView, moreView, nameView, numView,
          oneLevelView, recycleView, refreshLayout, test, timeView, towLevelLayout, towLevelView,
          towNameName, voteView);
    }
    // Turns the numeric id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
