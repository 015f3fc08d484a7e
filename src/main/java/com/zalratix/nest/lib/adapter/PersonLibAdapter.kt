/*
 * Binds UserNewBean users into person rows. Each row shows an avatar loaded by GlideTool, the
 * name, the company and title joined together, a verification marker applied by
 * AppUiUtils.dealAuth, and a follow button. The follow button is registered as a child click
 * target, so the adapter's item-child click listener handles following. The fragment passed to
 * setFragment is only stored here.
 */
package com.zalratix.nest.lib.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.PersonSearchFragment
import com.zalratix.nest.home.bean.UserNewBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils

class PersonLibAdapter(layoutRes: Int) : BaseQuickAdapter<UserNewBean, BaseViewHolder>(layoutRes) {
    var limit = 80

    private var mFragment: PersonSearchFragment? = null
    fun setFragment(fragment: PersonSearchFragment) {
        mFragment = fragment
    }

    override fun convert(helper: BaseViewHolder, item: UserNewBean) {
        val headView = helper.getView<ImageView>(R.id.headView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val companyView = helper.getView<TextView>(R.id.companyView)
        GlideTool.loadBitmap(mContext, headView, item.avatar, 40f, 40f, R.mipmap.ic_small_head)
        nameView.text = item.name
        // Company and title are joined with no separator between them.
        companyView.text = item.company + item.title
        val verifyType = item.verify_type
        AppUiUtils.dealAuth(verifyType, companyView)
        val addView = helper.getView<View>(R.id.addView)
        // The listener is registered on every bind, including rows where the button is hidden.
        helper.addOnClickListener(R.id.addView)
        LogUtils.e("userId = ${SharePreUtils.getUserId()} id = ${item.id}")
        val statusView = helper.getView<TextView>(R.id.statusView)
        // The user's own row hides the follow button. Otherwise both follow states set the
        // background, label and color, so reused rows stay correct.
        if (item.is_mine) {
            //自己
            addView.visibility = View.GONE
        } else {
            addView.visibility = View.VISIBLE
            if (item.is_follow) {
                addView.setBackgroundResource(R.drawable.dfdfdf_radius_rect14)
                statusView.text = "已关注"
                statusView.setTextColor(mContext.resources.getColor(R.color.white, null))
            } else {
                addView.setBackgroundResource(R.drawable.green_radius_rect14)
                statusView.text = "关注"
                statusView.setTextColor(mContext.resources.getColor(R.color.white, null))
            }
        }
    }
}
