/*
 * A title plus a nullable image URL, made Parcelable through code generated by @Parcelize.
 */
package com.zalratix.nest.home.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LinkBean(
    var title: String,
    var img_url: String?,
) : Parcelable
