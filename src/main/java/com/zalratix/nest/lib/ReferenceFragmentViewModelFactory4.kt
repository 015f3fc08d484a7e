/*
 * Returns the hosting activity's default ViewModel factory; requireActivity throws when detached.
 */
package com.zalratix.nest.lib

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ReferenceFragmentViewModelFactory4(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
