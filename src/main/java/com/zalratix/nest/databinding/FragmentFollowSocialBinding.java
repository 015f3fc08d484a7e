/*
 * Binds the fragment_follow_social layout, exposing its RecyclerView and SwipeRefreshLayout
 * alongside the LinearLayout root returned by getRoot. Both inflate paths funnel into bind, which
 * resolves each child by id in declaration order and returns a binding only when both are found.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class FragmentFollowSocialBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresher;

    private FragmentFollowSocialBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresher) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresher = swipeRefresher;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowSocialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowSocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_follow_social, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFollowSocialBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // id holds the id currently being looked up, so when a lookup breaks out of this labelled
        // block the error message names that view; with both views absent, recyclerView is
        // reported because it is checked first.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefresher;
            SwipeRefreshLayout swipeRefresher = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresher == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; a root of another type throws
            // ClassCastException here rather than the missing-view error.
            return new FragmentFollowSocialBinding((LinearLayout) rootView, recyclerView,
                    swipeRefresher);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
