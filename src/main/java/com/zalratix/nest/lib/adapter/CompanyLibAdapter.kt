/*
 * Fills one company card per DailyCompanyBean, and every bind goes through dealEnterPrise.
 * Optional fields are hidden when empty, and the bid, count and money fields show placeholders
 * when they have no data. A horizontal tag list is rebuilt from tag_list on each bind. The
 * subscribe button and the bid area report taps through the adapter's child-click mechanism, so
 * the host must set an item-child click listener to handle them. The constructor's type picks one
 * of two colour themes for the count and money panels.
 */
package com.zalratix.nest.lib.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.bean.DailyCompanyBean
import com.zalratix.nest.lib.EnterpriseLibraryActivity
import com.zalratix.nest.lib.bean.KeyBean
import com.zalratix.nest.utils.GlideTool
import com.sylabex.base.utils.ScreenUtil

import java.util.ArrayList

class CompanyLibAdapter(layoutRes:Int,var type:Int):BaseQuickAdapter<DailyCompanyBean, BaseViewHolder>(layoutRes){
    var limit=80
    private lateinit var mFragment: EnterpriseLibraryActivity
    fun setInterface(fragment: EnterpriseLibraryActivity){
        this.mFragment=fragment
    }
    override fun convert(helper: BaseViewHolder, item: DailyCompanyBean) {
        // Padding and background are set in code on every bind, so they override whatever the item
        // layout declares.
        helper.itemView.setPadding(ScreenUtil.dip2px(10f),ScreenUtil.dip2px(15f),ScreenUtil.dip2px(10f),ScreenUtil.dip2px(15f))
        helper.itemView.background=AppCompatResources.getDrawable(mContext,R.drawable.white_radius_rect8)
        dealEnterPrise(helper,item)
    }

    private fun dealEnterPrise(helper: BaseViewHolder, data: DailyCompanyBean) {
        val headImage:ImageView=helper.getView(R.id.headImage)
        val nameView:TextView=helper.getView(R.id.nameView)
        nameView.text=data.name
        val subscribeView:TextView=helper.getView(R.id.subscribeView)
        // Registering the child click lets the host tell a subscribe tap apart from a tap on the
        // whole row.
        helper.addOnClickListener(R.id.subscribeView)
        val cityView:TextView=helper.getView(R.id.cityView)
        // TextUtils.isEmpty is true for both null and "", so a missing city collapses the view
        // with GONE and leaves no gap. The same pattern is used for age and scale below.
        if(TextUtils.isEmpty(data.city)) {
            cityView.visibility=View.GONE
        }else {
            cityView.visibility=View.VISIBLE
            cityView.text=data.city
        }
        val yearView:TextView=helper.getView(R.id.yearView)
        if(TextUtils.isEmpty(data.age)) {
            yearView.visibility=View.GONE
        }else {
            yearView.visibility=View.VISIBLE
            yearView.text=data.age
        }
        val personView:TextView=helper.getView(R.id.personView)
        if(TextUtils.isEmpty(data.scale)) {
            personView.visibility=View.GONE
        }else {
            personView.visibility=View.VISIBLE
            personView.text =
                    data.scale
        }
        val timeView:TextView=helper.getView(R.id.timeView)
        // The label means "latest bidding:" and bidding_at is appended to it as is.
        timeView.text="最新招投标："+data.bidding_at
        val bidView:TextView=helper.getView(R.id.bidView)
        helper.addOnClickListener(R.id.bidLayout)
        // When there is no bid name, the text shows "no data yet" (暂无数据).
        if(TextUtils.isEmpty(data.bidding_name)) {
            bidView.text="暂无数据"
        }else {
            bidView.text=data.bidding_name
        }
        val tagView:RecyclerView=helper.getView(R.id.tagView)
        // A new LinearLayoutManager and, when tags exist, a new KeywordsAdapter are created on
        // every bind, so the nested list never shares state with the row that last used this
        // holder.
        val layoutManager=LinearLayoutManager(mContext)
        layoutManager.orientation=LinearLayoutManager.HORIZONTAL
        tagView.layoutManager=layoutManager
        // An empty or null tag_list hides the nested list. Otherwise each tag string is wrapped in
        // a KeyBean so that KeywordsAdapter can show it.
        if(data.tag_list!=null&&data.tag_list.size>0){
            val datas=ArrayList<KeyBean>()
            data.tag_list.forEach {
                datas.add(KeyBean(0, it))
            }
            val keywordsAdapter=KeywordsAdapter(R.layout.item_key)
            keywordsAdapter.setNewData(datas)
            tagView.adapter=keywordsAdapter
            tagView.visibility=View.VISIBLE
        }else {
            tagView.visibility=View.GONE
        }
        // Both states use white text and differ only in background and label: 已定制 ("customised")
        // versus 定制 ("customise").
        if(data.has_subscription) {
            //定制
            subscribeView.setBackgroundResource(R.drawable.dfdfdf_radius_rect14)
            subscribeView.text="已定制"
            subscribeView.setTextColor(mContext.resources.getColor(R.color.white))
        }else{
            //定制
            subscribeView.setBackgroundResource(R.drawable.green_radius_rect14)
            subscribeView.text="定制"
            subscribeView.setTextColor(mContext.resources.getColor(R.color.white))
        }
        val numberView:TextView=helper.getView(R.id.numberView)
        // Zero means no data and shows "--". For example, total_count 12 is shown as "12个".
        if(data.total_count==0) {
            numberView.text="--"
        }else {
            numberView.text=data.total_count.toString()+"个"
        }
        val moneyView:TextView=helper.getView(R.id.moneyView)
        // An exact 0.0 shows "--". Otherwise the Double's default text plus 万 (ten-thousand) is
        // shown, so 3.5 becomes "3.5万".
        if(data.total_price==0.0) {
            moneyView.text="--"
        }else {
            moneyView.text=data.total_price.toString()+"万"
        }
        val numLayout:RelativeLayout=helper.getView(R.id.numLayout)
        val numImage:ImageView=helper.getView(R.id.numImage)
        val moneyLayout:RelativeLayout=helper.getView(R.id.moneyLayout)
        val moneyImage:ImageView=helper.getView(R.id.moneyImage)
        val tag1View:TextView=helper.getView(R.id.tag1View)
        val tag2View:TextView=helper.getView(R.id.tag2View)
        // Only type 0 gets the green/purple theme, and any other value gets the purple/yellow
        // theme. Every view is set in both branches, so recycled holders do not mix themes.
        if(type==0){
            numLayout.background=mContext.getDrawable(R.drawable.green_gradient)
            numImage.setImageDrawable(mContext.getDrawable(R.mipmap.ic_project_num))
            moneyLayout.background=mContext.getDrawable(R.drawable.purple_gradient)
            moneyImage.setImageDrawable(mContext.getDrawable(R.mipmap.ic_project_money))
            tag1View.setTextColor(mContext.getColor(R.color.color_4a9381))
            tag2View.setTextColor(mContext.getColor(R.color.color_6065c3))
        }else{
            numLayout.background=mContext.getDrawable(R.drawable.purple2_gradient)
            numImage.setImageDrawable(mContext.getDrawable(R.mipmap.ic_project1_num))
            moneyLayout.background=mContext.getDrawable(R.drawable.yellow_gradient)
            moneyImage.setImageDrawable(mContext.getDrawable(R.mipmap.ic_project1_money))
            tag1View.setTextColor(mContext.getColor(R.color.color_06225B))
            tag2View.setTextColor(mContext.getColor(R.color.color_792505))
        }
        // The logo is loaded last through GlideTool, with ic_company_logo passed as the default
        // image resource.
        GlideTool.loadBitmap(mContext,headImage,data.logo,30F,30F,R.mipmap.ic_company_logo)
    }
}
