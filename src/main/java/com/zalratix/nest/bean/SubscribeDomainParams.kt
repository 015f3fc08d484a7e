/*
 * Bundles an integer type and max with optional lists of FieldBean data and selected
 * FieldScreenBean entries.
 */
package com.zalratix.nest.bean

import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.home.bean.FieldScreenBean

class SubscribeDomainParams(
    var type: Int,
    var max: Int,
    var data: java.util.ArrayList<FieldBean>?,
    var selected:java.util.ArrayList<FieldScreenBean>?
)
