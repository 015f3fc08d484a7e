/*
 * Wraps a list of ProvinceBean items under a single data field.
 */
package com.zalratix.nest.lib.bean

import com.zalratix.nest.bean.ProvinceBean

class ProvinceResult(
    var data: ArrayList<ProvinceBean>
)
