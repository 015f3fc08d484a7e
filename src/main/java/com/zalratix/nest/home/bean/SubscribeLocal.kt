/*
 * Holds a locally kept subscription selection as six nullable lists of ConditionBean, one per
 * filter group, each staying null until it is assigned.
 */
package com.zalratix.nest.home.bean

import com.zalratix.nest.lib.bean.ConditionBean

import java.util.ArrayList

class SubscribeLocal {
    var keywords: ArrayList<ConditionBean>? = null
    var date: ArrayList<ConditionBean>? = null
    var industrys: ArrayList<ConditionBean>? = null
    var category_ids: ArrayList<ConditionBean>? = null
    var citys: ArrayList<ConditionBean>? = null
    var companys: ArrayList<ConditionBean>? = null
}
