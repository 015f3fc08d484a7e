/*
 * Binds the item_friends layout. inflate builds the tree and passes its root to bind, which looks
 * up six child views by id and passes them, with the root, to the private constructor. The root
 * must be a LinearLayout, and every listed child must be present, or bind throws before any
 * binding exists.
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

public final class ItemFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final TextView commpanyView;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ImageView headView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView nickNameView;

  private ItemFriendsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout centerLayout,
      @NonNull TextView commpanyView, @NonNull RelativeLayout headLayout,
      @NonNull ImageView headView, @NonNull TextView nameView, @NonNull TextView nickNameView) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.commpanyView = commpanyView;
    this.headLayout = headLayout;
    this.headView = headView;
    this.nameView = nameView;
    this.nickNameView = nickNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout params
    // without adding the view. The manual addView below attaches it when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before each lookup, so after a break it names the first child that was not
    // found. Children later in the order are never checked.
    missingId: {
      id = R.id.centerLayout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.commpanyView;
      TextView commpanyView = ViewBindings.findChildViewById(rootView, id);
      if (commpanyView == null) {
        break missingId;
      }

      id = R.id.headLayout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.headView;
      ImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout. All six children are
      // non-null by this point.
      return new ItemFriendsBinding((LinearLayout) rootView, centerLayout, commpanyView, headLayout,
          headView, nameView, nickNameView);
    }
    // For example, a missing headView gives a message naming the resource entry headView, which
    // getResourceName resolves from the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
