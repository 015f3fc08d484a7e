/*
 * Binds the activity_topic_detail layout, giving callers typed references to a title bar, an error
 * panel, an image, name and text views, an expandable introduction, a MagicIndicator and a
 * ViewPager. Inflation always goes through bind. bind checks the nine children in a fixed order,
 * wraps the error and title includes in their own binding types, and builds the instance only when
 * every lookup succeeded. A missing child stops the walk at once and raises a NullPointerException
 * naming that child's resource ID.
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
import androidx.viewpager.widget.ViewPager;

import com.zalratix.nest.R;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dis;

  /**
   * A binding for the included error layout, not a View; its root and children are reached through
   * it.
   */
  @NonNull
  public final ViewErrorBinding errorView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ExpandableTextView introduceView;

  /**
   * Bound from the resource ID magic_indicator; the field name is that ID in camel case.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RelativeLayout relativeView;

  @NonNull
  public final TitleBarBinding titleLayout;

  @NonNull
  public final ViewPager viewpager;

  private ActivityTopicDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView dis,
      @NonNull ViewErrorBinding errorView, @NonNull ImageView image,
      @NonNull ExpandableTextView introduceView, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView nameView, @NonNull RelativeLayout relativeView,
      @NonNull TitleBarBinding titleLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.dis = dis;
    this.errorView = errorView;
    this.image = image;
    this.introduceView = introduceView;
    this.magicIndicator = magicIndicator;
    this.nameView = nameView;
    this.relativeView = relativeView;
    this.titleLayout = titleLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, when asked, happens in the next step, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is kept in step with each lookup so the message below can name whichever view was missing
    // first; e.g. if dis and errorView exist but image does not, id equals R.id.image when the
    // block is left.
    missingId: {
      id = R.id.dis;
      TextView dis = ViewBindings.findChildViewById(rootView, id);
      if (dis == null) {
        break missingId;
      }

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Bound only after the null check, so ViewErrorBinding.bind is never handed null.
      ViewErrorBinding binding_errorView = ViewErrorBinding.bind(errorView);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.introduceView;
      ExpandableTextView introduceView = ViewBindings.findChildViewById(rootView, id);
      if (introduceView == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.relativeView;
      RelativeLayout relativeView = ViewBindings.findChildViewById(rootView, id);
      if (relativeView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleBarBinding binding_titleLayout = TitleBarBinding.bind(titleLayout);

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root is cast to LinearLayout, which throws
      // ClassCastException if the layout's top view is of another type.
      return new ActivityTopicDetailBinding((LinearLayout) rootView, dis, binding_errorView, image,
          introduceView, magicIndicator, nameView, relativeView, binding_titleLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
