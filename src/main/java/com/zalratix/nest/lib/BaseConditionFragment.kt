/*
 * Abstract fragment whose subclasses must delete a given ConditionBean and reset.
 */
package com.zalratix.nest.lib

import androidx.fragment.app.Fragment

import com.zalratix.nest.lib.bean.ConditionBean

abstract class BaseConditionFragment : Fragment() {
    abstract fun delete(data: ConditionBean)

    abstract fun reset()
}
