/*
 * Binds each recommended person into a row: the avatar is loaded through GlideTool at 40 by 40
 * with a small default head image, the name and company fill two text views, and the friend label
 * is styled by is_friend. setFragment stores a hosting fragment and a position on the adapter, and
 * convert reads neither of them.
 */
package com.zalratix.nest.home.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.LingoFragment
import com.zalratix.nest.home.bean.RecommdPersen
import com.zalratix.nest.utils.GlideTool

class RecommendPersonAdapter : BaseQuickAdapter<RecommdPersen, BaseViewHolder> {

    constructor(layoutRes: Int) : super(layoutRes)


    //所在的Fragment
    private lateinit var mFragment:LingoFragment
    /**
     * Stays 0 until setFragment is called.
     */
    private var mPosition:Int = 0

    /**
     * Must run before any code reads mFragment, because reading the lateinit field earlier throws.
     */
    fun setFragment(fragment: LingoFragment,position:Int){
        mFragment = fragment
        mPosition = position
    }

    override fun convert(helper: BaseViewHolder, item: RecommdPersen) {
        val image = helper.getView<ImageView>(R.id.headImage)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val proView = helper.getView<TextView>(R.id.proView)
        val friendView = helper.getView<TextView>(R.id.friendView)

        GlideTool.loadBitmap(mContext,image,item.avatar,40f,40f,R.mipmap.ic_small_head)
        nameView.text = item.name
        proView.text = item.company
        // Comparing with true lets a null is_friend fall into the add-friend branch.
        if(item.is_friend==true){
            friendView.text="已申请"
            friendView.setBackgroundResource(R.drawable.fe7e_radius_rect10)
            friendView.setTextColor(mContext.resources.getColor(R.color.color_b4b4b4))
        }else{

            friendView.text="加好友"
            friendView.setTextColor(mContext.resources.getColor(R.color.white))
            friendView.setBackgroundResource(R.drawable.green_radius_rect10)
            friendView.setOnClickListener {
            }
        }


    }

}
