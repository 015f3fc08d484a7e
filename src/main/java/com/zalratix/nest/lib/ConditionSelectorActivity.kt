/*
 * Runs a full-screen picker for one filter condition. The "type" extra picks the title and which
 * condition fragment fills frameView, and the other extras are passed to that fragment. A
 * horizontal strip above it shows the current selection, which setSelectedRecycle replaces.
 * Tapping a chip removes it from both the strip and the fragment, and reset clears both. Confirm
 * returns the strip's list and the type with result code 100. For the bidMoney and publish types
 * it also sends analytics maps with one yes/no flag per option.
 */
package com.zalratix.nest.lib

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityConditionSelectorBinding
import com.zalratix.nest.lib.adapter.SelectedAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.talkdata.biddingMoneyConfirmButton
import com.zalratix.nest.talkdata.biddingTimeConfirmButton
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil

/**
 * Implements View.OnClickListener so that the reset and confirm views share one onClick, which
 * switches on the view id.
 */
class ConditionSelectorActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityConditionSelectorBinding
    /**
     * Defaults to 5 and is overwritten from the Const.LIMIT extra. It is only forwarded to the
     * fragment's arguments and is never checked in this activity.
     */
    private var limit = 5
    /**
     * Backs the selected strip. Its data list is the exact list that confirm puts into the result.
     */
    private lateinit var adapter: SelectedAdapter
    /**
     * Raw value of the "type" extra. It picks the title, the fragment and the analytics branch,
     * and it is echoed back under "type" in the result.
     */
    private var typeCondition: String? = null

    /**
     * Returns null, so this screen gives BaseActivity no analysis name.
     */
    override fun analysisName(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as the content view before any binding.* view is
        // touched below.
        binding = ActivityConditionSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.resetView.setOnClickListener(this)
        binding.confirmView.setOnClickListener(this)
        binding.titleLayout.leftImage.setImageResource(R.mipmap.ic_condition_close)
        binding.titleLayout.leftView.setOnClickListener {
            finish()
        }
        // A missing extra keeps the default of 5.
        limit = intent.getIntExtra(Const.LIMIT, 5)
        typeCondition = intent.getStringExtra("type")
        LogUtils.e("typeCondition = $typeCondition")
        // Maps the type value to a label, and several types share one label (county, bidArea and
        // projectArea all give "地区"). A null or unknown type gives "", so the title becomes only
        // "选择".
        val title: String = when (typeCondition) {
            policyLevel -> "级别"
            standardArea -> "地区"
            standardType -> "分类"
            county -> "地区"
            technologArea -> "发布地区"
            qatype -> "分类"
            projectArea -> "地区"
            projectType -> "业务类型"
            key -> "关键词"
            effectivenessLevel -> "效力"
            elementClassification -> "要素"
            serviceClassification -> "业务"
            publish -> "发布日"
            bidArea -> "地区"
            day -> "公开日"
            law -> "法律有效性"
            city -> "城市"
            type -> "类型"
            year -> "成立年限"
            field -> "业务领域"
            money -> "注册资本"
            state -> "状态"
            trade -> "行业"
            webArticlefield -> "资料领域"
            domain -> "倾向领域"
            bidMoney -> "金额"
            company -> "企业"
            subscribeArea -> "业务区域"
            policyCase -> "案由"
            standardEffect -> "效力"
            category -> "业务类别"
            else -> ""
        }
        // "选择" is prefixed to every label, for example "选择城市" for city.
        binding.titleLayout.titleView.text = "选择$title"
        // The strip scrolls sideways so that any number of chips fits in one row.
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerViewSelected.layoutManager = manager
        adapter = SelectedAdapter(R.layout.item_selected)
        binding.recyclerViewSelected.adapter = adapter
        // The chip's bean is read from adapter.data and handed to the fragment's delete before
        // adapter.remove runs. After the removal that position would point at a different chip or
        // be out of range.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val fragment = supportFragmentManager.findFragmentById(R.id.frameView) as BaseConditionFragment
            fragment.delete(adapter.data[position] as ConditionBean)
            adapter.remove(position)
            // When the last chip is removed, the strip and divider collapse and the bottom padding
            // returns to 69dp. This is the same empty state that setSelectedRecycle and reset
            // produce.
            if (adapter.data.size == 0) {
                binding.selectedLayout.visibility = View.GONE
                binding.line1.visibility = View.GONE
                binding.frameView.setPadding(0, 0, 0, ScreenUtil.dip2px(69f))
            }
        }
        // With no "type" extra, no fragment is added and frameView stays empty.
        typeCondition?.let { switchFragment(it, title) }
    }

    /**
     * Groups the type values by the fragment class that handles them. Each branch builds a new
     * Bundle with "title", Const.LIMIT and Const.SELECTED_DATA and replaces whatever fragment is
     * in frameView. A tag that fits no group adds nothing.
     */
    private fun switchFragment(tag: String, title: String) {
        when (tag) {
            policyLevel,
            standardArea, technologArea,
            qatype, projectType, key,
            elementClassification, serviceClassification,
            publish, day, law, type,
            year,
            money,
            bidMoney,
            policyCase,
            category,
            -> {
                // This group covers plain list choices (level, keyword, money, date and similar)
                // and shares ConditionSelectorFragment.
                val conditionSelectorFragment = ConditionSelectorFragment.newInstance()
                val bundle = Bundle()
                // If the caller left out the extra, this is null and is stored as null in the
                // bundle. The same holds for every "data" and selected lookup below.
                val defaultData = intent.getParcelableArrayListExtra<ConditionBean>("data")
                val selectedData = intent.getParcelableArrayListExtra<ConditionBean>(Const.SELECTED_DATA)
                bundle.putString("title", title)
                bundle.putInt(Const.LIMIT, limit)
                bundle.putParcelableArrayList("data", defaultData)
                bundle.putParcelableArrayList(Const.SELECTED_DATA, selectedData)
                conditionSelectorFragment.arguments = bundle
                // commit only schedules the replace, so findFragmentById can see this fragment
                // only after the transaction has run.
                supportFragmentManager.beginTransaction().replace(R.id.frameView, conditionSelectorFragment).commit()
            }
            county,
            city,
            -> {
                // Only the county and city branch reads "data" as a plain string list rather than
                // ConditionBean parcelables.
                val cityStringData = intent.getStringArrayListExtra("data")
                val selectedData = intent.getParcelableArrayListExtra<ConditionBean>(Const.SELECTED_DATA)
                val cityFragment = CitySelectorFragment.newInstance()
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putStringArrayList("data", cityStringData)
                bundle.putInt(Const.LIMIT, limit)
                bundle.putParcelableArrayList(Const.SELECTED_DATA, selectedData)
                cityFragment.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.frameView, cityFragment).commit()
            }
            standardType,
            state,
            standardEffect,
            field,
            webArticlefield,
            domain,
            -> {
                // Shared by the standard type, state, effect and several field-like types.
                val doubleAllSelectorFragment = DoubleAllSelectorFragment.newInstance()
                val bundle = Bundle()
                val data = intent.getParcelableArrayListExtra<ConditionBean>("data")
                val selectedData = intent.getParcelableArrayListExtra<ConditionBean>(Const.SELECTED_DATA)
                bundle.putString("title", title)
                bundle.putInt(Const.LIMIT, limit)
                bundle.putParcelableArrayList("data", data)
                bundle.putParcelableArrayList(Const.SELECTED_DATA, selectedData)
                // Only this fragment receives the type under Const.TYPE, so it can tell its six
                // possible types apart.
                bundle.putString(Const.TYPE, tag)
                doubleAllSelectorFragment.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.frameView, doubleAllSelectorFragment).commit()
            }
            trade,
            effectivenessLevel,
            -> {
                // trade and effectivenessLevel use this fragment without being told which of the
                // two they are.
                val doubleConditionSelectorFragment = DoubleConditionSelectorFragment.newInstance()
                val bundle = Bundle()
                val data = intent.getParcelableArrayListExtra<ConditionBean>("data")
                val selectedData = intent.getParcelableArrayListExtra<ConditionBean>(Const.SELECTED_DATA)
                bundle.putString("title", title)
                bundle.putInt(Const.LIMIT, limit)
                bundle.putParcelableArrayList("data", data)
                bundle.putParcelableArrayList(Const.SELECTED_DATA, selectedData)
                doubleConditionSelectorFragment.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.frameView, doubleConditionSelectorFragment)
                    .commit()
            }
            // bidArea alone uses the province-and-city fragment, and gets ConditionBean data
            // rather than the strings that city uses.
            bidArea -> {
                val data = intent.getParcelableArrayListExtra<ConditionBean>("data")
                val selectedData = intent.getParcelableArrayListExtra<ConditionBean>(Const.SELECTED_DATA)
                val cityProvinceFragment = CityProvinceSelectorFragment.newInstance()
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putParcelableArrayList("data", data)
                bundle.putInt(Const.LIMIT, limit)
                bundle.putParcelableArrayList(Const.SELECTED_DATA, selectedData)
                cityProvinceFragment.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.frameView, cityProvinceFragment).commit()
            }
            // company is the only type routed to CompanySelectorFragment.
            company -> {
                val data = intent.getParcelableArrayListExtra<ConditionBean>("data")
                val selectedData = intent.getParcelableArrayListExtra<ConditionBean>(Const.SELECTED_DATA)
                val companyFragment = CompanySelectorFragment.newInstance()
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putParcelableArrayList("data", data)
                bundle.putInt(Const.LIMIT, limit)
                bundle.putParcelableArrayList(Const.SELECTED_DATA, selectedData)
                companyFragment.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.frameView, companyFragment).commit()
            }
            // projectArea and subscribeArea share one fragment.
            projectArea, subscribeArea -> {
                val data = intent.getParcelableArrayListExtra<ConditionBean>("data")
                val selectedData = intent.getParcelableArrayListExtra<ConditionBean>(Const.SELECTED_DATA)
                val businessAreaNewFragment = BusinessAreaNewFragment.newInstance()
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putParcelableArrayList("data", data)
                bundle.putInt(Const.LIMIT, limit)
                bundle.putParcelableArrayList(Const.SELECTED_DATA, selectedData)
                // Under the "tag" key rather than Const.TYPE, this tells that fragment whether it
                // is showing projectArea or subscribeArea.
                bundle.putString("tag", tag)
                businessAreaNewFragment.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.frameView, businessAreaNewFragment).commit()
            }
        }
    }

    /**
     * Public entry point that replaces the strip's content with the given list and sets the layout
     * to match. For example, a list of 3 beans shows the strip and divider, sets the bottom
     * padding to 138dp and scrolls to index 2. An empty list hides them and sets the padding to
     * 69dp.
     */
    fun setSelectedRecycle(selectedList: ArrayList<ConditionBean>) {
        adapter.setNewData(selectedList)
        binding.recyclerViewSelected.scrollToPosition(selectedList.size - 1)
        if (adapter.data.size == 0) {
            binding.selectedLayout.visibility = View.GONE
            binding.line1.visibility = View.GONE
            binding.frameView.setPadding(0, 0, 0, ScreenUtil.dip2px(69f))
        } else {
            binding.frameView.setPadding(0, 0, 0, ScreenUtil.dip2px(138f))
            binding.selectedLayout.visibility = View.VISIBLE
            binding.line1.visibility = View.VISIBLE
        }
    }

    /**
     * Left empty, so this screen loads no data through initData.
     */
    override fun initData() {

    }

    /**
     * A null view matches neither branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.resetView -> {
                // The strip is cleared before the fragment is asked to reset. The nullable cast
                // means an empty frameView only logs "获取失败" and does not call reset.
                adapter.setNewData(arrayListOf<ConditionBean>())
                binding.selectedLayout.visibility = View.GONE
                binding.line1.visibility = View.GONE
                binding.frameView.setPadding(0, 0, 0, ScreenUtil.dip2px(69f))
                val fragment: BaseConditionFragment? = supportFragmentManager.findFragmentById(R.id.frameView) as BaseConditionFragment?
                if (fragment != null) {
                    fragment.reset()
                } else {
                    LogUtils.e("获取失败")
                }
            }

            // Confirm always sets a result and finishes, whether or not anything is selected.
            R.id.confirmView -> {
                val data = Intent()
                // The adapter's own list is returned directly, so the result holds exactly what
                // the strip shows.
                val list: ArrayList<ConditionBean> = adapter.data as ArrayList<ConditionBean>
                // Analytics are sent only for a non-empty selection. An empty list is still
                // returned to the caller.
                if (list.size != 0) {
                    // 招标金额
                    if (typeCondition == bidMoney) {

                        // 招标金额确认按钮
                        val biddingMoneyConfirm = HashMap<String, Any>()
                        // Collects the selected names so that each bucket below can be tested by
                        // an exact string match.
                        val confirmListNameList: ArrayList<String> = ArrayList()
                        for (bean in list) {
                            LogUtils.e("----list = ${bean.name}")
                            confirmListNameList.add(bean.name)
                        }
                        // Each of the six money buckets is written as "是" if its exact label was
                        // selected and "否" otherwise, so the map always has all six keys. Labels
                        // such as "100万-20..." must match the bean names character for character,
                        // including the "...", or the flag stays "否".
                        if (confirmListNameList.contains("100万以内")) {
                            biddingMoneyConfirm["BiddingMoneyConfirmButton_100"] = "是"
                        } else {
                            biddingMoneyConfirm["BiddingMoneyConfirmButton_100"] = "否"
                        }
                        if (confirmListNameList.contains("100万-20...")) {
                            biddingMoneyConfirm["BiddingMoneyConfirmButton_100-200"] = "是"
                        } else {
                            biddingMoneyConfirm["BiddingMoneyConfirmButton_100-200"] = "否"
                        }
                        if (confirmListNameList.contains("200万-50...")) {
                            biddingMoneyConfirm["BiddingMoneyConfirmButton_200-500"] = "是"
                        } else {
                            biddingMoneyConfirm["BiddingMoneyConfirmButton_200-500"] = "否"
                        }
                        if (confirmListNameList.contains("500万-10...")) {
                            biddingMoneyConfirm["BiddingMoneyConfirmButton_500-1000"] = "是"
                        } else {
                            biddingMoneyConfirm["BiddingMoneyConfirmButton_500-1000"] = "否"
                        }
                        if (confirmListNameList.contains("1000万-5...")) {
                            biddingMoneyConfirm["BiddingMoneyConfirmButton_1000-5000"] = "是"
                        } else {
                            biddingMoneyConfirm["BiddingMoneyConfirmButton_1000-5000"] = "否"
                        }
                        if (confirmListNameList.contains("5000万以上")) {
                            biddingMoneyConfirm["BiddingMoneyConfirmButton_5000"] = "是"
                        } else {
                            biddingMoneyConfirm["BiddingMoneyConfirmButton_5000"] = "否"
                        }
                        // 招标金额确认按钮
                        biddingMoneyConfirmButton(this, biddingMoneyConfirm)
                    }

                    // 发布日
                    if (typeCondition == publish) {

                        // 招标时间确认按钮
                        val biddingTimeConfirm = HashMap<String, Any>()
                        // Same pattern as the bidMoney branch, applied to the five publish-date
                        // labels.
                        val confirmListNameList: ArrayList<String> = ArrayList()
                        for (bean in list) {
                            LogUtils.e("----list = ${bean.name}")
                            confirmListNameList.add(bean.name)
                        }
                        // For example, selecting "今天" and "一周内" gives today "是", 3day "否", 7day
                        // "是", mouth "否" and year "否".
                        if (confirmListNameList.contains("今天")) {
                            biddingTimeConfirm["BiddingTimeConfirmButton_today"] = "是"
                        } else {
                            biddingTimeConfirm["BiddingTimeConfirmButton_today"] = "否"
                        }
                        if (confirmListNameList.contains("3天内")) {
                            biddingTimeConfirm["BiddingTimeConfirmButton_3day"] = "是"
                        } else {
                            biddingTimeConfirm["BiddingTimeConfirmButton_3day"] = "否"
                        }
                        if (confirmListNameList.contains("一周内")) {
                            biddingTimeConfirm["BiddingTimeConfirmButton_7day"] = "是"
                        } else {
                            biddingTimeConfirm["BiddingTimeConfirmButton_7day"] = "否"
                        }
                        if (confirmListNameList.contains("一月内")) {
                            biddingTimeConfirm["BiddingTimeConfirmButton_mouth"] = "是"
                        } else {
                            biddingTimeConfirm["BiddingTimeConfirmButton_mouth"] = "否"
                        }
                        if (confirmListNameList.contains("一年内")) {
                            biddingTimeConfirm["BiddingTimeConfirmButton_year"] = "是"
                        } else {
                            biddingTimeConfirm["BiddingTimeConfirmButton_year"] = "否"
                        }
                        // 招标时间确认按钮
                        biddingTimeConfirmButton(this, biddingTimeConfirm)
                    }
                }
                // Logs the count of returned conditions, which is 0 when confirm is pressed with
                // nothing selected.
                LogUtils.e("list = " + list.size)
                data.putExtra("data", list)
                data.putExtra("type", typeCondition)
                // The result code is 100, not RESULT_OK, so callers must test for 100. Leaving
                // through the close button calls finish() without setResult, which gives
                // RESULT_CANCELED.
                setResult(100, data)
                finish()
            }
        }
    }

    /**
     * Returns a color resource id, white, for BaseActivity's status bar.
     */
    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    /**
     * These are the values the caller puts in the "type" extra. Some differ from their constant
     * names: key is "keyword", domain is "companyDomain", standardType is "standardtype" and
     * category is "service". Callers must send the value, not the name.
     */
    companion object {
        const val city = "city"
        const val county = "county"
        const val bidArea = "bidArea"
        const val bidMoney = "bidMoney"
        const val money = "money"
        const val company = "company"
        const val webArticlefield = "webArticlefield"
        const val domain = "companyDomain"
        const val field = "field"
        const val state = "state"
        const val trade = "trade"
        const val year = "year"
        const val type = "type"
        const val law = "law"
        const val day = "day"
        /**
         * Also used by the confirm handler to choose the publish-date analytics branch.
         */
        const val publish = "publish" // 发布日
        const val subscribeArea = "subscribeArea"
        const val projectArea = "projectArea"
        const val projectType = "projectType"
        const val key = "keyword"
        const val effectivenessLevel = "effectivenessLevel"
        const val elementClassification = "elementClassification"
        const val serviceClassification = "serviceClassification"
        const val technologArea = "technologArea"
        const val policyLevel = "policyLevel"
        const val standardArea = "standardArea"
        const val standardType = "standardtype"
        const val qatype = "qatype"
        const val policyCase = "policyCase"
        const val standardEffect = "standardEffect"
        const val category = "service"
    }
}
