/*
 * Binds the item_selected layout, a RelativeLayout root with two required children: a nested
 * RelativeLayout closeView and a TextView tagView. inflate creates the layout and delegates to
 * bind, which returns a holder only when both children are present.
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

public final class ItemSelectedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout closeView;

    @NonNull
    public final TextView tagView;

    private ItemSelectedBinding(@NonNull RelativeLayout rootView,
                                @NonNull RelativeLayout closeView, @NonNull TextView tagView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.tagView = tagView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectedBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes layout params here. It receives the root only if
        // attachToParent is true, and in that case a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectedBinding bind(@NonNull View rootView) {
        int id;
        // closeView is checked first, so if both children are absent the error names closeView.
        missingId: {
            id = R.id.closeView;
            // findChildViewById takes its result type from the variable. An id that points at a
            // view of another class therefore fails with ClassCastException at this assignment
            // instead of giving the missing-view message.
            RelativeLayout closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.tagView;
            TextView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            return new ItemSelectedBinding((RelativeLayout) rootView, closeView, tagView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
