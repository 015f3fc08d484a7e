/*
 * Maps the dialog_upgrade_view layout onto seven typed fields under a RelativeLayout root: a
 * LinearLayout, a RelativeLayout, a RecyclerView, an ImageView and three TextViews. The inflate
 * overloads create the view tree and pass its root to bind. bind searches the root's descendants
 * for each id in turn and builds the holder only when all seven are found. Field names follow the
 * resource ids as written, with underscores turned into camel case, so tv_cancle becomes tvCancle.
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

public final class DialogUpgradeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allLayout;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final RecyclerView recycleview;

  /**
   * This is an ImageView, not a text view, matching the type bind gives to the view it finds under
   * tv_cancle.
   */
  @NonNull
  public final ImageView tvCancle;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvVersion;

  private DialogUpgradeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allLayout, @NonNull TextView contentView,
      @NonNull RelativeLayout llBottom, @NonNull RecyclerView recycleview,
      @NonNull ImageView tvCancle, @NonNull TextView tvUpgrade, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.contentView = contentView;
    this.llBottom = llBottom;
    this.recycleview = recycleview;
    this.tvCancle = tvCancle;
    this.tvUpgrade = tvUpgrade;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upgrade_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups run in field order, and each overwrites id before searching, so on a break id
    // names the view that was not found. Example: allLayout through recycleview found but
    // tv_cancle missing gives a message naming tv_cancle, and tv_upgrade and tv_version are never
    // searched.
    missingId: {
      id = R.id.allLayout;
      LinearLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recycleview;
      // findChildViewById returns the view typed by the assignment target, so a view with this id
      // that is not a RecyclerView fails with a ClassCastException rather than coming back null.
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      ImageView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogUpgradeViewBinding((RelativeLayout) rootView, allLayout, contentView,
          llBottom, recycleview, tvCancle, tvUpgrade, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
