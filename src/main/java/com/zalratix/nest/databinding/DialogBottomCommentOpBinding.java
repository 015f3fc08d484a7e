/*
 * Wraps the dialog_bottom_comment_op layout so callers reach its ten child views through typed
 * final fields instead of repeated findViewById calls. Either inflate overload creates the view
 * tree and hands it to bind. bind looks up each child by id in a fixed order, then either builds
 * the binding or throws naming the first id it could not find. The fields are set once in the
 * constructor and hold nothing but the views themselves.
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

public final class DialogBottomCommentOpBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind casts the passed view to LinearLayout, so a
     * root of any other class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView childView;

    @NonNull
    public final TextView copyView;

    /**
     * deleteLine, replyLine and reportLine are typed as plain View, so any view class at those ids
     * is accepted; the TextView fields instead fail on assignment in bind if the view found is not
     * a TextView.
     */
    @NonNull
    public final View deleteLine;

    @NonNull
    public final TextView deleteView;

    @NonNull
    public final View replyLine;

    @NonNull
    public final TextView replyView;

    @NonNull
    public final View reportLine;

    @NonNull
    public final TextView reportView;

    @NonNull
    public final TextView shareView;

    /**
     * Private, so instances only come from bind, which has already checked that no argument is
     * null.
     */
    private DialogBottomCommentOpBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelView, @NonNull TextView childView, @NonNull TextView copyView,
            @NonNull View deleteLine, @NonNull TextView deleteView, @NonNull View replyLine,
            @NonNull TextView replyView, @NonNull View reportLine, @NonNull TextView reportView,
            @NonNull TextView shareView) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.childView = childView;
        this.copyView = copyView;
        this.deleteLine = deleteLine;
        this.deleteView = deleteView;
        this.replyLine = replyLine;
        this.replyView = replyView;
        this.reportLine = reportLine;
        this.reportView = reportView;
        this.shareView = shareView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomCommentOpBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attach: the root is returned detached, with no parent to
        // resolve its root layout attributes against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomCommentOpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater so it returns the layout root itself rather than
        // the parent; parent still shapes the root's layout params, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.dialog_bottom_comment_op, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true with a null parent throws NullPointerException
            // here.
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the root has already been added to
        // parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static DialogBottomCommentOpBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        // Each step sets id before the lookup and leaves the block on the first null, so lookups
        // stop at the first missing view and later ones are never tried.
        missingId: {
            id = R.id.cancelView;
            TextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.childView;
            TextView childView = ViewBindings.findChildViewById(rootView, id);
            if (childView == null) {
                break missingId;
            }

            id = R.id.copyView;
            TextView copyView = ViewBindings.findChildViewById(rootView, id);
            if (copyView == null) {
                break missingId;
            }

            id = R.id.deleteLine;
            View deleteLine = ViewBindings.findChildViewById(rootView, id);
            if (deleteLine == null) {
                break missingId;
            }

            id = R.id.deleteView;
            TextView deleteView = ViewBindings.findChildViewById(rootView, id);
            if (deleteView == null) {
                break missingId;
            }

            id = R.id.replyLine;
            View replyLine = ViewBindings.findChildViewById(rootView, id);
            if (replyLine == null) {
                break missingId;
            }

            id = R.id.replyView;
            TextView replyView = ViewBindings.findChildViewById(rootView, id);
            if (replyView == null) {
                break missingId;
            }

            id = R.id.reportLine;
            View reportLine = ViewBindings.findChildViewById(rootView, id);
            if (reportLine == null) {
                break missingId;
            }

            id = R.id.reportView;
            TextView reportView = ViewBindings.findChildViewById(rootView, id);
            if (reportView == null) {
                break missingId;
            }

            id = R.id.shareView;
            TextView shareView = ViewBindings.findChildViewById(rootView, id);
            if (shareView == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view; they are passed in the constructor's
            // parameter order.
            return new DialogBottomCommentOpBinding((LinearLayout) rootView, cancelView, childView,
                    copyView, deleteLine, deleteView, replyLine, replyView, reportLine, reportView,
                    shareView);
        }
        // Example: if cancelView and childView are found but copyView is missing, the break leaves
        // id equal to R.id.copyView, so the message carries copyView's resource name; with several
        // missing, only the first in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returned, so callers of inflate and bind get either a complete
        // binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
