/*
 * Holds typed references for the item_selector_social layout: two ImageViews and one TextView
 * inside a RelativeLayout root. The inflate overloads load the layout and pass its root to bind.
 * bind requires every child and reports the first one absent by resource name.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemSelectorSocialBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView checkedView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final ImageView imageView;

    private ItemSelectorSocialBinding(@NonNull RelativeLayout rootView,
                                      @NonNull ImageView checkedView, @NonNull TextView contentView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.checkedView = checkedView;
        this.contentView = contentView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectorSocialBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root is returned detached and gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectorSocialBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. addView below needs it to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_selector_social, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectorSocialBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress so the shared error path after the block can name it.
        // checkedView is tried first, then contentView, then imageView.
        missingId: {
            id = R.id.checkedView;
            ImageView checkedView = ViewBindings.findChildViewById(rootView, id);
            if (checkedView == null) {
                break missingId;
            }

            id = R.id.contentView;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            return new ItemSelectorSocialBinding((RelativeLayout) rootView, checkedView, contentView,
                    imageView);
        }
        // getResourceName yields the full package:type/entry name. For example, when only
        // imageView is missing, the message ends in :id/imageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
