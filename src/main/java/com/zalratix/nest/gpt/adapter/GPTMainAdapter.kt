/*
 * Supplies pager pages, one per entry in names and titled by that entry, with position 0 built as
 * a SessionFragment and every other position as a PracticeFragment.
 */
package com.zalratix.nest.gpt.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zalratix.nest.gpt.PracticeFragment
import com.zalratix.nest.gpt.SessionFragment

class GPTMainAdapter(
    fragmentManager: FragmentManager,
    behavior: Int,
    var names: Array<String>
) : FragmentStatePagerAdapter(fragmentManager, behavior) {
    override fun getCount(): Int {
        return names.size
    }

    override fun getItem(position: Int): Fragment {
        // Each call creates a new fragment instance.
        return if (position == 0) SessionFragment.newInstance() else PracticeFragment.newInstance()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return names[position]
    }
}
