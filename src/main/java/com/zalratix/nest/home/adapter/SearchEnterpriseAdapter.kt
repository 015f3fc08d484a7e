/*
 * Turns company search results into list rows. Each DailyCompanyBean shows its name and logo, then
 * city, age and scale, each hidden when empty. Below come the latest bidding time and name, a
 * horizontal keyword list built from tag_list, a subscribe button reflecting has_subscription, and
 * two stat cards for project count and total amount. The subscribe button and bid area are
 * registered as child click targets, so taps reach the base adapter's listener rather than being
 * handled here.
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
import com.zalratix.nest.home.EnterpriseSearchFragment
import com.zalratix.nest.home.bean.DailyCompanyBean
import com.zalratix.nest.lib.adapter.KeywordsAdapter
import com.zalratix.nest.lib.bean.KeyBean
import com.zalratix.nest.utils.GlideTool

class SearchEnterpriseAdapter(layoutRes: Int) : BaseQuickAdapter<DailyCompanyBean, BaseViewHolder>(layoutRes) {
    var limit: Int = 80
    private var mType = 0
    private var mFragment: EnterpriseSearchFragment? = null
    fun setFragment(fragment: EnterpriseSearchFragment) {
        mFragment = fragment
    }

    /**
     * 设置adapter的风格
     */
    fun setAdapterType(type: Int) {
        mType = type
    }

    override fun convert(helper: BaseViewHolder, item: DailyCompanyBean) {
        dealEnterPrise(helper, item)
    }


    /**
     *  企业
     */
    private fun dealEnterPrise(helper: BaseViewHolder, data: DailyCompanyBean) {
        val headImage = helper.getView<ImageView>(R.id.headImage)
        val nameView = helper.getView<TextView>(R.id.nameView)
        nameView.setText(data.name)
        val subscribeView = helper.getView<TextView>(R.id.subscribeView)
        helper.addOnClickListener(R.id.subscribeView)
        val cityView = helper.getView<TextView>(R.id.cityView)
        if (TextUtils.isEmpty(data.city)) {
            cityView.visibility = View.GONE
        } else {
            cityView.visibility = View.VISIBLE
            cityView.text = data.city
        }
        val yearView = helper.getView<TextView>(R.id.yearView)
        if (TextUtils.isEmpty(data.age)) {
            yearView.visibility = View.GONE
        } else {
            yearView.visibility = View.VISIBLE
            yearView.text = data.age
        }
        val personView = helper.getView<TextView>(R.id.personView)
        if (TextUtils.isEmpty(data.scale)) {
            personView.visibility = View.GONE
        } else {
            personView.visibility = View.VISIBLE
            personView.text = data.scale
        }
        val timeView = helper.getView<TextView>(R.id.timeView)
        // bidding_at is appended to the fixed label without an emptiness check, unlike the city,
        // age and scale fields.
        timeView.text = "最新招投标：" + data.bidding_at
        val bidView = helper.getView<TextView>(R.id.bidView)


        helper.addOnClickListener(R.id.bidLayout)
        // An empty bidding name shows the "暂无数据" placeholder instead of hiding the view, so the
        // bid area stays tappable.
        if (TextUtils.isEmpty(data.bidding_name)) {
            bidView.text = "暂无数据"
        } else {
            bidView.text = data.bidding_name
        }


        // A new layout manager is built on each bind, and a new KeywordsAdapter whenever tags
        // exist, because recycled rows must show this row's own tags.
        val tagView = helper.getView<RecyclerView>(R.id.tagView)
        val mLayoutManager1 = LinearLayoutManager(mContext)
        mLayoutManager1.orientation = RecyclerView.HORIZONTAL
        tagView.layoutManager = mLayoutManager1
        // A null or empty tag_list only hides the RecyclerView; its previous adapter stays
        // attached but unseen.
        if (data.tag_list != null && data.tag_list.size > 0) {
            val keyList = ArrayList<KeyBean>()
            for (item in data.tag_list) {
                keyList.add(KeyBean(0, item))
            }
            val keyroadAdapter = KeywordsAdapter(R.layout.item_key)
            keyroadAdapter.setNewData(keyList)
            tagView.adapter = keyroadAdapter
            tagView.visibility = View.VISIBLE
        } else {
            tagView.visibility = View.GONE
        }

        // Both states use white text; only the background drawable and the label differ.
        if (data.has_subscription) {
            subscribeView.setBackgroundResource(R.drawable.dfdfdf_radius_rect14)
            subscribeView.text = "已定制"
            subscribeView.setTextColor(mContext.resources.getColor(R.color.white))
        } else {
            subscribeView.setBackgroundResource(R.drawable.green_radius_rect14)
            subscribeView.text = "定制"
            subscribeView.setTextColor(mContext.resources.getColor(R.color.white))
        }


        val numberView = helper.getView<TextView>(R.id.numberView)
        // A count of 0 shows "--"; otherwise the unit is appended, so 12 becomes "12个".
        if (data.total_count==0) {
            numberView.setText("--")
        } else {
            numberView.text = "${data.total_count}个"
        }

        val moneyView: TextView = helper.getView(R.id.moneyView)
        // A total of exactly 0.0 shows "--"; otherwise the value is printed as a Double with "万",
        // so 35.5 becomes "35.5万" and 40 becomes "40.0万".
        if (data.total_price==0.0) {
            moneyView.setText("--")
        } else {
            moneyView.text = "${data.total_price}万"
        }

        val numLayout = helper.getView<RelativeLayout>(R.id.numLayout)
        val numImage = helper.getView<ImageView>(R.id.numImage)
        val moneyLayout = helper.getView<RelativeLayout>(R.id.moneyLayout)
        val moneyImage = helper.getView<ImageView>(R.id.moneyImage)
        val tag1View = helper.getView<TextView>(R.id.tag1View)
        val tag2View = helper.getView<TextView>(R.id.tag2View)

        // The card gradients, icons and label colors are the same for every row and are reapplied
        // on each bind.
        numLayout.background = mContext.getDrawable(R.drawable.green_gradient)
        numImage.setImageDrawable(mContext.getDrawable(R.mipmap.ic_project_num))
        moneyLayout.background = mContext.getDrawable(R.drawable.purple_gradient)
        moneyImage.setImageDrawable(mContext.getDrawable(R.mipmap.ic_project_money))
        tag1View.setTextColor(mContext.getColor(R.color.color_4a9381))
        tag2View.setTextColor(mContext.getColor(R.color.color_6065c3))

        GlideTool.loadBitmap(mContext, headImage, data.logo, 30f, 30f, R.mipmap.ic_company_logo)
    }

}
