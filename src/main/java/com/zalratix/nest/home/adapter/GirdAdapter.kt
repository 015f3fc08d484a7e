/*
 * RecyclerView adapter that shows each string of a caller-owned list in the row's tv_item text. It
 * changes that same list in place when rows are dragged or swiped away, and notifies the view
 * after each change.
 */
package com.zalratix.nest.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalratix.nest.R
import java.util.Collections

/**
 * 模块管理的格子：每格一个模块名，可拖动换位（first 为 true 时第一格固定不动）
 */
class GirdAdapter(
    private val layoutId: Int,
    private val list: ArrayList<String>?,
    val firstFixed: Boolean
) : RecyclerView.Adapter<GirdAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTextView: TextView = itemView.findViewById(R.id.tv_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mTextView.text = list?.get(position)
    }

    override fun getItemCount(): Int = list?.size ?: 0

    /** 拖动：把 from 处的条目移到 to */
    fun onItemMove(from: Int, to: Int) {
        // With a null list nothing moves and no change is reported.
        val data = list ?: return
        // Adjacent swaps shift the items in between by one instead of exchanging the two ends.
        // Moving 1 to 3 in [A,B,C,D] gives [A,C,D,B], and moving 3 to 1 gives [A,D,B,C].
        if (from < to) {
            for (i in from until to) Collections.swap(data, i, i + 1)
        } else {
            for (i in from downTo to + 1) Collections.swap(data, i, i - 1)
        }
        notifyItemMoved(from, to)
    }

    /** 侧滑删除 */
    fun onItemDismiss(position: Int) {
        list?.removeAt(position)
        notifyItemRemoved(position)
    }
}
