/*
 * Binds the views of the activity_search_detail layout to typed final fields, so callers do not
 * repeat id lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up each of the five required children by id in a fixed order and builds the binding only
 * when all of them are found. The first missing id ends the lookup and is reported in a
 * NullPointerException that carries its resource name, so a partly filled binding is never
 * returned.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalratix.nest.R;
import com.sylabex.base.widget.ClearEditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySearchDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
     * LinearLayout, so a root of any other type fails with a ClassCastException.
     */
    private final LinearLayout rootView;

    public final LinearLayout btnBack;

    public final ClearEditText editView;

    public final MagicIndicator magicIndicator;

    public final RelativeLayout titleLayout;

    public final ViewPager viewpager;

    private ActivitySearchDetailBinding(LinearLayout rootView, LinearLayout btnBack,
            ClearEditText editView, MagicIndicator magicIndicator, RelativeLayout titleLayout,
            ViewPager viewpager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.editView = editView;
        this.magicIndicator = magicIndicator;
        this.titleLayout = titleLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are built for that container.
        // Attaching is done by hand below, so passing true for attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_search_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block while id still holds the resource that was
        // not found. For example, a layout without R.id.editView skips the remaining three lookups
        // and reaches the throw with id equal to R.id.editView.
        missingId: {
            id = R.id.btn_back;
            LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.editView;
            ClearEditText editView = ViewBindings.findChildViewById(rootView, id);
            if (editView == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            return new ActivitySearchDetailBinding((LinearLayout) rootView, btnBack, editView,
                    magicIndicator, titleLayout, viewpager);
        }
        // getResourceName turns the numeric id into a package:type/entry name, so the message
        // names the view, for example "...:id/btn_back" instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
