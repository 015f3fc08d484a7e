/*
 * Binds the fragment_invalid_topic layout, which exposes no child views, only its RelativeLayout
 * root through getRoot. inflate builds the layout and passes it to bind, which just checks and
 * casts the root.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;

public final class FragmentInvalidTopicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private FragmentInvalidTopicBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInvalidTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInvalidTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_invalid_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInvalidTopicBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit check is what stops a null root from
        // producing a binding whose getRoot returns null; the cast alone would let null through.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException.
        return new FragmentInvalidTopicBinding((RelativeLayout) rootView);
    }
}
