/*
 * Binds each FriendsBean to a row of a BaseQuickAdapter list. It loads the avatar, then picks one
 * of two text layouts depending on whether company and title together carry any text. Rows with
 * that text show the name above a company line, and other rows show only a nickname view.
 */
package com.zalratix.nest.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.trad.bean.FriendsBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool

class FriendsAdapter(layoutResId: Int) :
    BaseQuickAdapter<FriendsBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder,item: FriendsBean) {
        val headView = helper.getView<ImageView>(R.id.headView)
        headView.tag = item.avatar
        GlideTool.loadBitmap(mContext, headView, item.avatar, 37f, 37f, R.drawable.ic_my_head)

        val nickNameView = helper.getView<TextView>(R.id.nickNameView)
        val centerLayout = helper.getView<View>(R.id.centerLayout)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)

        // If both fields are null, concatenating them gives "nullnull", so that value is treated
        // like an empty string and the row falls to the nickname layout.
        val company = item.company + item.title
        if (company.isNotEmpty() && company != "nullnull") {
            // Each branch sets the visibility of both views because a recycled row may still have
            // the other layout's state.
            nickNameView.visibility = View.GONE
            centerLayout.visibility = View.VISIBLE
            nameView.text = item.name
            commpanyView.text = company
            // The verify_type handling is applied to whichever text view is visible in this
            // branch.
            AppUiUtils.dealAuth(item.verify_type, commpanyView)
        } else {
            nickNameView.visibility = View.VISIBLE
            centerLayout.visibility = View.GONE
            nickNameView.text = item.name
            AppUiUtils.dealAuth(item.verify_type, nickNameView)
        }
    }

}
