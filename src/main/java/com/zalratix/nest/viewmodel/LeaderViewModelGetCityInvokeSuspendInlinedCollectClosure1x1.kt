/*
 * Turns a successful city response into a three-level list of PolicyConditionBean nodes and
 * publishes it on viewModel.cityResult, or passes an Error status to viewModel.dealError. Each
 * input city yields one top node, each entry of its city_list yields one child node, and each
 * district yields one grandchild. The ids in the first three constructor arguments shift one
 * position to the left per level. Statuses other than Done and Error are ignored.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.PolicyCityResult
import com.zalratix.nest.lib.bean.PolicyConditionBean
import com.zalratix.nest.mvvm.NetStatus
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

class LeaderViewModelGetCityInvokeSuspendInlinedCollectClosure1x1(private val viewModel: LeaderViewModel): FlowCollector<NetStatus> {
    override suspend fun emit(value: NetStatus) {
        when (value) {
            is NetStatus.Done<*> -> {
                // A payload that is not an ArrayList throws ClassCastException here, and the
                // element type is not checked at this cast.
                val result = value.data as ArrayList<PolicyCityResult>
                // An empty list publishes nothing, so cityResult keeps its previous value.
                if (result.size > 0) {
                    // Builds a province -> city -> district condition tree
                    val cityResult = ArrayList<PolicyConditionBean>()
                    // flag stays 0 until the first city with a non-empty city_list, so only later
                    // such cities get a leading "全部" child. For example, cities A and B that both
                    // have locations give A no "全部" node and give B one ahead of its own
                    // locations.
                    var flag = 0
                    for (city in result) {
                        val locationBeanList = ArrayList<PolicyConditionBean>()
                        (city.city_list ?: ArrayList()).apply {
                            if (size > 0) {
                                if (flag > 0) {
                                    val tempList = ArrayList<PolicyConditionBean>()
                                    tempList.add(
                                        PolicyConditionBean(
                                            city.id, 0, 0, false, false,
                                            ArrayList(), "全部"
                                        )
                                    )
                                    // This extra node has 0 in its third slot and wraps a single
                                    // "全部" entry that has 0 in its second and third slots.
                                    locationBeanList.add(
                                        PolicyConditionBean(
                                            0, city.id, 0, false, false,
                                            tempList, "全部"
                                        )
                                    )
                                }
                                flag = 1
                                for (location in this) {
                                    val tempList = ArrayList<PolicyConditionBean>()
                                    // A location named "国家级" gets no leading "全部" entry, so its
                                    // children are only its districts.
                                    if (location.name != "国家级") {
                                        tempList.add(
                                            PolicyConditionBean(
                                                city.id, location.id, 0, false, false,
                                                ArrayList(), "全部"
                                            )
                                        )
                                    }
                                    (location.district_list ?: ArrayList()).apply {
                                        if (size > 0) {
                                            for (district in this) {
                                                tempList.add(
                                                    PolicyConditionBean(
                                                        city.id, location.id, district.id, false, false,
                                                        ArrayList(), district.name
                                                    )
                                                )
                                            }
                                        } else {
                                            // An empty or null district_list only logs, and the
                                            // location node is still added with whatever tempList
                                            // holds.
                                            LogUtils.e("dir list 为null = ${city.name}---${location.id}---${location.name}")
                                        }
                                    }
                                    locationBeanList.add(
                                        PolicyConditionBean(
                                            0, city.id, location.id, false, false,
                                            tempList, location.name
                                        )
                                    )
                                }
                            } else {
                                // A city with no locations is logged but still gets a top node,
                                // with an empty child list.
                                LogUtils.e("city list 为null = ${city.id}---${city.name}")
                            }
                        }
                        cityResult.add(
                            PolicyConditionBean(
                                0, 0, city.id, false, false,
                                locationBeanList, city.name
                            )
                        )
                    }
                    // The whole tree replaces cityResult in one assignment, after every city has
                    // been processed.
                    viewModel.cityResult.value = cityResult
                }
            }
            is NetStatus.Error -> {
                viewModel.dealError(value)
            }
        }
    }
}
