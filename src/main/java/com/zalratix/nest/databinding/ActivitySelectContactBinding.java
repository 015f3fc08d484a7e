/*
 * Binds the views of the activity_select_contact layout, including a SideBar index widget from an
 * outside library, to typed final fields. The inflate overloads create the layout and pass its
 * root to bind. bind resolves seven children by id one after another and returns a binding only
 * when every one is present. Otherwise it throws a NullPointerException that names the first id it
 * could not find.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;
import com.othershe.groupindexlib.weiget.SideBar;

public final class ActivitySelectContactBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the given view to LinearLayout, so any other root type fails
     * with a ClassCastException.
     */
    private final LinearLayout rootView;

    public final LinearLayout btnBack;

    public final RecyclerView recycleview;

    public final EditText searchView;

    public final SideBar sideBar;

    public final TextView tip;

    public final RelativeLayout titleLayout;

    public final TextView titleView;

    private ActivitySelectContactBinding(LinearLayout rootView, LinearLayout btnBack,
            RecyclerView recycleview, EditText searchView, SideBar sideBar, TextView tip,
            RelativeLayout titleLayout, TextView titleView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.recycleview = recycleview;
        this.searchView = searchView;
        this.sideBar = sideBar;
        this.tip = tip;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters, and attaching is done by hand
        // below. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectContactBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the written order and the first null breaks out of this block. For
        // example, if both recycleview and tip are missing, only recycleview is reported, because
        // the lookup for tip never runs.
        missingId: {
            id = R.id.btn_back;
            LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.recycleview;
            RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
            if (recycleview == null) {
                break missingId;
            }

            id = R.id.searchView;
            EditText searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.side_bar;
            // The generic lookup result is cast at this assignment. A view with id side_bar that
            // is not a SideBar fails here with a ClassCastException, not with the missing-id
            // exception.
            SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order. tip and titleView
            // are both TextViews, so swapping them would still compile but would bind each field
            // to the wrong view.
            return new ActivitySelectContactBinding((LinearLayout) rootView, btnBack, recycleview,
                    searchView, sideBar, tip, titleLayout, titleView);
        }
        // The numeric id becomes its package:type/entry resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
