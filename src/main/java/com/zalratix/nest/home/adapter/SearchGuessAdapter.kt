/*
 * Binds each search suggestion to a tag TextView and shortens long text so the tag stays compact.
 */
package com.zalratix.nest.home.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.bean.SearchGuessBean

class SearchGuessAdapter(layout: Int) : BaseQuickAdapter<SearchGuessBean, BaseViewHolder>(layout) {


  override fun convert(helper: BaseViewHolder, item: SearchGuessBean) {
    val tagView = helper.getView<TextView>(R.id.tagView)

    var content = item.content
    // Text longer than six characters keeps its first five plus "...", so seven characters become
    // five and an ellipsis.
    if (item.content.length > 6) {
      val substring = item.content.substring(0, 5)
      content = substring + "..."
    }
    tagView.text = content
  }

}
