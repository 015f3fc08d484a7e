// Stand-in for MagicIndicator's IPagerNavigator: what a MagicIndicator hands the pager's events to.
// Implemented here by CommonNavigator and in the app by widget.ScaleCircleNavigator.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is put into a MagicIndicator: build the views. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** The data behind the navigator changed: rebuild the views. */
    void notifyDataSetChanged();
}
