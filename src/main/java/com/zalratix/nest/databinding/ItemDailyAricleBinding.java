/*
 * Wraps an inflated item_daily_aricle view tree and holds its eighteen named child views in typed
 * final fields, so callers skip repeated lookups. Both inflate overloads end in bind, and a caller
 * holding an already inflated root can call bind directly. bind looks up the children in a fixed
 * order and builds the object only when every one is present; otherwise it throws and names the
 * first ID it could not find. The root must be a LinearLayout, and since all fields are final, a
 * binding stays tied to the one view tree it was built from.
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
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemDailyAricleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView abstractView;

  @NonNull
  public final RelativeLayout artic;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final TextView commentView;

  @NonNull
  public final TextView commpanyView;

  @NonNull
  public final LinearLayout doubleView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout like;

  @NonNull
  public final TextView likeView;

  @NonNull
  public final RelativeLayout moreView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView nickNameView;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final TextView shareView;

  @NonNull
  public final ImageView singleImageView;

  @NonNull
  public final ImageView smallLink;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView voteImage;

  /**
   * Private, so instances come only from bind, after each view has already been found non-null;
   * the constructor itself checks nothing and only stores the references.
   */
  private ItemDailyAricleBinding(@NonNull LinearLayout rootView, @NonNull TextView abstractView,
      @NonNull RelativeLayout artic, @NonNull LinearLayout comment,
      @NonNull TextView commentView, @NonNull TextView commpanyView,
      @NonNull LinearLayout doubleView, @NonNull ImageView headImage,
      @NonNull LinearLayout like, @NonNull TextView likeView, @NonNull RelativeLayout moreView,
      @NonNull TextView nameView, @NonNull TextView nickNameView, @NonNull LinearLayout share,
      @NonNull TextView shareView, @NonNull ImageView singleImageView,
      @NonNull ImageView smallLink, @NonNull TextView titleView, @NonNull ImageView voteImage) {
    this.rootView = rootView;
    this.abstractView = abstractView;
    this.artic = artic;
    this.comment = comment;
    this.commentView = commentView;
    this.commpanyView = commpanyView;
    this.doubleView = doubleView;
    this.headImage = headImage;
    this.like = like;
    this.likeView = likeView;
    this.moreView = moreView;
    this.nameView = nameView;
    this.nickNameView = nickNameView;
    this.share = share;
    this.shareView = shareView;
    this.singleImageView = singleImageView;
    this.smallLink = smallLink;
    this.titleView = titleView;
    this.voteImage = voteImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyAricleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyAricleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_daily_aricle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyAricleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with no
    // nested ifs or flag variable.
    missingId: {
      // Each step writes its ID into id before searching, so a break leaves id holding the ID that
      // failed. For example, if abstractView is found but artic is not, id is R.id.artic when
      // control leaves the block.
      id = R.id.abstractView;
      // findChildViewById searches the views under rootView and returns null when none carries
      // this ID.
      TextView abstractView = ViewBindings.findChildViewById(rootView, id);
      if (abstractView == null) {
        break missingId;
      }

      id = R.id.artic;
      RelativeLayout artic = ViewBindings.findChildViewById(rootView, id);
      if (artic == null) {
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

      id = R.id.like;
      LinearLayout like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeView;
      TextView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.moreView;
      RelativeLayout moreView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.singleImageView;
      ImageView singleImageView = ViewBindings.findChildViewById(rootView, id);
      if (singleImageView == null) {
        break missingId;
      }

      // The field smallLink is backed by the layout ID small_link, so renaming either side means
      // changing this lookup too.
      id = R.id.small_link;
      ImageView smallLink = ViewBindings.findChildViewById(rootView, id);
      if (smallLink == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.voteImage;
      ImageView voteImage = ViewBindings.findChildViewById(rootView, id);
      if (voteImage == null) {
        break missingId;
      }

      // Every local here has passed its null check. The cast happens only now, so a root of the
      // wrong type is reported only after all child IDs have been found.
      return new ItemDailyAricleBinding((LinearLayout) rootView, abstractView, artic, comment,
          commentView, commpanyView, doubleView, headImage, like, likeView, moreView, nameView,
          nickNameView, share, shareView, singleImageView, smallLink, titleView, voteImage);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/name
    // form for the message, so the error names the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
