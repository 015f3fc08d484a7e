/*
 * Paged company list with a total count; the list itself may be null.
 */
package com.zalratix.nest.lib.bean

import com.zalratix.nest.home.bean.DailyCompanyBean

data class EnterpriseResult(var page_size:Int, var total:Int, var list:ArrayList<DailyCompanyBean>?)
