/*
 * Wraps the root ConstraintLayout inflated from the content_t_b_s_web_view layout and exposes it
 * through getRoot, holding no child views. Both inflate overloads route the inflated root into
 * bind, which rejects null and casts to ConstraintLayout.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;

@SuppressWarnings("UnusedDeclaration")
public final class ContentTBSWebViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ContentTBSWebViewBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentTBSWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached
        // anywhere, so the caller has to add it to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentTBSWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_t_b_s_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentTBSWebViewBinding bind(@NonNull View rootView) {
        // Throws for a null root even though the parameter is annotated @NonNull, because the
        // annotation is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ContentTBSWebViewBinding((ConstraintLayout) rootView);
    }
}
