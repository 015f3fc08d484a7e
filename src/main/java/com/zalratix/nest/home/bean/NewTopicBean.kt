/*
 * Parcelable topic record; @Parcelize generates parceling for all six constructor properties.
 */
package com.zalratix.nest.home.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class NewTopicBean(
    var id: Long,
    var discuss_num: Int,
    var cover: String,
    var title: String,
    var view_num: Long,
    var hot: Int
) : Parcelable
