/*
 * Binds each IdentityBean into a selectable row that shows its content text, a 40 by 40 avatar, an
 * auth marker and a check mark. The selection comes only from the item's isCheck flag, so a row's
 * look changes only when it is bound again after that flag changes.
 */
package com.zalratix.nest.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.SelectorIdentityFragment
import com.zalratix.nest.home.bean.IdentityBean
import com.zalratix.nest.utils.GlideTool
import com.sylabex.base.utils.LogUtils

class SelectorIdentityAdapter : BaseQuickAdapter<IdentityBean, BaseViewHolder> {

    var fragment: SelectorIdentityFragment

    constructor(
        layoutRes: Int,
        fragment: SelectorIdentityFragment
    ) : super(layoutRes) {
        this.fragment = fragment
    }

    override fun convert(helper: BaseViewHolder, item: IdentityBean) {
        LogUtils.e("执行了")
        val textContent = helper.getView<TextView>(R.id.contentView)
        textContent.text = item.content

        val isChecked = helper.getView<ImageView>(R.id.checked)
        val headImg = helper.getView<ImageView>(R.id.image)
        headImg.tag = item.avatar
        GlideTool.loadBitmap(
            mContext, headImg, item.avatar, 40f, 40f,
            R.mipmap.ic_small_head
        )
        val imgAuth = helper.getView<View>(R.id.authView)
        // status 2 hides the auth marker
        if (item.status == 2) {
            imgAuth.visibility = View.GONE
        } else {
            imgAuth.visibility = View.VISIBLE
        }
        LogUtils.e("isCheck = "+item.isCheck)
        // A checked item shows the check icon with darker text, and an unchecked one hides the
        // icon and uses lighter text; both branches set both properties, so recycled rows carry no
        // stale state.
        if (item.isCheck) {
            isChecked.visibility = View.VISIBLE
            textContent.setTextColor(mContext.getColor(R.color.color_333333))
        } else {
            isChecked.visibility = View.GONE
            textContent.setTextColor(mContext.getColor(R.color.color_666666))
        }

    }


}
