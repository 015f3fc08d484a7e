/*
 * Carries what is shown for a forwarded entity, such as its title, content, image, city, price and
 * corporation, and makes it Parcelable so it can be passed between Android components.
 * createFromParcel reads the fields in exactly the order writeToParcel writes them, so any added
 * or reordered field must change in both places.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

data class ForwardBean(
    /**
     * 实体id
     */
    var entity_id: Long,
    /**
     * 实体类型
     */
    var entity_type: Int,
    /**
     * 标题
     */
    var title: String,
    /**
     * 内容
     */
    var content: String,
    /**
     * 图片
     */
    var image: String,
    /**
     * 城市
     */
    var city: String,
    /**
     * 价格
     */
    var price: String,
    /**
     * 机构
     */
    var corporation: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(entity_id)
        parcel.writeInt(entity_type)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(image)
        parcel.writeString(city)
        parcel.writeString(price)
        parcel.writeString(corporation)
    }

    override fun describeContents(): Int {
        return 0
    }

    // City shortened to three characters for display
    var safeCity = ""
        get() {
            // The getter ignores the backing field and recomputes from city on each read, so a
            // five-character city gives its first three characters plus "...", while three or
            // fewer come back unchanged; safeCity is not written to the parcel.
            return if( city != null && city.length > 3){
                city.substring(0,3) + "..."
            }else{
                city
            }
        }

    companion object CREATOR : Parcelable.Creator<ForwardBean> {
        override fun createFromParcel(parcel: Parcel): ForwardBean {
            // Each readString()!! throws if that slot holds a null string.
            return ForwardBean(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ForwardBean?> {
            return arrayOfNulls(size)
        }
    }
}
