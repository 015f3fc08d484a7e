/*
 * Binds the item_search_qa layout to typed fields for fifteen children found by id, plus itemView,
 * which is the root itself. Callers get an instance from either inflate overload, which inflates
 * the layout and then calls bind, or from bind on a root inflated elsewhere. bind checks the ids
 * in field order and throws on the first that no view under the root carries, so a layout edit
 * that drops or renames one of these ids fails at bind time instead of later. All fields are final
 * and refer to views in that single tree.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemSearchQaBinding implements ViewBinding {
  /**
   * Returned by getRoot. itemView refers to the same LinearLayout, so the two fields always agree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * collect, comment and share are looked up as LinearLayouts, and each is listed separately from
   * collectView, commentView and shareView, which are TextViews. So each pair has two distinct ids
   * in the layout.
   */
  @NonNull
  public final LinearLayout collect;

  @NonNull
  public final ImageView collectImage;

  @NonNull
  public final TextView collectView;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final TextView commentView;

  @NonNull
  public final TextView commpanyView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final LinearLayout doubleView;

  @NonNull
  public final ImageView headImage;

  /**
   * Not found by id. bind assigns the cast root, so this equals getRoot.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final LinearLayout moreView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView nickNameView;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final TextView shareView;

  @NonNull
  public final TextView titleView;

  /**
   * Sixteen children plus the root. Only bind calls this, after all fifteen lookups succeed, so
   * each argument is non-null.
   */
  private ItemSearchQaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout collect,
      @NonNull ImageView collectImage, @NonNull TextView collectView, @NonNull LinearLayout comment,
      @NonNull TextView commentView, @NonNull TextView commpanyView, @NonNull TextView contentView,
      @NonNull LinearLayout doubleView, @NonNull ImageView headImage, @NonNull LinearLayout itemView,
      @NonNull LinearLayout moreView, @NonNull TextView nameView, @NonNull TextView nickNameView,
      @NonNull LinearLayout share, @NonNull TextView shareView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.collect = collect;
    this.collectImage = collectImage;
    this.collectView = collectView;
    this.comment = comment;
    this.commentView = commentView;
    this.commpanyView = commpanyView;
    this.contentView = contentView;
    this.doubleView = doubleView;
    this.headImage = headImage;
    this.itemView = itemView;
    this.moreView = moreView;
    this.nameView = nameView;
    this.nickNameView = nickNameView;
    this.share = share;
    this.shareView = shareView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchQaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params during inflation. attachToParent true then needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_search_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchQaBinding bind(@NonNull View rootView) {
    // The current lookup's id, read by the throw after the labeled block if any lookup fails.
    int id;
    missingId: {
      // Order matters only for error reporting. If both collect and titleView are absent, the
      // exception names collect, because the block exits at the first null.
      id = R.id.collect;
      LinearLayout collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.collectImage;
      ImageView collectImage = ViewBindings.findChildViewById(rootView, id);
      if (collectImage == null) {
        break missingId;
      }

      id = R.id.collectView;
      TextView collectView = ViewBindings.findChildViewById(rootView, id);
      if (collectView == null) {
        break missingId;
      }

      id = R.id.comment;
      LinearLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentView;
      TextView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.commpanyView;
      TextView commpanyView = ViewBindings.findChildViewById(rootView, id);
      if (commpanyView == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.doubleView;
      LinearLayout doubleView = ViewBindings.findChildViewById(rootView, id);
      if (doubleView == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      // Placed in field order but involves no lookup, so id still holds R.id.headImage. A root
      // that is not a LinearLayout throws ClassCastException here, before moreView is searched.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.moreView;
      LinearLayout moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.nickNameView;
      TextView nickNameView = ViewBindings.findChildViewById(rootView, id);
      if (nickNameView == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareView;
      TextView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. The constructor takes several
      // LinearLayouts and many TextViews, so swapping two of the same type would still compile.
      return new ItemSearchQaBinding((LinearLayout) rootView, collect, collectImage, collectView,
          comment, commentView, commpanyView, contentView, doubleView, headImage, itemView,
          moreView, nameView, nickNameView, share, shareView, titleView);
    }
    // For example, a layout without nickNameView leaves id equal to R.id.nickNameView, and
    // getResourceName gives the full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
