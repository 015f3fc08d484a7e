/*
 * Title view for a pager indicator that adds a scale change and a bold/regular switch to the
 * colour change it inherits. The indicator calls onEnter as a tab becomes selected and onLeave as
 * it is left, with a fraction from 0 to 1, and both methods map that fraction linearly between
 * mMinScale and full size.
 */
package com.zalratix.nest.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Smallest scale a title shrinks to when fully left; full size is 1.0, and setMinScale only
     * affects later enter and leave calls.
     */
    private float mMinScale = 0.9f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Grows from mMinScale at 0 to 1.0 at 1, for example 0.9 + 0.1 × 0.5 = 0.95 halfway; the
        // typeface switches to bold at once rather than gradually.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter, shrinking from 1.0 at 0 to mMinScale at 1, for example 1.0 − 0.1 ×
        // 0.5 = 0.95 halfway.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
        setTypeface(Typeface.DEFAULT);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

}
