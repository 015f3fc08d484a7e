/*
 * Binds the views of the activity_search_sug layout, including an included empty-state layout that
 * is wrapped in its own ViewEmptyBinding. Inflation hands the root to bind, which resolves six
 * children by id in order. bind stops at the first absent child and throws a NullPointerException
 * naming it; otherwise it returns a binding that holds every view. The emptyView field holds a
 * nested binding rather than a View, so the views inside the include are reached through it.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.sylabex.base.widget.ClearEditText;

public final class ActivitySearchSugBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the given view to LinearLayout, so a root of another type
     * fails with a ClassCastException.
     */
    private final LinearLayout rootView;

    public final ImageView backView;

    public final LinearLayout contentView;

    public final ClearEditText editView;

    public final ViewEmptyBinding emptyView;

    public final TextView headView;

    public final RecyclerView recyclerView;

    private ActivitySearchSugBinding(LinearLayout rootView, ImageView backView,
            LinearLayout contentView, ClearEditText editView, ViewEmptyBinding emptyView,
            TextView headView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backView = backView;
        this.contentView = contentView;
        this.editView = editView;
        this.emptyView = emptyView;
        this.headView = headView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchSugBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout parameters are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchSugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching happens by hand below, so a
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_search_sug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchSugBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the view that was not
        // found. For example, if contentView is absent, the lookups for editView and the later
        // views never run, and the throw reports R.id.contentView.
        missingId: {
            id = R.id.backView;
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.contentView;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.editView;
            ClearEditText editView = ViewBindings.findChildViewById(rootView, id);
            if (editView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            // The include is fetched as a plain View because its root type comes from the included
            // layout. It is bound to ViewEmptyBinding only after this check, so a missing include
            // is still reported as R.id.emptyView.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // This runs before headView is looked up, so anything ViewEmptyBinding.bind throws
            // comes ahead of a missing headView or recyclerView.
            ViewEmptyBinding binding_emptyView = ViewEmptyBinding.bind(emptyView);

            id = R.id.headView;
            TextView headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ActivitySearchSugBinding((LinearLayout) rootView, backView, contentView,
                    editView, binding_emptyView, headView, recyclerView);
        }
        // The id is turned into its package:type/entry resource name, so the exception names the
        // missing view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
