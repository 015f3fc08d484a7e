/*
 * Wraps the views of the activity_publish_trad layout in one object whose public final fields give
 * typed access to nine required child views and the RelativeLayout root. Both inflate overloads
 * create the tree and end in bind, and bind can also be called on a tree built elsewhere. bind
 * looks up each id in a fixed order. It builds the object only when every lookup returns a view,
 * and otherwise throws NullPointerException naming the first id it could not find. The fields are
 * final, so an instance keeps pointing at the views it was bound to.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.zalratix.nest.widget.PublishTradView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public final class ActivityPublishTradBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it was given to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final EmojiconEditText contentView;

  @NonNull
  public final RecyclerView fileRecyclerView;

  @NonNull
  public final LinearLayout noteCloseVIew;

  @NonNull
  public final RelativeLayout noteView;

  @NonNull
  public final PublishTradView publishLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText titleView;

  private ActivityPublishTradBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull ImageView closeView,
      @NonNull EmojiconEditText contentView, @NonNull RecyclerView fileRecyclerView,
      @NonNull LinearLayout noteCloseVIew, @NonNull RelativeLayout noteView,
      @NonNull PublishTradView publishLayout, @NonNull RecyclerView recyclerView,
      @NonNull EditText titleView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.closeView = closeView;
    this.contentView = contentView;
    this.fileRecyclerView = fileRecyclerView;
    this.noteCloseVIew = noteCloseVIew;
    this.noteView = noteView;
    this.publishLayout = publishLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishTradBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishTradBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than parent, which is what bind needs, while passing parent still lets its layout params
    // apply. When attachToParent is true, parent must be non-null, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.activity_publish_trad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishTradBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each failed lookup breaks out of this block and skips the return. id still holds the id just
    // tried, so only the first missing view in this order is reported, even if several are absent.
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.contentView;
      EmojiconEditText contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fileRecyclerView;
      RecyclerView fileRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fileRecyclerView == null) {
        break missingId;
      }

      id = R.id.noteCloseVIew;
      LinearLayout noteCloseVIew = ViewBindings.findChildViewById(rootView, id);
      if (noteCloseVIew == null) {
        break missingId;
      }

      id = R.id.noteView;
      RelativeLayout noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.publishLayout;
      PublishTradView publishLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      EditText titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityPublishTradBinding((RelativeLayout) rootView, bottom, closeView,
          contentView, fileRecyclerView, noteCloseVIew, noteView, publishLayout, recyclerView,
          titleView);
    }
    // getResourceName gives the package:type/entry form, so if only titleView is missing the
    // message ends in id/titleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
