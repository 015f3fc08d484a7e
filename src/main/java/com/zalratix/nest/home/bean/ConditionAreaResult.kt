/*
 * Wraps a list of ProvinceBean items in a single result object.
 */
package com.zalratix.nest.home.bean

import com.zalratix.nest.bean.ProvinceBean

class ConditionAreaResult(var list: ArrayList<ProvinceBean>)
