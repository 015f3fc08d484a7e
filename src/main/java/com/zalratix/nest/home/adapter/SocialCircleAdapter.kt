/*
 * Shows topics as two view types that are registered in init, circle entries and an add entry, and
 * convert dispatches on the holder's view type. Tapping the add entry opens CircleActivity.
 * Tapping a circle opens CircleDetailActivity with the topic id, and circle backgrounds cycle
 * through three images by position.
 */
package com.zalratix.nest.home.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.bean.SocialCircle
import com.zalratix.nest.home.CircleActivity
import com.zalratix.nest.home.CircleDetailActivity
import com.zalratix.nest.home.bean.TopicBean

class SocialCircleAdapter(data: List<TopicBean>) : BaseMultiItemQuickAdapter<TopicBean, BaseViewHolder>(data){

    /**
     * Maps each item type to its layout before any row is created.
     */
    init {
        addItemType(SocialCircle.SOCIAL, R.layout.item_home_social)
        addItemType(SocialCircle.ADD, R.layout.item_home_add)
    }

    override fun convert(helper: BaseViewHolder?, item: TopicBean) {
        // A null holder or an unregistered type reaches the empty else branch and binds nothing.
        when(helper?.itemViewType) {
            SocialCircle.SOCIAL -> {
                dealSocialCircle(helper,item)
            }
            SocialCircle.ADD -> {
                dealAdd(helper,item)
            }
            else -> {
            }
        }
    }

    private fun dealAdd(helper: BaseViewHolder, item: TopicBean) {
        helper.getView<View>(R.id.layout).setOnClickListener {
            val intent = Intent(mContext, CircleActivity::class.java)
            mContext.startActivity(intent)
        }
    }

    private fun dealSocialCircle(helper: BaseViewHolder, item: TopicBean) {
        val rootView = helper.getView<View>(R.id.rootView)
        rootView.setOnClickListener {
            val intent = Intent(mContext, CircleDetailActivity::class.java)
            intent.putExtra("id",item.id)
            mContext.startActivity(intent)
        }
        if (item.getItemType() == SocialCircle.SOCIAL) {
            // Positions 0, 1, 2 and 3 give green, purple, pink and green; NO_POSITION (-1) gives
            // -1 in Kotlin, hits else and keeps the previous background.
            when(helper.adapterPosition%3) {
                0 -> {
                    rootView.background = mContext.getDrawable(R.mipmap.ic_green_bg)
                }
                1 -> {
                    rootView.background = mContext.getDrawable(R.mipmap.ic_purple_bg)
                }
                2 -> {
                    rootView.background = mContext.getDrawable(R.mipmap.ic_pink_bg)
                }
                else -> {
                }
            }
            val nameView = helper.getView<TextView>(R.id.nameView)
            nameView.text = item.title
        }
    }

}
