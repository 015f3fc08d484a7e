/*
 * A ViewPager2 adapter that hands out the tab pages of SubscribeFragment. The page count follows
 * strArray, and each page is taken by position from subscribeFragment.fragments. Before a page is
 * returned, the host loads the stored selections for that page kind (bid, project or article) and
 * runs dealParams on them. The resulting params are then attached as the page's arguments under
 * Const.PARAMS. Creating page 0 can also show the notify dialog once. The host's params field is
 * shared scratch state, so each load, deal and read sequence has to stay in that order.
 */
package com.zalratix.nest.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalratix.nest.base.Const
import com.zalratix.nest.utils.AppUiUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils

class SubscribeFragmentRenderViewClosure(val subscribeFragment: SubscribeFragment) : FragmentStateAdapter(subscribeFragment) {
    override fun getItemCount(): Int {
        // The count comes from strArray, not from fragments, so fragments needs at least this many
        // entries or createFragment throws on the list lookup.
        return subscribeFragment.strArray.size
    }

    /**
     * Any position other than 0 or 1 falls through to the article branch.
     */
    override fun createFragment(position: Int): Fragment {
        if (position == 0) {
            // If the host has no context, the dialog check is skipped and the flag is left
            // unchanged, so the check runs again the next time page 0 is created.
            subscribeFragment.context?.run {
                val isFirstSubscribe = SharePreUtils.getIsFirstSubscribe()
                val checkNotifySetting = AppUiUtils.checkNotifySetting(this)
                LogUtils.e("isFirstSubscribe = $isFirstSubscribe isOpen = $checkNotifySetting")
                if (isFirstSubscribe && !checkNotifySetting) {
                    subscribeFragment.showNotifyDialog()
                    // The flag is cleared only after the dialog was shown. When checkNotifySetting
                    // returns true, the flag stays set and the check repeats on later creations.
                    SharePreUtils.setIsFirstSubscribe(false)
                }
            }
            val bundle = Bundle()
            // The same instance held in the host's list is returned, not a new fragment, and its
            // arguments are replaced with a fresh Bundle.
            val fragment = subscribeFragment.fragments[position]
            fragment.run {
                // The selections must be loaded first and then passed through dealParams, because
                // dealParams is what writes subscribeFragment.params, which the next line reads.
                subscribeFragment.getLocalSelectedParams()
                subscribeFragment.dealParams(subscribeFragment.bid)
                bundle.putParcelable(Const.PARAMS, subscribeFragment.params)
                arguments = bundle
            }
            return fragment
        } else if (position == 1) {
            val bundle = Bundle()
            val fragment = subscribeFragment.fragments[position]
            fragment.run {
                subscribeFragment.getProjectLocalSelectedParams()
                subscribeFragment.dealParams(subscribeFragment.project)
                bundle.putParcelable(Const.PARAMS, subscribeFragment.params)
                arguments = bundle
            }
            return fragment
        } else {
            val bundle = Bundle()
            val fragment = subscribeFragment.fragments[position]
            fragment.run {
                subscribeFragment.getArticleLocalSelectedParams()
                subscribeFragment.dealParams(subscribeFragment.article)
                bundle.putParcelable(Const.PARAMS, subscribeFragment.params)
                arguments = bundle
            }
            return fragment
        }
    }
}
