/*
 * Binds the dialog_add_credential layout, whose LinearLayout root holds a single TextInputEditText
 * found by id. Both inflate overloads feed the inflated root to bind, which builds the binding or
 * throws when the field is absent.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.google.android.material.textfield.TextInputEditText;

@SuppressWarnings("UnusedDeclaration")
public final class DialogAddCredentialBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText editCredential;

    private DialogAddCredentialBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText editCredential) {
        this.rootView = rootView;
        this.editCredential = editCredential;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddCredentialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddCredentialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root by hand, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_add_credential, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddCredentialBinding bind(@NonNull View rootView) {
        // With only one required view, a missing one throws directly instead of going through a
        // labeled block; the message carries the full resource name of editCredential.
        TextInputEditText editCredential = ViewBindings.findChildViewById(rootView, R.id.editCredential);
        if (editCredential == null) {
            String missingId = rootView.getResources().getResourceName(R.id.editCredential);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to LinearLayout only after the lookup succeeds, so a root of another
        // type passes the check and fails here with ClassCastException.
        return new DialogAddCredentialBinding((LinearLayout) rootView, editCredential
        );
    }
}
