/*
 * Binds the fragment_test layout by looking up fourteen child views by id and holding them in
 * final public fields, together with its LinearLayout root. Both inflate overloads end in bind.
 * bind is the one place that checks each required view exists and builds the instance through the
 * private constructor. A missing id stops construction with a NullPointerException that names that
 * id's resource, so a returned binding never holds a null field. The layout's root must stay a
 * LinearLayout, because bind casts it.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;
import com.sylabex.base.widget.RoundImageView;

public final class FragmentTestBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView commpanyView;

  @NonNull
  public final EditText contentView;

  @NonNull
  public final ImageView expessionView;

  @NonNull
  public final RoundImageView headImage;

  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final ImageView linkView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView numView;

  @NonNull
  public final ImageView picView;

  @NonNull
  public final TextView publishView;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView socialView;

  /**
   * Private, so instances come only from bind, after every view has been found non-null; the
   * constructor itself only stores references and checks nothing.
   */
  private FragmentTestBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bottom,
      @NonNull ImageView closeView, @NonNull TextView commpanyView, @NonNull EditText contentView,
      @NonNull ImageView expessionView, @NonNull RoundImageView headImage,
      @NonNull RecyclerView imageRecycler, @NonNull ImageView linkView, @NonNull TextView nameView,
      @NonNull TextView numView, @NonNull ImageView picView, @NonNull TextView publishView,
      @NonNull RelativeLayout relative, @NonNull TextView socialView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.closeView = closeView;
    this.commpanyView = commpanyView;
    this.contentView = contentView;
    this.expessionView = expessionView;
    this.headImage = headImage;
    this.imageRecycler = imageRecycler;
    this.linkView = linkView;
    this.nameView = nameView;
    this.numView = numView;
    this.picView = picView;
    this.publishView = publishView;
    this.relative = relative;
    this.socialView = socialView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it; any attach is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block has one exit besides the return at its end: any break skips to the error
    // path below, with id still holding the id that failed. For example, if closeView is absent,
    // the bottom lookup passes, id is R.id.closeView when the break happens, and the message names
    // that resource.
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.commpanyView;
      TextView commpanyView = rootView.findViewById(id);
      if (commpanyView == null) {
        break missingId;
      }

      id = R.id.contentView;
      EditText contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.expessionView;
      ImageView expessionView = rootView.findViewById(id);
      if (expessionView == null) {
        break missingId;
      }

      id = R.id.headImage;
      RoundImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.imageRecycler;
      RecyclerView imageRecycler = rootView.findViewById(id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.linkView;
      ImageView linkView = rootView.findViewById(id);
      if (linkView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.numView;
      TextView numView = rootView.findViewById(id);
      if (numView == null) {
        break missingId;
      }

      id = R.id.picView;
      ImageView picView = rootView.findViewById(id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.publishView;
      TextView publishView = rootView.findViewById(id);
      if (publishView == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = rootView.findViewById(id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.socialView;
      TextView socialView = rootView.findViewById(id);
      if (socialView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentTestBinding((LinearLayout) rootView, bottom, closeView, commpanyView,
          contentView, expessionView, headImage, imageRecycler, linkView, nameView, numView, picView,
          publishView, relative, socialView);
    }
    // The label and this local share the name missingId without clashing, because labels have
    // their own namespace; getResourceName turns the int id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
