/*
 * Hosts a two-page pager with a BidLibFragment page and a ProposedProjectFragment page, passing
 * filter lists from the launching intent into each fragment's arguments. onCreate reads the field,
 * state and city lists. initData builds the adapter, links the tab layout and selects the starting
 * page. The manager button calls subscriptionManagementButton before opening subscription
 * management, and the left title button finishes the activity.
 */
package com.zalratix.nest.lib

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityBidNewLibBinding
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.talkdata.subscriptionManagementButton
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.LogUtils

class BidNewLibActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityBidNewLibBinding
    private val strArray =
        arrayOf("招投标", "拟建项目")
    /**
     * Each list stays null when the intent lacks that extra, and a null list is left out of the
     * fragment's arguments.
     */
    private var selectedFieldList: ArrayList<ConditionBean>? = null
    private var selectedCityList: ArrayList<ConditionBean>? = null
    private var selectedStateList: ArrayList<ConditionBean>? = null
    private var currentTab = 0
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBidNewLibBinding.inflate(layoutInflater)
        setContentView(binding.root)
        selectedFieldList = intent.getParcelableArrayListExtra(Const.field)
        selectedStateList = intent.getParcelableArrayListExtra(Const.state)
        selectedCityList = intent.getParcelableArrayListExtra(Const.city)
    }

    override fun analysisName(): String? {
        return null
    }

    override fun initData() {
        initView()

        binding.titleLayout.managerView.setOnClickListener(this)
        binding.titleLayout.leftView.setOnClickListener {
            finish()
        }

    }

    private fun initView() {
        val viewPager2 = binding.viewPager2
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed,
        // and the other pages' fragments stop at STARTED.
        viewPager2.adapter = object : FragmentStatePagerAdapter(supportFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return strArray.size
            }

            // Position 0 receives the field, state and city lists. Every other position receives
            // only the field list, so ProposedProjectFragment never gets state or city filters.
            override fun getItem(position: Int): Fragment {

                if (position == 0){
                    LogUtils.e("-------------------0")
                    val frgment = BidLibFragment.newInstance()
                    val bundle = Bundle()
                    if (selectedFieldList != null){
                        bundle.putParcelableArrayList(Const.field,selectedFieldList)
                    }
                    if (selectedStateList != null){
                        bundle.putParcelableArrayList(Const.state,selectedStateList)
                    }
                    if (selectedCityList != null){
                        bundle.putParcelableArrayList(Const.city,selectedCityList)
                    }
                    frgment.arguments = bundle
                    return frgment
                }else{
                    LogUtils.e("-------------------1")
                    val frgment = ProposedProjectFragment.newInstance()
                    val bundle = Bundle()
                    if (selectedFieldList != null){
                        bundle.putParcelableArrayList(Const.field,selectedFieldList)
                    }
                    frgment.arguments = bundle
                    return frgment
                }


            }

            override fun getPageTitle(position: Int): CharSequence {
                return strArray[position]
            }
        }

        val tabLayout = binding.titleLayout.tabLayout
        // Tab labels come from getPageTitle, so the order of strArray must match the positions
        // used in getItem.
        tabLayout.setupWithViewPager(binding.viewPager2)
        // Defaults to 0, the first page, when the extra is absent.
        currentTab = intent.getIntExtra(Const.CURRENTTAB, 0)

        binding.viewPager2.setCurrentItem(currentTab)
    }

    override fun onClick(v: View?) {
        // Only managerView is handled here, because the left button uses its own lambda set in
        // initData.
        when (v?.id) {
            R.id.managerView -> {
                subscriptionManagementButton(this, "招投标库")
                WebRouteUtils.gotoSubscribeManagerActivityWithParam(this,"manage","")
            }
        }
    }

    var keyword: String? = ""

    fun setKeyWord(keyword: String?) {
        this.keyword = keyword
    }

}
