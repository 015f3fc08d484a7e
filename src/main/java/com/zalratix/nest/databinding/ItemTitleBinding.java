/*
 * Binds the item_title layout, whose root is a single TextView. bind does no child lookups: it
 * casts the root and exposes it both through getRoot and as titleView, so the two always refer to
 * the same view.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;

public final class ItemTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView titleView;

    private ItemTitleBinding(@NonNull TextView rootView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false here, the returned root is the TextView itself, and it joins parent
        // only through addView below.
        View root = inflater.inflate(R.layout.item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleBinding bind(@NonNull View rootView) {
        // With no child lookup to fail first, this check is the only guard against a null root,
        // and its message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView titleView = (TextView) rootView;

        return new ItemTitleBinding((TextView) rootView, titleView);
    }
}
