/*
 * Pairs a list of QA items with a list of domain beans in one result.
 */
package com.zalratix.nest.home.bean

import com.zalratix.nest.bean.DomainBean
import com.zalratix.nest.lib.bean.QABean

data class DailyQAResult(
    val list: ArrayList<QABean>,
    val elements: ArrayList<DomainBean>
)
