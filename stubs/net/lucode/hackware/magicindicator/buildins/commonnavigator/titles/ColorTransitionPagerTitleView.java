// Stand-in for MagicIndicator's ColorTransitionPagerTitleView: a title whose text colour moves from normalColor
// to selectedColor as its page is entered, and back as it is left. normalStyle/selectedStyle, when set, are the
// Typeface styles (Typeface.NORMAL, Typeface.BOLD, ...) of the two states.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private int mNormalColor;
    private int mSelectedColor;
    private int mNormalStyle = -1;
    private int mSelectedStyle = -1;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalStyle() {
        return mNormalStyle;
    }

    public void setNormalStyle(int normalStyle) {
        mNormalStyle = normalStyle;
    }

    public int getSelectedStyle() {
        return mSelectedStyle;
    }

    public void setSelectedStyle(int selectedStyle) {
        mSelectedStyle = selectedStyle;
    }

    /**
     * MagicIndicator's version leaves onSelected and onDeselected empty; the typeface switch
     * exists only in this stub.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        if (mSelectedStyle >= 0) {
            setTypeface(Typeface.defaultFromStyle(mSelectedStyle));
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mNormalStyle >= 0) {
            setTypeface(Typeface.defaultFromStyle(mNormalStyle));
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(blend(mSelectedColor, mNormalColor, leavePercent));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(mNormalColor, mSelectedColor, enterPercent));
    }

    /** The colour fraction of the way from start to end, channel by channel. */
    static int blend(int start, int end, float fraction) {
        int a = mix(start >>> 24, end >>> 24, fraction);
        int r = mix((start >> 16) & 0xff, (end >> 16) & 0xff, fraction);
        int g = mix((start >> 8) & 0xff, (end >> 8) & 0xff, fraction);
        int b = mix(start & 0xff, end & 0xff, fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int mix(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }
}
