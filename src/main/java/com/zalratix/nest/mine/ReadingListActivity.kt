/*
 * Shows seven library pages under tabs. With no keyword it uses a plain title bar with a search
 * icon; with a keyword from the launching intent it uses a search bar showing that keyword. The
 * pager adapter builds each page on demand and passes it the route tag, the launching intent's
 * type and the current keyword. Tab selections are tracked in currentTab, which onClick turns into
 * a child type for the search screen or for the result handed back to the caller. Search results
 * come back through launcher and update keyword and the search bar.
 */
package com.zalratix.nest.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityReadingListBinding
import com.zalratix.nest.lib.ExplainFragment
import com.zalratix.nest.lib.LeaderSpeechFragment
import com.zalratix.nest.lib.PatentLibFragment
import com.zalratix.nest.lib.PolicyFragment
import com.zalratix.nest.lib.ReferenceFragment
import com.zalratix.nest.lib.SearchSugActivity
import com.zalratix.nest.lib.TechnologyLibFragment
import com.google.android.material.tabs.TabLayout
import com.sylabex.base.utils.LogUtils
import com.tendcloud.tenddata.TalkingDataSDK

import org.greenrobot.eventbus.EventBus

/**
 * The class is its own click listener, so the search icon, back, clear and search-bar views all go
 * through the one onClick dispatcher.
 */
class ReadingListActivity : BaseActivity(), View.OnClickListener {
    /**
     * The search term, where null or empty means browse mode. The adapter reads it each time it
     * builds a page, so a page created after a change sees the new value.
     */
    private var keyword: String? = null
    /**
     * Index of the selected tab. It starts from the Const.CURRENTTAB extra (0 if absent), the tab
     * listener updates it, and onClick maps it to a child type.
     */
    private var currentTab = 0
    /**
     * Tab titles in the same order as the pages getItem builds; its size (7) is also the page
     * count.
     */
    private val strArray = arrayOf(
        "政策法规",
        "标准",
        "政策解读",
        "领导讲话",
        "参考案例",
        "专利",
        "技术"
    )
    /**
     * Set in onCreate; every member that touches views needs it to be initialised first, or the
     * lateinit access throws.
     */
    private lateinit var binding: ActivityReadingListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReadingListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Registered as a property initialiser so that registration happens during construction,
     * before the activity starts, as the result API requires. It receives what the search screen
     * returns after onClick launches it.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (data != null) {
            // Only a result tagged "key" is acted on; a missing data intent or any other type is
            // ignored.
            when (data.getStringExtra("type")) {
                "key" -> {
                    keyword = data.getStringExtra(Const.KEY)
                    LogUtils.e("keyword = $keyword size = ${keyword?.length}")
                    binding.search.setText(keyword)
                    // The clear button and the analytics event only appear for a non-empty term;
                    // an empty result just blanks the field.
                    if (!TextUtils.isEmpty(keyword)) {
                        binding.closeView.visibility = View.VISIBLE
                        val map: MutableMap<String, Any> = HashMap()
                        map["Search_position"] = "政策智库"
                        TalkingDataSDK.onEvent(this, "Search", 0.0, map)
                    }
                }
            }
        }
    }

    override fun initData() {
        initView()
    }

    /**
     * Reads binding, so it must run after onCreate has inflated it.
     */
    fun initView() {
        keyword = intent.getStringExtra(Const.KEY)
        // An empty or missing keyword selects browse mode with the title bar. Otherwise the title
        // bar is hidden and the search bar shows the keyword next to its clear button.
        if (TextUtils.isEmpty(keyword)) {
            binding.titleLayout.titleBar.visibility = View.VISIBLE
            binding.titleLayout.leftView.setOnClickListener { finish() }
            binding.titleLayout.titleView.text = "我的阅读列表"
            binding.titleLayout.rightView.visibility = View.VISIBLE
            binding.titleLayout.rightImage.setImageResource(R.mipmap.ic_small_search)
            binding.titleLayout.rightView.setOnClickListener(this)
        } else {
            binding.titleLayout.titleBar.visibility = View.GONE
            binding.searchView.visibility = View.VISIBLE
            binding.backView.setOnClickListener(this)
            binding.search.setText(keyword)
            binding.closeView.setOnClickListener(this)
            binding.searchView.setOnClickListener(this)
            if (TextUtils.isEmpty(binding.search.text)) {
                binding.closeView.visibility = View.GONE
            } else {
                binding.closeView.visibility = View.VISIBLE
            }
        }
        // A limit of 7 on each side with only 7 pages keeps every page alive once created, rather
        // than rebuilding it when it is swiped away.
        binding.viewPager2.offscreenPageLimit = 7
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the others stay started.
        binding.viewPager2.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return strArray.size
            }

            // Every branch builds the same argument bundle: the readFromRoute tag, the launching
            // intent's Const.TYPE extra, and Const.KEY only when keyword is non-empty. Position 1
            // yields StandardLibFragment, while position 6 and any other index fall to else and
            // yield TechnologyLibFragment.
            override fun getItem(position: Int): Fragment {
                when (position) {
                    0 -> {
                        val policyFragment = PolicyFragment.newInstance()
                        val bundle = Bundle()
                        bundle.putString(Const.FROM_ROUTE, readFromRoute)
                        bundle.putString(Const.TYPE, intent.getStringExtra(Const.TYPE))
                        if (!TextUtils.isEmpty(keyword)) {
                            bundle.putString(Const.KEY, keyword)
                        }
                        policyFragment.arguments = bundle
                        return policyFragment
                    }
                    1 -> {
                        val standardLibFragment = StandardLibFragment.newInstance()
                        val bundle = Bundle()
                        bundle.putString(Const.FROM_ROUTE, readFromRoute)
                        bundle.putString(Const.TYPE, intent.getStringExtra(Const.TYPE))
                        if (!TextUtils.isEmpty(keyword)) {
                            bundle.putString(Const.KEY, keyword)
                        }
                        standardLibFragment.arguments = bundle
                        return standardLibFragment
                    }
                    2 -> {
                        val explainFragment = ExplainFragment.newInstance()
                        val bundle = Bundle()
                        bundle.putString(Const.FROM_ROUTE, readFromRoute)
                        bundle.putString(Const.TYPE, intent.getStringExtra(Const.TYPE))
                        if (!TextUtils.isEmpty(keyword)) {
                            bundle.putString(Const.KEY, keyword)
                        }
                        explainFragment.arguments = bundle
                        return explainFragment
                    }
                    3 -> {
                        val leaderSpeechFragment = LeaderSpeechFragment.newInstance()
                        val bundle = Bundle()
                        bundle.putString(Const.FROM_ROUTE, readFromRoute)
                        bundle.putString(Const.TYPE, intent.getStringExtra(Const.TYPE))
                        if (!TextUtils.isEmpty(keyword)) {
                            bundle.putString(Const.KEY, keyword)
                        }
                        leaderSpeechFragment.arguments = bundle
                        return leaderSpeechFragment
                    }
                    4 -> {
                        val referenceFragment = ReferenceFragment.newInstance()
                        val bundle = Bundle()
                        bundle.putString(Const.FROM_ROUTE, readFromRoute)
                        bundle.putString(Const.TYPE, intent.getStringExtra(Const.TYPE))
                        if (!TextUtils.isEmpty(keyword)) {
                            bundle.putString(Const.KEY, keyword)
                        }
                        referenceFragment.arguments = bundle
                        return referenceFragment
                    }
                    5 -> {
                        val patentLibFragment = PatentLibFragment.newInstance()
                        val bundle = Bundle()
                        bundle.putString(Const.FROM_ROUTE, readFromRoute)
                        bundle.putString(Const.TYPE, intent.getStringExtra(Const.TYPE))
                        LogUtils.e("---readdin = $keyword")
                        if (!TextUtils.isEmpty(keyword)) {
                            bundle.putString(Const.KEY, keyword)
                        }
                        patentLibFragment.arguments = bundle
                        return patentLibFragment
                    }
                    else -> {
                        val technologyLibFragment = TechnologyLibFragment.newInstance()
                        val bundle = Bundle()
                        bundle.putString(Const.FROM_ROUTE, readFromRoute)
                        bundle.putString(Const.TYPE, intent.getStringExtra(Const.TYPE))
                        if (!TextUtils.isEmpty(keyword)) {
                            bundle.putString(Const.KEY, keyword)
                        }
                        technologyLibFragment.arguments = bundle
                        return technologyLibFragment
                    }
                }
            }

            // setupWithViewPager uses this to label the tabs; position must stay within strArray.
            override fun getPageTitle(position: Int): CharSequence {
                return strArray[position]
            }
        }
        // Creates one tab per page from getPageTitle, so it must follow the adapter assignment.
        binding.tabLayout.setupWithViewPager(binding.viewPager2)
        currentTab = intent.getIntExtra(Const.CURRENTTAB, 0)
        LogUtils.e("----ListcurrentTab = $currentTab")
        // This runs before the listener below is attached, so the listener does not see this first
        // jump; currentTab already holds the value.
        binding.viewPager2.currentItem = currentTab
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                LogUtils.e("onTabSelected = ${tab?.position}")
                // A null tab leaves currentTab unchanged.
                if (tab != null) {
                    currentTab = tab.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun onClick(v: View?) {
        // The child type defaults to 6, which is what the last tab (index 6) and any unmapped
        // index send.
        var currenttab = 6
        when(v?.id) {
            R.id.right_view -> {
                // This local intent shadows the activity's intent, so the launching extras are not
                // forwarded to the search screen.
                val intent = Intent(this@ReadingListActivity, SearchSugActivity::class.java)
                intent.putExtra("type", "read")
                intent.putExtra(Const.CURRENTTAB, currentTab)
                // Tab index to the child type used by the search screen
                when(currentTab) {
                    0 -> {
                        currenttab = 0
                    }
                    1 -> {
                        currenttab = 4
                    }
                    2 -> {
                        currenttab = 1
                    }
                    3 -> {
                        currenttab = 2
                    }
                    4 -> {
                        currenttab = 3
                    }
                    5 -> {
                        currenttab = 5
                    }
                }
                // Example: currentTab 3 gives child type 2, and currentTab 1 gives 4.
                intent.putExtra(Const.CHILD_TYPE, currenttab)
                // The result arrives in launcher's callback.
                launcher.launch(intent)
            }
            R.id.backView -> {
                finish()
                // The string "finish" is posted on the default EventBus after this screen is
                // finished; subscribers to String events receive it.
                EventBus.getDefault().post("finish")
            }
            R.id.closeView -> {
                keyword = null
                binding.search.setText("")
                binding.closeView.visibility = View.GONE
                // Here intent is the activity's own launching intent. The result data therefore
                // carries all its original extras, including any Const.KEY, along with RESULT_CODE
                // 101, the tab and the child type.
                intent.putExtra(Const.RESULT_CODE, 101)
                intent.putExtra(Const.CURRENTTAB, currentTab)
                // Same tab-to-child-type mapping as the search icon branch.
                when(currentTab) {
                    0 -> {
                        currenttab = 0
                    }
                    1 -> {
                        currenttab = 4
                    }
                    2 -> {
                        currenttab = 1
                    }
                    3 -> {
                        currenttab = 2
                    }
                    4 -> {
                        currenttab = 3
                    }
                    5 -> {
                        currenttab = 5
                    }
                }
                intent.putExtra(Const.CHILD_TYPE, currenttab)
                intent.putExtra("type", "read")
                // Result code 100 with the amended launching intent goes back to whatever started
                // this screen.
                setResult(100, intent)
                finish()
            }
            R.id.searchView -> {
                // Differs from the clear button only in not adding RESULT_CODE 101 and not
                // clearing keyword or the search field.
                intent.putExtra(Const.CURRENTTAB, currentTab)
                when(currentTab) {
                    0 -> {
                        currenttab = 0
                    }
                    1 -> {
                        currenttab = 4
                    }
                    2 -> {
                        currenttab = 1
                    }
                    3 -> {
                        currenttab = 2
                    }
                    4 -> {
                        currenttab = 3
                    }
                    5 -> {
                        currenttab = 5
                    }
                }
                intent.putExtra(Const.CHILD_TYPE, currenttab)
                intent.putExtra("type", "read")
                setResult(100, intent)
                finish()
            }
        }
    }

    /**
     * Returns the same label that browse mode shows as its title.
     */
    override fun analysisName(): String {
        return "我的阅读列表"
    }
}
