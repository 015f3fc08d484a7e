/*
 * Returns the hosting activity's default ViewModelProvider.Factory when invoked; requireActivity
 * throws if the fragment has no activity.
 */
package com.zalratix.nest.lib

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ExplainFragmentSpecialInlinedActivityViewModelsDefaultClosure2 (private val fragment: Fragment):
        Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
