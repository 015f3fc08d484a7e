/*
 * Wraps the views of the item_search_multip_lingo layout in typed final fields, so callers reach
 * each child without repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds every required child by id, wraps the artic child in its own
 * ArticLinkBinding, and passes them all to the private constructor. A binding therefore exists
 * only once every required view has been found. A layout that lacks any of them fails in bind,
 * naming the first id that was not found. The root LinearLayout is held twice, as rootView for
 * getRoot and as the public itemView.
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
import com.zalratix.nest.widget.ShowAllTextView;

/**
 * Each instance belongs to one inflated view tree; its fields are set once in the constructor and
 * never reassigned, so a different tree needs a new instance from bind.
 */
public final class ItemSearchMultipLingoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the artic child rather than the raw View, so that child's own views
   * are reached through this object.
   */
  @NonNull
  public final ArticLinkBinding artic;

  @NonNull
  public final TextView circleView;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final TextView commentView;

  @NonNull
  public final TextView commpanyView;

  @NonNull
  public final ShowAllTextView contentView;

  @NonNull
  public final LinearLayout doubleView;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final ImageView headImage;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final LinearLayout itemView;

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
  public final TextView timeView;

  @NonNull
  public final RelativeLayout videoPlayView;

  @NonNull
  public final TextView videoTimeView;

  @NonNull
  public final ImageView videoView;

  @NonNull
  public final ImageView voteImage;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private ItemSearchMultipLingoBinding(@NonNull LinearLayout rootView, @NonNull ArticLinkBinding artic,
      @NonNull TextView circleView, @NonNull LinearLayout comment, @NonNull TextView commentView,
      @NonNull TextView commpanyView, @NonNull ShowAllTextView contentView,
      @NonNull LinearLayout doubleView, @NonNull RecyclerView gridView, @NonNull ImageView headImage,
      @NonNull LinearLayout itemView, @NonNull LinearLayout like, @NonNull TextView likeView,
      @NonNull RelativeLayout moreView, @NonNull TextView nameView, @NonNull TextView nickNameView,
      @NonNull LinearLayout share, @NonNull TextView shareView, @NonNull ImageView singleImageView,
      @NonNull TextView timeView, @NonNull RelativeLayout videoPlayView,
      @NonNull TextView videoTimeView, @NonNull ImageView videoView, @NonNull ImageView voteImage) {
    this.rootView = rootView;
    this.artic = artic;
    this.circleView = circleView;
    this.comment = comment;
    this.commentView = commentView;
    this.commpanyView = commpanyView;
    this.contentView = contentView;
    this.doubleView = doubleView;
    this.gridView = gridView;
    this.headImage = headImage;
    this.itemView = itemView;
    this.like = like;
    this.likeView = likeView;
    this.moreView = moreView;
    this.nameView = nameView;
    this.nickNameView = nickNameView;
    this.share = share;
    this.shareView = shareView;
    this.singleImageView = singleImageView;
    this.timeView = timeView;
    this.videoPlayView = videoPlayView;
    this.videoTimeView = videoTimeView;
    this.videoView = videoView;
    this.voteImage = voteImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMultipLingoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive the root's layout params from; the
    // three-argument form lets the caller supply one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMultipLingoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; passing parent still lets it build layout params for
    // the root, and attachment, when requested, is done by addView below.
    View root = inflater.inflate(R.layout.item_search_multip_lingo, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a child is missing the error is raised with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemSearchMultipLingoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    int id;
    // The labelled block exits through break at the first missing child and falls through to the
    // error path below; success returns from inside the block.
    missingId: {
      id = R.id.artic;
      View artic = ViewBindings.findChildViewById(rootView, id);
      if (artic == null) {
        break missingId;
      }
      // The artic child is wrapped before any later lookup, so its nested binding is built even
      // when a later id turns out to be missing.
      ArticLinkBinding bindingArtic = ArticLinkBinding.bind(artic);

      id = R.id.circleView;
      TextView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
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
      ShowAllTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.doubleView;
      LinearLayout doubleView = ViewBindings.findChildViewById(rootView, id);
      if (doubleView == null) {
        break missingId;
      }

      id = R.id.gridView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      // The root itself fills itemView, because findChildViewById searches only below the root. A
      // root that is a ViewGroup but not a LinearLayout fails here with a ClassCastException
      // instead of a missing-id error.
      LinearLayout itemView = (LinearLayout) rootView;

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

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.videoPlayView;
      RelativeLayout videoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }

      id = R.id.videoTimeView;
      TextView videoTimeView = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeView == null) {
        break missingId;
      }

      id = R.id.videoView;
      ImageView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.voteImage;
      ImageView voteImage = ViewBindings.findChildViewById(rootView, id);
      if (voteImage == null) {
        break missingId;
      }

      // Reached only when all 22 looked-up children exist; the root goes in twice, as rootView and
      // through itemView, so getRoot and itemView return the same LinearLayout.
      return new ItemSearchMultipLingoBinding((LinearLayout) rootView, bindingArtic, circleView,
          comment, commentView, commpanyView, contentView, doubleView, gridView, headImage,
          itemView, like, likeView, moreView, nameView, nickNameView, share, shareView,
          singleImageView, timeView, videoPlayView, videoTimeView, videoView, voteImage);
    }
    // Reached only by break, so id still holds the last id tried. Example: if artic and circleView
    // are found but comment is not, id is R.id.comment, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the first missing id, in the order checked above,
    // aborts the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
