/*
 * Binds each recommended FriendsBean to a row with name, company plus title, verification mark and
 * avatar. Each row also has an action button whose look and tap target depend on friendship state.
 * Taps go to a PersonFragment supplied through setParents, which receives the item and its current
 * position.
 */
package com.zalratix.nest.trad.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.trad.PersonFragment
import com.zalratix.nest.trad.bean.FriendsBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.sylabex.base.utils.LogUtils

class PersonRecommendAdapter(layRes: Int) : BaseQuickAdapter<FriendsBean, BaseViewHolder>(layRes) {
    private var personFragment: PersonFragment? = null
    override fun convert(helper: BaseViewHolder, item: FriendsBean) {
        LogUtils.e("执行了")
        helper.getView<TextView>(R.id.nameView).text = item.name
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        // Company and title are joined with no separator, so "Shop" and "Manager" give
        // "ShopManager".
        commpanyView.text = item.company + item.title
        //认证
        AppUiUtils.dealAuth(item.verify_type,commpanyView)

        val headView = helper.getView<ImageView>(R.id.headView)
        GlideTool.loadBitmap(mContext, headView, item.avatar, 40f, 40f, R.drawable.ic_my_head)
        val addView = helper.getView<View>(R.id.addView)
        val addImageView = helper.getView<View>(R.id.addImageView)
        val statusView = helper.getView<TextView>(R.id.statusView)
        // Friends get a send-message button. Otherwise request_status decides: 0 shows the
        // add-friend button with its plus icon, and 1 shows a greyed applied label with no
        // listener. Other values run neither branch, so a recycled row keeps its previous look and
        // listener.
        if (item.is_friend) {
            addImageView.visibility = View.GONE
            addView.setBackgroundResource(R.drawable.green_radius_rect14)
            statusView.text = "发消息"
            statusView.setTextColor(mContext.resources.getColor(R.color.white))
            addView.setOnClickListener {
                // personFragment is null until setParents is called, and in that case taps are
                // ignored.
                if (personFragment != null) {
                    personFragment!!.sendMessage(item, helper.layoutPosition)
                }
            }
        } else {
            when (item.request_status) {
                0 -> {
                    addImageView.visibility = View.VISIBLE
                    addView.setBackgroundResource(R.drawable.green_radius_rect14)
                    statusView.text = "好友"
                    statusView.setTextColor(mContext.resources.getColor(R.color.white))
                    addView.setOnClickListener {
                        if (personFragment != null) {
                            personFragment!!.addFriend(item, helper.layoutPosition)
                        }
                    }
                }
                1 -> {
                    addImageView.visibility = View.GONE
                    addView.setBackgroundResource(R.drawable.fe7e_radius_rect14)
                    statusView.text = "已申请"
                    statusView.setTextColor(mContext.resources.getColor(R.color.color_b4b4b4))
                    // Clearing the listener stops a recycled row from keeping an add or message
                    // action from an earlier item.
                    addView.setOnClickListener(null)
                }
            }
        }

    }

    fun setParents(personFragment: PersonFragment) {
        this.personFragment = personFragment

    }

}
