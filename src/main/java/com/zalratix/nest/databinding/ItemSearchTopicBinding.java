/*
 * Holds typed references to the views of the item_search_topic layout. The inflate overloads
 * inflate that layout and pass its root to bind. bind finds three required children by id and
 * throws a NullPointerException naming the first one absent. It can also wrap a view inflated
 * elsewhere.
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

public final class ItemSearchTopicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView commpanyView;

    @NonNull
    public final ImageView headImage;

    @NonNull
    public final TextView nameView;

    private ItemSearchTopicBinding(@NonNull RelativeLayout rootView, @NonNull TextView commpanyView,
                                   @NonNull ImageView headImage, @NonNull TextView nameView) {
        this.rootView = rootView;
        this.commpanyView = commpanyView;
        this.headImage = headImage;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params.
        // Attaching happens below, and that needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchTopicBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the missing view. If only nameView
        // is absent, the message names the R.id.nameView resource.
        missingId: {
            id = R.id.commpanyView;
            TextView commpanyView = ViewBindings.findChildViewById(rootView, id);
            if (commpanyView == null) {
                break missingId;
            }

            id = R.id.headImage;
            ImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException rather
            // than the missing-view error.
            return new ItemSearchTopicBinding((RelativeLayout) rootView, commpanyView, headImage,
                    nameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
