/*
 * Hosts two tabs in a ViewPager2, backed by PatentLibFragment and TechnologyLibFragment. The
 * intent chooses the initial tab and may carry a selected element list, and only the initially
 * chosen tab's fragment receives that list as arguments. initView builds the adapter, attaches the
 * tab titles from strArray and then selects the tab. It uses binding, so it must run after
 * onCreate has inflated the layout.
 */
package com.zalratix.nest.lib

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityPatentNewLibBinding
import com.zalratix.nest.lib.bean.ConditionBean
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.base.utils.LogUtils

class PatentNewLibActivity: BaseActivity() {

    private lateinit var binding: ActivityPatentNewLibBinding
    private val strArray = arrayOf("专利", "先进技术")
    /**
     * Assigned in initView; reading it earlier throws because it is lateinit.
     */
    lateinit var patentLibFragment: PatentLibFragment
        private set
    private var currentTab = 0
    /**
     * Starts as an empty string and can be set to null through setKeyWord.
     */
    var keyword: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatentNewLibBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
    private var selectedElementList: ArrayList<ConditionBean>? = null

    override fun initData() {
        // Missing CURRENTTAB defaults to tab 0.
        currentTab = intent.getIntExtra(Const.CURRENTTAB, 0)
        LogUtils.e("---currentTag = $currentTab")
        selectedElementList = intent.getParcelableArrayListExtra(Const.ELEMENT)
        initView()
        binding.titleLayout.leftView.setOnClickListener {
            finish()
        }
    }

    private fun initView() {
        patentLibFragment = PatentLibFragment.newInstance()
        binding.titleLayout.managerView.visibility = View.GONE
        // Position 0 always returns the same patentLibFragment instance, while other positions
        // build a new TechnologyLibFragment on each call.
        binding.viewPager2.setAdapter(object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return strArray.size
            }

            override fun createFragment(position: Int): Fragment {
                return when(position) {
                    0 -> {
                        // A bundle is attached even when selectedElementList is null, so the
                        // chosen tab's fragment then gets an empty bundle. Example: CURRENTTAB 1
                        // with an element list gives only the technology fragment the list.
                        if (currentTab == 0) {
                            val bundle = Bundle()
                            if (selectedElementList != null) {
                                bundle.putParcelableArrayList(Const.ELEMENT, selectedElementList)
                            }
                            patentLibFragment.setArguments(bundle)
                        }
                        patentLibFragment
                    }
                    else -> {
                        val technologyLibFragment = TechnologyLibFragment.newInstance()
                        if (currentTab == 1) {
                            val bundle = Bundle()
                            if (selectedElementList != null) {
                                bundle.putParcelableArrayList(Const.ELEMENT, selectedElementList)
                            }
                            technologyLibFragment.setArguments(bundle)
                        }
                        technologyLibFragment
                    }
                }
            }
        })
        TabLayoutMediator(binding.titleLayout.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = strArray[position]
        }.attach()

        // Re-reads the intent extra before selecting the tab, so the value read in initData is
        // used again.
        currentTab = intent.getIntExtra(Const.CURRENTTAB, 0)
        binding.viewPager2.currentItem = currentTab
    }

    override fun analysisName(): String? {
        return null
    }

    fun setKeyWord(keyWord: String?) {
        keyword = keyWord
    }

}
