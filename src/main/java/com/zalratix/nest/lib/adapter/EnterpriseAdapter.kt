/*
 * Binds each EnterpriseBean into a company row of a BaseQuickAdapter list. convert forwards to
 * dealEnterPrise, which fills in the subscribe button, the name, the location, the legal
 * representative, the registered capital, the founding date and the logo. The subscribe view is
 * registered as a child click target, so taps reach the adapter's item-child click listener; the
 * fragment passed to setInterface is only stored. Each field is written on both branches, so a
 * recycled holder never keeps the previous row's values.
 */
package com.zalratix.nest.lib.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.bean.EnterpriseBean
import com.zalratix.nest.lib.GovernmentFragment
import com.zalratix.nest.utils.GlideTool

class EnterpriseAdapter(layoutRes: Int) : BaseQuickAdapter<EnterpriseBean, BaseViewHolder>(layoutRes) {
    var limit = 80
    private var mFragment: GovernmentFragment? = null
    fun setInterface(fragment: GovernmentFragment) {
        mFragment = fragment
    }

    override fun convert(helper: BaseViewHolder, item: EnterpriseBean) {
        dealEnterPrise(helper, item)
    }

    private fun dealEnterPrise(helper: BaseViewHolder, data: EnterpriseBean) {
        val headView = helper.getView<ImageView>(R.id.headView)
        val companyView = helper.getView<TextView>(R.id.companyView)
        val subscribeView = helper.getView<TextView>(R.id.subscribeView)
        // The tap is registered on every bind, and the listener set on the adapter decides what
        // subscribing does.
        helper.addOnClickListener(R.id.subscribeView)
        //是否定制
        if (data.has_subscription) {
            subscribeView.setBackgroundResource(R.drawable.dfdfdf_radius_rect14)
            subscribeView.text = "已定制"
            subscribeView.setTextColor(mContext.resources.getColor(R.color.white))
        } else {
            subscribeView.setBackgroundResource(R.drawable.green_radius_rect14)
            subscribeView.text = "定制"
            subscribeView.setTextColor(mContext.resources.getColor(R.color.white))
        }
        companyView.text = data.name
        //1.获取城市
        val cityView = helper.getView<TextView>(R.id.cityView)
        val city = data.city
        // The city wins and the region is the fallback. An empty city with a set region shows the
        // region, and both empty hides the view.
        val address = if (TextUtils.isEmpty(city)) data.region else city
        if (TextUtils.isEmpty(address)) {
            cityView.visibility = View.GONE
        } else {
            cityView.text = address
            cityView.visibility = View.VISIBLE
        }
        //法人（法定代表人）
        val nameView = helper.getView<TextView>(R.id.nameView)
        // Empty or null text fields show a dash rather than leaving a blank.
        if (TextUtils.isEmpty(data.corporation)) {
            nameView.text = "-"
        } else {
            nameView.text = data.corporation
        }
        //企业注册资金
        val moneyView = helper.getView<TextView>(R.id.moneyView)
        if (TextUtils.isEmpty(data.capital)) {
            moneyView.text = "-"
        } else {
            moneyView.text = data.capital
        }
        //成立时间
        val timeView = helper.getView<TextView>(R.id.timeView)
        if (TextUtils.isEmpty(data.established_at)) {
            timeView.text = "-"
        } else {
            timeView.text = data.established_at
        }
        // The logo URL goes to GlideTool with the default company logo resource passed alongside.
        GlideTool.loadBitmap(mContext, headView, data.logo, 30f, 30f, R.mipmap.ic_company_logo)
    }

}
