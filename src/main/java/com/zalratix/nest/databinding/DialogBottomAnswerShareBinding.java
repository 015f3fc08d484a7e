/*
 * Binds the dialog_bottom_answer_share layout: a LinearLayout root with a bottomView container, a
 * cancel TextView, a divider View and four LinearLayout entries. Both inflate overloads hand the
 * inflated root to bind, the only caller of the private constructor. bind checks the seven ids in
 * declaration order, returning a complete binding when all exist and otherwise throwing a
 * NullPointerException that names the first absent one.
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
public final class DialogBottomAnswerShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomView;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final LinearLayout delete;

    @NonNull
    public final LinearLayout editView;

    /**
     * Typed as a plain View, so any view class with id line satisfies the lookup and no cast can
     * fail for it.
     */
    @NonNull
    public final View line;

    /**
     * shareWechatC and shareWechatF are found under separate ids, and bind checks shareWechatC
     * first.
     */
    @NonNull
    public final LinearLayout shareWechatC;

    @NonNull
    public final LinearLayout shareWechatF;

    private DialogBottomAnswerShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomView,
            @NonNull TextView cancelView, @NonNull LinearLayout delete, @NonNull LinearLayout editView,
            @NonNull View line, @NonNull LinearLayout shareWechatC, @NonNull LinearLayout shareWechatF) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.cancelView = cancelView;
        this.delete = delete;
        this.editView = editView;
        this.line = line;
        this.shareWechatC = shareWechatC;
        this.shareWechatF = shareWechatF;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomAnswerShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomAnswerShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only to shape layout params; addView afterwards does the attaching,
        // so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.dialog_bottom_answer_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomAnswerShareBinding bind(@NonNull View rootView) {
        // A failed lookup records its id and breaks to the throw below, skipping the return; with
        // delete and line both missing, delete is reported because it is checked first.
        int id;
        missingId:
        {
            LinearLayout bottomView = ViewBindings.findChildViewById(rootView, R.id.bottomView);
            if (bottomView == null) {
                id = R.id.bottomView;
                break missingId;
            }

            TextView cancelView = ViewBindings.findChildViewById(rootView, R.id.cancelView);
            if (cancelView == null) {
                id = R.id.cancelView;
                break missingId;
            }

            LinearLayout delete = ViewBindings.findChildViewById(rootView, R.id.delete);
            if (delete == null) {
                id = R.id.delete;
                break missingId;
            }

            LinearLayout editView = ViewBindings.findChildViewById(rootView, R.id.editView);
            if (editView == null) {
                id = R.id.editView;
                break missingId;
            }

            View line = ViewBindings.findChildViewById(rootView, R.id.line);
            if (line == null) {
                id = R.id.line;
                break missingId;
            }

            LinearLayout shareWechatC = ViewBindings.findChildViewById(rootView, R.id.shareWechatC);
            if (shareWechatC == null) {
                id = R.id.shareWechatC;
                break missingId;
            }

            LinearLayout shareWechatF = ViewBindings.findChildViewById(rootView, R.id.shareWechatF);
            if (shareWechatF == null) {
                id = R.id.shareWechatF;
                break missingId;
            }

            // The root is cast to LinearLayout only after all seven lookups succeed, so a wrong
            // root type surfaces here after every child has been found.
            return new DialogBottomAnswerShareBinding((LinearLayout) rootView, bottomView, cancelView, delete,
                    editView, line, shareWechatC, shareWechatF);
        }
        // getResourceName expands the numeric id into its full package:type/entry resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
