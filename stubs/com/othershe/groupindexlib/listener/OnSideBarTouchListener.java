// Stand-in for GroupIndexLib's OnSideBarTouchListener: hears which letter of a SideBar is touched.
package com.othershe.groupindexlib.listener;

public interface OnSideBarTouchListener {
    /** text is the touched letter; position is the first list position with that tag, or -1. */
    void onTouch(String text, int position);

    void onTouchEnd();
}
