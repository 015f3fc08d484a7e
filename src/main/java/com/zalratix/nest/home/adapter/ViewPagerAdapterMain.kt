/*
 * Supplies the five fragments for a ViewPager2. Each position gets a new fragment from its
 * newInstance factory: home, discover, subscribe, message and mine, in that order.
 */
package com.zalratix.nest.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zalratix.nest.fragment.DiscoverFragment
import com.zalratix.nest.fragment.MessageFragment
import com.zalratix.nest.fragment.MineFragment
import com.zalratix.nest.fragment.NewHomeFragment
import com.zalratix.nest.fragment.SubscribeFragment

class ViewPagerAdapterMain(fm: FragmentActivity) : FragmentStateAdapter(fm) {
    private val count : Int = 5


    override fun getItemCount(): Int = count

    /**
     * Positions 0 to 3 are matched explicitly, and since the count is 5, the else branch serves
     * only position 4.
     */
    override fun createFragment(position: Int): Fragment {
        return when(position) {
            0 -> {
                NewHomeFragment.newInstance()
            }
            1 -> {
                DiscoverFragment.newInstance()
            }
            2 -> {
                SubscribeFragment.newInstance()
            }
            3 -> {
                MessageFragment.newInstance()
            }
            else -> {
                MineFragment.newInstance()
            }
        }
    }

}
