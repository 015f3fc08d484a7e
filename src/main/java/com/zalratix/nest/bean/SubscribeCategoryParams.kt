/*
 * Bundles an integer max, a ConditionBeanNet data list and an optional list of selected
 * CategoryBean entries.
 */
package com.zalratix.nest.bean

import com.zalratix.nest.home.bean.CategoryBean
import com.zalratix.nest.lib.bean.ConditionBeanNet

class SubscribeCategoryParams(
    var max: Int,
    var data: java.util.ArrayList<ConditionBeanNet>,
    var selected:java.util.ArrayList<CategoryBean>?
)
