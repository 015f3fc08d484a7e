/*
 * Pages through the owning SubscribeFragment's emptyFragments list as a ViewPager2 adapter. Every
 * page except the first gets a Bundle carrying the owner's freshly rebuilt params.
 */
package com.zalratix.nest.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalratix.nest.base.Const
import com.sylabex.base.utils.LogUtils

class SubscribeFragmentShowEmptyFragmentClosure(val subscribeFragment: SubscribeFragment) :
    FragmentStateAdapter(subscribeFragment) {
    override fun getItemCount(): Int {
        return subscribeFragment.emptyFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // The first page is handed over with no arguments set.
        if (position == 0) {
            return subscribeFragment.emptyFragments[position]
        }
        val bundle = Bundle()
        val fragment = subscribeFragment.emptyFragments[position]
        fragment.run {
            // The owner's params are read only after these two calls, so the bundle carries
            // whatever they leave there.
            subscribeFragment.getArticleLocalSelectedParams()
            subscribeFragment.dealParams(subscribeFragment.article)
            bundle.putParcelable(Const.PARAMS, subscribeFragment.params)
            arguments = bundle
        }
        return fragment
    }

    // Item ids are shifted by 5 from the positions
    override fun getItemId(position: Int): Long {
        // For example, position 2 gives id 7.
        val empty: Long = position + 5L
        LogUtils.e("fragment getItemId empty = $empty")
        return empty
    }

    override fun containsItem(itemId: Long): Boolean {
        // With three fragments, ids 0 through 7 are accepted.
        return itemId in 0 until itemCount + 5
    }
}
