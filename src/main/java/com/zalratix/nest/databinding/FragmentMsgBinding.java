/*
 * Binds the fragment_msg layout, whose top view is a RelativeLayout, to typed fields for a
 * MyRecyclerView, a LinearLayout with a note TextView, a CardView and an AndroidX
 * SwipeRefreshLayout. inflate builds the tree and passes it to bind, which looks the children up
 * by id. bind throws a NullPointerException naming the first missing one. The root is held twice,
 * privately for getRoot and publicly as rootView, and both fields are set to the same object.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.zalratix.nest.widget.MyRecyclerView;

public final class FragmentMsgBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field below;
   * both refer to the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final MyRecyclerView messagesContainer;

  @NonNull
  public final LinearLayout notReadable;

  @NonNull
  public final TextView notReadableNote;

  /**
   * Not found by id. bind sets it by casting the root it was given, so it is the very object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView sendMessageFragment;

  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  /**
   * rootView2 becomes the public rootView field. bind passes the same object for both root
   * parameters.
   */
  private FragmentMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull MyRecyclerView messagesContainer, @NonNull LinearLayout notReadable,
      @NonNull TextView notReadableNote, @NonNull RelativeLayout rootView2,
      @NonNull CardView sendMessageFragment, @NonNull SwipeRefreshLayout swipeRefresher) {
    this.rootView_ = rootView;
    this.messagesContainer = messagesContainer;
    this.notReadable = notReadable;
    this.notReadableNote = notReadableNote;
    this.rootView = rootView2;
    this.sendMessageFragment = sendMessageFragment;
    this.swipeRefresher = swipeRefresher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand below, so the root handed to bind is this
    // layout's RelativeLayout, not parent.
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.messages_container;
      MyRecyclerView messagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContainer == null) {
        break missingId;
      }

      id = R.id.notReadable;
      LinearLayout notReadable = ViewBindings.findChildViewById(rootView, id);
      if (notReadable == null) {
        break missingId;
      }

      id = R.id.notReadableNote;
      TextView notReadableNote = ViewBindings.findChildViewById(rootView, id);
      if (notReadableNote == null) {
        break missingId;
      }

      // This cast runs partway through the lookups, after the first three. A root that is not a
      // RelativeLayout throws ClassCastException here, before the remaining ids are checked.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.sendMessageFragment;
      CardView sendMessageFragment = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageFragment == null) {
        break missingId;
      }

      // Uses the swipe_refresher id as FragmentMomentSearchBinding does, but here the view must be
      // an AndroidX SwipeRefreshLayout; another class under that id fails the assignment.
      id = R.id.swipe_refresher;
      SwipeRefreshLayout swipeRefresher = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresher == null) {
        break missingId;
      }

      return new FragmentMsgBinding((RelativeLayout) rootView, messagesContainer, notReadable,
          notReadableNote, rootView2, sendMessageFragment, swipeRefresher);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
