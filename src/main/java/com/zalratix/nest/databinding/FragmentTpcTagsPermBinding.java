/*
 * Holds typed references to the twelve child views of the fragment_tpc_tags_perm layout, whose
 * root is a ScrollView, so callers can reach them without their own id lookups. Either inflate
 * overload creates the tree and hands its root to bind. Callers that already hold an inflated root
 * can call bind directly. bind looks up each child id in turn and builds an instance only when
 * every one is found. All fields are final and are set once in the private constructor, so an
 * instance always refers to one complete view tree.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentTpcTagsPermBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView anonPermissions;

  @NonNull
  public final TextView authPermissions;

  @NonNull
  public final Button buttonManageTags;

  @NonNull
  public final LinearLayout defaultPermissionsWrapper;

  /**
   * Declared as a RelativeLayout, unlike the LinearLayout wrappers. bind assigns the looked-up
   * view to this type, so if the layout changes this element's class, bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout p2pPermissions;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final TextView permissionsSingle;

  @NonNull
  public final LinearLayout singleUserPermissions;

  @NonNull
  public final LinearLayout tagsManagerWrapper;

  @NonNull
  public final TextView userOne;

  @NonNull
  public final TextView userTwo;

  @NonNull
  public final TextView userTwoLabel;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentTpcTagsPermBinding(@NonNull ScrollView rootView,
      @NonNull TextView anonPermissions, @NonNull TextView authPermissions,
      @NonNull Button buttonManageTags, @NonNull LinearLayout defaultPermissionsWrapper,
      @NonNull RelativeLayout p2pPermissions, @NonNull TextView permissionTitle,
      @NonNull TextView permissionsSingle, @NonNull LinearLayout singleUserPermissions,
      @NonNull LinearLayout tagsManagerWrapper, @NonNull TextView userOne,
      @NonNull TextView userTwo, @NonNull TextView userTwoLabel) {
    this.rootView = rootView;
    this.anonPermissions = anonPermissions;
    this.authPermissions = authPermissions;
    this.buttonManageTags = buttonManageTags;
    this.defaultPermissionsWrapper = defaultPermissionsWrapper;
    this.p2pPermissions = p2pPermissions;
    this.permissionTitle = permissionTitle;
    this.permissionsSingle = permissionsSingle;
    this.singleUserPermissions = singleUserPermissions;
    this.tagsManagerWrapper = tagsManagerWrapper;
    this.userOne = userOne;
    this.userTwo = userTwo;
    this.userTwoLabel = userTwoLabel;
  }

  /**
   * Returns the root passed to bind, typed as ScrollView rather than View, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into LayoutParams at inflation.
   */
  @NonNull
  public static FragmentTpcTagsPermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTpcTagsPermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so inflate returns the layout root itself
    // rather than the parent. The parent still supplies LayoutParams, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_tpc_tags_perm, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTpcTagsPermBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup first stores its id, so when a check breaks out, id names exactly the missing
      // view. Lookups run in field order, so if authPermissions and userTwo were both absent, the
      // error would name authPermissions.
      id = R.id.anonPermissions;
      TextView anonPermissions = ViewBindings.findChildViewById(rootView, id);
      if (anonPermissions == null) {
        break missingId;
      }

      id = R.id.authPermissions;
      TextView authPermissions = ViewBindings.findChildViewById(rootView, id);
      if (authPermissions == null) {
        break missingId;
      }

      id = R.id.buttonManageTags;
      Button buttonManageTags = ViewBindings.findChildViewById(rootView, id);
      if (buttonManageTags == null) {
        break missingId;
      }

      id = R.id.defaultPermissionsWrapper;
      LinearLayout defaultPermissionsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (defaultPermissionsWrapper == null) {
        break missingId;
      }

      id = R.id.p2pPermissions;
      RelativeLayout p2pPermissions = ViewBindings.findChildViewById(rootView, id);
      if (p2pPermissions == null) {
        break missingId;
      }

      id = R.id.permissionTitle;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.permissionsSingle;
      TextView permissionsSingle = ViewBindings.findChildViewById(rootView, id);
      if (permissionsSingle == null) {
        break missingId;
      }

      id = R.id.singleUserPermissions;
      LinearLayout singleUserPermissions = ViewBindings.findChildViewById(rootView, id);
      if (singleUserPermissions == null) {
        break missingId;
      }

      id = R.id.tagsManagerWrapper;
      LinearLayout tagsManagerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tagsManagerWrapper == null) {
        break missingId;
      }

      id = R.id.userOne;
      TextView userOne = ViewBindings.findChildViewById(rootView, id);
      if (userOne == null) {
        break missingId;
      }

      id = R.id.userTwo;
      TextView userTwo = ViewBindings.findChildViewById(rootView, id);
      if (userTwo == null) {
        break missingId;
      }

      id = R.id.userTwoLabel;
      TextView userTwoLabel = ViewBindings.findChildViewById(rootView, id);
      if (userTwoLabel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the bound root to be a
      // ScrollView; any other root throws a ClassCastException.
      return new FragmentTpcTagsPermBinding((ScrollView) rootView, anonPermissions,
          authPermissions, buttonManageTags, defaultPermissionsWrapper, p2pPermissions,
          permissionTitle, permissionsSingle, singleUserPermissions, tagsManagerWrapper, userOne,
          userTwo, userTwoLabel);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. For example, a
    // missing userOne produces a name ending in id/userOne, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
