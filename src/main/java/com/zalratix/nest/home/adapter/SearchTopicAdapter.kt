/*
 * Binds a topic (NewTopicBean) as a row with its cover image, a title wrapped in # and cut to a
 * length limit, and a heat figure. The heat is formatted by AppUiUtils.getNumByWChina after a
 * fixed label. The value passed to setType picks the limit on each bind and writes it into the
 * shared limit field. A keyword highlighting helper is also defined.
 */
package com.zalratix.nest.home.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.SearchTopicActivity
import com.zalratix.nest.home.bean.NewTopicBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import java.util.regex.Pattern

class SearchTopicAdapter(layoutIn: Int) : BaseQuickAdapter<NewTopicBean, BaseViewHolder>(layoutIn) {

    private var key: String? = null
    private var mActivity: SearchTopicActivity? = null
    private var type = 0
    private var limit = 15

    fun setFragment(activity: SearchTopicActivity) {
        this.mActivity = activity
    }

    fun setKey(key: String) {
        this.key = key
    }

    fun setType(type: Int) {
        this.type = type
    }


    override fun convert(helper: BaseViewHolder, item: NewTopicBean) {

        // The cover is loaded at 40 by 40, with ic_topic as the fallback image.
        val headImage = helper.getView<ImageView>(R.id.headImage)
        //名字
        val nameView = helper.getView<TextView>(R.id.nameView)
        //公司
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        //设置图片
        GlideTool.loadBitmap(mContext, headImage, item.cover, 40f, 40f, R.mipmap.ic_topic)
        //是否展示全部文字
        if (type == 0) {
            limit = 10
        } else {
            limit = 15
        }
        //设置文字
        val shortTitle: String
        // Type 0 sets the limit to 10 and any other type to 15. Under type 0, a 12-character title
        // becomes # plus its first 10 characters plus ...#; under type 1 it is shown whole between
        // # marks.
        if (item.title.length > limit) {
            shortTitle = item.title.substring(0, limit)
            nameView.text = "#" + shortTitle + "...#"
        } else {
            nameView.text = "#" + item.title + "#"
        }
        //热度
        commpanyView.text ="热度"+AppUiUtils.getNumByWChina(item.hot)
    }


    /**
     * 获得所有关键字高亮显示
     */
    private fun matcherSearchText(color: Int, text: String, keyword: String): SpannableString {
        val ss = SpannableString(text)
        // Each regex match of keyword gets a foreground color span. keyword is not escaped, so
        // pattern characters in it act as regex syntax.
        val p = Pattern.compile(keyword)
        val m = p.matcher(ss)
        while (m.find()) {
            val start = m.start()
            val end = m.end()
            ss.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }
}
