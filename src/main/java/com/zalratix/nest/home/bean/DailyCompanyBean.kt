package com.zalratix.nest.home.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties; tag_list may be null, and
 * type and has_subscription can change later.
 */
@Parcelize
data class DailyCompanyBean(

    val age: String, //企业成立数
    val bidding_at: String, //project申请时间
    val bidding_id: Long, //关联项目id
    val bidding_name: String, //关联项目名称
    val city: String, //企业仓库城市
    val company_id: Int, //企业id
    val id: Long, //project id
    val logo:String, //企业logo
    val name: String, //企业名
    val scale: String,
    val tag_list: ArrayList<String>?, //企业标签
    val total_count: Int, //企业要发布的总数量
    val total_price: Double, //企业要发布的总价
    var type: Int,
    var has_subscription: Boolean = true
):Parcelable
