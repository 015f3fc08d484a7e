/*
 * Binds comment_bottom, a RelativeLayout root with seven children looked up by id: an image view,
 * a LinearLayout, a ViewPager, a RadioGroup, two text views and another RelativeLayout. The
 * inflate overloads create the tree and pass it to bind. bind searches the ids one by one and
 * builds the binding only when all seven are found. The first miss ends the search and throws a
 * NullPointerException naming that id. The root is also exposed as the bottom field.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalratix.nest.R;

public final class CommentBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. It is set by casting the root in bind rather than by a lookup, so it
   * can never be the id reported as missing.
   */
  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ImageView expessionView;

  @NonNull
  public final LinearLayout faceLayout;

  @NonNull
  public final ViewPager fragPagerFace;

  @NonNull
  public final RadioGroup fragPoint;

  @NonNull
  public final TextView numView;

  @NonNull
  public final TextView publishView;

  @NonNull
  public final RelativeLayout sendLayout;

  private CommentBottomBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottom,
      @NonNull ImageView expessionView, @NonNull LinearLayout faceLayout,
      @NonNull ViewPager fragPagerFace, @NonNull RadioGroup fragPoint, @NonNull TextView numView,
      @NonNull TextView publishView, @NonNull RelativeLayout sendLayout) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.expessionView = expessionView;
    this.faceLayout = faceLayout;
    this.fragPagerFace = fragPagerFace;
    this.fragPoint = fragPoint;
    this.numView = numView;
    this.publishView = publishView;
    this.sendLayout = sendLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.comment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a miss can name the missing view.
    int id;
    // Lookup order matches the constructor's argument order: expessionView, faceLayout,
    // frag_pager_face, frag_point, numView, publishView, sendLayout. If numView and sendLayout are
    // both absent, the search stops at numView, so only that id appears in the message.
    missingId: {
      RelativeLayout bottom = (RelativeLayout) rootView;

      id = R.id.expessionView;
      ImageView expessionView = ViewBindings.findChildViewById(rootView, id);
      if (expessionView == null) {
        break missingId;
      }

      id = R.id.faceLayout;
      LinearLayout faceLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceLayout == null) {
        break missingId;
      }

      id = R.id.frag_pager_face;
      ViewPager fragPagerFace = ViewBindings.findChildViewById(rootView, id);
      if (fragPagerFace == null) {
        break missingId;
      }

      id = R.id.frag_point;
      RadioGroup fragPoint = ViewBindings.findChildViewById(rootView, id);
      if (fragPoint == null) {
        break missingId;
      }

      id = R.id.numView;
      TextView numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      id = R.id.publishView;
      TextView publishView = ViewBindings.findChildViewById(rootView, id);
      if (publishView == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      RelativeLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      return new CommentBottomBinding((RelativeLayout) rootView, bottom, expessionView, faceLayout,
          fragPagerFace, fragPoint, numView, publishView, sendLayout);
    }
    // The id kept from the failed lookup is resolved to its resource name. For example, a missing
    // publishView yields a message ending in the app package's id/publishView entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
