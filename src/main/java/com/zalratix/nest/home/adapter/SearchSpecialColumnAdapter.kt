/*
 * Binds a special column entry (SpecialColumnBean) into a search result row. The row shows the
 * update time, cover image, author avatar and name block, title, description and article count.
 * All of this happens in dealCommon, called once per bound row. Avatar clicks take their context
 * from the fragment passed to setFragment rather than from the adapter, so clicks do nothing until
 * setFragment is called.
 */
package com.zalratix.nest.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.community.bean.SpecialColumnBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.gotoWebViewCenter

class SearchSpecialColumnAdapter(layoutIn: Int) : BaseQuickAdapter<SpecialColumnBean, BaseViewHolder>(layoutIn) {


    var limit = 80
    var mFragment: Fragment? = null
    fun setFragment(fragment: Fragment) {
        mFragment = fragment
    }

    override fun convert(helper: BaseViewHolder, item: SpecialColumnBean) {
        dealCommon(helper, item)
    }

    private fun dealCommon(helper: BaseViewHolder, item: SpecialColumnBean) {
        val timeView = helper.getView<TextView>(R.id.timeView)
        // Shows the raw updated_at value after a fixed label prefix, with no date formatting.
        timeView.text = "最后更新时间：" + item.updated_at
        //专栏 图片
        val contentImage = helper.getView<ImageView>(R.id.contentImage)
        // With a URL, Glide shows ic_special_def if the load fails. Without one, the view is
        // cleared first, so a pending load for a previous row cannot replace the default image.
        if (item.cover_img != null) {
            Glide.with(mContext).load(item.cover_img).error(R.mipmap.ic_special_def).into(contentImage)
        } else {
            Glide.with(mContext).clear(contentImage)
            contentImage.setImageResource(R.mipmap.ic_special_def)
        }

        //头像图片
        val headImage = helper.getView<ImageView>(R.id.headImage)
        headImage.setOnClickListener {

            // A null mFragment skips navigation; requireContext throws if the fragment is set but
            // not attached.
            var context = mFragment?.requireContext()
            context?.apply {
                gotoWebViewCenter(this, item.user.id.toString())
            }
        }


        val url = item.user.avatar
        if (url != null) {
            GlideTool.loadBitmap(mContext, headImage, url, 28f, 28f, R.mipmap.ic_small_head)
        } else {
            Glide.with(mContext).clear(headImage)
            headImage.setImageResource(R.mipmap.ic_small_head)
        }


        //昵称
        val nickNameView = helper.getView<TextView>(R.id.nickNameView)
        //双排布局
        val doubleView = helper.getView<View>(R.id.doubleView)
        //名字
        val nameView = helper.getView<TextView>(R.id.nameView)
        //公司
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        // A null company or title becomes an empty string. A user with company "A" and no title
        // gives "A" and the two-line layout, while both missing gives an empty string and the
        // single nickname layout.
        var secondStr = (item.user.company ?: "") + (item.user.title ?: "")
        if (secondStr == null || secondStr.isEmpty() || secondStr == "nullnull") {
            nickNameView.visibility = View.VISIBLE
            doubleView.visibility = View.GONE
            nickNameView.text = item.user.name
            AppUiUtils.dealAuth(item.user.verify_type, nickNameView)
        } else {
            nickNameView.visibility = View.GONE
            doubleView.visibility = View.VISIBLE
            nameView.text = item.user.name
            commpanyView.text = secondStr
            AppUiUtils.dealAuth(item.user.verify_type, commpanyView)
        }

        //标题
        val titleView= helper.getView<TextView>(R.id.titleView)
        titleView.text = item.name

        //内容
        val contentView = helper.getView<TextView>(R.id.contentView)
        // Visibility is decided from the view's text after assignment, so a null description
        // counts as empty and hides the view.
        contentView.text = item.description
        if (TextUtils.isEmpty(contentView.text)) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
        }


        val  numberView=helper.getView<TextView>(R.id.numberView)

        // The count becomes text followed by a fixed suffix, so 12 is shown as "12篇内容".
        numberView.text =item.article_num.toString()+"篇内容"
    }
}
