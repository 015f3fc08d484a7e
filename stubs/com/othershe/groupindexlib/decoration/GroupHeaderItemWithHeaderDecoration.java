// Stand-in for GroupIndexLib's GroupHeaderItemWithHeaderDecoration: a GroupHeaderItemDecoration for a list whose
// adapter position 0 is a header view, which gets no group header and is never pinned.
package com.othershe.groupindexlib.decoration;

import android.content.Context;

public class GroupHeaderItemWithHeaderDecoration extends GroupHeaderItemDecoration {
    public GroupHeaderItemWithHeaderDecoration(Context context) {
        super(context);
    }

    @Override
    protected boolean isTagged(int position) {
        return position > 0 && super.isTagged(position);
    }
}
