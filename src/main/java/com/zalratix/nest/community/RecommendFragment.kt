/*
 * Shows the recommendation tab as a ViewPager of four HomeRecommendFragment pages with a tab
 * strip. Each page receives its own tab title as its recommendation type argument. All setup
 * happens in initView, one of the BaseLazyFragment hooks, while initData is left empty. A
 * page-change listener starts the TalkingData page for the tab entered and ends it for the tab
 * left, using lastPosition to know which one was left.
 */
package com.zalratix.nest.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentRecommendDiscoverBinding
import com.zalratix.nest.home.HomeRecommendFragment
import com.sylabex.base.utils.LogUtils
import com.tendcloud.tenddata.TalkingDataSDK

class RecommendFragment : BaseLazyFragment() {
    private lateinit var _binding: FragmentRecommendDiscoverBinding
    private val bind get() = _binding
    /**
     * Tab titles. Their count sets the page count, and each title is also passed as the type
     * string for its page.
     */
    private val nameArray = arrayOf("综合", "最热", "精选", "最新")
    /**
     * The page shown before the latest change, starting at the first page, 0.
     */
    var lastPosition = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the framework attaches the returned root.
        _binding = FragmentRecommendDiscoverBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun initData() {

    }

    /**
     * Reads the binding, so it is only valid after onCreateView; it returns 0 to 3.
     */
    fun getCurrentItem() = bind.viewPager.currentItem
    override fun initView(){
        LogUtils.e("RecommendFragment  initData")
        bind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Example: going from page 3 to page 0 begins the first label and ends the fourth. The
            // blocks for pages 1 and 2 do nothing because neither index matches.
            override fun onPageSelected(position: Int) {
                if (position == 0){
                    TalkingDataSDK.onPageBegin(context, "推荐_综合")
                }else{
                    if (lastPosition == 0){
                        TalkingDataSDK.onPageEnd(context, "推荐_综合")
                    }
                }
                if (position == 1){
                    TalkingDataSDK.onPageBegin(context, "最热")
                }else{
                    if (lastPosition == 1){
                        TalkingDataSDK.onPageEnd(context, "最热")
                    }
                }
                if (position == 2){
                    TalkingDataSDK.onPageBegin(context, "精选")
                }else{
                    if (lastPosition == 2){
                        TalkingDataSDK.onPageEnd(context, "精选")
                    }
                }
                if (position == 3){
                    TalkingDataSDK.onPageBegin(context, "最新")
                }else{
                    if (lastPosition == 3){
                        TalkingDataSDK.onPageEnd(context, "最新")
                    }
                }
                lastPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // With four pages, a limit of 3 keeps all of them in memory once they are created.
        bind.viewPager.offscreenPageLimit = 3
        bind.viewPager.adapter =
            object : FragmentStatePagerAdapter(childFragmentManager) {

                override fun getCount(): Int {
                    return nameArray.size
                }

                // Every call builds a new HomeRecommendFragment whose type argument is the title
                // at that position; for example, position 2 receives the third title. Building
                // page 0 also begins the analytics page for the first tab.
                override fun getItem(position: Int): Fragment {
                    return when (position) {
                        0 -> {
                            TalkingDataSDK.onPageBegin(context, "推荐_综合")
                            return HomeRecommendFragment.newInstance().apply {
                                val bundle = Bundle()
                                bundle.putString(Const.RREOMMEND_TYPE, nameArray[position].trimStart().trimEnd())
                                arguments = bundle
                            }
                        }
                        1 -> {
                            return HomeRecommendFragment.newInstance().apply {
                                val bundle = Bundle()
                                bundle.putString(Const.RREOMMEND_TYPE, nameArray[position].trimStart().trimEnd())
                                arguments = bundle
                            }
                        }
                        2 -> {
                            HomeRecommendFragment.newInstance().apply {
                                val bundle = Bundle()
                                bundle.putString(Const.RREOMMEND_TYPE, nameArray[position].trimStart().trimEnd())
                                arguments = bundle
                            }
                        }
                        3 -> {
                            HomeRecommendFragment.newInstance().apply {
                                val bundle = Bundle()
                                bundle.putString(Const.RREOMMEND_TYPE, nameArray[position].trimStart().trimEnd())
                                arguments = bundle
                            }
                        }
                        else -> {
                            HomeRecommendFragment.newInstance().apply {
                                val bundle = Bundle()
                                bundle.putString(Const.RREOMMEND_TYPE, nameArray[position].trimStart().trimEnd())
                                arguments = bundle
                            }
                        }
                    }
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return nameArray[position]
                }
            }
        // Builds the tabs from getPageTitle and links tab taps to page changes.
        bind.tabLayout.setupWithViewPager(bind.viewPager)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            RecommendFragment().apply {

            }
    }
}
