/*
 * Binds the item_session_right layout, a LinearLayout root with an avatar, a message bubble, its
 * text and metadata, a viewed icon and an included progress section. bind resolves seven children
 * by id and treats the root itself as container. It then wraps the progressContainer child in a
 * ProgressBarBinding, so callers reach that section through the nested holder.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ItemSessionRightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final LinearLayout messageBubble;

    @NonNull
    public final TextView messageMeta;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView messageViewedIcon;

    /**
     * This is a nested binding built from the view found under R.id.progressContainer, not the
     * view itself.
     */
    @NonNull
    public final ProgressBarBinding progressContainer;

    private ItemSessionRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
                                    @NonNull LinearLayout container, @NonNull LinearLayout contentView,
                                    @NonNull LinearLayout messageBubble, @NonNull TextView messageMeta,
                                    @NonNull TextView messageText, @NonNull ImageView messageViewedIcon,
                                    @NonNull ProgressBarBinding progressContainer) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.container = container;
        this.contentView = contentView;
        this.messageBubble = messageBubble;
        this.messageMeta = messageMeta;
        this.messageText = messageText;
        this.messageViewedIcon = messageViewedIcon;
        this.progressContainer = progressContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSessionRightBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is detached and carries no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSessionRightBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false during inflation so that bind receives this layout's root. addView
        // below attaches it on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_session_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSessionRightBinding bind(@NonNull View rootView) {
        int id;
        // id is refreshed before each of the seven lookups, so the error after the block names the
        // first absent view. For example, a layout lacking messageViewedIcon reports that id, and
        // progressContainer is never checked.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The root serves as container directly, because findChildViewById searches only the
            // root's descendants. A root that is not a LinearLayout throws ClassCastException
            // here.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.contentView;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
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
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.messageViewedIcon;
            ImageView messageViewedIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageViewedIcon == null) {
                break missingId;
            }

            id = R.id.progressContainer;
            // Only presence is checked here, as a plain View, and its contents are left to the
            // nested bind.
            View progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }
            // Any exception thrown by ProgressBarBinding.bind propagates straight out of this
            // method rather than through the missing-view message below.
            ProgressBarBinding binding_progressContainer = ProgressBarBinding.bind(progressContainer);

            return new ItemSessionRightBinding((LinearLayout) rootView, avatar, container, contentView,
                    messageBubble, messageMeta, messageText, messageViewedIcon,
                    binding_progressContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
