/*
 * On click, removes one image from the reply grid adapter by copying every item except the one at
 * position into a new list and then refreshing the grid. For example, position 1 of [a, b, c]
 * leaves [a, c].
 */
package com.zalratix.nest.home

import android.view.View

/**
 * 回复图片格子上的删除：从格子的图片里去掉第 position 张并刷新
 */
class GridItemDeleteListener(
    private val adapter: AllRelpyActivity.MyGridViewAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val rest = ArrayList<String>()
        for (i in 0 until adapter.count) {
            if (i != position) {
                rest.add(adapter.getItem(i) as String)
            }
        }
        adapter.setList(rest)
        adapter.notifyDataSetChanged()
    }
}
