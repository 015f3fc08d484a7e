/*
 * ItemTouchHelper callback that turns drags and swipes into GirdAdapter changes. A grid layout
 * allows dragging in four directions, and any other layout allows only up and down. Swipes are
 * allowed only when isSwipeEnable is set. Long-press dragging is switched off here.
 */
package com.zalratix.nest.home.test

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalratix.nest.home.adapter.GirdAdapter

/**
 * 模块格子的拖动排序（长按后由 startDrag 开始；isFirstDragUnable 时第一格不动），可选侧滑删除
 */
class RecyItemTouchHelperCallback(
    private val adapter: GirdAdapter?,
    private val isSwipeEnable: Boolean,
    private val isFirstDragUnable: Boolean
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        // START and END follow the layout direction, so right-to-left layouts swap them.
        val swipeFlags = if (isSwipeEnable) ItemTouchHelper.START or ItemTouchHelper.END else 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // For example, dragging row 2 onto row 0 returns false and nothing moves, and row 0 cannot
        // be dragged out either.
        if (isFirstDragUnable && (from == 0 || to == 0)) {
            return false
        }
        adapter?.onItemMove(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // A swiped row is removed from the list, not restored.
        adapter?.onItemDismiss(viewHolder.adapterPosition)
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = isSwipeEnable
}
