/*
 * Binds the fragment_subscribe_screen_s_list_dialog layout. Its RelativeLayout root holds a title
 * row, close, confirm and reset controls, a date recycler view, paired note layouts and note text
 * views for area, category, company, date, field and keyword, and five ImageViews named rightView
 * to rightView4. inflate builds the tree and passes the root to bind. bind checks twenty-six ids
 * one after another and throws on the first absent one, so a returned binding never has a null
 * field.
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

public final class FragmentSubscribeScreenSListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView areaNoteView;

  /**
   * Spelled with a lowercase l, unlike categoryNoteLayout and the others. The field and
   * R.id.areaNotelayout must keep that exact case.
   */
  @NonNull
  public final RelativeLayout areaNotelayout;

  @NonNull
  public final RelativeLayout categoryNoteLayout;

  @NonNull
  public final TextView categoryNoteView;

  @NonNull
  public final TextView categoryView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final RelativeLayout companyNoteLayout;

  @NonNull
  public final TextView companyNoteView;

  @NonNull
  public final TextView confirmView;

  /**
   * dateNoteLayout and dateNotelayout differ only in the case of one letter. They are two separate
   * ids bound to two separate LinearLayouts, so confusing them binds the wrong view.
   */
  @NonNull
  public final LinearLayout dateNoteLayout;

  @NonNull
  public final TextView dateNoteView;

  @NonNull
  public final LinearLayout dateNotelayout;

  /**
   * bind checks only that this RecyclerView is present. Any adapter or layout manager has to be
   * set by whoever holds the binding.
   */
  @NonNull
  public final RecyclerView dateRecyclerView;

  @NonNull
  public final RelativeLayout fieldNoteLayout;

  @NonNull
  public final TextView fieldNoteView;

  @NonNull
  public final TextView fieldView;

  @NonNull
  public final RelativeLayout keywordNoteLayout;

  @NonNull
  public final TextView keywordNoteView;

  @NonNull
  public final TextView resetView;

  /**
   * rightView through rightView4 are five separate ImageView ids. bind looks each one up in number
   * order and reports the first one missing.
   */
  @NonNull
  public final ImageView rightView;

  @NonNull
  public final ImageView rightView1;

  @NonNull
  public final ImageView rightView2;

  @NonNull
  public final ImageView rightView3;

  @NonNull
  public final ImageView rightView4;

  @NonNull
  public final TextView titleView;

  /**
   * Lowercase l again. This is a different id from the titleLayout used by
   * FragmentSubscribeBinding, and both R.id constants exist side by side.
   */
  @NonNull
  public final RelativeLayout titlelayout;

  /**
   * The argument order must match the call at the end of bind exactly. Many arguments share a
   * type, so swapping two TextViews, RelativeLayouts or ImageViews would still compile and store
   * views in the wrong fields.
   */
  private FragmentSubscribeScreenSListDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView areaNoteView, @NonNull RelativeLayout areaNotelayout,
      @NonNull RelativeLayout categoryNoteLayout, @NonNull TextView categoryNoteView,
      @NonNull TextView categoryView, @NonNull ImageView closeView,
      @NonNull RelativeLayout companyNoteLayout, @NonNull TextView companyNoteView,
      @NonNull TextView confirmView, @NonNull LinearLayout dateNoteLayout,
      @NonNull TextView dateNoteView, @NonNull LinearLayout dateNotelayout,
      @NonNull RecyclerView dateRecyclerView, @NonNull RelativeLayout fieldNoteLayout,
      @NonNull TextView fieldNoteView, @NonNull TextView fieldView,
      @NonNull RelativeLayout keywordNoteLayout, @NonNull TextView keywordNoteView,
      @NonNull TextView resetView, @NonNull ImageView rightView, @NonNull ImageView rightView1,
      @NonNull ImageView rightView2, @NonNull ImageView rightView3,
      @NonNull ImageView rightView4, @NonNull TextView titleView,
      @NonNull RelativeLayout titlelayout) {
    this.rootView = rootView;
    this.areaNoteView = areaNoteView;
    this.areaNotelayout = areaNotelayout;
    this.categoryNoteLayout = categoryNoteLayout;
    this.categoryNoteView = categoryNoteView;
    this.categoryView = categoryView;
    this.closeView = closeView;
    this.companyNoteLayout = companyNoteLayout;
    this.companyNoteView = companyNoteView;
    this.confirmView = confirmView;
    this.dateNoteLayout = dateNoteLayout;
    this.dateNoteView = dateNoteView;
    this.dateNotelayout = dateNotelayout;
    this.dateRecyclerView = dateRecyclerView;
    this.fieldNoteLayout = fieldNoteLayout;
    this.fieldNoteView = fieldNoteView;
    this.fieldView = fieldView;
    this.keywordNoteLayout = keywordNoteLayout;
    this.keywordNoteView = keywordNoteView;
    this.resetView = resetView;
    this.rightView = rightView;
    this.rightView1 = rightView1;
    this.rightView2 = rightView2;
    this.rightView3 = rightView3;
    this.rightView4 = rightView4;
    this.titleView = titleView;
    this.titlelayout = titlelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is the view to show or attach for this
    // dialog.
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeScreenSListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container; use the
    // three-argument overload when one exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeScreenSListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs.
    // Attaching, when requested, happens in the addView call below.
    View root = inflater.inflate(R.layout.fragment_subscribe_screen_s_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeScreenSListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.areaNoteView;
      // Each lookup searches the root's descendants for the id and returns null if it is absent.
      // The assignment applies the declared type, so a different widget class under the id throws
      // ClassCastException.
      TextView areaNoteView = ViewBindings.findChildViewById(rootView, id);
      if (areaNoteView == null) {
        break missingId;
      }

      id = R.id.areaNotelayout;
      RelativeLayout areaNotelayout = ViewBindings.findChildViewById(rootView, id);
      if (areaNotelayout == null) {
        break missingId;
      }

      id = R.id.categoryNoteLayout;
      RelativeLayout categoryNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryNoteLayout == null) {
        break missingId;
      }

      id = R.id.categoryNoteView;
      TextView categoryNoteView = ViewBindings.findChildViewById(rootView, id);
      if (categoryNoteView == null) {
        break missingId;
      }

      id = R.id.categoryView;
      TextView categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.companyNoteLayout;
      RelativeLayout companyNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyNoteLayout == null) {
        break missingId;
      }

      id = R.id.companyNoteView;
      TextView companyNoteView = ViewBindings.findChildViewById(rootView, id);
      if (companyNoteView == null) {
        break missingId;
      }

      id = R.id.confirmView;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.dateNoteLayout;
      LinearLayout dateNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateNoteLayout == null) {
        break missingId;
      }

      id = R.id.dateNoteView;
      TextView dateNoteView = ViewBindings.findChildViewById(rootView, id);
      if (dateNoteView == null) {
        break missingId;
      }

      // Example: if dateNoteLayout exists but dateNotelayout does not, id is left at
      // R.id.dateNotelayout. The message then names that id with its lowercase l, which tells the
      // two apart.
      id = R.id.dateNotelayout;
      LinearLayout dateNotelayout = ViewBindings.findChildViewById(rootView, id);
      if (dateNotelayout == null) {
        break missingId;
      }

      id = R.id.dateRecyclerView;
      RecyclerView dateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dateRecyclerView == null) {
        break missingId;
      }

      id = R.id.fieldNoteLayout;
      RelativeLayout fieldNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldNoteLayout == null) {
        break missingId;
      }

      id = R.id.fieldNoteView;
      TextView fieldNoteView = ViewBindings.findChildViewById(rootView, id);
      if (fieldNoteView == null) {
        break missingId;
      }

      id = R.id.fieldView;
      TextView fieldView = ViewBindings.findChildViewById(rootView, id);
      if (fieldView == null) {
        break missingId;
      }

      id = R.id.keywordNoteLayout;
      RelativeLayout keywordNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (keywordNoteLayout == null) {
        break missingId;
      }

      id = R.id.keywordNoteView;
      TextView keywordNoteView = ViewBindings.findChildViewById(rootView, id);
      if (keywordNoteView == null) {
        break missingId;
      }

      id = R.id.resetView;
      TextView resetView = ViewBindings.findChildViewById(rootView, id);
      if (resetView == null) {
        break missingId;
      }

      id = R.id.rightView;
      ImageView rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.rightView1;
      ImageView rightView1 = ViewBindings.findChildViewById(rootView, id);
      if (rightView1 == null) {
        break missingId;
      }

      id = R.id.rightView2;
      ImageView rightView2 = ViewBindings.findChildViewById(rootView, id);
      if (rightView2 == null) {
        break missingId;
      }

      id = R.id.rightView3;
      ImageView rightView3 = ViewBindings.findChildViewById(rootView, id);
      if (rightView3 == null) {
        break missingId;
      }

      id = R.id.rightView4;
      ImageView rightView4 = ViewBindings.findChildViewById(rootView, id);
      if (rightView4 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.titlelayout;
      RelativeLayout titlelayout = ViewBindings.findChildViewById(rootView, id);
      if (titlelayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a root of another type throws
      // ClassCastException here.
      return new FragmentSubscribeScreenSListDialogBinding((RelativeLayout) rootView, areaNoteView,
          areaNotelayout, categoryNoteLayout, categoryNoteView, categoryView, closeView,
          companyNoteLayout, companyNoteView, confirmView, dateNoteLayout, dateNoteView,
          dateNotelayout, dateRecyclerView, fieldNoteLayout, fieldNoteView, fieldView,
          keywordNoteLayout, keywordNoteView, resetView, rightView, rightView1, rightView2,
          rightView3, rightView4, titleView, titlelayout);
    }
    // Example: if the first nineteen views are found but rightView is absent, id still holds
    // R.id.rightView from its last assignment. The thrown message is then the fixed prefix
    // followed by a resource name ending in id/rightView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
