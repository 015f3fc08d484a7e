/*
 * Wraps a nullable, mutable list of ProvinceBean items as one result.
 */
package com.zalratix.nest.lib.bean

import com.zalratix.nest.bean.ProvinceBean
import java.util.ArrayList

class ScreenCompanyResult(
    var data: ArrayList<ProvinceBean>?
) {
}
