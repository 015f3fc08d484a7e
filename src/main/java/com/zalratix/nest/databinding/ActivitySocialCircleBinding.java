/*
 * Binds the views of the activity_social_circle layout to typed final fields: a back control, a
 * tab indicator and a ViewPager. The root LinearLayout is exposed twice, once through getRoot and
 * once as llContent. The inflate overloads create the layout and hand its root to bind. bind looks
 * up the three children in order and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalratix.nest.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySocialCircleBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout btnBack;

    /**
     * Holds the same object as rootView. bind takes it from the root rather than searching the
     * children for it.
     */
    public final LinearLayout llContent;

    public final MagicIndicator magicIndicator;

    public final ViewPager viewpager;

    private ActivitySocialCircleBinding(LinearLayout rootView, LinearLayout btnBack,
            LinearLayout llContent, MagicIndicator magicIndicator, ViewPager viewpager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.llContent = llContent;
        this.magicIndicator = magicIndicator;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySocialCircleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySocialCircleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters, and attaching is done by hand below, so a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_social_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySocialCircleBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the view that was not
        // found. For example, if magic_indicator is absent, the throw reports
        // R.id.magic_indicator, and the viewpager lookup never runs.
        missingId: {
            id = R.id.btn_back;
            LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // This is taken directly from the root without a lookup, so it can never send bind
            // down the missing-id path. A root that is not a LinearLayout fails here with a
            // ClassCastException.
            LinearLayout llContent = (LinearLayout) rootView;

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            return new ActivitySocialCircleBinding((LinearLayout) rootView, btnBack, llContent,
                    magicIndicator, viewpager);
        }
        // The id is turned into its package:type/entry resource name so the message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
