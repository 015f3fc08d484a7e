/*
 * Binds the dialog_accept_chat layout: a ConstraintLayout root holding four AppCompatTextView
 * action views, a message TextView and a title TextView. The inflate overloads inflate the layout,
 * optionally attach it, and pass the root to bind. bind looks each view up by id in declaration
 * order and either returns a fully populated binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

@SuppressWarnings("UnusedDeclaration")
public final class DialogAcceptChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The action views are typed AppCompatTextView, so the generic lookup is checked against that
     * type at assignment; a view with a matching id but another class throws ClassCastException in
     * bind rather than giving null.
     */
    @NonNull
    public final AppCompatTextView buttonAccept;

    @NonNull
    public final AppCompatTextView buttonBlock;

    @NonNull
    public final AppCompatTextView buttonIgnore;

    @NonNull
    public final AppCompatTextView buttonReport;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    private DialogAcceptChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView buttonAccept,
            @NonNull AppCompatTextView buttonBlock, @NonNull AppCompatTextView buttonIgnore,
            @NonNull AppCompatTextView buttonReport, @NonNull TextView message, @NonNull TextView title) {
        this.rootView = rootView;
        this.buttonAccept = buttonAccept;
        this.buttonBlock = buttonBlock;
        this.buttonIgnore = buttonIgnore;
        this.buttonReport = buttonReport;
        this.message = message;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAcceptChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAcceptChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params, since attaching is done by hand afterwards;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_accept_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAcceptChatBinding bind(@NonNull View rootView) {
        // id is assigned on every path that leaves the labeled block by break, so it is definitely
        // set when the resource name is looked up after the block.
        int id;
        missingId:
        {
            AppCompatTextView buttonAccept = ViewBindings.findChildViewById(rootView, R.id.buttonAccept);
            if (buttonAccept == null) {
                id = R.id.buttonAccept;
                break missingId;
            }

            AppCompatTextView buttonBlock = ViewBindings.findChildViewById(rootView, R.id.buttonBlock);
            if (buttonBlock == null) {
                id = R.id.buttonBlock;
                break missingId;
            }

            AppCompatTextView buttonIgnore = ViewBindings.findChildViewById(rootView, R.id.buttonIgnore);
            if (buttonIgnore == null) {
                id = R.id.buttonIgnore;
                break missingId;
            }

            AppCompatTextView buttonReport = ViewBindings.findChildViewById(rootView, R.id.buttonReport);
            if (buttonReport == null) {
                id = R.id.buttonReport;
                break missingId;
            }

            TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
            if (message == null) {
                id = R.id.message;
                break missingId;
            }

            // title is checked last, so it is reported as missing only when all five earlier views
            // were found.
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                id = R.id.title;
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all six lookups succeed, so a wrong
            // root type surfaces here rather than before the checks.
            return new DialogAcceptChatBinding((ConstraintLayout) rootView, buttonAccept, buttonBlock, buttonIgnore,
                    buttonReport, message, title);
        }
        // Runs whenever the block is left without returning; the numeric id becomes its full
        // resource name so the message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
