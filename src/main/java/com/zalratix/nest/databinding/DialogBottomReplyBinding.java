/*
 * Wraps the dialog_bottom_reply layout: a RelativeLayout root with a text view, an
 * EmojiconEditText input, an image, a PublishView, a MyGridView and a LinearLayout, each as a
 * typed field. inflate builds the tree and bind resolves the six ids in order, constructing the
 * binding only when every one is found. It matches DialogBottomLingoReplyBinding field for field
 * except that publishLayout is a PublishView rather than a CommentBottomView.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.zalratix.nest.widget.MyGridView;
import com.zalratix.nest.widget.PublishView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public final class DialogBottomReplyBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts to RelativeLayout, so another root class throws
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView commpanyView;

    @NonNull
    public final EmojiconEditText contentView;

    @NonNull
    public final ImageView headImage;

    /**
     * Must be a PublishView in the layout; a different class at this id fails when bind assigns
     * the lookup result.
     */
    @NonNull
    public final PublishView publishLayout;

    @NonNull
    public final MyGridView replyGridView;

    @NonNull
    public final LinearLayout top;

    private DialogBottomReplyBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView commpanyView, @NonNull EmojiconEditText contentView,
            @NonNull ImageView headImage, @NonNull PublishView publishLayout,
            @NonNull MyGridView replyGridView, @NonNull LinearLayout top) {
        this.rootView = rootView;
        this.commpanyView = commpanyView;
        this.contentView = contentView;
        this.headImage = headImage;
        this.publishLayout = publishLayout;
        this.replyGridView = replyGridView;
        this.top = top;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching and makes it return the root itself; attachment
        // is done below and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_bottom_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if it throws, the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogBottomReplyBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        // Each lookup sets id first and breaks on null, so the first missing view in field order
        // stops the search.
        missingId: {
            id = R.id.commpanyView;
            TextView commpanyView = ViewBindings.findChildViewById(rootView, id);
            if (commpanyView == null) {
                break missingId;
            }

            id = R.id.contentView;
            EmojiconEditText contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.headImage;
            ImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.publishLayout;
            PublishView publishLayout = ViewBindings.findChildViewById(rootView, id);
            if (publishLayout == null) {
                break missingId;
            }

            id = R.id.replyGridView;
            MyGridView replyGridView = ViewBindings.findChildViewById(rootView, id);
            if (replyGridView == null) {
                break missingId;
            }

            id = R.id.top;
            LinearLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            // Reached only with all six views found, matching the constructor's non-null
            // parameters.
            return new DialogBottomReplyBinding((RelativeLayout) rootView, commpanyView, contentView,
                    headImage, publishLayout, replyGridView, top);
        }
        // Example: if every view resolves except top, the last lookup breaks with id at R.id.top
        // and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
