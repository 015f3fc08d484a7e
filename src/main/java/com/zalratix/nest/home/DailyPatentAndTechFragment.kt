/*
 * Hosts two tabs in frameView, a patent list (DailyParentFragment) and a tech list
 * (DailyTechFragment), and opens PatentNewLibActivity from the "more" button with the current tab
 * and the domain list as conditions. minRecyclerViewHeight is public so the child list can read
 * and write it. The patent child first shares this fragment's own arguments with isFirst set to
 * true. Each later tab switch hands the chosen child a fresh Bundle with isFirst false and the
 * same index, and calls setTab(true) on the parent DailyRecommenFragment.
 */
package com.zalratix.nest.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.DomainBean
import com.zalratix.nest.databinding.FragmentDailyParentTechBinding
import com.zalratix.nest.lib.PatentNewLibActivity
import com.zalratix.nest.lib.bean.ConditionBean
import com.sylabex.base.utils.LogUtils

import java.io.Serializable

class DailyPatentAndTechFragment : Fragment() {

    private var _binding: FragmentDailyParentTechBinding? = null
    private val binding get() = _binding!!
    private var patentFragment: DailyParentFragment? = null

    private var techFragment: DailyTechFragment? = null
    /**
     * 0 is the patent tab, 1 the tech tab; the click handlers use it to ignore taps on the tab
     * already shown.
     */
    private var currentTab = 0
    private var index: Int = 0

    /**
     * tabHeight and titleHeight stay 0 until the posted runnables in onViewCreated run after
     * layout.
     */
    private var tabHeight: Int = 0
    private var titleHeight: Int = 0
    /**
     * Written by the child list's layout listener and read back as that list's minimum height.
     */
    var minRecyclerViewHeight: Int = 0

    companion object {
        @JvmStatic
        fun newInstance(): DailyPatentAndTechFragment {
            return DailyPatentAndTechFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws NullPointerException if no arguments were set.
        index = arguments?.getInt("index")!!
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDailyParentTechBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = arguments?.getParcelableArrayList<DomainBean>(Const.ELEMENT)
        // Posting defers the read until after layout, when the height is no longer 0.
        binding.titleView.post {
            titleHeight = binding.titleView.height
            LogUtils.e("titleheight = "+titleHeight)
        }
        binding.tabView.post {
            tabHeight = binding.tabView.height
            LogUtils.e("tabHeight = "+tabHeight)
        }

        binding.moreView.setOnClickListener {
            val intent = Intent(context,PatentNewLibActivity::class.java)
            intent.putExtra(Const.CURRENTTAB, currentTab)
            LogUtils.e("daul curr = "+currentTab)
            // Conditions are added only for a non-empty list; otherwise the activity receives only
            // the tab.
            if (list != null && list.size > 0){
                val more = ArrayList<ConditionBean>()
                for (i in list){
                    // Each DomainBean keeps its name and id; the remaining ConditionBean arguments
                    // are fixed for every entry.
                    val data = ConditionBean(i.name,i.id,true,ConditionBean.CONTENT,false, 0)
                    more.add(data)
                }
                // The cast selects the putExtra overload that takes a Serializable; ArrayList
                // implements it.
                intent.putExtra(Const.ELEMENT, more as Serializable)
            }
            startActivity(intent)
        }

        // The field keeps one instance across view recreation, so it is created only once.
        if (patentFragment == null){
            patentFragment = DailyParentFragment.newInstance()
        }
        // The child receives this same Bundle, so it sees this fragment's index and isFirst true
        // and may use a preloaded list.
        arguments?.putBoolean(Const.isFirst(),true)
        patentFragment?.arguments = arguments
        childFragmentManager.beginTransaction()
                .replace(R.id.frameView,patentFragment as Fragment)
                .commit()

        binding.bidView.setOnClickListener {
            if (currentTab == 0)
                return@setOnClickListener
            currentTab = 0
            (parentFragment as DailyRecommenFragment).setTab(true)
            binding.bidView.setTextColor(resources.getColor(R.color.color_0ca448))
            binding.winView.setTextColor(resources.getColor(R.color.color_333333))
            binding.tabView.background = resources.getDrawable(R.mipmap.ic_daily_green_one)
            // The new Bundle carries isFirst false, so the re-shown patent list requests fresh
            // data instead of reusing the preloaded one.
            val bundle = Bundle()
            bundle.putBoolean(Const.isFirst(),false)
            bundle.putInt("index",index)
            patentFragment?.arguments = bundle
            childFragmentManager.beginTransaction()
                    .replace(R.id.frameView,patentFragment as Fragment)
                    .commit()
        }
        binding.winView.setOnClickListener {
            if (currentTab == 1)
                return@setOnClickListener
            currentTab = 1
            (parentFragment as DailyRecommenFragment).setTab(true)
            binding.bidView.setTextColor(resources.getColor(R.color.color_333333))
            binding.winView.setTextColor(resources.getColor(R.color.color_0ca448))
            binding.tabView.background = resources.getDrawable(R.mipmap.ic_daily_green_two)

            // Created on the first switch to this tab and reused afterwards.
            if (techFragment == null){
                techFragment = DailyTechFragment.newInstance()
            }
            val bundle = Bundle()
            bundle.putBoolean(Const.isFirst(),false)
            bundle.putInt("index",index)
            techFragment?.arguments = bundle
            childFragmentManager.beginTransaction()
                    .replace(R.id.frameView,techFragment as Fragment)
                    .commit()
        }
    }
}
