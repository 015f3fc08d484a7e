/*
 * Holds two tabs in one frame: tab 0 shows DailySupplierFragment and tab 1 shows
 * DailyPurchaseFragment. Both are swapped into frameView through the child fragment manager, and
 * each receives this fragment's arguments. A tab click updates the text colors and the background
 * image and calls setTab(true) on the parent DailyRecommenFragment. Each child is created once, on
 * first need, and then reused. Title and tab heights are read after layout.
 */
package com.zalratix.nest.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalratix.nest.R
import com.zalratix.nest.databinding.FragmentDailyCompanyBinding
import com.zalratix.nest.lib.CompanyLibActivity
import com.sylabex.base.utils.LogUtils

class DailyCompanyFragment : Fragment() {


    companion object {
        @JvmStatic
        fun newInstance(): DailyCompanyFragment = DailyCompanyFragment()
    }

    private var _binding: FragmentDailyCompanyBinding? = null
    private val binding get() = _binding!!
    /**
     * 0 = supplier tab, 1 = purchase tab; clicking the tab that is already active returns early
     * with no replace.
     */
    private var currentTab: Int = 0
    private var index: Int = 0
    private var titleHeight = 0
    private var tabHeight = 0
    var minRecyclerViewHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be set, or the `!!` throws NullPointerException.
        index = arguments?.getInt("index", 0)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDailyCompanyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // post runs after layout, so height holds the real size instead of 0.
        binding.titleView.post {
            titleHeight = binding.titleView.height
            LogUtils.e("titleheight = $titleHeight")
        }
        binding.tabView.post {
            tabHeight = binding.tabView.height
            LogUtils.e("tabHeight = $tabHeight")
        }
        binding.moreView.setOnClickListener {
            startActivity(Intent(context, CompanyLibActivity::class.java))
        }


        // The field lives on the fragment instance, so a recreated view reuses the same child.
        if (supplierFragment == null) {
            supplierFragment = DailySupplierFragment.newInstance()

        }
        // The child reads this fragment's arguments, e.g. its "index".
        supplierFragment?.arguments = arguments
        childFragmentManager.beginTransaction().replace(
            R.id.frameView, supplierFragment!!
        ).commit()

        binding.bidView.setOnClickListener {
            if (currentTab == 0) {
                return@setOnClickListener
            }
            // Setting the tab before the parent call keeps a fast second click from passing the
            // guard again.
            currentTab = 0

            (parentFragment as DailyRecommenFragment).setTab(true)
            binding.bidView.setTextColor(resources.getColor(R.color.color_0ca448))
            binding.winView.setTextColor(resources.getColor(R.color.color_333333))

            // The background image marks which of the two tabs is selected.
            binding.tabView.background = resources.getDrawable(R.mipmap.ic_daily_green_one)
            supplierFragment?.arguments = arguments
            childFragmentManager.beginTransaction().replace(
                R.id.frameView, supplierFragment!!
            ).commit()

        }
        binding.winView.setOnClickListener {
            if (currentTab == 1) {
                return@setOnClickListener
            }
            currentTab = 1

            (parentFragment as DailyRecommenFragment).setTab(true)
            binding.bidView.setTextColor(resources.getColor(R.color.color_333333))
            binding.winView.setTextColor(resources.getColor(R.color.color_0ca448))
            binding.tabView.background = resources.getDrawable(R.mipmap.ic_daily_green_two)

            // The purchase child is first created when tab 1 is first opened.
            if (purchaseFragment == null) {
                purchaseFragment = DailyPurchaseFragment.newInstance()
            }
            purchaseFragment?.arguments = arguments
            childFragmentManager.beginTransaction().replace(
                R.id.frameView, purchaseFragment!!
            ).commit()

        }

    }

    private var supplierFragment: DailySupplierFragment? = null
    private var purchaseFragment: DailyPurchaseFragment? = null
}
