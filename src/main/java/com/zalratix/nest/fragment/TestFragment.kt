/*
 * Fragment that only inflates its layout: initData and initView do nothing, so it shows the static
 * content of FragmentTestBinding.
 */
package com.zalratix.nest.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.databinding.FragmentTestBinding

class TestFragment : BaseLazyFragment() {

    /**
     * Assigned in onCreateView; it is lateinit, so reading it earlier throws.
     */
    private lateinit var binding: FragmentTestBinding

    companion object {
        fun newInstance(): TestFragment {
            val fragment = TestFragment()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTestBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initData() {
    }

    override fun initView() {

    }
}
