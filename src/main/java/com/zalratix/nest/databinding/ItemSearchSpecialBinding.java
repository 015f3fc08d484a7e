/*
 * Binds the item_search_special layout to typed fields: ten children found by id, and itemView,
 * which is the root itself. The inflate overloads build the view tree and pass its root to bind,
 * and bind can also wrap a root that was inflated elsewhere. bind searches the ids in field order
 * and throws a NullPointerException that names the first id it cannot find, so a partly built
 * binding is never returned. The fields are final and fixed to that one tree for the life of the
 * binding.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemSearchSpecialBinding implements ViewBinding {
  /**
   * The same LinearLayout as itemView, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the layout's view ids as written, and bind looks up each one by the matching
   * R.id constant.
   */
  @NonNull
  public final TextView commpanyView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final LinearLayout doubleView;

  @NonNull
  public final ImageView headImage;

  /**
   * Assigned from the root by cast instead of a lookup, so it can never be missing.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView nickNameView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, with every child already checked by bind, so callers can rely on the non-null
   * annotations.
   */
  private ItemSearchSpecialBinding(@NonNull LinearLayout rootView, @NonNull TextView commpanyView,
      @NonNull ImageView contentImage, @NonNull TextView contentView,
      @NonNull LinearLayout doubleView, @NonNull ImageView headImage,
      @NonNull LinearLayout itemView, @NonNull TextView nameView, @NonNull TextView nickNameView,
      @NonNull TextView numberView, @NonNull TextView timeView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.commpanyView = commpanyView;
    this.contentImage = contentImage;
    this.contentView = contentView;
    this.doubleView = doubleView;
    this.headImage = headImage;
    this.itemView = itemView;
    this.nameView = nameView;
    this.nickNameView = nickNameView;
    this.numberView = numberView;
    this.timeView = timeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and the parent, if any, only informs the layout params.
    // Attaching is done by hand, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_search_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSpecialBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds exactly the id that came back null.
    int id;
    missingId: {
      // findChildViewById searches below the root. A null result exits the labeled block without
      // trying the remaining ids.
      id = R.id.commpanyView;
      TextView commpanyView = ViewBindings.findChildViewById(rootView, id);
      if (commpanyView == null) {
        break missingId;
      }

      id = R.id.contentImage;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.doubleView;
      LinearLayout doubleView = ViewBindings.findChildViewById(rootView, id);
      if (doubleView == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      // No id is set for this step, so id keeps R.id.headImage. If the root is not a LinearLayout,
      // the cast throws ClassCastException before nameView is searched.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.nickNameView;
      TextView nickNameView = ViewBindings.findChildViewById(rootView, id);
      if (nickNameView == null) {
        break missingId;
      }

      id = R.id.numberView;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, the same object already held in
      // itemView.
      return new ItemSearchSpecialBinding((LinearLayout) rootView, commpanyView, contentImage,
          contentView, doubleView, headImage, itemView, nameView, nickNameView, numberView, timeView,
          titleView);
    }
    // If timeView and titleView were both absent, only R.id.timeView is reported, because the
    // block exits at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
