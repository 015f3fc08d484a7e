/*
 * Groups patent and technology lists with an optional domain list that may be null.
 */
package com.zalratix.nest.bean

import com.zalratix.nest.home.bean.PatentBean
import com.zalratix.nest.lib.bean.TechnologBean

import java.util.ArrayList

class DailyPatentResult(
    val patent: ArrayList<PatentBean>,
    val technology: ArrayList<TechnologBean>,
    val elements: ArrayList<DomainBean>?,
)
