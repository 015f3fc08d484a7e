/*
 * Binds the adapter_folder layout, a RelativeLayout root with five required child views, to final
 * fields. inflate builds the view tree and always routes through bind. bind fetches each child by
 * ID in declaration order and builds the binding only if every lookup succeeds; otherwise it
 * throws a NullPointerException that names the first missing ID.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class AdapterFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFolder;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvFolderSize;

  private AdapterFolderBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flFolder,
      @NonNull ImageView ivImage, @NonNull ImageView ivSelect, @NonNull TextView tvFolderName,
      @NonNull TextView tvFolderSize) {
    this.rootView = rootView;
    this.flFolder = flFolder;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.tvFolderName = tvFolderName;
    this.tvFolderSize = tvFolderSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, so the view is inflated detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params without
    // adding the view; adding is left to the next step.
    View root = inflater.inflate(R.layout.adapter_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFolderBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the exception can report which view was absent.
    int id;
    missingId: {
      id = R.id.fl_folder;
      FrameLayout flFolder = ViewBindings.findChildViewById(rootView, id);
      if (flFolder == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_folder_size;
      TextView tvFolderSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderSize == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout with another root type throws
      // ClassCastException at this point, after all five lookups have passed.
      return new AdapterFolderBinding((RelativeLayout) rootView, flFolder, ivImage, ivSelect,
          tvFolderName, tvFolderSize);
    }
    // Reached only via a break. For example, if tv_folder_size is missing, the first four lookups
    // succeed, id ends as R.id.tv_folder_size, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
