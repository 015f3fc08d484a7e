/*
 * Flattens a Done status's EffectResult into one list of ConditionBean rows for
 * viewModel.effectResult. Each parent is written at level 0 (fourth argument) and is followed by
 * its children at level 1. A null or empty list publishes nothing. An Error status goes to
 * dealError, and any other status is ignored.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.EffectResult
import com.zalratix.nest.mvvm.NetStatus

import java.util.ArrayList

import kotlinx.coroutines.flow.FlowCollector

class PolicyLibViewModelGetEffectiveInvokeSuspendInlinedCollectClosure1x1(private val viewModel: PolicyLibViewModel) : FlowCollector<NetStatus> {
    override suspend fun emit(value: NetStatus) {
        if(value is NetStatus.Done<*>) {
            val list = (value.data as EffectResult).list
            if(list != null && list.size > 0) {
                val effectResult = ArrayList<ConditionBean>()
                for(effect in list) {
                    effectResult.add(ConditionBean(effect.type, effect.id, false, 0, false, 0L))
                    if(effect.children != null && effect.children!!.size > 0) {
                        for(son in effect.children!!) {
                            // For example, effect 3 with children 4 and 5 yields rows (3, level
                            // 0), (4, level 1), (5, level 1).
                            effectResult.add(ConditionBean(son.type, son.id, false, 1, false, 0L))
                        }
                    } else {
                        // A parent with no children is repeated once at level 1. For example,
                        // effect 6 yields (6, level 0) and (6, level 1), so every parent has at
                        // least one level-1 row.
                        effectResult.add(ConditionBean(effect.type, effect.id, false, 1, false, 0L))
                    }
                }
                viewModel.effectResult.value = effectResult
            }
        } else if(value is NetStatus.Error) {
            viewModel.dealError(value)
        }
    }
}
