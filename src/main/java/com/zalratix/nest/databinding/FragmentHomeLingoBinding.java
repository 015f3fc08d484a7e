/*
 * Binds the fragment_home_lingo layout, whose FrameLayout root holds an inner LinearLayout with id
 * rootView, a GifImageView, pushLayout, pushView and messageView, a SmartRefreshLayout, a
 * RecyclerView, frameView and linearView, and included empty and error layouts bound as nested
 * bindings. inflate creates the tree and passes its root to bind, which resolves eleven child ids
 * in a fixed order and throws on the first missing one. The outer root is kept in a separate field
 * from the inner rootView view so that both can be reached.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentHomeLingoBinding implements ViewBinding {
    /**
     * The inflated FrameLayout itself, returned by getRoot; the trailing underscore keeps it apart
     * from the public rootView field, which is a child LinearLayout.
     */
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final ViewEmptyBinding emptyView;

    @NonNull
    public final ViewErrorBinding errorView;

    @NonNull
    public final FrameLayout frameView;

    @NonNull
    public final GifImageView gifView;

    @NonNull
    public final LinearLayout linearView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final RelativeLayout pushLayout;

    @NonNull
    public final LinearLayout pushView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Child view found by the id rootView, not the layout root; use getRoot for the FrameLayout
     * that was inflated.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up by the id swipe_refresher, whose spelling differs from this field name.
     */
    @NonNull
    public final SmartRefreshLayout swipeRefresher;

    private FragmentHomeLingoBinding(@NonNull FrameLayout rootView_,
            @NonNull ViewEmptyBinding emptyView, @NonNull ViewErrorBinding errorView,
            @NonNull FrameLayout frameView, @NonNull GifImageView gifView,
            @NonNull LinearLayout linearView, @NonNull TextView messageView,
            @NonNull RelativeLayout pushLayout, @NonNull LinearLayout pushView,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootView,
            @NonNull SmartRefreshLayout swipeRefresher) {
        this.rootView_ = rootView_;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.frameView = frameView;
        this.gifView = gifView;
        this.linearView = linearView;
        this.messageView = messageView;
        this.pushLayout = pushLayout;
        this.pushView = pushView;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.swipeRefresher = swipeRefresher;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static FragmentHomeLingoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeLingoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; when attachToParent is true, parent must be non-null for
        // addView below.
        View root = inflater.inflate(R.layout.fragment_home_lingo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeLingoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups follow field order, so if gifView and recyclerView were both missing the message
        // names gifView, the first one checked.
        missingId: {
            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The include is bound as soon as it is found; a failure inside ViewEmptyBinding.bind
            // propagates from here rather than through the missing-view message.
            ViewEmptyBinding binding_emptyView = ViewEmptyBinding.bind(emptyView);

            id = R.id.errorView;
            View errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            ViewErrorBinding binding_errorView = ViewErrorBinding.bind(errorView);

            id = R.id.frameView;
            FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
            if (frameView == null) {
                break missingId;
            }

            id = R.id.gifView;
            GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
            if (gifView == null) {
                break missingId;
            }

            id = R.id.linearView;
            LinearLayout linearView = ViewBindings.findChildViewById(rootView, id);
            if (linearView == null) {
                break missingId;
            }

            id = R.id.messageView;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.pushLayout;
            RelativeLayout pushLayout = ViewBindings.findChildViewById(rootView, id);
            if (pushLayout == null) {
                break missingId;
            }

            id = R.id.pushView;
            LinearLayout pushView = ViewBindings.findChildViewById(rootView, id);
            if (pushView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rootView;
            // Named rootView2 because the parameter rootView already holds the inflated root; this
            // one is the inner LinearLayout child.
            LinearLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
            if (rootView2 == null) {
                break missingId;
            }

            id = R.id.swipe_refresher;
            SmartRefreshLayout swipeRefresher = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresher == null) {
                break missingId;
            }

            // The cast expects a FrameLayout root, unlike the LinearLayout roots of the other
            // bindings here; rootView2 goes into the rootView field and the parameter into
            // rootView_.
            return new FragmentHomeLingoBinding((FrameLayout) rootView, binding_emptyView,
                    binding_errorView, frameView, gifView, linearView, messageView, pushLayout,
                    pushView, recyclerView, rootView2, swipeRefresher);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
