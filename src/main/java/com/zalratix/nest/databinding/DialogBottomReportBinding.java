/*
 * Wraps the dialog_bottom_report layout, exposing a cancel text view and six LinearLayout rows:
 * collection, copyLink, report, shareSina, shareWechatC and shareWechatF. inflate creates the tree
 * and bind resolves all seven ids in order, building the binding only when each is found. A
 * missing id ends bind with a NullPointerException naming the first one not found; a view of the
 * wrong class at an id fails on assignment.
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

public final class DialogBottomReportBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the passed view to LinearLayout and throws
     * ClassCastException for any other class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelView;

    /**
     * The six rows are typed LinearLayout, so each of those ids must sit on a LinearLayout or a
     * subclass in the layout.
     */
    @NonNull
    public final LinearLayout collection;

    @NonNull
    public final LinearLayout copyLink;

    @NonNull
    public final LinearLayout report;

    @NonNull
    public final LinearLayout shareSina;

    @NonNull
    public final LinearLayout shareWechatC;

    @NonNull
    public final LinearLayout shareWechatF;

    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private DialogBottomReportBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelView, @NonNull LinearLayout collection,
            @NonNull LinearLayout copyLink, @NonNull LinearLayout report,
            @NonNull LinearLayout shareSina, @NonNull LinearLayout shareWechatC,
            @NonNull LinearLayout shareWechatF) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.collection = collection;
        this.copyLink = copyLink;
        this.report = report;
        this.shareSina = shareSina;
        this.shareWechatC = shareWechatC;
        this.shareWechatF = shareWechatF;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the root is returned; parent only supplies layout params,
        // and attaching with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_bottom_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomReportBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        // Lookups follow field order from cancelView to shareWechatF; each sets id before
        // searching so a break leaves the failing id behind.
        missingId: {
            id = R.id.cancelView;
            TextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.collection;
            LinearLayout collection = ViewBindings.findChildViewById(rootView, id);
            if (collection == null) {
                break missingId;
            }

            id = R.id.copyLink;
            LinearLayout copyLink = ViewBindings.findChildViewById(rootView, id);
            if (copyLink == null) {
                break missingId;
            }

            id = R.id.report;
            LinearLayout report = ViewBindings.findChildViewById(rootView, id);
            if (report == null) {
                break missingId;
            }

            id = R.id.shareSina;
            LinearLayout shareSina = ViewBindings.findChildViewById(rootView, id);
            if (shareSina == null) {
                break missingId;
            }

            id = R.id.shareWechatC;
            LinearLayout shareWechatC = ViewBindings.findChildViewById(rootView, id);
            if (shareWechatC == null) {
                break missingId;
            }

            id = R.id.shareWechatF;
            LinearLayout shareWechatF = ViewBindings.findChildViewById(rootView, id);
            if (shareWechatF == null) {
                break missingId;
            }

            // Reached only when all seven views were found.
            return new DialogBottomReportBinding((LinearLayout) rootView, cancelView, collection,
                    copyLink, report, shareSina, shareWechatC, shareWechatF);
        }
        // Example: with cancelView, collection and copyLink found but report missing, id is
        // R.id.report and the three share rows are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
