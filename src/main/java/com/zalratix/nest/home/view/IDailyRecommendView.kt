/*
 * Declares 14 callbacks, so one implementer receives several kinds of result. Eight setters each
 * pair a nullable result with an Int index, so null must be handled for each of them.
 * setMomentData and setNeedData share the DailyRecommendResult type.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.bean.DailyPatentResult
import com.zalratix.nest.home.bean.DailyCompanyResult
import com.zalratix.nest.home.bean.DailyQAResult
import com.zalratix.nest.home.bean.DailyRecommendResult
import com.zalratix.nest.lib.bean.BidResult
import com.zalratix.nest.lib.bean.DailyPolicyResult
import com.zalratix.nest.lib.bean.PolicyResult

interface IDailyRecommendView {
    /**
     * size is a plain Int, and this declaration enforces no range on it.
     */
    fun setConfigSize(size :Int)
    fun dismissLoading()
    fun showLoading()
    fun showEmptyView()
    fun setNotEmpty()
    fun setMomentData(result: DailyRecommendResult?,index : Int)
    fun setQAData(qaResult: DailyQAResult?,index : Int)
    fun setNeedData(result: DailyRecommendResult?,index : Int)
    fun setCompanyData(result: DailyCompanyResult?,index : Int)
    fun setPolicyData(result: PolicyResult?,index : Int)
    fun setBidData(result: BidResult?,index : Int)
    fun setPatentData(result: DailyPatentResult?,index : Int)
    fun setStandardData(standardResult: DailyPolicyResult?,index : Int)
    fun refreshFinish()
}
