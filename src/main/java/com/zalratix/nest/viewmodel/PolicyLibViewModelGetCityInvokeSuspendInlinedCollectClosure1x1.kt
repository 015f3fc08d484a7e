/*
 * Turns a Done status carrying a list of PolicyCityResult regions into a three-level
 * PolicyConditionBean tree (region, city, district) and publishes it to viewModel.cityResult. An
 * Error status is passed to viewModel.dealError, and any other status is ignored. The first region
 * that has cities gets no leading "全部" entry, and every later region with cities does. Cities
 * named "国家级" get no "全部" child.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.PolicyCityResult
import com.zalratix.nest.lib.bean.PolicyConditionBean
import com.zalratix.nest.mvvm.NetStatus
import com.sylabex.base.utils.LogUtils

import kotlinx.coroutines.flow.FlowCollector

class PolicyLibViewModelGetCityInvokeSuspendInlinedCollectClosure1x1(private val viewModel: PolicyLibViewModel) : FlowCollector<NetStatus> {
    override suspend fun emit(value: NetStatus) {
        if(value is NetStatus.Done<*>) {
            val list = value.data as ArrayList<PolicyCityResult>
            // An empty list publishes nothing, so cityResult keeps its previous value.
            if(list.size > 0) {
                val cityResult = ArrayList<PolicyConditionBean>()
                // isFirst only becomes true after a region with a non-empty city_list. Regions
                // without cities before that region do not use up the skip.
                var isFirst = false
                for(region in list) {
                    val provinceResult = ArrayList<PolicyConditionBean>()
                    // 添加下级区域
                    if(region.city_list != null && region.city_list!!.size > 0) {
                        // 第一个区域不添加"全部"项
                        if(isFirst) {
                            val regionChildResult = ArrayList<PolicyConditionBean>()
                            val regionResult = ArrayList<PolicyConditionBean>()
                            // The "全部" region entry holds one child of its own, with region.id in
                            // the first slot, and is placed ahead of the city nodes.
                            regionChildResult.add(PolicyConditionBean(region.id, 0, 0, false,
                                false, ArrayList(), "全部"))
                            regionResult.add(PolicyConditionBean(0, region.id, 0, false,
                                false, regionChildResult, "全部"))
                            provinceResult.addAll(regionResult)
                        }
                        isFirst = true
                        for(itemRegion in region.city_list!!) {
                            // 添加下级区域
                            val itemRegionResult = ArrayList<PolicyConditionBean>()
                            // 添加当前区域
                            if(itemRegion.name != "国家级") {
                                itemRegionResult.add(PolicyConditionBean(region.id, itemRegion.id, 0, false,
                                    false, ArrayList(), "全部"))
                            }
                            // 添加区县
                            if(itemRegion.district_list != null && itemRegion.district_list!!.size > 0) {
                                // For example, region 5, city 7 and districts 9 and 10 add (5, 7,
                                // 9) and (5, 7, 10) after the city's "全部" entry.
                                for(district in itemRegion.district_list!!) {
                                    itemRegionResult.add(PolicyConditionBean(region.id, itemRegion.id, district.id, false,
                                        false, ArrayList(), district.name))
                                }
                            } else {
                                LogUtils.e("dir list 为null = " + region.name + "---" + itemRegion.id + "---" + itemRegion.name)
                            }
                            // The city node stores the region id in the second slot and the city
                            // id in the third. A city with no districts still gets a node, and its
                            // children are at most the "全部" entry.
                            val result = PolicyConditionBean(0, region.id, itemRegion.id, false,
                                false, itemRegionResult, itemRegion.name)
                            provinceResult.add(result)
                        }
                    } else {
                        LogUtils.e("city list 为null = " + region.id +  "---" + region.name)
                    }
                    // Every region is added even when it has no cities, in which case it has an
                    // empty child list.
                    val resultRegion = PolicyConditionBean(0, 0, region.id, false,
                        false, provinceResult, region.name)
                    cityResult.add(resultRegion)
                }
                viewModel.cityResult.value = cityResult
            }
        } else if(value is NetStatus.Error) {
            viewModel.dealError(value)
        }
    }
}
