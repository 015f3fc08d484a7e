/*
 * Holds an id and a status, and @Parcelize generates the Parcelable code that writes both fields
 * to a Parcel and reads them back.
 */
package com.zalratix.nest.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class WebParams(var id: Long, var status: Int) : Parcelable
