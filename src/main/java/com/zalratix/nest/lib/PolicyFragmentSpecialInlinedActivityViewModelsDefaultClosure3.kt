/*
 * Gives the hosting activity's ViewModelStore on invoke, scoping models to the activity; throws
 * when the fragment is detached.
 */
package com.zalratix.nest.lib

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PolicyFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment):
        Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
