/*
 * Holds the filter conditions a user has picked, six ConditionBean lists plus the current tab, and
 * makes them Parcelable so they can travel between screens. writeToParcel writes a leading int,
 * then the six lists, then the tab string. Creator reads them back in exactly that order, so any
 * added, removed or reordered field needs the same change on both sides.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.zalratix.nest.lib.bean.ConditionBean

class SelectedData() : Parcelable {

    var selectedAreaList = arrayListOf<ConditionBean>()
    var selectedFieldList = arrayListOf<ConditionBean>()
    var selectedCategoryList = arrayListOf<ConditionBean>()
    var selectedCompanyList = arrayListOf<ConditionBean>()
    var selectedKeywordList = arrayListOf<ConditionBean>()
    var selectedDateList = arrayListOf<ConditionBean>()

    /**
     * Defaults to bid, and createFromParcel also falls back to bid when the parcelled string is
     * null.
     */
    var currentTab = "bid"  // 当前tab 页面

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // createFromParcel reads this int and discards it, but the int must stay so that the later
        // reads line up.
        dest.writeInt(1)
        dest.writeList(selectedAreaList)
        dest.writeList(selectedFieldList)
        dest.writeList(selectedCategoryList)
        dest.writeList(selectedCompanyList)
        dest.writeList(selectedKeywordList)
        dest.writeList(selectedDateList)
        dest.writeString(currentTab)

    }

    class Creator : Parcelable.Creator<SelectedData> {
        override fun createFromParcel(parcel: Parcel): SelectedData {
            parcel.readInt()
            val data = SelectedData()
            // List elements are unparcelled with ConditionBean's class loader.
            val loader = ConditionBean::class.java.classLoader
            // readList appends into the empty lists of the new SelectedData, so no items are
            // duplicated.
            parcel.readList(data.selectedAreaList, loader)
            parcel.readList(data.selectedFieldList, loader)
            parcel.readList(data.selectedCategoryList, loader)
            parcel.readList(data.selectedCompanyList, loader)
            parcel.readList(data.selectedKeywordList, loader)
            parcel.readList(data.selectedDateList, loader)
            data.currentTab = parcel.readString() ?: "bid"
            return data
        }

        override fun newArray(size: Int): Array<SelectedData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedData> = Creator()
    }


}
