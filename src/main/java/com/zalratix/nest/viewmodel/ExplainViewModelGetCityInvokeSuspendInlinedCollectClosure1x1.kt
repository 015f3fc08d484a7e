/*
 * Collects the city request's NetStatus values and turns a flat list of provinces into a
 * three-level PolicyConditionBean tree of province, city and district nodes, then publishes it to
 * cityResult. Each level is built bottom up, so a child list is complete before its parent node
 * wraps it. Error statuses go to the view model's dealError, and any other status is ignored.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.PolicyCityResult
import com.zalratix.nest.lib.bean.PolicyConditionBean
import com.zalratix.nest.mvvm.NetStatus
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

class ExplainViewModelGetCityInvokeSuspendInlinedCollectClosure1x1(private val viewModel: ExplainViewModel) :
    FlowCollector<NetStatus> {
    override suspend fun emit(value: NetStatus) {
        if (value is NetStatus.Done<*>) {
            // The cast expects the Done payload to be a list of PolicyCityResult. An empty list
            // skips the whole build, so cityResult keeps its previous value.
            val data = value.data as ArrayList<PolicyCityResult>

            //把列表转成省下面有下一级(市)，市下面有下一级(县)的结构
            if (data.size > 0) {
                //最终数据
                val dataList = ArrayList<PolicyConditionBean>()
                //是否已经处理过有市的省
                var def = false
                //遍历所有省
                for (t in data) {
                    //省最终数据
                    val proList = ArrayList<PolicyConditionBean>()
                    //省级下全部市
                    val proCityList = t.city_list
                    //有市的时候，才去下钻
                    if (proCityList != null && proCityList.size > 0) {
                        //不是第一个有市的省时，在前面添加全部
                        if (def) {
                            //“全部”下的列表
                            val countryList1 = ArrayList<PolicyConditionBean>()
                            //省级列表，直接在有市级的地方添加[全部]
                            countryList1.add(
                                PolicyConditionBean(
                                    t.id, 0, 0, false,
                                    isSelected = false, childList = ArrayList(),
                                    name = "全部"
                                )
                            )
                            // This leading 全部 node holds a single nested 全部 child. The province id
                            // sits in the second slot here and in the first slot of the child.
                            proList.add(
                                PolicyConditionBean(
                                    0, t.id, 0, false, isSelected = false,
                                    childList = countryList1, name = "全部"
                                )
                            )
                        }
                        //标记已经处理过有市的省
                        if (!def) {
                            // The flag is set only after the check above. So the first province
                            // that has cities gets no leading 全部, and every later one does. For
                            // example, with provinces A (no cities), B and C (both with cities),
                            // only C gets the extra node.
                            def = true
                        }
                        //省级下市级，丢进去生成最终数据
                        for (c in proCityList) {
                            //市级所有县
                            val cityList = ArrayList<PolicyConditionBean>()
                            //国家级不显示全部
                            if (c.name != "国家级") {
                                // A city named 国家级 gets no leading 全部, so its child list holds
                                // only its districts.
                                cityList.add(
                                    PolicyConditionBean(
                                        t.id,
                                        c.id,
                                        0,
                                        false,
                                        isSelected = false,
                                        childList = ArrayList(),
                                        name = "全部"
                                    )
                                )
                            }


                            val countyList = c.district_list
                            // With a null or empty district list the city is still added, with
                            // just the 全部 entry as its child, or no children at all for 国家级.
                            if (countyList != null && countyList.size > 0) {
                                for (d in countyList) {
                                    //县名
                                    cityList.add(
                                        PolicyConditionBean(
                                            t.id, c.id,
                                            d.id, false, isSelected = false,
                                            childList = ArrayList(), name = d.name
                                        )
                                    )
                                }
                            } else {
                                //dir list 该市级下没有县，不管
                                LogUtils.e("dir list 为null = " + t.name + "---" + c.id + "---" + c.name)
                            }
                            // Ids move one slot right at each level. For province 5, city 7 and
                            // district 9, the district entry is (5, 7, 9), the city node is (0, 5,
                            // 7) and the province node is (0, 0, 5).
                            proList.add(
                                PolicyConditionBean(
                                    0,
                                    t.id,
                                    c.id,
                                    false,
                                    isSelected = false,
                                    childList = cityList,
                                    name = c.name
                                )
                            )
                        }
                    } else {
                        //city list 该省下没有市级，不管
                        LogUtils.e("city list 为null = " + t.id + "---" + t.name)
                    }
                    // A province without cities is still added, with an empty child list.
                    val quyuModel =
                        PolicyConditionBean(
                            0, 0, t.id, false,
                            isSelected = false, childList = proList,
                            name = t.name
                        )
                    dataList.add(quyuModel)
                }
                // The tree is assigned once, after all provinces are processed, so observers see
                // it complete in a single update.
                viewModel.cityResult.value = dataList
            }
        } else if (value is NetStatus.Error) {
            viewModel.dealError(value)
        }
    }
}
