/*
 * Item touch listener that watches a RecyclerView's touches through a GestureDetector without
 * taking them over. A single tap or a long press finds the child view under the touch point and
 * passes its ViewHolder to the abstract onItemClick or onLongClick. Touches on empty space call
 * neither.
 */
package com.zalratix.nest.home.test

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 条目的点击和长按（由触摸手势判断）
 */
abstract class OnRecyclerItemClickListener(private val recyclerView: RecyclerView) : RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val child = recyclerView.findChildViewUnder(e.x, e.y)
            if (child != null) {
                onItemClick(recyclerView.getChildViewHolder(child))
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            val child = recyclerView.findChildViewUnder(e.x, e.y)
            if (child != null) {
                onLongClick(recyclerView.getChildViewHolder(child))
            }
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        // Returning false never intercepts, so RecyclerView keeps handling touches itself and does
        // not route later events to onTouchEvent. The detector is therefore fed from here.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        gestureDetector.onTouchEvent(e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    abstract fun onItemClick(viewHolder: RecyclerView.ViewHolder?)

    abstract fun onLongClick(viewHolder: RecyclerView.ViewHolder?)
}
