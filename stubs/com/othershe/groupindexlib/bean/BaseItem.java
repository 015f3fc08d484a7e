// Stand-in for GroupIndexLib's BaseItem: an item of an index list, carrying the letter of its group.
package com.othershe.groupindexlib.bean;

public class BaseItem {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
