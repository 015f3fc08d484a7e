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

    var currentTab = "bid"  // 当前tab 页面

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeInt(1)

    }

    class Creator : Parcelable.Creator<SelectedData> {
        override fun createFromParcel(parcel: Parcel): SelectedData {
            parcel.readInt()
            return SelectedData()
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
