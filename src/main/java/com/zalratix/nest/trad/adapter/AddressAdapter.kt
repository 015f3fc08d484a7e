/*
 * Binds each FriendsBean contact to a row showing name, phone and a status label, and sends invite
 * taps back to an AddressBookActivity set through setActivity. convert picks one of three label
 * states: registered, already invited, or an active invite button.
 */
package com.zalratix.nest.trad.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.trad.AddressBookActivity
import com.zalratix.nest.trad.bean.FriendsBean
import com.sylabex.base.utils.LogUtils

class AddressAdapter(layRes: Int) : BaseQuickAdapter<FriendsBean, BaseViewHolder>(layRes) {
    /**
     * Stays null until setActivity is called, and taps made before then do nothing.
     */
    private var activity: AddressBookActivity? = null
    fun setActivity(activity: AddressBookActivity) {
        this.activity = activity
    }

    override fun convert(helper: BaseViewHolder, item: FriendsBean) {
        helper.getView<TextView>(R.id.nameView).text = item.name
        helper.getView<TextView>(R.id.phoneView).text = item.phone
        val statusView = helper.getView<TextView>(R.id.statusView)
        LogUtils.e("通讯录 " + item.name + "--- " + item.phone + "---" + item.is_invited + " ---" + item.user_id)
        // Rows are recycled, so the listener and clickability are cleared first; otherwise a
        // reused row could keep an invite listener left by an earlier contact.
        statusView.setOnClickListener(null)
        statusView.isClickable = false
        // A user_id above zero means registered and wins over is_invited; for example, user_id 7
        // with is_invited true still shows the registered label.
        if (item.user_id > 0) {
            statusView.setBackgroundResource(R.drawable.dfdfdf_radius_rect12)
            statusView.setTextColor(mContext.getColor(R.color.color_b4b4b4))
            statusView.text = "已注册"
        } else {
            if (item.is_invited) {
                statusView.setBackgroundResource(R.drawable.dfdfdf_radius_rect12)
                statusView.setTextColor(mContext.getColor(R.color.color_b4b4b4))
                statusView.text = "已邀请"
            } else {
                statusView.setBackgroundResource(R.drawable.a040_line_rect12)
                statusView.setTextColor(mContext.getColor(R.color.color_00A040))
                statusView.text = "邀请"
                statusView.setOnClickListener {
                    if (activity != null) {
                        activity!!.invitation(item, helper.layoutPosition)
                    }
                }
            }
        }
    }

}
