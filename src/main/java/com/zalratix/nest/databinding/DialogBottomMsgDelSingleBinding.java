/*
 * Wraps the dialog_bottom_msg_del_single layout, giving typed access to its cancel, confirm and
 * delete text views. inflate builds the tree and bind checks the three ids in order. It returns a
 * binding only when all of them exist, and otherwise throws with the first missing id's name.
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

public final class DialogBottomMsgDelSingleBinding implements ViewBinding {
    /**
     * Root of the layout; bind requires a LinearLayout here and getRoot returns it as one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelView;

    /**
     * confirmView is required like the other two: a layout without it makes bind throw.
     */
    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView deleteView;

    private DialogBottomMsgDelSingleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelView, @NonNull TextView confirmView,
            @NonNull TextView deleteView) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.deleteView = deleteView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomMsgDelSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomMsgDelSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the root, not parent, comes back; attachToParent true then adds
        // it to parent, which must not be null.
        View root = inflater.inflate(R.layout.dialog_bottom_msg_del_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomMsgDelSingleBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        // Lookup order is cancelView, confirmView, deleteView; only the first absent one is
        // reported.
        missingId: {
            id = R.id.cancelView;
            TextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.confirmView;
            TextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.deleteView;
            TextView deleteView = ViewBindings.findChildViewById(rootView, id);
            if (deleteView == null) {
                break missingId;
            }

            return new DialogBottomMsgDelSingleBinding((LinearLayout) rootView, cancelView,
                    confirmView, deleteView);
        }
        // Example: with cancelView present and confirmView absent, the break leaves id at
        // R.id.confirmView, so deleteView is never checked and the message names confirmView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
