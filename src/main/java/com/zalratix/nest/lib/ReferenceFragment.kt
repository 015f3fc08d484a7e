/*
 * Shows a paginated list of reference items filtered by region, element, service and case
 * selections plus a keyword. Each filter tab either reuses a cached option list or asks the
 * activity-scoped ReferenceViewModel to fetch one. The LiveData observers then open a selector: a
 * child fragment for regions, ConditionSelectorActivity for the other three. A selection comes
 * back through the activity-result launcher or setSelectedList, replaces the matching selected
 * list and calls loadData("load"), which turns the selections into id lists and requests page 1.
 * dataResult then either replaces the rows (page 1) or appends them. When the FROM_ROUTE argument
 * is "fromRoute", the tab row is hidden and getReadList is used instead, while EventBus events
 * trigger reloads and row deletions.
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
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentReferenceBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.DeleteReadEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.lib.adapter.ReferenceAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.PolicyConditionBean
import com.zalratix.nest.lib.bean.PolicyReferenceBean
import com.zalratix.nest.lib.bean.PolicyReferenceResult
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.talkdata.casesScreenButton
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.viewmodel.KeyWordViewModel
import com.zalratix.nest.viewmodel.ReferenceViewModel
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import org.greenrobot.eventbus.EventBus

class ReferenceFragment : BaseLazyFragment() {

    /**
     * Option lists for the selectors stay null until the view model first delivers them, and a tab
     * reuses a cached non-empty list instead of fetching again.
     */
    private var caseList: ArrayList<ConditionBean>? = null
    private var elementList: ArrayList<ConditionBean>? = null
    private var serviceList: ArrayList<ConditionBean>? = null
    private var cityList: ArrayList<PolicyConditionBean>? = null
    /**
     * Current picks for each selector; they are handed to the selector as preselected data,
     * replaced by its result, and read by loadData to build the id filters.
     */
    private var selectedCaseList: ArrayList<ConditionBean>? = null
    private var selectedElementList: ArrayList<ConditionBean>? = null
    private var selectedServiceList: ArrayList<ConditionBean>? = null
    /**
     * Each region entry encodes its level through id, parentId and grandId; loadData and
     * setSelectedList both rely on that encoding.
     */
    private var selectedCityList = arrayListOf<PolicyConditionBean>()
    private lateinit var binding: FragmentReferenceBinding
    /**
     * Both view models are scoped to the host activity, so their LiveData is shared with anything
     * else in that activity using the same classes.
     */
    private val viewModel: ReferenceViewModel by activityViewModels()
    private val keyWordViewModel: KeyWordViewModel by activityViewModels()

    private lateinit var adapter: ReferenceAdapter
    /**
     * The loading dialog is created once on first use and re-shown afterwards.
     */
    private var dialog: Dialog? = null
    /**
     * Set from KeyWordViewModel, from a type-3 SearchEvent, or from the KEY argument in route
     * mode, whichever ran last.
     */
    private var keyword: String? = null
    /**
     * The region panel is hosted in frameView and rebuilt on every show, so it always gets the
     * current cityList and selection.
     */
    private var policyCitySelectorFragment: PolicyCitySelectorFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReferenceBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(): ReferenceFragment {
            return ReferenceFragment()
        }
    }

    /**
     * Each condition observer caches the list and opens its selector only when the list is
     * non-empty, so an empty response opens nothing and the next tab click fetches again.
     */
    override fun observerData() {
        viewModel.error.observe(this) { showToast(it) }
        viewModel.cityResult.observe(this){
            cityList = it
            if (cityList!=null&&(cityList ?: arrayListOf()).size>0){
                showScreenFragment()
            }
        }
        viewModel.serviceResult.observe(this) {
            serviceList = it
            if (serviceList != null && (serviceList ?: arrayListOf()).size > 0) {
                gotoServiceSelector()
            }
        }
        viewModel.elementResult.observe(this) {
            elementList = it
            if (elementList != null && (elementList ?: arrayListOf()).size > 0) {
                gotoElementSelector()
            }
        }
        viewModel.caseResult.observe(this) {
            caseList = it
            if (caseList != null && (caseList ?: arrayListOf()).size > 0) {
                gotoCaseSelector()
            }
        }
        viewModel.isLoading.observe(this){
            if (it){
                showLoading()
            }else{
                dismissLoading()
            }
        }
        // viewModel.page decides the mode: page 1 replaces the rows and resets the footer, and any
        // later page is appended.
        viewModel.dataResult.observe(this){
            if (viewModel.page == 1) {
                rendView(it)
            } else {
                addList(it)
            }
        }

        // A new observer receives the current keyword if one is already set, so this can start a
        // load in addition to initData.
        keyWordViewModel.keyword.observe(this) {
            this.keyword = it
            loadData("load")
        }
    }

    override fun initData() {
        loadData("load")
    }

    /**
     * The literal "fromRoute" switches to read-list mode. It hides the tab row, ignores filters
     * and limits read-deletion events.
     */
    private var fromRoute:String = ""

    override fun initView() {
        arguments?.get(Const.FROM_ROUTE)?.let { fromRoute = it.toString() }
        if ("fromRoute" == fromRoute){
            binding.horizontal.visibility = View.GONE
        }

        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        binding.conditionView1.setDefaultText("要素")
        binding.conditionView2.setDefaultText("业务")
        binding.conditionView3.setDefaultText("案由")
        binding.conditionView0.setDefaultText("全国")
        // Element picks passed in the arguments are shown on the tab, and because they sit in
        // selectedElementList, every later loadData includes their ids.
        selectedElementList = arguments?.getParcelableArrayList(Const.ELEMENT)
        if (selectedElementList != null) {
            LogUtils.e("selectedElement不为null")
            binding.conditionView1.setTabList(selectedElementList)
        } else
            LogUtils.e("selectedElementList为null")

        // The region tab toggles the panel: it closes the panel if it is visible, otherwise shows
        // it from the cached cityList, or requests cities so the cityResult observer shows it.
        binding.conditionView0.setOnTabClickListener {
            context?.let { casesScreenButton(it, "地区") }
            if (policyCitySelectorFragment != null && policyCitySelectorFragment!!.isVisible) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.remove(policyCitySelectorFragment!!).commit()
                return@setOnTabClickListener
            }
            if (cityList != null && cityList!!.size > 0) {
                showScreenFragment()
                return@setOnTabClickListener
            }
            viewModel.getCity()
        }
        // The other tabs close the region panel first so it does not stay open under the selector.
        binding.conditionView1.setOnTabClickListener {
            context?.let { casesScreenButton(it, "要素") }
            hideScreenFragment()//如果多选地区显示时 点击要素 将会隐藏多选面板
            if (elementList != null && (elementList?.size ?: 0) > 0) {
                gotoElementSelector()
                return@setOnTabClickListener
            }
            viewModel.getElement()
        }
        binding.conditionView2.setOnTabClickListener {
            context?.let { casesScreenButton(it, "业务") }
            hideScreenFragment()
            if (serviceList != null && (serviceList?.size ?: 0) > 0) {
                gotoServiceSelector()
                return@setOnTabClickListener
            }
            viewModel.getService()
        }
        binding.conditionView3.setOnTabClickListener {
            context?.let { casesScreenButton(it, "案由") }
            hideScreenFragment()
            if (caseList != null && (caseList?.size ?: 0) > 0) {
                gotoCaseSelector()
                return@setOnTabClickListener
            }
            viewModel.getCase()
        }

        // Pull-to-refresh is off; only load-more pages forward, and it uses "load_more" so the
        // no-more state is not reset.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If there is no context, no custom drawable is set and the divider keeps its default
        // look.
        val dividerDrawable = context?.let { context ->
            AppCompatResources.getDrawable(context, R.drawable.divider_rect)
        }
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable)
        }
        binding.recyclerView.addItemDecoration(divider)
        adapter = ReferenceAdapter(R.layout.item_leader_and_reference)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object: BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Guards against stale positions, such as a click arriving after the row was
                // removed.
                if (position < 0 || position > adapter.data.size - 1) return
                LogUtils.e("点击了")
                val bean = adapter.getItem(position) as PolicyReferenceBean
                context?.let {
                    // The detail URL is the base constant followed by the item id, and the row
                    // position is passed along with it.
                    WebRouteUtils.gotoWebViewPolicy(it,
                        "${RetrofitConfig.POLICY_REFERENCE_DETAIL}${bean.id}",bean.id,
                        "explain",position)
                }
            }
        })
    }

    /**
     * The panel is removed only when it is visible, so calling this when it is closed does
     * nothing.
     */
    private fun hideScreenFragment() {
        if (policyCitySelectorFragment != null && policyCitySelectorFragment!!.isVisible) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(policyCitySelectorFragment!!).commit()
        }
    }

    /**
     * A new panel instance gets the full city list and the current selection and replaces whatever
     * is in frameView.
     */
    private fun showScreenFragment() {
        val childFragmentManager1 = childFragmentManager
        if (cityList != null) {
            policyCitySelectorFragment =
                PolicyCitySelectorFragment.newInstance(cityList!!, selectedCityList)
            val transaction = childFragmentManager1.beginTransaction()
            transaction.replace(R.id.frameView, policyCitySelectorFragment!!).commit()
        }
    }

    /**
     * LIMIT -1 asks for multi-select. The "type" extra is expected back in the result, where it
     * routes the picks to the matching selected list.
     */
    private fun gotoCaseSelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "policyCase")
        intent.putExtra("data", caseList)
        intent.putExtra(Const.LIMIT, -1)//多选
        intent.putExtra(Const.SELECTED_DATA, selectedCaseList)
        launcher.launch(intent)
    }

    private fun gotoServiceSelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "serviceClassification")
        intent.putExtra("data", serviceList)
        intent.putExtra(Const.LIMIT, -1)//-1跳到多选
        intent.putExtra(Const.SELECTED_DATA, selectedServiceList)
        launcher.launch(intent)
    }

    private fun gotoElementSelector() {
        var intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "elementClassification")
        intent.putExtra("data", elementList)
        intent.putExtra(Const.LIMIT, -1)//-1跳到多选
        intent.putExtra(Const.SELECTED_DATA, selectedElementList)
        launcher.launch(intent)
    }

    /**
     * Collapses the region selection into the fewest ids: a whole province sends its grandId, a
     * whole city its parentId, and any other entry its own id. Example: entries (id 0, parent 0,
     * grand 5), (12, 7, 5), (0, 8, 6) and (31, 9, 6). The first pass records 5 and drops both
     * grand-5 entries. The city pass then records 8 and drops (0, 8, 6), leaving 31, so the ids
     * sent are [5, 8, 31].
     */
    private fun loadData(type: String) {
        val selectedCityIds = arrayListOf<Long>()
        val selectedCityId = mutableListOf<Long>()
        val selectedParentCityIds = mutableListOf<Long>()
        // Working on a copy keeps selectedCityList intact for the panel and for the tab label.
        val copyList = selectedCityList.toMutableList() // 复制一份，剔除时不修改原列表
        // 整省选中的项 记录其grandId
        for (item in copyList) {
            if (item.id == 0L && item.parentId == 0L) {
                selectedCityId.add(item.grandId)
            }
        }
        for (itemId in selectedCityId) {
            selectedCityIds.add(itemId)
            // 剔除复制列表中属于该省的地区
            for (i in copyList.size - 1 downTo 0) {
                val item = copyList[i]
                if (itemId == item.grandId) {
                    copyList.removeAt(i)
                }
            }
        }
        // 添加一下已选地区的具体行政市
        for (item in copyList) {
            if (item.id == 0L) {
                selectedParentCityIds.add(item.parentId)
            }
        }
        // 剔除复制列表中属于该市的地区
        for (itemId in selectedParentCityIds) {
            selectedCityIds.add(itemId)
            for (i in copyList.size - 1 downTo 0) {
                val item = copyList[i]
                if (itemId == item.parentId) {
                    copyList.removeAt(i)
                }
            }
        }

        for (item in copyList) {
            selectedCityIds.add(item.id)
        }

        // Each id list stays empty when nothing is picked, so the request always gets a list
        // rather than null.
        val classifies = arrayListOf<Long>()
        if (selectedCaseList != null && selectedCaseList!!.size > 0) {
            for (item in selectedCaseList!!) {
                if (item.id > 0) classifies.add(item.id)  else classifies.add(item.id)
            }
        }
        val elements = arrayListOf<Long>()
        if (selectedElementList != null && selectedElementList!!.size > 0) {
            for (item in selectedElementList!!) {
                elements.add(item.id)
            }
        }
        val services = arrayListOf<Long>()
        if (selectedServiceList != null && selectedServiceList!!.size > 0) {
            for (item in selectedServiceList!!) {
                services.add(item.id)
            }
        }

        // A fresh load clears the no-more-data state so paging works again under new filters,
        // while load_more keeps it.
        if ("load" == type){
            binding.refreshLayout.resetNoMoreData()
        }

        // Route mode re-reads the keyword from the arguments on every call, overwriting any
        // keyword set by the observer or by a SearchEvent.
        if ("fromRoute" == fromRoute) {
            arguments?.get(Const.KEY)?.let { keyword = it.toString() }
            viewModel.getReadList(type, keyword)
        } else {
            viewModel.getList(type, keyword, selectedCityIds, elements, services, classifies)
        }
    }

    /**
     * The launcher is registered as a property initializer so registration happens while the
     * fragment is being constructed, which registerForActivityResult requires. A result without an
     * Intent, such as a cancel, changes nothing.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.data != null) {
            val intent = it.data
            when (intent?.getStringExtra("type")) {
                "elementClassification" -> {//要素
                    // The picks are replaced wholesale. If the extra is absent the list becomes
                    // null, and loadData then sends no ids for that condition.
                    selectedElementList = intent.getParcelableArrayListExtra("data")
                    binding.conditionView1.setTabList(selectedElementList)
                    loadData("load")
                }
                "serviceClassification" -> {//业务范围
                    selectedServiceList = intent.getParcelableArrayListExtra("data")
                    binding.conditionView2.setTabList(selectedServiceList)
                    loadData("load")
                }
                "policyCase" -> {//案由
                    selectedCaseList = intent.getParcelableArrayListExtra("data")
                    binding.conditionView3.setTabList(selectedCaseList)
                    loadData("load")
                }
            }
        }
    }

    /**
     * Only a dialog that is currently showing is dismissed, so repeated false loading states do
     * nothing.
     */
    fun dismissLoading() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * The first call builds the dialog through DialogUtils, which shows it, and later calls
     * re-show the same instance.
     */
    fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context);
        } else dialog?.show()
    }

    fun showToast(message: String) {
        ToastUtils.show_middle(context, message, 0)
    }

    fun showEmptyView(){
        dealEmpty()
    }

    /**
     * Handles page 1: it shows the list and hides the error and empty views first, then sends
     * errors to dealRefreshFail. With total 8 and page_size 10 everything fits, so load-more ends
     * at once, while with total 25 paging stays enabled.
     */
    fun rendView(result: PolicyReferenceResult) {
        LogUtils.e("page_size = ${result.page_size} total = ${result.total}")
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        if (result.error) {
            dealRefreshFail()
            return
        }
        // Page 1 with no rows disables load-more and shows the empty view instead of an empty
        // list.
        if ((result.list ?: arrayListOf()).size > 0) {
            val total = result.total
            adapter.setNewData(result.list)
            // New results scroll back to the top so a filter change does not leave the user deep
            // in the old list.
            binding.recyclerView.scrollToPosition(0)
            if (total <= result.page_size) {
                LogUtils.e("-----没有更多-----")
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        } else {
            binding.refreshLayout.setEnableLoadMore(false)
            dealEmpty()
        }
    }

    /**
     * The empty state hides both the list and the network error view, so only one of the three
     * views is ever visible.
     */
    private fun dealEmpty() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    /**
     * Handles later pages. A page shorter than page_size ends paging, for example 4 rows when
     * page_size is 10. An empty page just stops the spinner without marking the end, so the user
     * can try again.
     */
    fun addList(result: PolicyReferenceResult) {
        if (result.error) {
            dealRefreshFail()
            return
        }
        if (result.list != null && result.list!!.size > 0) {
            LogUtils.e("addList = serivice = ${result.total}")
            adapter.addData(result.list!!)
            if (result.page_size > result.list!!.size) {
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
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

    /**
     * With rows already shown, they are kept and only a toast is raised. With no rows, the full
     * error view appears, and its refresh button reloads from page 1.
     */
    fun dealRefreshFail() {
        if (adapter.data.size > 0) {
            binding.refreshLayout.finishLoadMore()
            binding.errorView.errorNetView.visibility = View.GONE
            ToastUtils.show_middle_pic(
                R.mipmap.icon_toast_error,
                "暂无网络,请检查网络!",
                0
            )
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }

    /**
     * Only type-3 searches reload this list. Home deletions always apply, while read-list
     * deletions apply only in route mode.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is SearchEvent) {
            if (event.type == 3) {
                keyword = event.key
                loadData("load")
            }
        } else if (event is DeleteHomeEvent) {
            deleteItem(event.operationType, event.id)
        } else if (event is DeleteReadEvent && "fromRoute" == fromRoute) {
            deleteItem(event.type, event.id)
        }
    }

    /**
     * Only the reference delete type is handled. The first row with a matching id is removed, and
     * the range-changed notice rebinds later rows, whose positions are passed to the detail route
     * on click.
     */
    private fun deleteItem(type: Int, id: Long) {
        LogUtils.e("event删除数据-----")
        when (type) {
            DeleteHomeEvent.reference -> {
                var index = -1
                for (i in 0 until adapter.data.size) {
                    val reference = adapter.data[i] as PolicyReferenceBean
                    if (id == reference.id) {
                        index = i
                        break
                    }
                }
                if (index == -1) return
                if (adapter.data.size > index) {
                    adapter.data.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    adapter.notifyItemRangeChanged(index, adapter.data.size - index)
                    // Removing the last row switches to the empty view rather than leaving a blank
                    // list.
                    if (adapter.data.size == 0) dealEmpty()
                }
            }
        }
    }

    /**
     * Unregistering stops EventBus from delivering events to a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Page tracking is paired, ending in onPause what onResume began, so each visible span is
     * counted once.
     */
    override fun onPause() {
        super.onPause()
        Log.e("TalkData", "onPause- referenceFragment")
        TalkingDataSDK.onPageEnd(context,"参考案例列表页")
    }

    override fun onResume() {
        super.onResume()
        Log.e("TalkData", "onResume- referenceFragment")
        TalkingDataSDK.onPageBegin(context,"参考案例列表页")
    }

    /**
     * The list is stored as given, not copied, and a reload starts before the tab label is
     * updated.
     */
    override fun setSelectedList(list: ArrayList<PolicyConditionBean>) {
        selectedCityList = list
        for (item in list) {
            LogUtils.e("测试结果 == " + item.id + "--" + item.name)
        }
        loadData("load")

        // Only the first entry sets the label. A whole province shows its province name from
        // cityList, a whole city shows the city name from that province's childList, and a
        // specific area shows its own name. Each is followed by an ellipsis, and an empty
        // selection restores the national label.
        if (selectedCityList.size > 0) {
            if (selectedCityList[0].id == 0L) {
                if (selectedCityList[0].parentId == 0L) {
                    if (cityList != null) {
                        for (item in cityList!!) {
                            // A whole-province entry carries the province id in grandId, so it is
                            // matched against the top-level cityList entries.
                            if (selectedCityList[0].grandId == item.id) {
                                LogUtils.e("地区名字 = ${item.name}")
                                binding.conditionView0.setPolicyDefaultText("${item.name}…")
                                return
                            }
                        }
                    }
                } else {
                    for (item in cityList!!) {
                        if (selectedCityList[0].grandId == item.id) {
                            // A whole-city entry is found by first matching the province through
                            // grandId, then the city through parentId in that province's
                            // childList.
                            for (items in item.childList) {
                                if (selectedCityList[0].parentId == items.id) {
                                    LogUtils.e("地区名字下 = ${item.name}")
                                    binding.conditionView0.setPolicyDefaultText("${items.name}…")
                                    return
                                }
                            }
                        }
                    }
                }
            } else {
                binding.conditionView0.setPolicyDefaultText("${list[0].name}…")
            }
        } else {
            binding.conditionView0.setPolicyDefaultText("全国")
        }

    }
}
