// Stand-in for MagicIndicator's CommonNavigatorAdapter: gives a CommonNavigator its titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    private Runnable mObserver;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn under the titles, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** Share of the width a title takes in adjust mode. */
    public float getTitleWeight(Context context, int index) {
        return 1f;
    }

    public final void notifyDataSetChanged() {
        if (mObserver != null) {
            mObserver.run();
        }
    }

    /** Used by CommonNavigator to hear notifyDataSetChanged. */
    public final void setObserver(Runnable observer) {
        mObserver = observer;
    }
}
