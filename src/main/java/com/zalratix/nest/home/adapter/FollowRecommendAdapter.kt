/*
 * Binds recommended accounts to follow. A type 1 row is a person: avatar, company plus title, and
 * a personal auth marker. Any other type is a company: logo fallback, a fixed green "企业号" badge
 * and a company auth marker. The follow button's background and label follow is_follow, and its
 * taps go through addOnClickListener to the adapter's child-click listener. Only the last row
 * hides its divider.
 */
package com.zalratix.nest.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.FollowEmptyFragment
import com.zalratix.nest.home.bean.FollowUserBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.sylabex.base.utils.ScreenUtil

/**
 *         类描述 ：推荐的
 */
class FollowRecommendAdapter(layRes: Int) : BaseQuickAdapter<FollowUserBean, BaseViewHolder>(layRes) {

    private var mFragment: FollowEmptyFragment? = null

    override fun convert(helper: BaseViewHolder, item: FollowUserBean) {
        val nameView = helper.getView<TextView>(R.id.nameView)
        val companyView = helper.getView<TextView>(R.id.companyView)
        val headView = helper.getView<ImageView>(R.id.headView)
        val addView = helper.getView<View>(R.id.addView)
        helper.addOnClickListener(R.id.addView)
        nameView.text = item.name

        val lineView = helper.getView<View>(R.id.lineView)
        // With 5 items, only position 4 hides the divider; every other row shows it again, because
        // rows are reused.
        if (helper.layoutPosition == data.size - 1) {
            lineView.visibility = View.GONE
        } else {
            lineView.visibility = View.VISIBLE
        }

        if (item.type == 1) {
            GlideTool.loadBitmap(mContext, headView, item.avatar, 40f, 40f, R.drawable.ic_my_head)
            val verify_status = item.verify_status
            // The personal auth marker is applied before the text is set.
            AppUiUtils.dealAuth(verify_status, companyView)

            companyView.text = item.company + item.title
            // Background and padding are cleared because a reused row may still carry badge
            // styling from the company branch.
            companyView.background = null
            companyView.setTextColor(mContext.getColor(R.color.color_969696))
            companyView.setPadding(0, 0, 0, 0)
        } else {
            GlideTool.loadBitmap(mContext, headView, item.avatar, 40f, 40f, R.mipmap.ic_company_logo)
            val verify_status = item.verify_status
            // Company rows use the company variant of the auth marker.
            AppUiUtils.dealCompanyAuth(verify_status, companyView)
            companyView.text = "企业号"
            companyView.setTextColor(mContext.getColor(R.color.green))
            companyView.setBackgroundResource(R.drawable.eefdf4_radius_rect2)
            // The badge gets 4dp of horizontal and 1dp of vertical padding, converted to pixels.
            companyView.setPadding(ScreenUtil.dip2px(4f), ScreenUtil.dip2px(1f), ScreenUtil.dip2px(4f), ScreenUtil.dip2px(1f))
        }

        val statusView = helper.getView<TextView>(R.id.statusView)
        // Both states use white text; only the background and the label differ.
        if (item.is_follow) {
            //已关注
            addView.setBackgroundResource(R.drawable.dfdfdf_radius_rect14)
            statusView.text = "已关注"
            statusView.setTextColor(this.mContext.resources.getColor(R.color.white))
        } else {
            //未关注
            addView.setBackgroundResource(R.drawable.green_radius_rect14)
            statusView.text = "关注"
            statusView.setTextColor(this.mContext.resources.getColor(R.color.white))
        }
    }

    fun setParents(fragment: FollowEmptyFragment) {
        mFragment = fragment
    }

}
