/*
 * Wraps the province list; the data class gives value-based equals and copy.
 */
package com.zalratix.nest.bean

import java.util.ArrayList

data class CityProvinceResult(var province_list: ArrayList<ProvinceBean>)
