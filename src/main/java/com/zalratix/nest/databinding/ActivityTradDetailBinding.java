/*
 * Gives typed access to R.layout.activity_trad_detail: a LinearLayout root with twenty-one
 * required children, including a MyGridView, an ObservableScrollView and an included layout held
 * as a nested ViewErrorBinding. inflate builds the tree and hands the root to bind. bind looks
 * each child up by ID in the order the constructor declares them and throws at the first absent
 * one with its resource name. Otherwise it passes all twenty-two references to the private
 * constructor, which stores them in final fields with the root reached through getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;
import com.zalratix.nest.widget.MyGridView;
import com.zalratix.nest.widget.ObservableScrollView;

public final class ActivityTradDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView commpanyView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView dealView;

  /**
   * Holds the ViewErrorBinding that bind builds from the view found under R.id.emptyView, not that
   * view itself.
   */
  @NonNull
  public final ViewErrorBinding emptyView;

  @NonNull
  public final MyGridView gridView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final RelativeLayout moreView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RelativeLayout noOwnerView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView operView;

  @NonNull
  public final RelativeLayout ownerView;

  @NonNull
  public final ObservableScrollView scorllView;

  @NonNull
  public final TextView statuTextView;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView twoTitleView;

  /**
   * Parameters follow the field order, and the call at the end of bind must list its arguments in
   * exactly this order. Many neighbours are TextViews or RelativeLayouts, so a swapped pair still
   * compiles but binds the wrong views.
   */
  private ActivityTradDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull TextView commpanyView,
      @NonNull TextView contentView, @NonNull TextView dealView,
      @NonNull ViewErrorBinding emptyView, @NonNull MyGridView gridView,
      @NonNull ImageView headImage, @NonNull RelativeLayout moreView, @NonNull TextView nameView,
      @NonNull RelativeLayout noOwnerView, @NonNull TextView noteView,
      @NonNull TextView operView, @NonNull RelativeLayout ownerView,
      @NonNull ObservableScrollView scorllView, @NonNull TextView statuTextView,
      @NonNull ImageView statusImage, @NonNull TextView timeView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleView,
      @NonNull LinearLayout topView, @NonNull TextView twoTitleView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.commpanyView = commpanyView;
    this.contentView = contentView;
    this.dealView = dealView;
    this.emptyView = emptyView;
    this.gridView = gridView;
    this.headImage = headImage;
    this.moreView = moreView;
    this.nameView = nameView;
    this.noOwnerView = noOwnerView;
    this.noteView = noteView;
    this.operView = operView;
    this.ownerView = ownerView;
    this.scorllView = scorllView;
    this.statuTextView = statuTextView;
    this.statusImage = statusImage;
    this.timeView = timeView;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.topView = topView;
    this.twoTitleView = twoTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here. Attachment happens through addView, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_trad_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path as soon as a required view is missing.
    int id;
    // Lookups run in constructor order. If, say, headImage and timeView are both absent, the break
    // at headImage fires first and only it is reported.
    missingId: {
      id = R.id.btn_back;
      LinearLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.commpanyView;
      TextView commpanyView = rootView.findViewById(id);
      if (commpanyView == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dealView;
      TextView dealView = rootView.findViewById(id);
      if (dealView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Looked up as a plain View because only its nested binding is kept. The null check runs
      // first, so a missing include is reported under emptyView's own ID.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // Built before the remaining lookups, so this nested bind runs even if a view later in the
      // list, such as gridView, turns out to be missing.
      ViewErrorBinding binding_emptyView = ViewErrorBinding.bind(emptyView);

      id = R.id.gridView;
      // Assignment casts to MyGridView; a view of another class under this ID throws
      // ClassCastException instead of reaching the null check.
      MyGridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.moreView;
      RelativeLayout moreView = rootView.findViewById(id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.noOwnerView;
      RelativeLayout noOwnerView = rootView.findViewById(id);
      if (noOwnerView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = rootView.findViewById(id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.operView;
      TextView operView = rootView.findViewById(id);
      if (operView == null) {
        break missingId;
      }

      id = R.id.ownerView;
      RelativeLayout ownerView = rootView.findViewById(id);
      if (ownerView == null) {
        break missingId;
      }

      id = R.id.scorllView;
      // The same cast rule holds for ObservableScrollView: the layout must declare that class
      // under R.id.scorllView.
      ObservableScrollView scorllView = rootView.findViewById(id);
      if (scorllView == null) {
        break missingId;
      }

      id = R.id.statuTextView;
      TextView statuTextView = rootView.findViewById(id);
      if (statuTextView == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.twoTitleView;
      TextView twoTitleView = rootView.findViewById(id);
      if (twoTitleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and binding_emptyView, not the raw emptyView, fills the
      // emptyView slot.
      return new ActivityTradDetailBinding((LinearLayout) rootView, btnBack, commpanyView,
          contentView, dealView, binding_emptyView, gridView, headImage, moreView, nameView,
          noOwnerView, noteView, operView, ownerView, scorllView, statuTextView, statusImage,
          timeView, titleLayout, titleView, topView, twoTitleView);
    }
    // id holds whichever ID was set just before the failing break, e.g. R.id.twoTitleView when
    // only the last lookup fails. getResourceName turns it into a package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
