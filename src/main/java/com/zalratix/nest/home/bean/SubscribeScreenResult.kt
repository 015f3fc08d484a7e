/*
 * Holds the option groups for the subscription filter view: categories, domains, company data,
 * keywords, areas, dates and a further field list. writeToParcel writes the six lists with
 * writeList and the company with writeParcelable. The Parcel constructor reads them back in the
 * same order, so any new field must be written and read at the same position.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

// 筛选视图获取数据
class SubscribeScreenResult(
    var category: ArrayList<CategoryBean>?, // 类别数组
    var domain: ArrayList<FieldBean>?, // 领域数组
    var company: CompanyScreenAllBean?, // 公司
    var keyword: ArrayList<KeyScreenBean>?, // 关键字
    var area: ArrayList<AreaBean>?,  // 地区
    var date: ArrayList<String>?,    // 发布日期
    var list: ArrayList<FieldBean>?

) : Parcelable {
    /**
     * The read order must mirror writeToParcel exactly, and a null list written by writeList comes
     * back as null from readArrayList, which is why every list is nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readArrayList(CategoryBean::class.java.classLoader) as ArrayList<CategoryBean>?,
        parcel.readArrayList(FieldBean::class.java.classLoader) as ArrayList<FieldBean>?,
        parcel.readParcelable(CompanyScreenAllBean::class.java.classLoader),
        parcel.readArrayList(KeyScreenBean::class.java.classLoader) as ArrayList<KeyScreenBean>?,
        parcel.readArrayList(AreaBean::class.java.classLoader) as ArrayList<AreaBean>?,
        parcel.readArrayList(String::class.java.classLoader) as ArrayList<String>?,
        parcel.readArrayList(FieldBean::class.java.classLoader) as ArrayList<FieldBean>?
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(category)
        parcel.writeList(domain)
        // The company bean goes through its own Parcelable implementation rather than writeList,
        // and the constructor's readParcelable call must sit at the same position.
        parcel.writeParcelable(company, flags)
        parcel.writeList(keyword)
        parcel.writeList(area)
        parcel.writeList(date)
        parcel.writeList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscribeScreenResult> {
        override fun createFromParcel(parcel: Parcel): SubscribeScreenResult {
            return SubscribeScreenResult(parcel)
        }

        override fun newArray(size: Int): Array<SubscribeScreenResult?> {
            return arrayOfNulls(size)
        }
    }
}
