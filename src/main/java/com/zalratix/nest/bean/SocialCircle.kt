/*
 * Serves as a list item whose view type is read from a mutable type field, which defaults to
 * SOCIAL. Because no fields are parceled, a copy rebuilt from a parcel always has the default
 * type, even if type was changed before writing.
 */
package com.zalratix.nest.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

class SocialCircle : MultiItemEntity, Parcelable {
    constructor()
    constructor(parcel: Parcel) : this()

    override fun getItemType(): Int {
        return type
    }

    var type = SOCIAL

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The item carries no state to parcel
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialCircle> {
        override fun createFromParcel(parcel: Parcel): SocialCircle {
            return SocialCircle(parcel)
        }

        override fun newArray(size: Int): Array<SocialCircle?> {
            return arrayOfNulls(size)
        }

        /**
         * These are the type values that getItemType can return, and SOCIAL is the default for
         * every new instance.
         */
        val SOCIAL = 4

        val ADD = 1
    }
}
