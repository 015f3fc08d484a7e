/*
 * Plain tree node holding its open state, depth, title and children.
 */
package com.zalratix.nest.login;

import java.util.List;

/**
 * 树形实体类
 */
public class TreeItem {
    public int itemState;
    public int itemLevel;
    public String title;
    public List<TreeItem> child;
}
