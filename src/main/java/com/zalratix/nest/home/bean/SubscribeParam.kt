/*
 * Carries the chosen subscription options: keywords, a date string, industry, category and company
 * ids, and cities. It implements Parcelable, but the parcel holds only one int, so options set on
 * an instance are not carried across and the receiver gets an instance with every field null.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * 发布订阅时，选项传递的参数
 */
class SubscribeParam() : Parcelable {
    var keywords: ArrayList<String>? = null     //订阅关键字
    var date: String? = null                   //订阅发布日期
    var industrys: ArrayList<Long>? = null      //订阅领域
    var category_ids: ArrayList<Long>? = null   //订阅类型
    var citys: ArrayList<String>? = null        //订阅城市
    var companys: ArrayList<Long>? = null       //订阅企业id

    /**
     * 描述内容
     *
     * 该对象中描述一个可打包对象的特殊对象的种类。
     *
     * @return 内容描述
     */
    override fun describeContents(): Int = 0

    /**
     * 将对象数据字段写入Parcel（只写入一个占位值，字段不参与打包）
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This int is the whole parcel payload, and createFromParcel reads back exactly one int,
        // so the write and the read must stay matched.
        dest.writeInt(1)
    }

    companion object {
        /**
         * 返回Parcelable构造实例
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubscribeParam> =
            object : Parcelable.Creator<SubscribeParam> {
                /**
                 * 从Parcel中恢复对象
                 *
                 * @param source parcel
                 */
                override fun createFromParcel(source: Parcel): SubscribeParam {
                    source.readInt()
                    // Returns a new instance with all fields null, whatever the sender held.
                    return SubscribeParam()
                }
                override fun newArray(size: Int): Array<SubscribeParam?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
