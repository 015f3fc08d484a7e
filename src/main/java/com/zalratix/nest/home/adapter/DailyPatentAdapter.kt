/*
 * Fills a patent row from a PatentBean using holder view lookups: a title with a leading icon, an
 * abstract, a publication date, a nation label and a horizontal keyword list. Whether title_trans
 * is empty picks the title layout. Without it, only the original title shows, with a green icon.
 * With it, the translated title gets its own line and icon, and the original title sits in
 * titleView with a third icon. The same emptiness flag is passed to getContentStr for the
 * abstract. Keywords are listed only when a nation is present.
 */
package com.zalratix.nest.home.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.bean.PatentBean
import com.zalratix.nest.lib.adapter.KeywordsAdapter
import com.zalratix.nest.lib.bean.KeyBean
import com.zalratix.nest.utils.dealDailyPadding
import com.zalratix.nest.widget.CenterImageSpan
import java.util.regex.Pattern

@SuppressLint("SetTextI18n")
class DailyPatentAdapter(layoutResId: Int) :
    BaseQuickAdapter<PatentBean, BaseViewHolder>(layoutResId) {

    private var mType = 0
    public fun setAdapterType(type: Int) {
        mType = type
    }

    override fun convert(helper: BaseViewHolder, item: PatentBean) {
        dealDailyPadding(data.size, helper)
        helper.let {
            dealPatent(it, item)
        }
    }


    private fun dealPatent(helper: BaseViewHolder, item: PatentBean) {
        val titleTV = helper.getView<TextView>(R.id.titleView)
        val titleTranslateTV = helper.getView<TextView>(R.id.titleTransView)
        val contentTV = helper.getView<TextView>(R.id.abstractView)
        val publicAtTV = helper.getView<TextView>(R.id.publicAtView)


        if (TextUtils.isEmpty(item.title_trans)) {
            titleTranslateTV.visibility = View.GONE
            val imageSpan = CenterImageSpan(mContext, R.mipmap.ic_title_green)
            // The three leading spaces give the image span a character to cover. The span 0..1
            // replaces the first space with the icon, leaving two spaces before the title.
            val content = "   ${item.title}"
            val spannableString = SpannableString(content)
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            titleTV.text = spannableString
        } else {
            titleTranslateTV.visibility = View.VISIBLE
            val imageSpan = CenterImageSpan(mContext, R.mipmap.ic_title_trans)
            val titleTranslate = "   ${item.title_trans}"
            val spannableString = SpannableString(titleTranslate)
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            titleTranslateTV.text = spannableString


            val span = CenterImageSpan(mContext, R.mipmap.ic_title_icon)

            // Only this branch passes the title through Html.fromHtml. The string template then
            // turns the Spanned result back into plain text, so tags are removed and any styling
            // is dropped.
            val contentStr = "   ${Html.fromHtml(item.title)}"
            val spannableStr = SpannableString(contentStr)
            spannableStr.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            titleTV.text = spannableStr
        }

        // The abstract is shown only when getAbstract is non-empty. Its text comes from
        // getContentStr, which receives true when there is no translated title.
        if (TextUtils.isEmpty(item.getAbstract())) {
            contentTV.visibility = View.GONE
        } else {
            contentTV.visibility = View.VISIBLE
            contentTV.text = item.getContentStr(
                TextUtils.isEmpty(item.title_trans),
                mContext
            )
        }

        // A missing publication date shows a single "-", not the "--" used by the policy adapters.
        if (TextUtils.isEmpty(item.public_at)) {
            publicAtTV.text = "-"
        } else {
            publicAtTV.text = item.public_at
        }
        val citeName: CharSequence? = item.nation
        val keywords: ArrayList<String>? = item.subject_words
        val cityView = helper.getView<TextView>(R.id.cityView)
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        // The list is filled only inside the nation branch below. When nation is empty,
        // subject_words are ignored and the keyword row is hidden.
        val mKeywordList: MutableList<KeyBean> = arrayListOf()


        if (TextUtils.isEmpty(citeName)) {
            cityView.visibility = View.GONE
        } else {
            cityView.visibility = View.VISIBLE
            cityView.text = citeName

            if (keywords != null && keywords.size > 0) {
                for (keyword in keywords) {
                    // Each keyword is wrapped as KeyBean(0, keyword) for KeywordsAdapter.
                    mKeywordList.add(KeyBean(0, keyword))
                }
            }
        }


        if (mKeywordList.size > 0) {
            val adapter = KeywordsAdapter(R.layout.item_key)
            adapter.setNewData(mKeywordList)
            recyclerView.adapter = adapter
            recyclerView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.GONE
        }

    }

    /*关键词匹配*/
    private var key: String? = null
    /**
     * Compiles keyword as a regular expression and colours every match. For example, "x" in "xax"
     * gets spans at 0..1 and 2..3.
     */
    private fun matcherSearchText(color: Int, text: String, keyword: String): SpannableString {
        val ss = SpannableString(text)
        val pattern = Pattern.compile(keyword)
        val matcher = pattern.matcher(ss)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            ss.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ss
    }


}
