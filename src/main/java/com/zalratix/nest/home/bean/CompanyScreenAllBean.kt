/*
 * Bundles two optional lists of CompanyScreenBean, one for bidder and one for tender, and moves
 * them through a Parcel. Each list is written as a presence flag, then a size, then each bean in
 * turn. The creator reads the flag and calls readList only when the flag is nonzero, so a null
 * list comes back as null rather than as an empty list.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

class CompanyScreenAllBean(val bidder: ArrayList<CompanyScreenBean>?,
                           val tender: ArrayList<CompanyScreenBean>?) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CompanyScreenAllBean> = object : Parcelable.Creator<CompanyScreenAllBean>{
            override fun createFromParcel(parcel: Parcel) = CompanyScreenAllBean(
                    if(parcel.readInt() == 0) null else readList(parcel),
                    if(parcel.readInt() == 0) null else readList(parcel))

            // Reads a size followed by that many beans, as written by writeToParcel
            private fun readList(parcel: Parcel): ArrayList<CompanyScreenBean> {
                val size = parcel.readInt()
                val list = ArrayList<CompanyScreenBean>(size)
                var i = 0
                // Loops exactly size times, so a size of 0 gives an empty list, which differs from
                // the null case.
                while (i != size) {
                    list.add(CompanyScreenBean.CREATOR.createFromParcel(parcel))
                    i++
                }
                return list
            }

            override fun newArray(size: Int) = arrayOfNulls<CompanyScreenAllBean>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        bidder?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { it.writeToParcel(parcel, flags) }
        }?: parcel.writeInt(0)
        tender?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {  it.writeToParcel(parcel, flags) }
        }?: parcel.writeInt(0)
    }

}
