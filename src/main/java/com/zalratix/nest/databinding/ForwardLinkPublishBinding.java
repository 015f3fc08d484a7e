/*
 * Wraps the forward_link_publish layout, which has ten child references, in a single object so
 * callers can use its text, image and container views directly. inflate creates the view tree and
 * passes its root to bind. bind can also be called on its own with a root from elsewhere. bind
 * checks the nine children that have ids in declaration order and builds the instance only when
 * all of them are present. The first absent id ends the search and is reported in a
 * NullPointerException, so a caller never gets a partly filled binding.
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

import com.zalratix.nest.R;

/**
 * Each public field is final and non-null after construction, so code holding an instance can read
 * any field without a null check.
 */
public final class ForwardLinkPublishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView legalView;

  @NonNull
  public final TextView legalViewNote;

  /**
   * Filled with the root view, not with a child lookup, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout linkView;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final TextView titleView;

  /**
   * The argument order matches the field declaration order, and the first and ninth arguments are
   * both the root when called from bind.
   */
  private ForwardLinkPublishBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView cityView, @NonNull ImageView closeView,
      @NonNull TextView descView, @NonNull ImageView imageView, @NonNull TextView legalView,
      @NonNull TextView legalViewNote, @NonNull RelativeLayout linkView,
      @NonNull TextView moneyView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cityView = cityView;
    this.closeView = closeView;
    this.descView = descView;
    this.imageView = imageView;
    this.legalView = legalView;
    this.legalViewNote = legalViewNote;
    this.linkView = linkView;
    this.moneyView = moneyView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardLinkPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches automatically. When attachToParent is true, parent.addView adds the
   * root after inflation, and bind then runs on that same root.
   */
  @NonNull
  public static ForwardLinkPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forward_link_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardLinkPublishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every null lookup jumps past the return straight to the throw below. Because id is
    // reassigned before each lookup, it always holds the id of the view that was not found.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cityView;
      TextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.descView;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.legalView;
      TextView legalView = ViewBindings.findChildViewById(rootView, id);
      if (legalView == null) {
        break missingId;
      }

      id = R.id.legalViewNote;
      TextView legalViewNote = ViewBindings.findChildViewById(rootView, id);
      if (legalViewNote == null) {
        break missingId;
      }

      // Casting here requires the layout's outermost view to be a RelativeLayout, or a
      // ClassCastException escapes before moneyView and titleView are checked.
      RelativeLayout linkView = (RelativeLayout) rootView;

      id = R.id.moneyView;
      TextView moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root is cast again for the
      // rootView field.
      return new ForwardLinkPublishBinding((RelativeLayout) rootView, bottomLayout, cityView,
          closeView, descView, imageView, legalView, legalViewNote, linkView, moneyView, titleView);
    }
    // Turns the numeric id into its readable resource name, for example the entry legalViewNote
    // under type id, so the message identifies the layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
