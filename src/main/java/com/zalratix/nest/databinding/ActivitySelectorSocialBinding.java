/*
 * Binds the three views of the activity_selector_social layout, a cancel label and a RecyclerView
 * plus the SmartRefreshLayout around the list, to typed final fields. The inflate overloads create
 * the layout and pass its root to bind. bind looks up the children in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySelectorSocialBinding implements ViewBinding {
    /**
     * Root of the layout, here a RelativeLayout. bind casts the given view to that type, so any
     * other root type fails with a ClassCastException.
     */
    private final RelativeLayout rootView;

    public final TextView cancelView;

    public final RecyclerView recycleView;

    public final SmartRefreshLayout refreshLayout;

    private ActivitySelectorSocialBinding(RelativeLayout rootView, TextView cancelView,
            RecyclerView recycleView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.recycleView = recycleView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectorSocialBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectorSocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. Attaching happens below, so passing true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_selector_social, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectorSocialBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block with id still naming the view that was not found.
        // For example, if refreshLayout is absent, the throw reports R.id.refreshLayout after the
        // first two lookups have succeeded.
        missingId: {
            id = R.id.cancelView;
            TextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // The generic lookup is cast at this assignment, so a view with this id that is not a
            // SmartRefreshLayout fails with a ClassCastException.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new ActivitySelectorSocialBinding((RelativeLayout) rootView, cancelView,
                    recycleView, refreshLayout);
        }
        // The id is turned into its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
