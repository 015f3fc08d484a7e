/*
 * Binds the dialog_bottom_camera layout, a LinearLayout root with album, camera and cancel
 * TextViews. Both inflate overloads pass the inflated root to bind, which looks the three views up
 * in order and returns the binding or throws a NullPointerException naming the first absent id.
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
public final class DialogBottomCameraBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView albumView;

    @NonNull
    public final TextView cameraView;

    @NonNull
    public final TextView cancelView;

    private DialogBottomCameraBinding(@NonNull LinearLayout rootView, @NonNull TextView albumView,
            @NonNull TextView cameraView, @NonNull TextView cancelView) {
        this.rootView = rootView;
        this.albumView = albumView;
        this.cameraView = cameraView;
        this.cancelView = cancelView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so layout params come from the parent, then attaches only on
        // request; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_bottom_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomCameraBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The resource ids are snake_case while the fields are camelCase, so a missing album
            // view is reported under album_view, not albumView.
            TextView albumView = ViewBindings.findChildViewById(rootView, R.id.album_view);
            if (albumView == null) {
                id = R.id.album_view;
                break missingId;
            }

            TextView cameraView = ViewBindings.findChildViewById(rootView, R.id.camera_view);
            if (cameraView == null) {
                id = R.id.camera_view;
                break missingId;
            }

            // cancel_view is checked last, so it is reported only when album_view and camera_view
            // were both found.
            TextView cancelView = ViewBindings.findChildViewById(rootView, R.id.cancel_view);
            if (cancelView == null) {
                id = R.id.cancel_view;
                break missingId;
            }

            // The root is cast to LinearLayout only once all three lookups succeed, so a wrong
            // root type surfaces here rather than earlier.
            return new DialogBottomCameraBinding((LinearLayout) rootView, albumView, cameraView, cancelView);
        }
        // Reached only by a break, so id holds the first missing view's id, expanded into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
