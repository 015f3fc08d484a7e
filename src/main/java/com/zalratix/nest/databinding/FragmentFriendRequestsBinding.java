/*
 * Binds the fragment_friend_requests layout: a LinearLayout root holding a RecyclerView, a
 * SwipeRefreshLayout and an included empty-state layout that is exposed as its own
 * ViewEmptyBinding rather than a plain View. inflate builds the view tree and hands it to bind,
 * which resolves emptyView first, then recyclerView, then swipeRefresher, and stops at the first
 * one missing.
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

public final class FragmentFriendRequestsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding over the included layout; its children are reached through the nested
     * binding, not through this class.
     */
    @NonNull
    public final ViewEmptyBinding emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresher;

    private FragmentFriendRequestsBinding(@NonNull LinearLayout rootView,
            @NonNull ViewEmptyBinding emptyView, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresher) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.swipeRefresher = swipeRefresher;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFriendRequestsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFriendRequestsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_friend_requests, parent, false);
        // With attachToParent true, parent must be non-null for addView to succeed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFriendRequestsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The included view is bound as soon as it is found, so any failure inside
            // ViewEmptyBinding.bind escapes from here before recyclerView or swipeRefresher is
            // checked, and without the missing-view message built below.
            ViewEmptyBinding binding_emptyView = ViewEmptyBinding.bind(emptyView);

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

            // Reached only when all three lookups succeeded; the root is cast to LinearLayout, so
            // a different root type throws ClassCastException.
            return new FragmentFriendRequestsBinding((LinearLayout) rootView, binding_emptyView,
                    recyclerView, swipeRefresher);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
