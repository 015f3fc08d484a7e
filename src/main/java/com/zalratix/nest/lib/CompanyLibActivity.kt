/*
 * Shows two GovernmentFragment pages in a ViewPager2, built with indexes 0 and 1 and the page name
 * taken from the "from" extra. The tabs are labelled from strArray. onCreate builds fragmentList,
 * and initData attaches the pager adapter and tab mediator, then selects the tab given by the
 * CURRENTTAB extra. When the activity was opened from "subscribePage" and subCompanyList is
 * non-empty, leaving by the title's left view or by the back press posts "subscribeRefresh" on
 * EventBus.
 */
package com.zalratix.nest.lib

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityCompanyLibBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus

class CompanyLibActivity : BaseActivity() {
    private lateinit var binding: ActivityCompanyLibBinding
    private var currentTab = 0

    /**
     * The page count comes from this array, so it must match fragmentList's size.
     */
    internal val strArray = arrayOf("政府", "企业")

    internal val fragmentList = ArrayList<Fragment>()
    /**
     * A non-empty list triggers the refresh event on exit from the subscribe page.
     */
    var subCompanyList = ArrayList<Long>()
    private var fromPage = "homePage"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompanyLibBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.getStringExtra("from")?.let {
            fromPage = it
        }

        // The order matters, since createFragment returns fragmentList[position].
        fragmentList.add(GovernmentFragment.newInstance(0, fromPage))
        fragmentList.add(GovernmentFragment.newInstance(1, fromPage))

    }

    override fun analysisName(): String? {
        return null

    }


    override fun initData() {
        initView()
        // The title bar's manager view stays invisible on this screen.
        binding.titleLayout.managerView.visibility = View.INVISIBLE
        binding.titleLayout.leftView.setOnClickListener {
            if ("subscribePage" == fromPage && subCompanyList.isNotEmpty()) {
                EventBus.getDefault().post("subscribeRefresh")

            }
            finish()
        }
    }

    private fun initView() {
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = strArray.size

            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }
        TabLayoutMediator(
            binding.titleLayout.tabLayout,
            binding.viewPager2
        ) { tab: TabLayout.Tab, position: Int -> tab.text = strArray[position] }.attach()
        // Opens on the tab from the extra, or the first tab by default.
        currentTab = intent.getIntExtra(Const.CURRENTTAB, 0)
        binding.viewPager2.currentItem = currentTab

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The same condition as the left-view click, so both ways out post the refresh.
        if ("subscribePage" == fromPage && subCompanyList.isNotEmpty()) {
            EventBus.getDefault().post("subscribeRefresh")

        }

    }
}
