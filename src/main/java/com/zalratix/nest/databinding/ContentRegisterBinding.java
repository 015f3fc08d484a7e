/*
 * Wraps the root ConstraintLayout inflated from content_register and returns it from getRoot, with
 * no child views kept. The one-argument inflate passes a null parent and false, the other inflates
 * and optionally attaches, and both hand the root to bind.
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
public final class ContentRegisterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ContentRegisterBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentRegisterBinding bind(@NonNull View rootView) {
        // The @NonNull annotation only warns at build time, so a null root is rejected here with
        // an exception naming the parameter; a root that is not a ConstraintLayout fails at the
        // cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ContentRegisterBinding((ConstraintLayout) rootView);
    }
}
