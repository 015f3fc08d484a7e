/*
 * Shows a paged list of PolicyBean items that can be filtered by region, element, service and
 * level plus a keyword. Tapping a condition tab either reuses the cached option list or asks
 * LeaderViewModel to fetch it, and the matching observer then opens ConditionSelectorActivity or
 * the child PolicyCitySelectorFragment. Picked values come back through the activity launcher or
 * setSelectedList, are stored in the selected* fields, and are turned into request parameters by
 * loadData. Page 1 results go to rendView and later pages to addList. When the fromRoute argument
 * equals "fromRoute", the filter bar is hidden and loadData calls getReadList, which receives only
 * the load mode and the keyword.
 */
package com.zalratix.nest.lib

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentLeaderSpeechBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.DeleteReadEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.lib.adapter.LeaderSpeechAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.PolicyBean
import com.zalratix.nest.lib.bean.PolicyConditionBean
import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.talkdata.speechScreenButton
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.viewmodel.KeyWordViewModel
import com.zalratix.nest.viewmodel.LeaderViewModel
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import org.greenrobot.eventbus.EventBus

class LeaderSpeechFragment : BaseLazyFragment() {

    private lateinit var binding: FragmentLeaderSpeechBinding
    /**
     * Full option lists fetched from the view model; each stays null until its first result
     * arrives, and is then reused so that later tab taps skip the network call.
     */
    private var elementList: ArrayList<ConditionBean>? = null
    private var serviceList: ArrayList<ConditionBean>? = null
    private var levelList: ArrayList<ConditionBean>? = null
    private var cityList: ArrayList<PolicyConditionBean>? = null
    /**
     * Current region picks, empty until setSelectedList replaces it; when empty no region ids are
     * sent and the tab label falls back to the national default.
     */
    private var selectedCityList: ArrayList<PolicyConditionBean> = ArrayList()
    /**
     * Chosen conditions; they stay null until chosen, and the element list may be seeded from the
     * Const.ELEMENT argument in initView.
     */
    private var selectedElementList: ArrayList<ConditionBean>? = null
    private var selectedServiceList: ArrayList<ConditionBean>? = null
    private var selectedLevelList: ArrayList<ConditionBean>? = null
    private val viewModel: LeaderViewModel by activityViewModels()
    private val keyWordViewModel: KeyWordViewModel by activityViewModels()
    private var keyword: String? = null
    private lateinit var adapter: LeaderSpeechAdapter
    private var dialog: Dialog? = null
    /**
     * Holds the Const.FROM_ROUTE argument as a string; only the exact value "fromRoute" switches
     * the screen to read-list mode.
     */
    private var fromRoute = ""
    private var policyCitySelectorFragment: PolicyCitySelectorFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLeaderSpeechBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun observerData() {
        // Observers are bound to the fragment's lifecycle. Each option-list observer opens its
        // selector only when the list is non-empty, so an empty or null fetch result leaves the
        // screen unchanged.
        viewModel.error.observe(this) {
            showToast(it)
        }
        viewModel.cityResult.observe(this) {
            cityList = it
            if (cityList != null && cityList!!.size > 0) {
                showScreenFragment()
            }
        }
        viewModel.levelResult.observe(this) {
            levelList = it
            if (levelList != null && levelList!!.size > 0) gotoLevelSeletor()
        }
        viewModel.elementResult.observe(this) {
            elementList = it
            if (elementList != null && elementList!!.size > 0) gotoElementSelector()
        }
        viewModel.serviceResult.observe(this) {
            LogUtils.e("viewModel.serviceResult 监听到变化了")
            serviceList = it
            if (serviceList != null && serviceList!!.size > 0) gotoServiceSelector()
        }
        viewModel.isLoading.observe(this) {
            if (it) showLoading() else dismissLoading()
        }
        viewModel.dataResult.observe(this) {
            // viewModel.page decides the path: page 1 replaces the whole list and scrolls to the
            // top, and any other page appends.
            if (viewModel.page == 1) rendView(it) else addList(it)
        }
        keyWordViewModel.keyword.observe(this) {
            keyword = it
            // Any keyword change in the shared activity-scoped view model restarts from the first
            // page with the current filters.
            loadData("load")
        }
    }

    override fun initData() {
        loadData("load")
    }

    /**
     * 0 地区
     * 1 要素
     * 2 业务
     * 3 级别
     */
    private fun loadData(loadMode: String) {
        // Region picks arrive as a tree: id 0 with parentId 0 means a whole province (grandId),
        // and id 0 alone means a whole city (parentId). Each covered branch collapses to one id.
        // Example: picks {0,0,10}, {5,20,10}, {0,30,40}, {7,30,40}, {9,50,40} as
        // (id,parentId,grandId) give [10, 30, 9].
        val cityIdList = ArrayList<Long>()
        val provinceIdList = ArrayList<Long>()
        val nationalIdList = ArrayList<Long>()
        // Works on a copy so the removals below never shrink selectedCityList, which the child
        // selector and the tab label still read.
        val selectedCityArray = ArrayList<PolicyConditionBean>(selectedCityList)
        selectedCityArray.forEach {
            if (it.id == 0L && it.parentId == 0L) {
                provinceIdList.add(it.grandId)
            }
        }
        //1.已有该省，移除城市
        for (pid in provinceIdList) {
            cityIdList.add(pid)
            // Walks backwards so removeAt does not shift the indexes still to be visited.
            for (i in selectedCityArray.size - 1 downTo 0) {
                if (pid == selectedCityArray[i].grandId) {
                    selectedCityArray.removeAt(i)
                }
            }
        }
        //2.标识是否选中该省下面的城市，添加城市在移除该区域
        selectedCityArray.forEach {
            // After step 1 no whole-province entry remains, so id 0 here can only mean a whole
            // city.
            if (it.id == 0L) {
                nationalIdList.add(it.parentId)
            }
        }
        for (cid in nationalIdList) {
            cityIdList.add(cid)
            for (i in selectedCityArray.size - 1 downTo 0) {
                if (cid == selectedCityArray[i].parentId) {
                    selectedCityArray.removeAt(i)
                }
            }
        }
        //3.添加剩余区域
        selectedCityArray.forEach {
            cityIdList.add(it.id)
        }

        val elementList = ArrayList<Long>()
        selectedElementList?.forEach {
            elementList.add(it.id)
        }
        val serviceList = ArrayList<Long>()
        selectedServiceList?.forEach {
            serviceList.add(it.id)
        }

        // A fresh "load" clears the no-more-data footer state, so paging can start again.
        if (loadMode == "load") binding.refreshLayout.resetNoMoreData()
        val levelList = ArrayList<String>()
        // Levels are sent by name, while elements and services are sent by id.
        if (selectedLevelList != null) {
            for (i in selectedLevelList!!) {
                levelList.add(i.name)
                LogUtils.e("level 参数 = level = ${i.name}")
            }
        }
        if ("fromRoute" == fromRoute) {
            // In read-list mode the keyword argument overrides any typed or observed keyword on
            // every load, and the region, element, service and level filters are not sent.
            arguments?.get(Const.KEY)?.let {
                keyword = it.toString()
            }
            viewModel.getReadList(loadMode, keyword)
            return
        }
        viewModel.getList(
            loadMode, keyword, cityIdList,
            elementList, serviceList, levelList
        )
    }

    override fun initView() {
        arguments?.get(Const.FROM_ROUTE)?.let {
            fromRoute = it.toString()
        }
        if ("fromRoute" == fromRoute) {
            binding.horizontal.visibility = View.GONE
        }

        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        binding.conditionView1.setDefaultText("要素")
        binding.conditionView2.setDefaultText("业务")
        binding.conditionView3.setDefaultText("级别")
        binding.conditionView0.setDefaultText("全国")
        selectedElementList = arguments?.getParcelableArrayList(Const.ELEMENT)
        if (selectedElementList != null) {
            LogUtils.e("selectedElement不为null")
            binding.conditionView1.setTabList(selectedElementList)
        } else {
            LogUtils.e("selectedElementList为null")
        }

        // The region tab toggles: a second tap while the city selector is showing removes it.
        // Otherwise it shows the cached list or fetches one, and the cityResult observer then
        // shows the selector.
        binding.conditionView0.setOnTabClickListener {
            context?.let { it1 -> speechScreenButton(it1, "地区") }

            if (policyCitySelectorFragment != null && policyCitySelectorFragment!!.isVisible) {
                val fm = childFragmentManager.beginTransaction()
                fm.remove(policyCitySelectorFragment!!).commit()
                return@setOnTabClickListener
            }
            if (cityList != null && cityList!!.size > 0) {
                showScreenFragment()
                return@setOnTabClickListener
            }
            viewModel.getCity()
        }
        binding.conditionView1.setOnTabClickListener {
            context?.let { it1 -> speechScreenButton(it1, "要素") }

            // The other tabs first close the city selector so that it does not stay over the list
            // while another selector activity is open.
            hideScreenFragment()

            if (elementList != null && elementList!!.size > 0) {
                gotoElementSelector()
                return@setOnTabClickListener
            }
            viewModel.getElement()
        }
        binding.conditionView2.setOnTabClickListener {
            context?.let { it1 -> speechScreenButton(it1, "业务") }

            hideScreenFragment()

            if (serviceList != null && serviceList!!.size > 0) {
                gotoServiceSelector()
                return@setOnTabClickListener
            }
            viewModel.getService()
        }
        binding.conditionView3.setOnTabClickListener {
            context?.let { it1 -> speechScreenButton(it1, "级别") }

            hideScreenFragment()

            if (levelList != null && levelList!!.size > 0) {
                gotoLevelSeletor()
                return@setOnTabClickListener
            }
            viewModel.getLevel()
        }

        // Pull-to-refresh is disabled; the list is only reloaded by filter changes, the error
        // view's retry or keyword events.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(
            resources.getDrawable(
                R.drawable.divider_rect,
                null
            )
        )
        binding.recyclerView.addItemDecoration(itemDecoration)
        adapter = LeaderSpeechAdapter(R.layout.item_leader_and_reference)
        binding.recyclerView.adapter = adapter
        // The bounds check guards against header or stale positions. The detail URL is the base
        // path joined with the bean id, and the position is passed along with the "leaderSpeech"
        // tag.
        adapter.setOnItemClickListener { adapter1, view, position ->
            if (position in 0..(adapter1.data.size - 1)) {
                LogUtils.e("点击了")
                val bean = adapter1.getItem(position) as PolicyBean
                context?.let {
                    WebRouteUtils.gotoWebViewPolicy(
                        it,
                        RetrofitConfig.POLICY_LEADERSPEECH_DETAIL + bean.id,
                        bean.id,
                        "leaderSpeech",
                        position
                    )
                }
            }
        }
    }

    /**
     * Receives the full region selection and reloads first, then updates the tab label from the
     * first pick only: a province name for a whole province, the city name found under that
     * province's childList for a whole city, and otherwise the pick's own name, each followed by
     * an ellipsis. An empty list restores the national label.
     */
    override fun setSelectedList(list: ArrayList<PolicyConditionBean>) {
        selectedCityList = list
        for (i in list) {
            LogUtils.e("测试结果 == ${i.id}--${i.name}")
        }
        loadData("load")
        if (selectedCityList.size > 0) {
            if (selectedCityList[0].id == 0L) {
                if (selectedCityList[0].parentId == 0L) {
                    cityList?.forEach {
                        if (selectedCityList[0].grandId == it.id) {
                            LogUtils.e("地区名字 = ${it.name}")
                            binding.conditionView0.setPolicyDefaultText(it.name + "…")
                            // Returns from setSelectedList itself, not only from the forEach
                            // lambda, so the search stops at the first match.
                            return
                        }
                    }
                } else {
                    cityList!!.forEach {
                        if (selectedCityList[0].grandId == it.id) {
                            it.childList.forEach { city ->
                                if (selectedCityList[0].parentId == city.id) {
                                    LogUtils.e("地区名字下 = ${it.name}")
                                    binding.conditionView0.setPolicyDefaultText(city.name + "…")
                                    return
                                }
                            }
                        }
                    }
                }
            } else {
                binding.conditionView0.setPolicyDefaultText(list[0].name + "…")
            }
        } else {
            binding.conditionView0.setPolicyDefaultText("全国")
        }
    }

    private fun hideScreenFragment() {
        if (policyCitySelectorFragment != null && policyCitySelectorFragment!!.isVisible) {
            val fm = childFragmentManager.beginTransaction()
            fm.remove(policyCitySelectorFragment!!).commit()
            return
        }
    }

    /**
     * Builds a new selector each time with the full city tree and the current selection, and
     * replaces whatever is in frameView, so at most one selector is attached.
     */
    private fun showScreenFragment() {
        cityList?.let {
            policyCitySelectorFragment =
                PolicyCitySelectorFragment.newInstance(it, selectedCityList)
            val fm = childFragmentManager.beginTransaction()
            fm.replace(R.id.frameView, policyCitySelectorFragment!!).commit()
        }
    }

    /**
     * Registered as a field initializer because activity result callers must be registered before
     * the fragment is created. The "type" extra sent by the goto* methods routes the returned
     * "data" list to the matching selection; a result without data changes nothing, whatever its
     * result code.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.data?.let {
            when (it.getStringExtra("type")) {
                "serviceClassification" -> {
                    @Suppress("UNCHECKED_CAST")
                    selectedServiceList =
                        it.getParcelableArrayListExtra("data")
                    binding.conditionView2.setTabList(selectedServiceList)
                    loadData("load")
                }
                "elementClassification" -> {
                    @Suppress("UNCHECKED_CAST")
                    selectedElementList =
                        it.getParcelableArrayListExtra("data")
                    binding.conditionView1.setTabList(selectedElementList)
                    loadData("load")
                }
                "policyLevel" -> {
                    @Suppress("UNCHECKED_CAST")
                    selectedLevelList =
                        it.getParcelableArrayListExtra("data")
                    binding.conditionView3.setTabList(selectedLevelList)
                    loadData("load")
                }
            }
        }
    }


    /**
     * Each selector launch passes the full option list, the current picks and a LIMIT of -1; the
     * result comes back through launcher under the same type string.
     */
    private fun gotoServiceSelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java).apply {
            putExtra("type", "serviceClassification")
            putExtra("data", serviceList)
            putExtra(Const.LIMIT, -1)
            putExtra(Const.SELECTED_DATA, selectedServiceList)
        }
        launcher.launch(intent)
    }

    private fun gotoElementSelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java).apply {
            putExtra("type", "elementClassification")
            putExtra("data", elementList)
            putExtra(Const.LIMIT, -1)
            putExtra(Const.SELECTED_DATA, selectedElementList)

        }
        launcher.launch(intent)
    }

    private fun gotoLevelSeletor() {
        val intent = Intent(context, ConditionSelectorActivity::class.java).apply {
            putExtra("type", "policyLevel")
            putExtra("data", levelList)
            putExtra(Const.LIMIT, -1)
            putExtra(Const.SELECTED_DATA, selectedLevelList)
        }
        launcher.launch(intent)
    }

    fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) dialog?.dismiss()
    }

    /**
     * Keeps one dialog for the fragment's life and shows it again rather than creating a new one
     * on each load.
     */
    fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else {
            dialog?.show()
        }
    }

    fun showToast(message: String) {
        ToastUtils.show_middle(context, message, 0)
    }

    fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Handles a first page: the list is shown again and the error and empty views are hidden
     * before the result is checked. An error result goes to dealRefreshFail, and an empty list
     * disables paging and shows the empty view.
     */
    fun rendView(result: PolicyResult) {
        LogUtils.e("page_size = ${result.page_size} total = ${result.total}")
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        if (result.error) {
            dealRefreshFail()
            return
        }
        if (result.list == null || result.list.size < 1) {
            binding.refreshLayout.setEnableLoadMore(false)
            dealEmpty()
            return
        }
        val total = result.total
        adapter.setNewData(result.list)
        binding.recyclerView.scrollToPosition(0)
        // When total fits in one page, nothing more can load. Example: total 8 with page_size 10
        // ends paging now, while total 25 keeps load-more enabled.
        if (total <= result.page_size) {
            LogUtils.e("-----没有更多-----")
            binding.footerView.setNoMoreText("没有更多了")
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else binding.refreshLayout.setEnableLoadMore(true)
    }

    private fun dealEmpty() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    /**
     * Appends a later page. A short page marks the end: with page_size 10, a page of 4 items stops
     * paging, and a full page of 10 leaves load-more open. An empty page only ends the current
     * load-more.
     */
    fun addList(result: PolicyResult) {
        if (result.error) {
            dealRefreshFail()
            return
        }
        if (result.list == null || result.list.size < 1) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        LogUtils.e("addList = serivice = ${result.total}")
        adapter.addData(result.list)
        if (result.page_size > result.list.size) {
            binding.footerView.setNoMoreText("没有更多了")
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    fun loadFail() {
        binding.refreshLayout.finishLoadMore()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun dealRefreshFail() {
        // If rows are already shown they stay and only a toast reports the failure; with no rows
        // the full-screen network error view appears, and its retry button calls loadData again.
        if (adapter.data.size > 0) {
            binding.refreshLayout.finishLoadMore()
            binding.errorView.errorNetView.visibility = View.GONE
            ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "暂无网络,请检查网络!", 0)
        } else binding.errorView.errorNetView.visibility = View.VISIBLE
    }

    /**
     * SearchEvent is acted on only for type 2. Home deletions are always applied, while read-list
     * deletions are applied only in read-list mode.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        when (event) {
            is SearchEvent -> {
                if (event.type == 2) {
                    keyword = event.key
                    loadData("load")
                }
            }
            is DeleteHomeEvent -> {
                deleteItem(event.operationType, event.id)
            }
            is DeleteReadEvent -> {
                if ("fromRoute" == fromRoute) {
                    deleteItem(event.type, event.id)
                }
            }
        }
    }

    /**
     * Only deletions of the leaderSpeech type are handled. The row is found by a linear search on
     * id; an id that is not found does nothing.
     */
    private fun deleteItem(type: Int, id: Long) {
        LogUtils.e("event删除数据-----")
        if (type == DeleteHomeEvent.leaderSpeech) {
            val size = adapter.data.size
            var index = -1
            for (i in 0 until size) {
                val bean = adapter.data[i] as PolicyBean
                if (id == bean.id) {
                    index = i
                    break
                }
            }
            if (index != -1 && adapter.data.size > index) {
                adapter.data.removeAt(index)
                adapter.notifyItemRemoved(index)
                // Rebinds the rows after the removed one so that their click positions match their
                // new indexes.
                adapter.notifyItemRangeChanged(index, adapter.data.size - index)
                // Removing the last row switches to the empty view instead of leaving a blank
                // list.
                if (adapter.data.size == 0) {
                    dealEmpty()
                    return
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            LeaderSpeechFragment().apply {

            }
    }

    override fun onPause() {
        super.onPause()
        Log.e("TalkData", "onPause- leaderFragment")
        // Page-end and page-begin for analytics are paired across onPause and onResume and use the
        // same page name, so each visible span is timed.
        TalkingDataSDK.onPageEnd(
            context,
            "领导讲话列表页"
        )
    }

    override fun onResume() {
        super.onResume()
        Log.e("TalkData", "onResume- leaderFragment")
        TalkingDataSDK.onPageBegin(
            context,
            "领导讲话列表页"
        )
    }

}
