// Replacement of BaseRecyclerViewAdapterHelper 2.x (no registry serves it), written from this app's calls:
// an item that tells BaseMultiItemQuickAdapter which of its layouts it takes.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
