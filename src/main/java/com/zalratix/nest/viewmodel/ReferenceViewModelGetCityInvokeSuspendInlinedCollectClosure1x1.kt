/*
 * Builds a three-level tree of PolicyConditionBean from the network list of PolicyCityResult and
 * publishes it to viewModel.cityResult, while error statuses go to viewModel.dealError. Each
 * result becomes a top node, each entry of its city_list a middle node, and each district a leaf.
 * Extra 全部 entries are added at the middle and leaf levels.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.PolicyCityResult
import com.zalratix.nest.lib.bean.PolicyConditionBean
import com.zalratix.nest.mvvm.NetStatus
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

class ReferenceViewModelGetCityInvokeSuspendInlinedCollectClosure1x1(private val viewModel: ReferenceViewModel) : FlowCollector<NetStatus> {

    override suspend fun emit(value: NetStatus) {
        when (value) {
            is NetStatus.Done<*> ->{
                (value.data as ArrayList<PolicyCityResult>).let {
                    // An empty list returns early, so cityResult keeps its previous value rather
                    // than being cleared.
                    if (it.size<=0) return@let

                    val list1 = ArrayList<PolicyConditionBean>()

                    // every province with cities except the first one gets a leading "all" entry
                    var isFirst = false

                    it.forEach { result ->

                        val list2 = ArrayList<PolicyConditionBean>()

                        val cityList = result.city_list
                        if (cityList != null && cityList.size > 0) {

                            // isFirst turns true only at the first result whose city_list is
                            // non-empty, so results without cities never flip it.
                            if (isFirst){
                                val list3 = ArrayList<PolicyConditionBean>()
                                list3.add(PolicyConditionBean(result.id,0,0,false,false,ArrayList(),"全部"))
                                // This added middle node has city id 0 and holds a single 全部 leaf
                                // with ids (result.id, 0, 0).
                                list2.add(PolicyConditionBean(0,result.id,0,false,false,list3,"全部"))
                            }else{
                                isFirst = true
                            }

                            cityList.forEach { cityItem ->

                                val list3 = ArrayList<PolicyConditionBean>()

                                // Cities named 国家级 get no 全部 leaf, so their list3 holds only
                                // districts and can end up empty.
                                if(cityItem.name!="国家级"){
                                    list3.add(PolicyConditionBean(result.id,cityItem.id,0,false,false,ArrayList(),"全部"))
                                }

                                val districtList = cityItem.district_list
                                if (districtList != null && districtList.size > 0) {
                                    districtList.forEach { dirItem ->
                                        list3.add(PolicyConditionBean(result.id,cityItem.id,dirItem.id,false,false,ArrayList(),dirItem.name))
                                    }
                                } else {
                                    LogUtils.e("dir list 为null = ${result.name}---${cityItem.id}---${cityItem.name}")
                                }

                                // Ids move one slot left at each level: a top node is (0, 0,
                                // provinceId), a middle node (0, provinceId, cityId) and a leaf
                                // (provinceId, cityId, districtId). For example, result 1 with
                                // city 10 and district 100 gives the leaf (1, 10, 100).
                                list2.add(PolicyConditionBean(0,result.id,cityItem.id,false,false,list3,cityItem.name))

                            }

                        } else {
                            LogUtils.e("city list 为null = ${result.id}---${result.name}")
                        }

                        // Results with a null or empty city_list are still added, with an empty
                        // child list.
                        list1.add(PolicyConditionBean(0,0,result.id,false,false,list2,result.name))

                    }

                    viewModel.cityResult.value = list1

                }
            }
            is NetStatus.Error -> viewModel.dealError(value)
        }
    }

}
