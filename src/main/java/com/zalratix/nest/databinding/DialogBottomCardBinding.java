/*
 * Binds the dialog_bottom_card layout, a LinearLayout root with cancel, confirm and name
 * TextViews. Both inflate overloads inflate the layout, optionally attach it, and hand the root to
 * bind. bind checks the ids cancelView, confirmView, nameView in that order and throws a
 * NullPointerException naming the first one absent.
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
public final class DialogBottomCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView nameView;

    private DialogBottomCardBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelView,
            @NonNull TextView confirmView, @NonNull TextView nameView) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent while not attaching lets the root take layout params from that
        // parent; attachment happens only through the addView below.
        View root = inflater.inflate(R.layout.dialog_bottom_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomCardBinding bind(@NonNull View rootView) {
        // Each failed lookup sets id and breaks out of the block, skipping the return; with
        // confirmView and nameView both missing, only confirmView is reported.
        int id;
        missingId:
        {
            TextView cancelView = ViewBindings.findChildViewById(rootView, R.id.cancelView);
            if (cancelView == null) {
                id = R.id.cancelView;
                break missingId;
            }

            TextView confirmView = ViewBindings.findChildViewById(rootView, R.id.confirmView);
            if (confirmView == null) {
                id = R.id.confirmView;
                break missingId;
            }

            TextView nameView = ViewBindings.findChildViewById(rootView, R.id.nameView);
            if (nameView == null) {
                id = R.id.nameView;
                break missingId;
            }

            // The root is cast to LinearLayout only after the three lookups pass, so a root of
            // another type throws ClassCastException here.
            return new DialogBottomCardBinding((LinearLayout) rootView, cancelView, confirmView, nameView);
        }
        // Reached only through a break, so id is always set; getResourceName gives the full
        // resource name placed in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
