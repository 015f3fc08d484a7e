/*
 * Wraps the fragment_topic_info layout, whose root is a NestedScrollView, and exposes 23 required
 * descendants: eight Buttons, six TextViews, three LinearLayouts, two SwitchCompats, a
 * RelativeLayout, an ImageView, an AppCompatImageView and a RecyclerView. The inflate overloads
 * produce the view tree and pass its root to bind, which looks up each child by id in a fixed
 * order and then calls the private constructor with all of them. If any lookup returns null, bind
 * stops and throws a NullPointerException that names the missing resource. Callers therefore get a
 * fully populated object or an exception, never a partial one.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentTopicInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonAddMembers;

  @NonNull
  public final Button buttonBlock;

  @NonNull
  public final Button buttonClearMessages;

  @NonNull
  public final Button buttonDeleteGroup;

  @NonNull
  public final Button buttonLeave;

  @NonNull
  public final Button buttonReportContact;

  @NonNull
  public final Button buttonReportGroup;

  @NonNull
  public final RecyclerView groupMembers;

  @NonNull
  public final LinearLayout groupMembersWrapper;

  /**
   * Bound from the id icon_security; the field name is a camel-case form of it, so renaming the id
   * in the layout must be matched in bind.
   */
  @NonNull
  public final ImageView iconSecurity;

  @NonNull
  public final AppCompatImageView imageAvatar;

  @NonNull
  public final TextView membersTitle;

  @NonNull
  public final RelativeLayout permissions;

  @NonNull
  public final TextView permissionsSingle;

  /**
   * Bound from the id security_text rather than an id of the same spelling, so this field and its
   * lookup in bind must change together.
   */
  @NonNull
  public final TextView securityText;

  @NonNull
  public final LinearLayout singleUserPermissions;

  @NonNull
  public final SwitchCompat switchArchived;

  @NonNull
  public final SwitchCompat switchMuted;

  @NonNull
  public final TextView topicAddress;

  @NonNull
  public final LinearLayout topicAddressWrapper;

  @NonNull
  public final TextView topicSubtitle;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final Button uploadAvatar;

  /**
   * Only bind calls this, so the parameter order here has to match that call exactly; the
   * parameters follow the alphabetical order of the field names.
   */
  private FragmentTopicInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonAddMembers, @NonNull Button buttonBlock,
      @NonNull Button buttonClearMessages, @NonNull Button buttonDeleteGroup,
      @NonNull Button buttonLeave, @NonNull Button buttonReportContact,
      @NonNull Button buttonReportGroup, @NonNull RecyclerView groupMembers,
      @NonNull LinearLayout groupMembersWrapper, @NonNull ImageView iconSecurity,
      @NonNull AppCompatImageView imageAvatar, @NonNull TextView membersTitle,
      @NonNull RelativeLayout permissions, @NonNull TextView permissionsSingle,
      @NonNull TextView securityText, @NonNull LinearLayout singleUserPermissions,
      @NonNull SwitchCompat switchArchived, @NonNull SwitchCompat switchMuted,
      @NonNull TextView topicAddress, @NonNull LinearLayout topicAddressWrapper,
      @NonNull TextView topicSubtitle, @NonNull TextView topicTitle,
      @NonNull Button uploadAvatar) {
    this.rootView = rootView;
    this.buttonAddMembers = buttonAddMembers;
    this.buttonBlock = buttonBlock;
    this.buttonClearMessages = buttonClearMessages;
    this.buttonDeleteGroup = buttonDeleteGroup;
    this.buttonLeave = buttonLeave;
    this.buttonReportContact = buttonReportContact;
    this.buttonReportGroup = buttonReportGroup;
    this.groupMembers = groupMembers;
    this.groupMembersWrapper = groupMembersWrapper;
    this.iconSecurity = iconSecurity;
    this.imageAvatar = imageAvatar;
    this.membersTitle = membersTitle;
    this.permissions = permissions;
    this.permissionsSingle = permissionsSingle;
    this.securityText = securityText;
    this.singleUserPermissions = singleUserPermissions;
    this.switchArchived = switchArchived;
    this.switchMuted = switchMuted;
    this.topicAddress = topicAddress;
    this.topicAddressWrapper = topicAddressWrapper;
    this.topicSubtitle = topicSubtitle;
    this.topicTitle = topicTitle;
    this.uploadAvatar = uploadAvatar;
  }

  /**
   * Returns the same NestedScrollView that bind received after casting, not a new view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false so layout params can come from it without
    // adding the root; adding it is left to the next step.
    View root = inflater.inflate(R.layout.fragment_topic_info, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Everything from here to the constructor call runs inside the label; a break skips the
    // constructor and jumps to the error path below.
    missingId: {
      // Lookups run in field-name order; the first one to return null ends the block, so with
      // several views missing only the earliest one is reported.
      id = R.id.buttonAddMembers;
      Button buttonAddMembers = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddMembers == null) {
        break missingId;
      }

      id = R.id.buttonBlock;
      Button buttonBlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlock == null) {
        break missingId;
      }

      id = R.id.buttonClearMessages;
      Button buttonClearMessages = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearMessages == null) {
        break missingId;
      }

      id = R.id.buttonDeleteGroup;
      Button buttonDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteGroup == null) {
        break missingId;
      }

      id = R.id.buttonLeave;
      Button buttonLeave = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeave == null) {
        break missingId;
      }

      id = R.id.buttonReportContact;
      Button buttonReportContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportContact == null) {
        break missingId;
      }

      id = R.id.buttonReportGroup;
      Button buttonReportGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportGroup == null) {
        break missingId;
      }

      id = R.id.groupMembers;
      // The RecyclerView is only located here; its adapter and layout manager are not set by this
      // class.
      RecyclerView groupMembers = ViewBindings.findChildViewById(rootView, id);
      if (groupMembers == null) {
        break missingId;
      }

      id = R.id.groupMembersWrapper;
      LinearLayout groupMembersWrapper = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersWrapper == null) {
        break missingId;
      }

      // The id uses snake case while the local and field use camel case; this is the lookup that
      // links the two.
      id = R.id.icon_security;
      ImageView iconSecurity = ViewBindings.findChildViewById(rootView, id);
      if (iconSecurity == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      AppCompatImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.membersTitle;
      TextView membersTitle = ViewBindings.findChildViewById(rootView, id);
      if (membersTitle == null) {
        break missingId;
      }

      id = R.id.permissions;
      RelativeLayout permissions = ViewBindings.findChildViewById(rootView, id);
      if (permissions == null) {
        break missingId;
      }

      id = R.id.permissionsSingle;
      TextView permissionsSingle = ViewBindings.findChildViewById(rootView, id);
      if (permissionsSingle == null) {
        break missingId;
      }

      // Second of the two snake-case ids in this layout, linked here to the securityText field.
      id = R.id.security_text;
      TextView securityText = ViewBindings.findChildViewById(rootView, id);
      if (securityText == null) {
        break missingId;
      }

      id = R.id.singleUserPermissions;
      LinearLayout singleUserPermissions = ViewBindings.findChildViewById(rootView, id);
      if (singleUserPermissions == null) {
        break missingId;
      }

      id = R.id.switchArchived;
      // findChildViewById is generic, so a view of another class under this id would raise
      // ClassCastException at this assignment instead of reaching the null check.
      SwitchCompat switchArchived = ViewBindings.findChildViewById(rootView, id);
      if (switchArchived == null) {
        break missingId;
      }

      id = R.id.switchMuted;
      SwitchCompat switchMuted = ViewBindings.findChildViewById(rootView, id);
      if (switchMuted == null) {
        break missingId;
      }

      id = R.id.topicAddress;
      TextView topicAddress = ViewBindings.findChildViewById(rootView, id);
      if (topicAddress == null) {
        break missingId;
      }

      id = R.id.topicAddressWrapper;
      LinearLayout topicAddressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (topicAddressWrapper == null) {
        break missingId;
      }

      id = R.id.topicSubtitle;
      TextView topicSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (topicSubtitle == null) {
        break missingId;
      }

      id = R.id.topicTitle;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      // Last lookup in the block; when it succeeds, every one of the 23 locals is non-null.
      id = R.id.uploadAvatar;
      Button uploadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (uploadAvatar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two views of the same
      // type, such as two of the eight Buttons, would still compile but bind the wrong view.
      return new FragmentTopicInfoBinding((NestedScrollView) rootView, buttonAddMembers,
          buttonBlock, buttonClearMessages, buttonDeleteGroup, buttonLeave, buttonReportContact,
          buttonReportGroup, groupMembers, groupMembersWrapper, iconSecurity, imageAvatar,
          membersTitle, permissions, permissionsSingle, securityText, singleUserPermissions,
          switchArchived, switchMuted, topicAddress, topicAddressWrapper, topicSubtitle,
          topicTitle, uploadAvatar);
    }
    // id still holds the value set just before the failed lookup; for example, if switchMuted is
    // missing, the first 17 lookups succeed and the message names the switchMuted id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
