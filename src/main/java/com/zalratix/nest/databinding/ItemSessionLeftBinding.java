/*
 * Binds the item_session_left layout, a FrameLayout root holding an avatar, a user name and a
 * message bubble whose text view is a TypingTextView. inflate loads the layout and bind wires up
 * the children. The root is exposed both through getRoot and as container. If any of the six
 * looked-up children is absent, bind throws a NullPointerException naming the first absent id.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemSessionLeftBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView avatar;

    /**
     * container and rootView refer to the same FrameLayout.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout messageBubble;

    @NonNull
    public final TextView messageMeta;

    /**
     * This field is typed as TypingTextView, so the view under messageText must be of that class.
     * An ordinary TextView there fails with ClassCastException in bind.
     */
    @NonNull
    public final com.zalratix.nest.gpt.TypingTextView messageText;

    @NonNull
    public final TextView userName;

    private ItemSessionLeftBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
                                   @NonNull FrameLayout container, @NonNull LinearLayout content,
                                   @NonNull LinearLayout messageBubble, @NonNull TextView messageMeta,
                                   @NonNull com.zalratix.nest.gpt.TypingTextView messageText, @NonNull TextView userName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.container = container;
        this.content = content;
        this.messageBubble = messageBubble;
        this.messageMeta = messageMeta;
        this.messageText = messageText;
        this.userName = userName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSessionLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSessionLeftBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false at inflation, and the root joins parent only through addView below,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_session_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSessionLeftBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order avatar, content, messageBubble, messageMeta, messageText,
        // userName, with id updated before each. If avatar exists but content does not, the
        // message names content and the rest are skipped.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // container is the root itself rather than a child, since findChildViewById searches
            // only below the root. A root that is not a FrameLayout fails here with
            // ClassCastException, between the avatar and content lookups.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.messageBubble;
            LinearLayout messageBubble = ViewBindings.findChildViewById(rootView, id);
            if (messageBubble == null) {
                break missingId;
            }

            id = R.id.messageMeta;
            TextView messageMeta = ViewBindings.findChildViewById(rootView, id);
            if (messageMeta == null) {
                break missingId;
            }

            id = R.id.messageText;
            com.zalratix.nest.gpt.TypingTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            return new ItemSessionLeftBinding((FrameLayout) rootView, avatar, container, content,
                    messageBubble, messageMeta, messageText, userName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
