/*
 * Shows a paged list of policy items and lets the user narrow it with four filter tabs: region,
 * element, service and level. Region choices come back from a child selector fragment through
 * setSelectedList, and the other three come from ConditionSelectorActivity through an
 * activity-result launcher. Each selection change calls loadData, which turns the current
 * selections into id lists and asks the activity-scoped ExplainViewModel for page data. LiveData
 * observers either replace the list (page 1) or append to it, and toggle the empty and error
 * views. EventBus events can also trigger a new search or remove a single item in place.
 */
package com.zalratix.nest.lib

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentExplainBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.DeleteReadEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.lib.adapter.ExplainAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.PolicyBean
import com.zalratix.nest.lib.bean.PolicyConditionBean
import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.talkdata.interpretScreenButton
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.viewmodel.ExplainViewModel
import com.zalratix.nest.viewmodel.KeyWordViewModel
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import org.greenrobot.eventbus.EventBus

class ExplainFragment : BaseLazyFragment() {
    private lateinit var binding: FragmentExplainBinding
    /**
     * Created on the first showLoading call and reused after that; dismissLoading only hides it,
     * so a single dialog instance serves every load.
     */
    private var dialog: Dialog? = null
    private lateinit var adapter: ExplainAdapter

    /**
     * Rebuilt by showScreenFragment on each opening. It is non-null after the first opening even
     * once it has been removed, which is why the code also checks isVisible before removing it.
     */
    private var policyCitySelectorFragment: PolicyCitySelectorFragment? = null
    private var selectedServiceList: ArrayList<ConditionBean>? = null  //已经选择的业务
    private var selectedElementList: ArrayList<ConditionBean>? = null  //已经选择的要素
    private var selectedLevelList: ArrayList<ConditionBean>? = null  //已经选择的级别
    /**
     * Starts empty rather than null. An empty list sends no district ids, and setSelectedList then
     * labels the region tab with its default text.
     */
    private var selectedCityList: ArrayList<PolicyConditionBean> = ArrayList()  //已经选择的地区

    /**
     * These option lists are filled by the view model observers and cached. A tab click reuses a
     * non-empty list and fetches from the view model only when the list is null or empty.
     */
    private var serviceList: ArrayList<ConditionBean>? = null  //业务taglist
    private var elementList: ArrayList<ConditionBean>? = null  //要素taglist
    private var LevelList: ArrayList<ConditionBean>? = null //级别taglist
    private var cityList: ArrayList<PolicyConditionBean>? = null //地区taglist

    /**
     * Set by the keyword LiveData, by SearchEvent type 1, or in route mode by the Const.KEY
     * argument. loadData sends whichever value was set last.
     */
    private var keyword: String? = null


    private val viewModel: ExplainViewModel by activityViewModels()
    private val keyWordViewModel: KeyWordViewModel by activityViewModels()

    /**
     * When equal to "fromRoute", the fragment hides the filter row, loads through getReadList
     * instead of getList, and reacts to DeleteReadEvent.
     */
    private var fromRoute: String = ""



    //activity 结果管理器
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // 返回值
        val intent = result.data
        // The "type" extra sent by the gotoXxxSelector methods is echoed back here and picks which
        // selection to replace. A result with no data or no type changes nothing and triggers no
        // reload.
        intent?.getStringExtra("type")?.let {
            when(it){
                "policyLevel" ->{
                    // The returned list replaces the previous level selection completely. It can
                    // be null, in which case loadData sends an empty level list.
                    selectedLevelList =
                        intent.getParcelableArrayListExtra<ConditionBean>("data")
                    binding.conditionView3.setTabList(this.selectedLevelList)
                    loadData("load")
                }
                "serviceClassification" ->{
                    selectedServiceList = intent.getParcelableArrayListExtra<ConditionBean>("data")
                    binding.conditionView2.setTabList(this.selectedServiceList)
                    loadData("load")
                }
                "elementClassification" ->{
                    selectedElementList =
                        intent.getParcelableArrayListExtra<ConditionBean>("data")
                    binding.conditionView1.setTabList(this.selectedElementList)
                    loadData("load")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExplainBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Each option-list observer opens its selector only for a non-empty result. A tab click that
     * had to fetch therefore opens the selector once the data arrives.
     */
    override fun observerData() {
        viewModel.error.observe(this, Observer {
            showToast(it)
        })
        viewModel.cityResult.observe(this, Observer {
            cityList = it
            if (cityList !=null && cityList!!.size>0){
                showScreenFragment()
            }
        })

        viewModel.serviceResult.observe(this, Observer {
            serviceList = it
            if (serviceList !=null && serviceList!!.size>0){
                gotoServiceSelector()
            }
        })

        viewModel.elementResult.observe(this, Observer {
            elementList = it
            if (elementList !=null && elementList!!.size>0){
                gotoElementSelector()
            }
        })

        viewModel.levelResult.observe(this, Observer {
            LevelList = it
            if (LevelList !=null && LevelList!!.size>0){
                gotoLevelSeletor()
            }
        })

        viewModel.isLoading.observe(this, Observer {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        })
        // The view model's page value at delivery time decides the branch. Page 1 replaces the
        // adapter contents through rendView, and any later page is appended through addList.
        viewModel.dataResult.observe(this, Observer { result ->
            if (viewModel.page == 1) {
                rendView(result)
            } else {
                addList(result)
            }
        })
        // Every keyword value received starts a fresh first-page load using the current filters.
        keyWordViewModel.keyword.observe(this, Observer {
            keyword = it
            loadData("load")
        })
    }

    /**
     * type is either "load" (first page, clears the no-more-data state) or "load_more". Region
     * selections are collapsed so that a whole-area pick sends only the area's id rather than each
     * of its children.
     */
    private fun loadData(type: String) {
        val districtList = ArrayList<Long>()
        val grandList = ArrayList<Long>()
        val parentList = ArrayList<Long>()
        // Works on a copy so that removing entries below never changes selectedCityList, which the
        // city selector is still given.
        val citys = ArrayList(selectedCityList)
        citys.forEach {
            // An entry with both id and parentId equal to 0 stands for a whole top-level area,
            // identified by its grandId.
            if (it.id==0L && it.parentId==0L){
                grandList.add(it.grandId)

            }
        }
        // Example: the selections (0,0,5), (12,7,5), (0,8,6) and (21,9,6), written as
        // (id,parentId,grandId), give grandList [5]. After this loop districtList is [5] and both
        // grandId 5 entries are gone. Iterating backwards keeps removeAt from skipping elements.
        grandList.forEach {
            districtList.add(it)
            for (i in citys.size-1 downTo 0){
                if (it == citys[i].grandId){
                    citys.removeAt(i)
                }
            }
        }

        // Among the entries that remain, id 0 marks a whole second-level area named by parentId.
        // Continuing the example, parentList becomes [8], districtList becomes [5,8] and (0,8,6)
        // is removed, so the loop at 192 adds only 21.
        citys.forEach {
            if (it.id == 0L){
                parentList.add(it.parentId)
            }
        }
        parentList.forEach {
            districtList.add(it)
            for (i in citys.size-1 downTo 0){
                if (it == citys[i].parentId){
                    citys.removeAt(i)
                }
            }
        }

        for (it in citys){
            districtList.add(it.id)
        }

        // This local list shadows the serviceList field. It holds the ids of the selected entries,
        // not the full option list.
        val serviceList = ArrayList<Long>()
        selectedServiceList?.forEach {
            serviceList.add(it.id)
        }

        val elementList = ArrayList<Long>()
        selectedElementList?.forEach {
            elementList.add(it.id)
        }
        // Levels are sent by name, while services and elements are sent by id.
        val levelList = ArrayList<String>()
        selectedLevelList?.forEach {
            levelList.add(it.name)
        }

        // Only a first-page load clears the footer's no-more-data state, so load-more can run
        // again after a new search.
        if (type == "load") {
            binding.refreshLayout.resetNoMoreData()
        }

        // In route mode the Const.KEY argument, when present, overwrites the keyword on every
        // load. The region, element, service and level lists are built but not sent.
        if ("fromRoute" == fromRoute) {
            val key = arguments?.get(Const.KEY)
            if (key != null) {
                keyword = key.toString()
            }
            viewModel.getReadList(type, keyword)
        } else {
            viewModel.getList(type, keyword, districtList, elementList, serviceList, levelList)
        }
    }

    override fun initData() {
        loadData("load")
    }

    /**
     * Reads the route mode and any preselected elements from the arguments, then wires up the
     * tabs, the paging listener and the list adapter.
     */
    override fun initView() {
        val from_route = arguments?.get(Const.FROM_ROUTE)
        if (from_route != null) {
            fromRoute = from_route.toString()
        }
        if ("fromRoute" == fromRoute) {
            binding.horizontal.visibility = View.GONE
        }

        // The retry button on the network error view hides that view and reloads the first page.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        binding.conditionView1.setDefaultText("要素")
        binding.conditionView2.setDefaultText("业务")
        binding.conditionView3.setDefaultText("级别")
        binding.conditionView0.setDefaultText("全国")

        // Elements preselected by the caller become the starting selection. The first loadData,
        // run from initData, then filters by them.
        selectedElementList = arguments?.getParcelableArrayList(Const.ELEMENT)
        if(selectedElementList != null){
            LogUtils.e("selectedElement不为null")
            binding.conditionView1.setTabList(selectedElementList)
        }else{
            LogUtils.e("selectedElementList为null")
        }

        binding.conditionView0.setOnTabClickListener(object : ConditionView.TabClickListener {
            override fun onClick() {
                context?.let { interpretScreenButton(it, "地区") }
                // The region tab works as a toggle: it removes the selector when it is showing,
                // and otherwise shows it from the cached cities or fetches them first.
                if (policyCitySelectorFragment != null && policyCitySelectorFragment!!.isVisible) {
                    childFragmentManager.beginTransaction().remove(policyCitySelectorFragment!!)
                        .commit()
                } else {
                    if (cityList != null && cityList!!.size > 0) {
                        showScreenFragment()
                    } else {
                        viewModel.getCity()
                    }
                }
            }

        })

        // The element and service tabs close the region selector before leaving for the selector
        // activity.
        binding.conditionView1.setOnTabClickListener(object : ConditionView.TabClickListener {
            override fun onClick() {
                context?.let { interpretScreenButton(it, "要素") }
                hideScreenFragment()
                if (elementList != null && elementList!!.size > 0) {
                    gotoElementSelector()
                } else {
                    viewModel.getElement()
                }
            }
        })

        binding.conditionView2.setOnTabClickListener(object : ConditionView.TabClickListener {
            override fun onClick() {
                context?.let { interpretScreenButton(it, "业务") }
                hideScreenFragment()

                if (serviceList != null && serviceList!!.size > 0) {
                    gotoServiceSelector()
                } else {
                    viewModel.getService()
                }
            }
        })

        binding.conditionView3.setOnTabClickListener(object : ConditionView.TabClickListener {
            override fun onClick() {
                context?.let { interpretScreenButton(it, "级别") }
                if (LevelList != null && LevelList!!.size > 0) {
                    gotoLevelSeletor()
                } else {
                    viewModel.getLevel()
                }
            }
        })

        // Pull-to-refresh is off, so new first pages come only from filter, keyword or retry
        // changes. Paging is driven by load-more only.
        binding.refreshLayout.setEnableRefresh(false)

        binding.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager

        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = resources.getDrawable(R.drawable.divider_rect, null)
        divider.setDrawable(drawable)
        binding.recyclerView.addItemDecoration(divider)

        adapter = ExplainAdapter(R.layout.item_explain)
        binding.recyclerView.adapter = adapter

        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position is checked against the adapter data before the item is cast to
                // PolicyBean. The detail URL is POLICY_EXPLAIN_DETAIL followed by the item id, and
                // the position is passed along as well.
                if (position < 0 || position > adapter.data.size - 1) {
                    return
                } else {
                    LogUtils.e("点击了")
                    val policyBean = adapter.getItem(position) as PolicyBean
                    context?.let {
                        WebRouteUtils.gotoWebViewPolicy(
                            it,
                            RetrofitConfig.POLICY_EXPLAIN_DETAIL + policyBean.id,
                            policyBean.id,
                            "policyExplain",
                            position
                        )
                    }
                }
            }
        }

    }

    /**
     * Removes the selector only while it is visible. The field keeps its reference, and
     * showScreenFragment overwrites it next time.
     */
    private fun hideScreenFragment() {
        if (policyCitySelectorFragment != null && policyCitySelectorFragment!!.isVisible) {
            childFragmentManager.beginTransaction().remove(policyCitySelectorFragment!!)
                .commit()
        }
    }

    /**
     * Creates a new selector with the full city list and the current selection, replacing whatever
     * occupies frameView.
     */
    private fun showScreenFragment() {
        if (cityList != null) {
            policyCitySelectorFragment =
                PolicyCitySelectorFragment.newInstance(cityList!!, selectedCityList)
            childFragmentManager.beginTransaction()
                .replace(R.id.frameView, policyCitySelectorFragment!!)
                .commit()
        }
    }

    /**
     * Sends the full option list plus the current selection. The result comes back through
     * launcher with the same "type" value.
     */
    private fun gotoServiceSelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type","serviceClassification")
        intent.putExtra("data", serviceList)
        intent.putExtra(Const.LIMIT, -1)
        intent.putExtra(Const.SELECTED_DATA, selectedServiceList)
        launcher.launch(intent)
    }

    private fun gotoElementSelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type","elementClassification")
        intent.putExtra("data", elementList)
        intent.putExtra(Const.LIMIT, -1)
        intent.putExtra(Const.SELECTED_DATA, selectedElementList)
        launcher.launch(intent)
    }

    private fun gotoLevelSeletor() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type","policyLevel")
        intent.putExtra("data", LevelList)
        intent.putExtra(Const.LIMIT, -1)
        intent.putExtra(Const.SELECTED_DATA, selectedLevelList)
        launcher.launch(intent)
    }

    fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }

    /**
     * Shows the loading dialog, building it on the first call and re-showing the existing one on
     * later calls.
     */
    fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else {
            dialog?.show()
        }
    }

    fun showToast(message: String) {
        ToastUtils.show_middle(context, message, Toast.LENGTH_SHORT)
    }

    fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Called for first-page results. It resets visibility to the list state before deciding
     * between error, content or empty.
     */
    fun rendView(result: PolicyResult) {
        LogUtils.e("page_size = " + result.page_size + " total = " + result.total)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setVisibility(View.VISIBLE)
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE

        // A failed first page keeps any items already shown and shows a toast, or shows the error
        // view when the list is empty (see dealRefreshFail).
        if (result.error) {
            dealRefreshFail()
        } else {
            if (result.list != null && result.list!!.size > 0) {
                val total = result.total

                adapter.setNewData(result.list)
                binding.recyclerView.scrollToPosition(0)

                // Checks whether all results fit on one page. For example, total 8 with page_size
                // 10 puts the footer straight into its no-more-data state.
                if (total <= result.page_size) {
                    LogUtils.e("-----没有更多-----")
                    binding.footerView.setNoMoreText("没有更多了")
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.setEnableLoadMore(true)
                }
            } else {
                // An empty first page disables load-more and swaps the list area for the empty
                // view.
                binding.refreshLayout.setEnableLoadMore(false)
                dealEmpty()
            }
        }
    }

    private fun dealEmpty() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    /**
     * Called for pages after the first. New items go to the end of the adapter's existing data.
     */
    fun addList(result: PolicyResult) {
        if (result.error) {
            dealRefreshFail()
        } else {
            if (result.list != null && result.list!!.size > 0) {
                LogUtils.e("addList = serivice = " + result.total)
                adapter.addData(result.list!!)
                // A short page marks the end. For example, page_size 10 with 4 items returned
                // means no more data, while a full page of 10 leaves load-more active.
                if (result.page_size > result.list!!.size) {
                    binding.footerView.setNoMoreText("没有更多了")
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                // An empty later page only ends the load-more spinner, so the user can still pull
                // up again.
                binding.refreshLayout.finishLoadMore()
            }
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

    /**
     * Existing items are kept visible and a toast reports the failure. The full error view with
     * its retry button appears only when nothing is listed.
     */
    fun dealRefreshFail() {
        if (adapter.data.size > 0) {
            binding.refreshLayout.finishLoadMore()
            binding.errorView.errorNetView.visibility = View.GONE
            ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "暂无网络,请检查网络!", Toast.LENGTH_SHORT)
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }

    /**
     * Search events apply only when their type is 1. Delete events are handled by deleteItem, and
     * DeleteReadEvent only in route mode.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is SearchEvent) {
            if (event.type == 1) {
                keyword = event.key
                loadData("load")
            }
        } else if (event is DeleteHomeEvent) {
            val deleteHomeEvent = event as DeleteHomeEvent
            deleteItem(deleteHomeEvent.operationType, deleteHomeEvent.id)
        } else if (event is DeleteReadEvent) {
            if ("fromRoute" == fromRoute) {
                val deleteReadEvent = event as DeleteReadEvent
                deleteItem(deleteReadEvent.type, deleteReadEvent.id)
            }
        }
    }

    /**
     * Only deletions tagged DeleteHomeEvent.policyExplain are applied. Each adapter item is
     * assumed to be a PolicyBean.
     */
    private fun deleteItem(type: Int, id: Long) {
        LogUtils.e("event删除数据-----")
        if (type!=DeleteHomeEvent.policyExplain){
            return
        }
        // A linear search finds the first item whose id matches. If no item matches, position
        // stays -1 and nothing is removed.
        var position = -1
        var i = 0
        val size = adapter.data.size
        while (i < size) {
            val policyBean = adapter.data[i] as PolicyBean
            if (id == policyBean.id) {
                position = i
                break
            }
            i++
        }
        if (position != -1 && adapter.data.size > position) {
            adapter.data.removeAt(position)
            adapter.notifyItemRemoved(position)
            // Rebinds the rows after the removed one. For example, removing position 2 from 5
            // items leaves 4 items and rebinds positions 2 and 3.
            adapter.notifyItemRangeChanged(position, adapter.data.size - position)
            // Removing the last remaining item switches the screen to the empty view.
            if (adapter.data.size == 0) {
                dealEmpty()
            }
        }
    }

    /**
     * Pairs with the onPageBegin call in onResume under the same page name, so each visible period
     * is recorded once.
     */
    override fun onPause() {
        super.onPause()
        Log.e("TalkData","onPause- explainFragment")
        TalkingDataSDK.onPageEnd(context, "政策解读列表页")
    }

    override fun onResume() {
        super.onResume()
        Log.e("TalkData","onResume- explainFragment")
        TalkingDataSDK.onPageBegin(context, "政策解读列表页")
    }

    /**
     * Receives the region selection, reloads the first page right away, and then relabels the
     * region tab. Only the first selected entry decides the label, with "…" appended.
     */
    override fun setSelectedList(list: ArrayList<PolicyConditionBean>) {
        selectedCityList = list
        loadData("load")
        if (selectedCityList.size>0){
            // An id of 0 means a whole area was picked, so the label has to be looked up by id in
            // cityList rather than taken from the entry itself.
            if (selectedCityList[0].id==0L) {
                if (selectedCityList[0].parentId == 0L) {
                    if (cityList != null) {
                        for (item in cityList!!) {
                            if (selectedCityList[0].grandId == item.id) {
                                LogUtils.e("地区名字 = " + item.name)
                                binding.conditionView0.setPolicyDefaultText(item.name +"…")
                                break
                            }
                        }
                    }
                }else{
                    for (item in cityList!!){
                        if (selectedCityList[0].grandId == item.id){
                            for (item1 in item.childList){
                                if (selectedCityList[0].parentId == item1.id){
                                    LogUtils.e("地区名字下 = " + item.name)
                                    binding.conditionView0.setPolicyDefaultText(item1.name + "…")
                                    return
                                }
                            }
                        }
                    }
                }
            }else{
                // A specific district carries its own name, so no lookup is needed.
                binding.conditionView0.setPolicyDefaultText(list[0].name +"…")
            }
        }else{
            // An empty selection restores the region tab's default text, the same one set in
            // initView.
            binding.conditionView0.setPolicyDefaultText("全国")
        }
    }


    /**
     * Takes no arguments. Route mode, the keyword and preselected elements are read from arguments
     * set on the returned instance.
     */
    companion object {
        @JvmStatic
        fun newInstance(): ExplainFragment = ExplainFragment()
    }
}
