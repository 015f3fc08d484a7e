/*
 * Fills each row of a vertical list with a horizontal strip of recommended-person cards. When a
 * row is bound, convert finds the RecyclerView in that row's layout and gives it a horizontal
 * layout manager, a divider and a new RecommendPersonAdapter. It then loads seven entries that all
 * refer to the same RecommdPersen object. The row's own item value is never read, so every row
 * shows the same strip.
 */
package com.zalratix.nest

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.home.adapter.RecommendPersonAdapter
import com.zalratix.nest.home.bean.RecommdPersen

class MyAdapter(layoutResId: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(mContext)
        val decoration = DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL)
        decoration.setDrawable(mContext.resources.getDrawable(R.drawable.divider_rect_h))
        // Row views are recycled, so convert can run many times on the same RecyclerView; the
        // count check stops a new divider being stacked on each bind. When a divider is already
        // present, the one just built is dropped.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(decoration)
        }
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        val adapter = RecommendPersonAdapter(R.layout.item_recomm_person)
        recyclerView.adapter = adapter
        val list = ArrayList<RecommdPersen>()
        val persen = RecommdPersen(
            1,
            "",
            "",
            "",
            "",
            true,
            0,
            ""
        )
        // The same object is added seven times, so the strip shows seven identical cards.
        list.add(persen)
        list.add(persen)
        list.add(persen)
        list.add(persen)
        list.add(persen)
        list.add(persen)
        list.add(persen)
        adapter.setNewData(list)
    }
}
