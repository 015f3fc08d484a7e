/*
 * Models a tree node with nested children and makes it Parcelable so whole trees can be passed
 * between Android components. writeToParcel writes the fields in a fixed order and recurses into
 * the children after their count. Creator reads them back in exactly the same order, so both sides
 * must change together.
 */
package com.zalratix.nest.login.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class TradesBean(
    var id:Int,
    var content:String,
    var img:String,
    var level:Int,
    var children:ArrayList<TradesBean>,
    var state:Int,
    var isCheck:Boolean
):Parcelable{
    fun setIsCheck(isCheck:Boolean){
        this.isCheck = isCheck
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            writeInt(id)
            writeString(content)
            writeString(img)
            writeInt(level)
            // The child count is written first so the reader knows how many nested nodes follow.
            writeInt(children.size)
            children.forEach {
                it.writeToParcel(this,flags)
            }
            writeInt(state)
            // Stores the flag as 1 for true and 0 for false.
            writeInt(isCheck.compareTo(false))
        }
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<TradesBean> = Creator()
    }
    class Creator : Parcelable.Creator<TradesBean>{
        override fun createFromParcel(parcel: Parcel): TradesBean {
            return with(parcel){
                val id = readInt()
                val content = readString()
                val img = readString()
                val level = readInt()
                val size = readInt()
                val children = ArrayList<TradesBean>(size).apply {
                    for (i in 0 until size){
                        // Recursing through CREATOR mirrors the nested writes in writeToParcel.
                        add(CREATOR.createFromParcel(parcel))
                    }
                }
                val state = readInt()
                val isCheck = readInt() != 0
                // The !! assumes content and img were never written as null.
                TradesBean(id,content!!,img!!,level,children,state,isCheck)
            }
        }

        override fun newArray(size: Int): Array<TradesBean?> {
            return arrayOfNulls(size)
        }

    }
}
