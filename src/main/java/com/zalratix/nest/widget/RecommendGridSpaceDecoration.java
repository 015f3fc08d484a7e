package com.zalratix.nest.widget;

/**
 * 首页动态里九宫格图片的间距（dp），规则同 GridSpaceDecoration
 */
public class RecommendGridSpaceDecoration extends GridSpaceDecoration {

    /**
     * Adds nothing to GridSpaceDecoration; the spacing rules are the same.
     */
    public RecommendGridSpaceDecoration(float spaceDp) {
        super(spaceDp);
    }
}
