/*
 * Binds each FriendsBean to a list row: the avatar loads through GlideTool at 37 by 37 with a
 * fallback image, the name is shown as is, and company plus title fill a third line that is then
 * passed with verify_type to AppUiUtils.dealAuth.
 */
package com.zalratix.nest.message.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.trad.bean.FriendsBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool

class ContactAdapter(layout: Int)  :BaseQuickAdapter<FriendsBean,BaseViewHolder>(layout){

    override fun convert(helper: BaseViewHolder, item: FriendsBean) {
        val headView=helper.getView<ImageView>(R.id.headView)
        GlideTool.loadBitmap(mContext,headView,item.avatar,37f,37f,R.mipmap.ic_small_head)

        val nameView=helper.getView<TextView>(R.id.nameView)
        nameView.text=item.name

        val lingoView=helper.getView<TextView>(R.id.lingoView)
        // Company and title are joined with no separator, so "Acme" and "CEO" show as "AcmeCEO".
        lingoView.text=item.company+item.title
        AppUiUtils.dealAuth(item.verify_type,lingoView)
    }

}
