// Stand-in for MagicIndicator's IPagerIndicator: the mark under the titles of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * MagicIndicator passes PositionData to onPositionDataProvide; this stub hands over the title
 * views through onTitlesLaidOut.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The title views, laid out, in the indicator's own coordinates. */
    void onTitlesLaidOut(List<View> titles);
}
