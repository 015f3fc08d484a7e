/*
 * Shows a tabbed pager of content categories for one id taken from the launching intent. onCreate
 * inflates the binding, then initData creates the presenter, requests per-category counts for that
 * id and styles the title bar. The counts arrive through setTabData, which adds a tab title and a
 * matching fragment for each category with a positive count, in a fixed order. With no positive
 * count the empty view replaces the content; otherwise the pager adapter reads the two parallel
 * lists and the tab layout mirrors the pager.
 */
package com.zalratix.nest.lib

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivityPolicyThroughBinding
import com.zalratix.nest.lib.bean.ThroughPolicyBean
import com.zalratix.nest.lib.presenter.ThroughPolicyPresenter
import com.zalratix.nest.lib.view.IThroughView
import com.zalratix.nest.widget.NoDestroyFragmentPagerAdapter
import com.sylabex.base.utils.LogUtils

class PolicyThroughActivity : BaseActivity(), IThroughView {

    private lateinit var binding: ActivityPolicyThroughBinding
    private lateinit var presenter: ThroughPolicyPresenter
    /**
     * Defaults to 0 when the intent has no "id" extra; the same value is passed to every tab
     * fragment.
     */
    private var id = 0L

    /**
     * Parallel to fragmentList: index i holds the title of the fragment at index i, so both must
     * always be appended together.
     */
    val listTitle = ArrayList<String>()

    val fragmentList = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        id = intent.getLongExtra("id", 0)
        LogUtils.e("关键词 = ${id}")

        binding = ActivityPolicyThroughBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {

        presenter = ThroughPolicyPresenter(this)
        presenter.penetrateCount(id)

        binding.tabLayout.setBackgroundColor(resources.getColor(R.color.white, null))
        binding.titleLayout.titleBar.setBackgroundColor(resources.getColor(R.color.white, null))

        binding.titleLayout.leftView.setOnClickListener {
            finish()
        }
        binding.titleLayout.titleView.text = "政策穿透"

    }

    override fun setTabData(result: ThroughPolicyBean) {
        result?.let {
            var count = 0
            // The laws tab appears if any of three counts is positive. For example, policy 0,
            // policy_eq 2, interpret 3 and the rest 0 give two tabs: laws, then interpret. Only
            // the laws fragment also receives the whole result.
            if (result.policy > 0 || result.policy_eq > 0 || result.policy_low > 0) {
                count++
                listTitle.add("政策法规")
                fragmentList.add(ThroughLawsFragment.newInstance(id, result))
            }

            if (result.standard > 0) {
                count++
                listTitle.add("标准")
                fragmentList.add(ThroughStandardFragment.newInstance(id))
            }
            if (result.interpret > 0) {
                count++
                listTitle.add("政策解读")
                fragmentList.add(ThroughExplainFragment.newInstance(id))
            }

            if (result.speech > 0) {
                count++
                listTitle.add("领导讲话")
                fragmentList.add(ThroughSpeechFragment.newInstance(id))
            }

            if (result.reference > 0) {
                count++
                listTitle.add("参考案例")
                fragmentList.add(ThroughReferenceFragment.newInstance(id))
            }

            if (result.bidding > 0) {
                count++
                listTitle.add("招投标")
                fragmentList.add(ThroughBidFragment.newInstance(id))
            }

            // count equals the number of tabs added in this call, so zero means the content view
            // is hidden.
            if (count == 0) {
                showEmptyView()
            } else {
                // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment
                // reaches RESUMED; the other pages stay STARTED.
                binding.viewPager.adapter =
                    object : NoDestroyFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                        override fun getCount(): Int {
                            return listTitle.size
                        }

                        override fun getItem(position: Int): Fragment {
                            return fragmentList[position]
                        }

                        override fun getPageTitle(position: Int): CharSequence {
                            return listTitle[position]
                        }
                    }
                binding.tabLayout.setupWithViewPager(binding.viewPager)
            }
        }
    }

    override fun showEmptyView() {
        binding.emptyView.view.visibility = View.VISIBLE
        binding.contentView.visibility = View.GONE
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    override fun analysisName(): String? {
        return null
    }


}
