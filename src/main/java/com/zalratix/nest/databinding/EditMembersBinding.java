/*
 * Holds the edit_members layout's LinearLayout root and its two RecyclerViews, contact_list and
 * selected_members. inflate creates the views from the layout and calls bind. bind finds both
 * lists among the root's descendants and throws, naming the missing id, if either is absent. On
 * success the holder's fields never change.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class EditMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final RecyclerView selectedMembers;

  /**
   * Only bind calls this constructor, after checking that both lists are present.
   */
  private EditMembersBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView contactList,
      @NonNull RecyclerView selectedMembers) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.selectedMembers = selectedMembers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only; attaching happens below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMembersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if contact_list is missing, the block breaks at once with id set to
    // R.id.contact_list, and selected_members is not looked up.
    missingId: {
      id = R.id.contact_list;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.selected_members;
      RecyclerView selectedMembers = ViewBindings.findChildViewById(rootView, id);
      if (selectedMembers == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new EditMembersBinding((LinearLayout) rootView, contactList, selectedMembers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
