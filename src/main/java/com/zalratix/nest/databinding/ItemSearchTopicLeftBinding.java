/*
 * Wraps the item_search_topic_left layout in a holder of typed view references, built either by
 * inflating the layout or by calling bind on an existing root. bind requires two children,
 * lineView and nameView. It exposes the root twice: as the private root and as itemView.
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

public final class ItemSearchTopicLeftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout itemView;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView nameView;

    private ItemSearchTopicLeftBinding(@NonNull RelativeLayout rootView,
                                       @NonNull RelativeLayout itemView, @NonNull View lineView,
                                       @NonNull TextView nameView) {
        this.rootView = rootView;
        this.itemView = itemView;
        this.lineView = lineView;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchTopicLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchTopicLeftBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflation. The root is added to parent afterwards only on
        // request, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_search_topic_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchTopicLeftBinding bind(@NonNull View rootView) {
        // itemView is the same object as the root, taken by cast rather than by findChildViewById,
        // which searches only the root's descendants. A root that is not a RelativeLayout fails
        // here with ClassCastException, before any lookup runs.
        RelativeLayout itemView = (RelativeLayout) rootView;

        int id;
        // Each break leaves id on the lookup that failed. With lineView absent, the exception
        // names lineView even if nameView is absent too.
        missingId: {
            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            return new ItemSearchTopicLeftBinding((RelativeLayout) rootView, itemView, lineView,
                    nameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
