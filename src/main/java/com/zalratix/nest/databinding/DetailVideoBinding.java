/*
 * Binds the detail_video layout by casting the inflated root to RelativeLayout and looking up
 * playView, videoTimeView and videoView beneath it by id. The inflate overloads produce the root
 * and pass it to bind, the only path to the private constructor. bind stops at the first absent id
 * and throws a NullPointerException naming that id, so a returned binding always has every field
 * set.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

@SuppressWarnings("UnusedDeclaration")
public final class DetailVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView; bind assigns the cast root to both fields.
     */
    @NonNull
    public final RelativeLayout detailVideoLayout;

    @NonNull
    public final ImageView playView;

    @NonNull
    public final TextView videoTimeView;

    @NonNull
    public final ImageView videoView;

    private DetailVideoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout detailVideoLayout,
            @NonNull ImageView playView, @NonNull TextView videoTimeView, @NonNull ImageView videoView) {
        this.rootView = rootView;
        this.detailVideoLayout = detailVideoLayout;
        this.playView = playView;
        this.videoTimeView = videoTimeView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailVideoBinding bind(@NonNull View rootView) {
        // The root itself fills detailVideoLayout, so it is cast rather than looked up; a root of
        // another type throws ClassCastException here, before any child lookup runs.
        RelativeLayout detailVideoLayout = (RelativeLayout) rootView;

        int id;
        // Each failed lookup stores its id and breaks out of this block, skipping the return, so
        // lookups run in field order and only the first missing one is reported; with both
        // playView and videoView absent, the message names playView.
        missingId:
        {
            ImageView playView = ViewBindings.findChildViewById(rootView, R.id.playView);
            if (playView == null) {
                id = R.id.playView;
                break missingId;
            }

            TextView videoTimeView = ViewBindings.findChildViewById(rootView, R.id.videoTimeView);
            if (videoTimeView == null) {
                id = R.id.videoTimeView;
                break missingId;
            }

            ImageView videoView = ViewBindings.findChildViewById(rootView, R.id.videoView);
            if (videoView == null) {
                id = R.id.videoView;
                break missingId;
            }

            return new DetailVideoBinding((RelativeLayout) rootView, detailVideoLayout, playView, videoTimeView,
                    videoView);
        }
        // Reached only through a break, so id is always set; getResourceName turns the numeric id
        // into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
