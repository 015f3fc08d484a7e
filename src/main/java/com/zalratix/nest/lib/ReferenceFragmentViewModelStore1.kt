/*
 * Returns the hosting activity's ViewModelStore, so view models outlive the fragment.
 */
package com.zalratix.nest.lib

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ReferenceFragmentViewModelStore1(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
