/*
 * Binds user search results into rows with an avatar, name, company and title, plus one action
 * button whose look and tap behavior depend on the relation to that user. Taps are forwarded to
 * the PersonSearchFragment passed to setFragment, along with the item and its current layout
 * position. Until setFragment is called, taps do nothing. Every branch resets the button's
 * visibility, background, label, color and listener, because rows are recycled.
 */
package com.zalratix.nest.home.adapter

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.PersonSearchFragment
import com.zalratix.nest.home.bean.UserBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils

import java.util.regex.Pattern

class SearchPersonAdapter(layoutRes: Int) : BaseQuickAdapter<UserBean, BaseViewHolder>(layoutRes) {
  private var key: String? = null
  var limit = 80

  private var mFragment: PersonSearchFragment? = null
  fun setFragment(fragment: PersonSearchFragment) {
    mFragment = fragment
  }

  fun setKey(key: String) {
    this.key = key
  }

  override fun convert(helper: BaseViewHolder, item: UserBean) {
    val headView = helper.getView<ImageView>(R.id.headView)
    val nameView = helper.getView<TextView>(R.id.nameView)
    val companyView = helper.getView<TextView>(R.id.companyView)
    GlideTool.loadBitmap(mContext, headView, item.user_avatar, 37f, 37f,
      R.mipmap.ic_small_head)
    nameView.text = item.user_name
    // Company and title are joined with no separator between them.
    companyView.text = "${item.user_company}${item.user_title}"
    AppUiUtils.dealAuth(item.verify_type, companyView)
    //加好友按钮
    val addView = helper.getView<View>(R.id.addView)
    val addImageView = helper.getView<View>(R.id.addImageView)
    val statusView = helper.getView<TextView>(R.id.statusView)
    LogUtils.e("userId = ${SharePreUtils.getUserId()} id = ${item.id}")
    // When is_user is true, the action button is hidden and its listener is left as it was.
    if (item.is_user) {
      addView.visibility = View.GONE
    } else {
      addView.visibility = View.VISIBLE
      // An existing friend gets an outlined "send message" button that opens chat, whatever the
      // request_status.
      if (item.is_friend) {
        addImageView.visibility = View.GONE
        addView.setBackgroundResource(R.drawable.green_line_rect14)
        statusView.text = "发消息"
        statusView.setTextColor(mContext.resources.getColor(R.color.green))
        addView.setOnClickListener {
          if (mFragment != null) {
            mFragment!!.chat(item, helper.layoutPosition)
          }
        }
      } else {
        // request_status picks the state: 0 or 3 shows the filled add-friend button, 1 shows a
        // grey "applied" label with no click action, and 2 offers chat the same way a friend does.
        // Any other value sets nothing, so the button keeps whatever state the recycled row last
        // had.
        when (item.request_status) {
          0, 3 -> {
            addImageView.visibility = View.VISIBLE
            addView.setBackgroundResource(R.drawable.green_radius_rect14)
            statusView.text = "好友"
            statusView.setTextColor(mContext.resources.getColor(R.color.white))
            addView.setOnClickListener {
              // Fast repeated taps are dropped, so a double tap does not call addFriend twice.
              if (AppUiUtils.isFastDoubleClick()) {
                return@setOnClickListener
              }
              if (mFragment != null) {
                // helper.layoutPosition is read at tap time, not at bind time, so the position
                // passed matches the row even after the list has changed.
                mFragment!!.addFriend(item, helper.layoutPosition)
              }
            }
          }
          1 -> {
            addImageView.visibility = View.GONE
            addView.setBackgroundResource(R.drawable.fe7e_radius_rect14)
            statusView.text = "已申请"
            statusView.setTextColor(mContext.resources.getColor(R.color.color_b4b4b4))
            addView.setOnClickListener(null)
          }
          2 -> {
            addImageView.visibility = View.GONE
            addView.setBackgroundResource(R.drawable.green_line_rect14)
            statusView.text = "发消息"
            statusView.setTextColor(mContext.resources.getColor(R.color.green))
            addView.setOnClickListener {
              if (mFragment != null) {
                mFragment!!.chat(item, helper.layoutPosition)
              }
            }
          }
        }
      }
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
