/*
 * Handles a tap on a search-history tag: it reads the tapped entry from the history adapter by
 * position, passes it to saveSearchHistory, opens the detail screen for it and copies it into the
 * search box.
 */
package com.zalratix.nest.home

import android.view.View
import com.zalratix.nest.widget.flowlayout.FlowLayout
import com.zalratix.nest.widget.flowlayout.TagFlowLayout
import com.sylabex.base.utils.LogUtils

class SearchActivityGetHistoryClosure2 internal constructor(
    private val historyAdapter: SearchActivity.HistoryAdapter,
    private val searchActivity: SearchActivity
): TagFlowLayout.OnTagClickListener {

    override fun onTagClick(view: View, position: Int, parent: FlowLayout?): Boolean {
        val content = historyAdapter.getItem(position)
        LogUtils.e("onTagClick position= $position content = $content")
        searchActivity.saveSearchHistory(content)
        searchActivity.gotoSearchDetailActivity(content)
        searchActivity.binding.contentView.setText(content)
        // Setting the selection to content.length puts the caret after the last character, e.g. at
        // 5 for a five-letter entry.
        searchActivity.binding.contentView.setSelection(content.length)
        return false
    }

}
