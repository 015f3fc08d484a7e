/*
 * Binds patent search results into list rows: a title with a leading icon, an optional translated
 * title, the abstract, the publish date, the nation and a horizontal strip of subject keywords.
 * convert hands every item to dealPatent, which sets up each child view in one pass. Call
 * setAdapterType before items bind, because mType picks the row padding for every later bind. Rows
 * are recycled, so each field's visibility is set in both branches and no state leaks from a
 * previous item.
 */
package com.zalratix.nest.home.adapter

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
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
import com.zalratix.nest.widget.CenterImageSpan
import com.sylabex.base.utils.ScreenUtil

import java.util.regex.Pattern

class SearchPatentAdapter(layoutRes: Int) : BaseQuickAdapter<PatentBean, BaseViewHolder>(layoutRes) {
  private var key: String? = null
  /**
   * Row style: 0 gives 13dp padding on both sides and 1 narrows the left padding to 10dp. Any
   * other value leaves the padding and background untouched.
   */
  private var mType = 0

  fun setAdapterType(type: Int) {
    mType = type
  }


  override fun convert(helper: BaseViewHolder, item: PatentBean) {
    dealPatent(helper, item)
  }


  private fun dealPatent(helper: BaseViewHolder, data: PatentBean) {
    //专利
    val itemView = helper.getView<View>(R.id.itemView)
    when (mType) {
      0 -> {//普通
        itemView.setPadding(ScreenUtil.dip2px(13f), ScreenUtil.dip2px(15f),
          ScreenUtil.dip2px(13f), ScreenUtil.dip2px(15f))
        itemView.setBackgroundResource(R.drawable.white_radius_rect8)
      }
      1 -> {
        itemView.setPadding(ScreenUtil.dip2px(10f), ScreenUtil.dip2px(15f),
          ScreenUtil.dip2px(13f), ScreenUtil.dip2px(15f))
        itemView.setBackgroundResource(R.drawable.white_radius_rect8)
      }
    }
    val titleView = helper.getView<TextView>(R.id.titleView)
    val titleTransView = helper.getView<TextView>(R.id.titleTransView)
    val abstractView = helper.getView<TextView>(R.id.abstractView)
    val publicAtView = helper.getView<TextView>(R.id.publicAtView)
    // With no translation, only the original title shows, marked by the green icon. With a
    // translation, the translated title gets its own icon and the original title gets a different
    // one.
    if (TextUtils.isEmpty(data.title_trans)) {
      titleTransView.visibility = View.GONE
      val centerImageSpan = CenterImageSpan(mContext, R.mipmap.ic_title_green)
      val spaceText = "   ${data.title}"
      val spannableString = SpannableString(spaceText)
      // The three leading spaces make room for the icon: the span replaces the first space with
      // the image and leaves two spaces as a gap before the title text.
      spannableString.setSpan(centerImageSpan, 0, 1,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      titleView.text = spannableString
    } else {
      titleTransView.visibility = View.VISIBLE
      val transImageSpan = CenterImageSpan(mContext, R.mipmap.ic_title_trans)
      val transSpaceText = "   ${data.title_trans}"
      val tranSpannableString = SpannableString(transSpaceText)
      tranSpannableString.setSpan(transImageSpan, 0, 1,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      titleTransView.text = tranSpannableString
      val centerImageSpan = CenterImageSpan(mContext, R.mipmap.ic_title_icon)
      // Putting the Spanned from Html.fromHtml into a string template keeps only its plain text,
      // so the markup is stripped and its styling is lost.
      val spaceText = "   ${Html.fromHtml(data.title)}"
      val spannableString = SpannableString(spaceText)
      spannableString.setSpan(centerImageSpan, 0, 1,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      titleView.text = spannableString
    }

    if (TextUtils.isEmpty(data.getAbstract())) {
      abstractView.visibility = View.GONE
    } else {
      abstractView.visibility = View.VISIBLE
      val contentText = data.getContentStr((TextUtils.isEmpty(data.title_trans)), mContext)
      abstractView.text = contentText
    }
    if (TextUtils.isEmpty(data.public_at)) {
      publicAtView.text = "-"
    } else {
      publicAtView.text = data.public_at
    }
    val nation = data.nation
    val subjectWords = data.subject_words
    val cityView = helper.getView<TextView>(R.id.cityView)
    val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
    // A new horizontal LinearLayoutManager is attached on every bind and replaces the one from the
    // recycled row.
    val layoutManager11 = LinearLayoutManager(mContext)
    layoutManager11.orientation = LinearLayoutManager.HORIZONTAL
    recyclerView.layoutManager = layoutManager11
    val keyBeanList = mutableListOf<KeyBean>()
    if (TextUtils.isEmpty(nation)) {
      cityView.visibility = View.GONE
    } else {
      cityView.visibility = View.VISIBLE
      cityView.text = nation
      // Subject keywords are collected only when a nation is present, so an item with keywords but
      // no nation shows no keyword strip.
      if (subjectWords != null && subjectWords.size > 0) {
        subjectWords.forEach {
          keyBeanList.add(KeyBean(0, it))
        }
      }
    }
    // A new KeywordsAdapter is built on each bind from the collected words, and an empty list
    // hides the strip.
    if (keyBeanList.size > 0) {
      val keywordsAdapter = KeywordsAdapter(R.layout.item_key)
      keywordsAdapter.setNewData(keyBeanList)
      recyclerView.adapter = keywordsAdapter
      recyclerView.visibility = View.VISIBLE
    } else {
      recyclerView.visibility = View.GONE
    }
  }

  private fun matcherSearchText(color: Int, text: String, keyword: String): SpannableString {
    val string = SpannableString(text)
    val pattern = Pattern.compile(keyword)
    val matcher = pattern.matcher(string)
    while (matcher.find()) {
      val start = matcher.start()
      val end = matcher.end()
      string.setSpan(ForegroundColorSpan(color), start, end, 33)
    }
    return string
  }

}
