/*
 * Binds the fragment_industry_discussion layout: a FrameLayout root holding an inner LinearLayout
 * with id rootView, a SmartRefreshLayout and a MaterialHeader, a RecyclerView, pushLayout,
 * pushView and messageView, and an included error layout bound as a ViewErrorBinding. The inflate
 * methods build the tree and call bind, which resolves eight child ids in a fixed order and throws
 * a NullPointerException naming the first one missing.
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
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentIndustryDiscussionBinding implements ViewBinding {
    /**
     * The inflated FrameLayout, returned by getRoot; distinct from the public rootView field
     * below.
     */
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final ViewErrorBinding errorView;

    /**
     * MaterialHeader found by its own id, so callers can reach it without going through
     * swipeRefresher.
     */
    @NonNull
    public final MaterialHeader materialHeader;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final RelativeLayout pushLayout;

    @NonNull
    public final LinearLayout pushView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A child LinearLayout with the id rootView, not the root of the binding.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found by the id swipe_refresher, not swipeRefresher.
     */
    @NonNull
    public final SmartRefreshLayout swipeRefresher;

    private FragmentIndustryDiscussionBinding(@NonNull FrameLayout rootView_,
            @NonNull ViewErrorBinding errorView, @NonNull MaterialHeader materialHeader,
            @NonNull TextView messageView, @NonNull RelativeLayout pushLayout,
            @NonNull LinearLayout pushView, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout rootView, @NonNull SmartRefreshLayout swipeRefresher) {
        this.rootView_ = rootView_;
        this.errorView = errorView;
        this.materialHeader = materialHeader;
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
    public static FragmentIndustryDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIndustryDiscussionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachment happens through addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_industry_discussion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIndustryDiscussionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // errorView is checked first, so it is the id reported whenever it is missing, regardless
        // of which later views are also absent.
        missingId: {
            id = R.id.errorView;
            View errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            // Binding the include here lets a failure inside ViewErrorBinding.bind propagate
            // directly, before materialHeader or any later view is looked up.
            ViewErrorBinding binding_errorView = ViewErrorBinding.bind(errorView);

            id = R.id.materialHeader;
            MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
            if (materialHeader == null) {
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
            // rootView2 avoids clashing with the parameter that holds the inflated FrameLayout.
            LinearLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
            if (rootView2 == null) {
                break missingId;
            }

            id = R.id.swipe_refresher;
            SmartRefreshLayout swipeRefresher = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresher == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; a different type throws ClassCastException
            // instead of the missing-view error. rootView2 fills the rootView field.
            return new FragmentIndustryDiscussionBinding((FrameLayout) rootView, binding_errorView,
                    materialHeader, messageView, pushLayout, pushView, recyclerView, rootView2,
                    swipeRefresher);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
