/*
 * Builds a tabbed pager of law lists for one policy id from the counts in a ThroughPolicyBean
 * passed through the arguments. Each positive count among policy, policy_eq and policy_low adds
 * one tab with a ThroughLawsOneFragment for the matching key. The tab titles and fragments are
 * kept in two parallel lists, so a given index refers to the same page in both. The TabLayout
 * takes its labels from the pager adapter.
 */
package com.zalratix.nest.lib

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.zalratix.nest.databinding.FragmentThroughLawsBinding
import com.zalratix.nest.lib.bean.ThroughPolicyBean
import com.zalratix.nest.widget.NoDestroyFragmentPagerAdapter
import com.sylabex.base.utils.LogUtils

private const val ID_PARAM1 = "id_param"

private const val RESULT_PARAM = "result"

/**
 * 政策穿透的"政策法规"页: 按上位法、同位法、下位法分成子页(有数据的才显示)，每页是一个 ThroughLawsOneFragment
 */
class ThroughLawsFragment : Fragment() {

    private var _binding: FragmentThroughLawsBinding? = null
    private val binding get() = _binding!!
    private var id = 0L
    private var result: ThroughPolicyBean? = null

    companion object {
        @JvmStatic
        fun newInstance(id: Long, result: ThroughPolicyBean) = ThroughLawsFragment().apply {
            arguments = Bundle().apply {
                putLong(ID_PARAM1, id)
                putParcelable(RESULT_PARAM, result)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            id = it.getLong(ID_PARAM1)
            // API 33 and above use the typed getParcelable overload; older versions fall back to
            // the deprecated untyped call.
            result = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(RESULT_PARAM, ThroughPolicyBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(RESULT_PARAM)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentThroughLawsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.e("ThroughLawsFragment onViewCreated")
        val titles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        // The tab order is fixed as 上位法, 同位法, 下位法. A null result, or all counts at zero or below,
        // leaves both lists empty and the pager with no pages.
        result?.let {
            if (it.policy > 0) {
                titles.add("上位法")
                fragments.add(ThroughLawsOneFragment.newInstance("policy", id))
            }
            if (it.policy_eq > 0) {
                titles.add("同位法")
                fragments.add(ThroughLawsOneFragment.newInstance("policy_eq", id))
            }
            if (it.policy_low > 0) {
                titles.add("下位法")
                fragments.add(ThroughLawsOneFragment.newInstance("policy_low", id))
            }
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the selected page to resumed, while the
        // other pages stay started.
        binding.viewPager.adapter = object : NoDestroyFragmentPagerAdapter(
            childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]

            // Reads titles at the same index as fragments, which holds because both lists are
            // filled together in each branch above.
            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding when the view is destroyed, so it does not hold on to the old view
        // hierarchy while the fragment itself is kept.
        _binding = null
    }
}
