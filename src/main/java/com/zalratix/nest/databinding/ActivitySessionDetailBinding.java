/*
 * Binds the views of the activity_session_detail layout to typed final fields: a message field, a
 * send button, a panel around them, a list, a remaining-time label and an included title bar. The
 * inflate overloads pass the root to bind. bind resolves each child by id in order, and wraps the
 * included title bar in a nested TitleBarBinding as its last step. The first missing id ends the
 * lookup with a NullPointerException that names it.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivitySessionDetailBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the given view to RelativeLayout, so another root type fails
     * with a ClassCastException.
     */
    private final RelativeLayout rootView;

    public final ImageButton chatSendButton;

    public final EditText editMessage;

    public final RecyclerView recyclerView;

    public final TextView remainTimeView;

    public final LinearLayout sendMessagePanel;

    /**
     * A nested binding for the included title bar rather than a View, so the views inside the
     * include are reached through this object.
     */
    public final TitleBarBinding titleLayout;

    private ActivitySessionDetailBinding(RelativeLayout rootView, ImageButton chatSendButton,
            EditText editMessage, RecyclerView recyclerView, TextView remainTimeView,
            LinearLayout sendMessagePanel, TitleBarBinding titleLayout) {
        this.rootView = rootView;
        this.chatSendButton = chatSendButton;
        this.editMessage = editMessage;
        this.recyclerView = recyclerView;
        this.remainTimeView = remainTimeView;
        this.sendMessagePanel = sendMessagePanel;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySessionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no container layout parameters are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySessionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout parameters, and attaching is done by hand below, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_session_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySessionDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the view that was not
        // found. For example, a layout without remainTimeView reports R.id.remainTimeView, and the
        // lookups for sendMessagePanel and titleLayout never run.
        missingId: {
            id = R.id.chatSendButton;
            ImageButton chatSendButton = ViewBindings.findChildViewById(rootView, id);
            if (chatSendButton == null) {
                break missingId;
            }

            id = R.id.editMessage;
            EditText editMessage = ViewBindings.findChildViewById(rootView, id);
            if (editMessage == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.remainTimeView;
            TextView remainTimeView = ViewBindings.findChildViewById(rootView, id);
            if (remainTimeView == null) {
                break missingId;
            }

            id = R.id.sendMessagePanel;
            LinearLayout sendMessagePanel = ViewBindings.findChildViewById(rootView, id);
            if (sendMessagePanel == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            // The include is fetched as a plain View because its root type is defined by the
            // included layout. A missing include is reported here as R.id.titleLayout.
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // This is the last step before construction, so every other required view has already
            // been found before TitleBarBinding.bind runs.
            TitleBarBinding binding_titleLayout = TitleBarBinding.bind(titleLayout);

            return new ActivitySessionDetailBinding((RelativeLayout) rootView, chatSendButton,
                    editMessage, recyclerView, remainTimeView, sendMessagePanel,
                    binding_titleLayout);
        }
        // The numeric id becomes its package:type/entry resource name, so the exception names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
