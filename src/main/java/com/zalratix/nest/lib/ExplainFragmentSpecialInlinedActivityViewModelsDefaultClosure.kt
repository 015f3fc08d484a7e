/*
 * Returns the hosting activity's ViewModelStore when invoked; requireActivity throws if the
 * fragment is not attached.
 */
package com.zalratix.nest.lib

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ExplainFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment):
        Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
