/*
 * Binds the views of the activity_setting layout to typed final fields: the rows, a logout label,
 * the title bar pieces and a back button. The inflate overloads create the layout and pass its
 * root to bind. bind looks up all eleven children by id in a fixed order and builds the binding
 * only when each one is found. The first absent id stops the lookup and is thrown in a
 * NullPointerException that carries its resource name, so no field is ever left null.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalratix.nest.R;

public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the given view to LinearLayout, so any other root type fails
     * with a ClassCastException.
     */
    private final LinearLayout rootView;

    public final RelativeLayout aboutView;

    public final RelativeLayout accountView;

    public final LinearLayout algorithmView;

    public final LinearLayout btnBack;

    public final RelativeLayout cacheView;

    public final LinearLayout icpView;

    public final TextView logoutView;

    public final RelativeLayout privacyView;

    public final RelativeLayout scoreView;

    public final RelativeLayout titleLayout;

    public final TextView titleView;

    private ActivitySettingBinding(LinearLayout rootView, RelativeLayout aboutView,
            RelativeLayout accountView, LinearLayout algorithmView, LinearLayout btnBack,
            RelativeLayout cacheView, LinearLayout icpView, TextView logoutView,
            RelativeLayout privacyView, RelativeLayout scoreView, RelativeLayout titleLayout,
            TextView titleView) {
        this.rootView = rootView;
        this.aboutView = aboutView;
        this.accountView = accountView;
        this.algorithmView = algorithmView;
        this.btnBack = btnBack;
        this.cacheView = cacheView;
        this.icpView = icpView;
        this.logoutView = logoutView;
        this.privacyView = privacyView;
        this.scoreView = scoreView;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters, and attaching is done by hand below. A true
        // attachToParent therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block while id still holds the view that was not found.
        // Lookups follow the written order, so a layout missing both btn_back and titleView
        // reports only btn_back: it is the fourth lookup and ends the block before titleView is
        // tried.
        missingId: {
            id = R.id.aboutView;
            RelativeLayout aboutView = ViewBindings.findChildViewById(rootView, id);
            if (aboutView == null) {
                break missingId;
            }

            id = R.id.accountView;
            RelativeLayout accountView = ViewBindings.findChildViewById(rootView, id);
            if (accountView == null) {
                break missingId;
            }

            id = R.id.algorithmView;
            LinearLayout algorithmView = ViewBindings.findChildViewById(rootView, id);
            if (algorithmView == null) {
                break missingId;
            }

            id = R.id.btn_back;
            // The resource id is btn_back, but the field is named btnBack. Searches by id and by
            // field name need to use each form.
            LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.cacheView;
            RelativeLayout cacheView = ViewBindings.findChildViewById(rootView, id);
            if (cacheView == null) {
                break missingId;
            }

            id = R.id.icpView;
            LinearLayout icpView = ViewBindings.findChildViewById(rootView, id);
            if (icpView == null) {
                break missingId;
            }

            id = R.id.logoutView;
            TextView logoutView = ViewBindings.findChildViewById(rootView, id);
            if (logoutView == null) {
                break missingId;
            }

            id = R.id.privacyView;
            RelativeLayout privacyView = ViewBindings.findChildViewById(rootView, id);
            if (privacyView == null) {
                break missingId;
            }

            id = R.id.scoreView;
            RelativeLayout scoreView = ViewBindings.findChildViewById(rootView, id);
            if (scoreView == null) {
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

            // The argument order must match the constructor's parameter order. Six of the
            // arguments are RelativeLayouts and three are LinearLayouts, so a swap between two of
            // the same type would still compile but would bind a field to the wrong row.
            return new ActivitySettingBinding((LinearLayout) rootView, aboutView, accountView,
                    algorithmView, btnBack, cacheView, icpView, logoutView, privacyView, scoreView,
                    titleLayout, titleView);
        }
        // The id is turned into its package:type/entry resource name so the message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
