/*
 * Declares one callback that receives a nullable java.util.ArrayList of BannerBean.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.BannerBean

import java.util.ArrayList

interface IBannerView {
    fun rendView(list: ArrayList<BannerBean>?)
}
