/*
 * Maps the fragment_person layout, whose root is a SmartRefreshLayout, onto typed fields covering
 * profile text, images, apply and friend sections, a list, a scroll container and several row
 * containers. Callers get an instance from inflate, which builds the tree and hands it to bind, or
 * from bind directly on an already built view. bind resolves each view by id in a fixed order and
 * throws at the first one it cannot find, so a returned instance has every field set. The root is
 * held twice, as rootView and as refreshLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentPersonBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. It is the same object as refreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout addressBookView;

  @NonNull
  public final ImageView agreeView;

  @NonNull
  public final RelativeLayout applyLayout;

  @NonNull
  public final TextView applyNumView;

  @NonNull
  public final LinearLayout codeView;

  @NonNull
  public final TextView commpanyView;

  @NonNull
  public final LinearLayout friendLayout;

  /**
   * Typed as GifImageView from the android-gif-drawable library, so callers can use its GIF
   * methods without casting.
   */
  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final ImageView headView;

  @NonNull
  public final LinearLayout linkView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final LinearLayout newApplyLayout;

  @NonNull
  public final TextView noFriendView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView numView;

  @NonNull
  public final LinearLayout recommendView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set from the root itself in bind, not from a child lookup. Configuring refresh here configures
   * the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView refuseView;

  @NonNull
  public final TextView requestNotView;

  /**
   * A descendant of the root found by id. Its presence is required like every other field's.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout smsView;

  @NonNull
  public final LinearLayout wechatView;

  /**
   * Private; bind is the only caller, and it passes only values it has already checked for null.
   */
  private FragmentPersonBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout addressBookView, @NonNull ImageView agreeView,
      @NonNull RelativeLayout applyLayout, @NonNull TextView applyNumView,
      @NonNull LinearLayout codeView, @NonNull TextView commpanyView,
      @NonNull LinearLayout friendLayout, @NonNull GifImageView gifView,
      @NonNull ImageView headView, @NonNull LinearLayout linkView, @NonNull TextView nameView,
      @NonNull LinearLayout newApplyLayout, @NonNull TextView noFriendView,
      @NonNull TextView noteView, @NonNull TextView numView, @NonNull LinearLayout recommendView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView refuseView, @NonNull TextView requestNotView,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout smsView,
      @NonNull LinearLayout wechatView) {
    this.rootView = rootView;
    this.addressBookView = addressBookView;
    this.agreeView = agreeView;
    this.applyLayout = applyLayout;
    this.applyNumView = applyNumView;
    this.codeView = codeView;
    this.commpanyView = commpanyView;
    this.friendLayout = friendLayout;
    this.gifView = gifView;
    this.headView = headView;
    this.linkView = linkView;
    this.nameView = nameView;
    this.newApplyLayout = newApplyLayout;
    this.noFriendView = noFriendView;
    this.noteView = noteView;
    this.numView = numView;
    this.recommendView = recommendView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refuseView = refuseView;
    this.requestNotView = requestNotView;
    this.scrollView = scrollView;
    this.smsView = smsView;
    this.wechatView = wechatView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root that has no layout params from a container; the caller must add it to
   * a view hierarchy.
   */
  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching, so that bind receives the layout root; the parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_person, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SmartRefreshLayout; otherwise the casts below throw ClassCastException once
   * the earlier lookups have passed.
   */
  @NonNull
  public static FragmentPersonBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this labeled block to the throw below. id always holds the
    // last id tried, so the error names the view that was missing.
    missingId: {
      // Each id is assigned before its lookup so that the error path can report it. Moving a
      // lookup ahead of its assignment would report the wrong view.
      id = R.id.addressBookView;
      LinearLayout addressBookView = ViewBindings.findChildViewById(rootView, id);
      if (addressBookView == null) {
        break missingId;
      }

      id = R.id.agreeView;
      ImageView agreeView = ViewBindings.findChildViewById(rootView, id);
      if (agreeView == null) {
        break missingId;
      }

      id = R.id.applyLayout;
      RelativeLayout applyLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyLayout == null) {
        break missingId;
      }

      id = R.id.applyNumView;
      TextView applyNumView = ViewBindings.findChildViewById(rootView, id);
      if (applyNumView == null) {
        break missingId;
      }

      id = R.id.codeView;
      LinearLayout codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.commpanyView;
      TextView commpanyView = ViewBindings.findChildViewById(rootView, id);
      if (commpanyView == null) {
        break missingId;
      }

      id = R.id.friendLayout;
      LinearLayout friendLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendLayout == null) {
        break missingId;
      }

      id = R.id.gifView;
      GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.headView;
      ImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.linkView;
      LinearLayout linkView = ViewBindings.findChildViewById(rootView, id);
      if (linkView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.newApplyLayout;
      LinearLayout newApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (newApplyLayout == null) {
        break missingId;
      }

      id = R.id.noFriendView;
      TextView noFriendView = ViewBindings.findChildViewById(rootView, id);
      if (noFriendView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.numView;
      TextView numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      id = R.id.recommendView;
      LinearLayout recommendView = ViewBindings.findChildViewById(rootView, id);
      if (recommendView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast instead of looked up, because findChildViewById searches only the children of the
      // root and would not match an id that is on the root itself.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.refuseView;
      ImageView refuseView = ViewBindings.findChildViewById(rootView, id);
      if (refuseView == null) {
        break missingId;
      }

      id = R.id.requestNotView;
      TextView requestNotView = ViewBindings.findChildViewById(rootView, id);
      if (requestNotView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smsView;
      LinearLayout smsView = ViewBindings.findChildViewById(rootView, id);
      if (smsView == null) {
        break missingId;
      }

      id = R.id.wechatView;
      LinearLayout wechatView = ViewBindings.findChildViewById(rootView, id);
      if (wechatView == null) {
        break missingId;
      }

      // Runs only when all twenty-two lookups succeed. The root appears as both the first argument
      // and refreshLayout.
      return new FragmentPersonBinding((SmartRefreshLayout) rootView, addressBookView, agreeView,
          applyLayout, applyNumView, codeView, commpanyView, friendLayout, gifView, headView,
          linkView, nameView, newApplyLayout, noFriendView, noteView, numView, recommendView,
          recyclerView, refreshLayout, refuseView, requestNotView, scrollView, smsView, wechatView);
    }
    // getResourceName yields the package:id/entry form, so a missing wechatView is reported by the
    // entry name wechatView.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the checks stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
