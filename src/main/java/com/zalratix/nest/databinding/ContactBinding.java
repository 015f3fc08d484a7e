/*
 * Binds the contact row layout: a LinearLayout root with an AppCompatImageView, two text labels,
 * four icon image views, an online image view and an unread-count label, all located by id. Both
 * inflate overloads produce the view and delegate to bind. bind looks up the nine children in
 * declaration order and constructs the binding only when each one is found, so callers can use
 * every field without null checks. The first absent id ends the search with a NullPointerException
 * naming it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout element with id avatar must be an AppCompatImageView or a subclass. Otherwise the
   * assignment from the generic lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactPriv;

  @NonNull
  public final ImageView iconArchived;

  @NonNull
  public final ImageView iconBlocked;

  @NonNull
  public final ImageView iconChannel;

  @NonNull
  public final ImageView iconMuted;

  @NonNull
  public final ImageView online;

  @NonNull
  public final TextView unreadCount;

  private ContactBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView avatar,
      @NonNull TextView contactName, @NonNull TextView contactPriv,
      @NonNull ImageView iconArchived, @NonNull ImageView iconBlocked,
      @NonNull ImageView iconChannel, @NonNull ImageView iconMuted, @NonNull ImageView online,
      @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contactName = contactName;
    this.contactPriv = contactPriv;
    this.iconArchived = iconArchived;
    this.iconBlocked = iconBlocked;
    this.iconChannel = iconChannel;
    this.iconMuted = iconMuted;
    this.online = online;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and then added by hand, so a null parent is only acceptable
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a miss can name the missing view.
    int id;
    // The nine lookups run in the same order as the constructor's parameters. With icon_blocked
    // and online both absent, the block exits at icon_blocked and online is never searched.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactPriv;
      TextView contactPriv = ViewBindings.findChildViewById(rootView, id);
      if (contactPriv == null) {
        break missingId;
      }

      id = R.id.icon_archived;
      ImageView iconArchived = ViewBindings.findChildViewById(rootView, id);
      if (iconArchived == null) {
        break missingId;
      }

      id = R.id.icon_blocked;
      ImageView iconBlocked = ViewBindings.findChildViewById(rootView, id);
      if (iconBlocked == null) {
        break missingId;
      }

      id = R.id.icon_channel;
      ImageView iconChannel = ViewBindings.findChildViewById(rootView, id);
      if (iconChannel == null) {
        break missingId;
      }

      id = R.id.icon_muted;
      ImageView iconMuted = ViewBindings.findChildViewById(rootView, id);
      if (iconMuted == null) {
        break missingId;
      }

      id = R.id.online;
      ImageView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.unreadCount;
      TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine children are found; a root of another
      // type throws ClassCastException here.
      return new ContactBinding((LinearLayout) rootView, avatar, contactName, contactPriv,
          iconArchived, iconBlocked, iconChannel, iconMuted, online, unreadCount);
    }
    // id holds the lookup that failed, and since the block exits immediately on a miss, that is
    // the only failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
