/*
 * Binds the item_home_social layout, whose root is a RelativeLayout, to typed fields for a name
 * text, a tag text and an inner RelativeLayout. inflate creates the tree and passes it to bind.
 * bind finds the three children by id and fails naming the first one it cannot find.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemHomeSocialBinding implements ViewBinding {
  /**
   * The outermost view returned by getRoot. It is a different view from the public rootView field,
   * which is the child carrying the id rootView.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tagView;

  private ItemHomeSocialBinding(@NonNull RelativeLayout root, @NonNull TextView nameView,
      @NonNull RelativeLayout rootView, @NonNull TextView tagView) {
    this.root = root;
    this.nameView = nameView;
    this.rootView = rootView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSocialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootViewId because the parameter already uses the name rootView; this holds the
      // child found under that id, not the parameter.
      RelativeLayout rootViewId = ViewBindings.findChildViewById(rootView, id);
      if (rootViewId == null) {
        break missingId;
      }

      id = R.id.tagView;
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // The parameter becomes the private root, while the found child fills the public rootView
      // field, so the two fields hold different views.
      return new ItemHomeSocialBinding((RelativeLayout) rootView, nameView, rootViewId, tagView);
    }
    // id holds whichever of the three lookups returned null first, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
