/*
 * Binds the item_selector_identity layout, holding two text views and two image views under a
 * RelativeLayout root. The inflate overloads produce the view tree. bind then resolves authView,
 * checked, contentView and image by id, in that order, before constructing the holder.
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

public final class ItemSelectorIdentityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView authView;

    @NonNull
    public final ImageView checked;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final ImageView image;

    private ItemSelectorIdentityBinding(@NonNull RelativeLayout rootView,
                                        @NonNull TextView authView, @NonNull ImageView checked, @NonNull TextView contentView,
                                        @NonNull ImageView image) {
        this.rootView = rootView;
        this.authView = authView;
        this.checked = checked;
        this.contentView = contentView;
        this.image = image;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectorIdentityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectorIdentityBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding afterwards means getRoot returns the same
        // layout root whether or not attachToParent was set.
        View root = inflater.inflate(R.layout.item_selector_identity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectorIdentityBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps past the return to the error code, with id still holding the failed
        // lookup. For example, if authView and checked are found but contentView is missing, the
        // message names contentView and image is never looked up.
        missingId: {
            id = R.id.authView;
            TextView authView = ViewBindings.findChildViewById(rootView, id);
            if (authView == null) {
                break missingId;
            }

            id = R.id.checked;
            ImageView checked = ViewBindings.findChildViewById(rootView, id);
            if (checked == null) {
                break missingId;
            }

            id = R.id.contentView;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed, and the root cast requires a
            // RelativeLayout.
            return new ItemSelectorIdentityBinding((RelativeLayout) rootView, authView, checked,
                    contentView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
