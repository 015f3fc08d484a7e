/*
 * Binds company cards in a daily list. convert passes each row to dealDailyPadding, and
 * dealEnterPrise then fills the name and logo, the optional city, age and scale fields, the latest
 * bid, tags, subscription state, and the project count and amount boxes. The type property picks
 * one of two color schemes for those boxes. Clicks on the subscribe button and the bid area go
 * through the adapter's child-click mechanism, so the screen owning the list handles them by view
 * id.
 */
package com.zalratix.nest.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.bean.DailyCompanyBean
import com.zalratix.nest.lib.EnterpriseLibraryActivity
import com.zalratix.nest.lib.adapter.KeywordsAdapter
import com.zalratix.nest.lib.bean.KeyBean
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.dealDailyPadding

class DailyCommpanyAdapter(resId: Int, var type: Int) : BaseQuickAdapter<DailyCompanyBean,
        BaseViewHolder>(resId) {
    private var mFragment: EnterpriseLibraryActivity? = null
    var limit = 80
    fun setInterface(
        fragment: EnterpriseLibraryActivity
    ) {
        this.mFragment = fragment
    }


    override fun convert(helper: BaseViewHolder, item: DailyCompanyBean) {
        dealDailyPadding(data.size, helper)
        dealEnterPrise(helper, item)
    }

    private fun dealEnterPrise(helper: BaseViewHolder, data: DailyCompanyBean) {
        var headImage = helper.getView<ImageView>(R.id.headImage)!!
        var nameView = helper.getView<TextView>(R.id.nameView)!!
        nameView.text = data.name

        var subscribeView = helper.getView<TextView>(R.id.subscribeView)!!
        helper.addOnClickListener(R.id.subscribeView)


        /*
        * 地址
        * */
        val addressView = helper.getView<TextView>(R.id.cityView)

        // City, age and scale are each hidden when empty, so a recycled row never shows the
        // previous company's value.
        if (TextUtils.isEmpty(data.city)) {
            addressView.visibility = View.GONE
        } else {
            addressView.visibility = View.VISIBLE

            addressView.text = data.city
        }

        /*
        * 成立年限
        * */
        val yearView = helper.getView<TextView>(R.id.yearView)
        if (TextUtils.isEmpty(data.age)) {
            yearView.visibility = View.GONE
        } else {
            yearView.visibility = View.VISIBLE

            yearView.text = data.age
        }
        /*
        * 人数范围
        * */
        val personView = helper.getView<TextView>(R.id.personView)
        if (TextUtils.isEmpty(data.scale)) {
            personView.visibility = View.GONE
        } else {
            personView.visibility = View.VISIBLE

            personView.text = data.scale
        }


        /*
        * 投标时间
        * */
        var timeView = helper.getView<TextView>(R.id.timeView)!!
        // bidding_at is appended exactly as the bean holds it.
        timeView.text = "最新招投标：" + data.bidding_at

        /*
        * 投标名称
        * */
        var bidView = helper.getView<TextView>(R.id.bidView)!!
        helper.addOnClickListener(R.id.bidLayout)

        // A fixed placeholder text replaces an empty or null bid name.
        if (TextUtils.isEmpty(data.bidding_name)) {
            bidView.text = "暂无数据"
        } else {
            bidView.text = data.bidding_name
        }


        // A new horizontal LinearLayoutManager and KeywordsAdapter are built on every bind. Each
        // tag string becomes a KeyBean with 0 as its first argument, and a null or empty tag list
        // hides the strip.
        var tagView = helper.getView<RecyclerView>(R.id.tagView)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        tagView.layoutManager = manager
        val tagList = data.tag_list
        if (tagList != null && tagList.size > 0) {
            val keys = arrayListOf<KeyBean>()
            for (key in tagList) {
                keys.add(KeyBean(0, key))
            }

            val adapter = KeywordsAdapter(R.layout.item_key)
            adapter.setNewData(keys)
            tagView.adapter = adapter
            tagView.visibility = View.VISIBLE
        } else {
            tagView.visibility = View.GONE
        }

        // The two states differ only in background and label; the text is white in both.
        if (data.has_subscription) {
            subscribeView.setBackgroundResource(R.drawable.dfdfdf_radius_rect14)
            subscribeView.setText("已定制")
            subscribeView.setTextColor(mContext.getResources().getColor(R.color.white))
        } else {
            subscribeView.setBackgroundResource(R.drawable.green_radius_rect14)
            subscribeView.setText("定制")
            subscribeView.setTextColor(mContext.getResources().getColor(R.color.white))
        }
        val numberView = helper.getView<TextView>(R.id.numberView)
        // A zero count shows "--"; otherwise the number gets a unit suffix, e.g. 12 becomes "12个".
        if (data.total_count == 0) {
            numberView.text = "--"
        } else {
            numberView.text = "${data.total_count}个"
        }

        val moneyView = helper.getView<TextView>(R.id.moneyView)
        // Only an exact 0.0 shows "--". Other values use Kotlin's Double text form, so 35.5 gives
        // "35.5万" and 35.0 gives "35.0万".
        if (data.total_price == 0.0) {
            moneyView.text = "--"
        } else {
            moneyView.text = "${data.total_price}万"
        }

        val numLayout = helper.getView<RelativeLayout>(R.id.numLayout)
        val numImage = helper.getView<ImageView>(R.id.numImage)
        val moneyLayout = helper.getView<RelativeLayout>(R.id.moneyLayout)
        val moneyImage = helper.getView<ImageView>(R.id.moneyImage)
        val tag1View = helper.getView<TextView>(R.id.tag1View)
        val tag2View = helper.getView<TextView>(R.id.tag2View)

        // Type 0 uses green and purple boxes; any other value uses purple and yellow, each with
        // its own icons and tag colors.
        if (type == 0) {
            numLayout.setBackground(mContext.getDrawable(R.drawable.green_gradient))
            numImage.setImageDrawable(mContext.getDrawable(R.mipmap.ic_project_num))

            moneyLayout.setBackground(mContext.getDrawable(R.drawable.purple_gradient))
            moneyImage.setImageDrawable(mContext.getDrawable(R.mipmap.ic_project_money))

            tag1View.setTextColor(mContext.getColor(R.color.color_4a9381))
            tag2View.setTextColor(mContext.getColor(R.color.color_6065c3))
        } else {
            numLayout.setBackground(mContext.getDrawable(R.drawable.purple2_gradient))
            numImage.setImageDrawable(mContext.getDrawable(R.mipmap.ic_project1_num))

            moneyLayout.setBackground(mContext.getDrawable(R.drawable.yellow_gradient))
            moneyImage.setImageDrawable(mContext.getDrawable(R.mipmap.ic_project1_money))

            tag1View.setTextColor(mContext.getColor(R.color.color_06225B))
            tag2View.setTextColor(mContext.getColor(R.color.color_792505))
        }
        // The logo is loaded last at 30 by 30, with ic_company_logo as its fallback image.
        GlideTool.loadBitmap(mContext, headImage, data.logo, 30f, 30f, R.mipmap.ic_company_logo)
    }


}
