/*
 * Binds the dialog_bottom_close layout, a LinearLayout root holding two TextViews under closeView
 * and unCloseView. Both inflate overloads pass the inflated root to bind, which returns a binding
 * only when both views are found and otherwise throws a NullPointerException naming the missing
 * id.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

@SuppressWarnings("UnusedDeclaration")
public final class DialogBottomCloseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView closeView;

    @NonNull
    public final TextView unCloseView;

    private DialogBottomCloseBinding(@NonNull LinearLayout rootView, @NonNull TextView closeView,
            @NonNull TextView unCloseView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.unCloseView = unCloseView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; the root is attached by addView below when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_bottom_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomCloseBinding bind(@NonNull View rootView) {
        int id;
        // closeView is checked before unCloseView, so if both are absent the message names
        // closeView; each break skips the return and lands on the throw.
        missingId:
        {
            TextView closeView = ViewBindings.findChildViewById(rootView, R.id.closeView);
            if (closeView == null) {
                id = R.id.closeView;
                break missingId;
            }

            TextView unCloseView = ViewBindings.findChildViewById(rootView, R.id.unCloseView);
            if (unCloseView == null) {
                id = R.id.unCloseView;
                break missingId;
            }

            // The cast to LinearLayout runs only after both lookups succeed, so a wrong root type
            // is reported last.
            return new DialogBottomCloseBinding((LinearLayout) rootView, closeView, unCloseView);
        }
        // id is set on every break path; getResourceName expands it into the full resource name
        // for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
