/*
 * Shows a paged list of policy entries filtered by region, element, business and effectiveness
 * conditions plus a search keyword, and opens a detail page when an item is tapped. A tab click
 * either reuses a cached option list or asks PolicyLibViewModel to fetch it. The matching LiveData
 * observer then stores that list and launches ConditionSelectorActivity, whose result updates the
 * chosen filter and reloads. loadData turns the current selections into id lists for the view
 * model, and dataResult replaces the list on page 1 or appends on later pages. When the FROM_ROUTE
 * argument equals "fromRoute", the filter bar is hidden and only the keyword-based read list is
 * requested.
 */
package com.zalratix.nest.lib

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.zalratix.nest.databinding.FragmentPolicyBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.DeleteReadEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.lib.adapter.PolicyAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.PolicyBean
import com.zalratix.nest.lib.bean.PolicyConditionBean
import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.talkdata.policyScreenButton
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.viewmodel.KeyWordViewModel
import com.zalratix.nest.viewmodel.PolicyLibViewModel
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.tendcloud.tenddata.TalkingDataSDK
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

class PolicyFragment : BaseLazyFragment() {


    companion object {
        @JvmStatic
        fun newInstance() = PolicyFragment()
    }



    private lateinit var binding: FragmentPolicyBinding
    /**
     * Scoped to the host activity, so this view model and its LiveData are shared with any other
     * fragment of that activity that asks for it.
     */
    private val viewModel: PolicyLibViewModel by activityViewModels()
    private lateinit var adapter: PolicyAdapter
    /**
     * Full option lists for each condition, cached after the first fetch so later tab clicks open
     * the selector without another request; null until then.
     */
    private var elementList: ArrayList<ConditionBean>? = null
    private var serviceList: ArrayList<ConditionBean>? = null

    private var effectiveList: ArrayList<ConditionBean>? = null

    private val keyWordViewModel: KeyWordViewModel by activityViewModels()
    /**
     * Keyword passed with every load; set by the keyword view model, by SearchEvent, or in route
     * mode by the KEY argument on each load.
     */
    private var keyword: String? = null

    private var policyCitySelectorFragment: PolicyCitySelectorFragment? = null
    private var cityList: ArrayList<PolicyConditionBean>? = null
    /**
     * Region entries chosen in the city selector; an entry with id 0 stands for its whole parent
     * region, and one with id and parentId both 0 stands for its whole grand region (see
     * loadData).
     */
    private var selectedCityList = arrayListOf<PolicyConditionBean>()

    /**
     * Stays empty unless a FROM_ROUTE argument is given; the value "fromRoute" switches the
     * fragment into read-list mode.
     */
    private var fromRoute: String = ""

    /**
     * Current choices per condition, sent as ids by loadData and handed back to the selector as
     * its preselection; null means no filter for that condition.
     */
    private var selectedServiceList: ArrayList<ConditionBean>? = null
    private var selectedElementList: ArrayList<ConditionBean>? = null
    private var selectedEffectiveList: ArrayList<ConditionBean>? = null

    /**
     * Receives ConditionSelectorActivity results: the "type" extra names the edited condition, and
     * its "data" list replaces that selection, relabels the tab (conditionView2 business,
     * conditionView1 element, conditionView3 effectiveness) and reloads from the first page. A
     * result without an intent, without a type or with an unknown type changes nothing. It is
     * registered as a field initializer because the result API requires registration before the
     * fragment is started.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val intent = it.data
        if (intent != null) {
            val type = intent.getStringExtra("type")
            if (type != null) {
                when (type) {
                    "serviceClassification" -> {
                        selectedServiceList = intent.getParcelableArrayListExtra<ConditionBean>("data")
                        binding.conditionView2.setTabList(selectedServiceList)
                        loadData("load")
                    }
                    "elementClassification" -> {
                        selectedElementList = intent.getParcelableArrayListExtra<ConditionBean>("data")
                        binding.conditionView1.setTabList(selectedElementList)
                        loadData("load")
                    }
                    "effectivenessLevel" -> {
                        selectedEffectiveList = intent.getParcelableArrayListExtra<ConditionBean>("data")
                        binding.conditionView3.setTabList(selectedEffectiveList)
                        loadData("load")
                    }
                    else -> {

                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPolicyBinding.inflate(layoutInflater,container,false)
        return binding.root

    }

    /**
     * The fragment itself is the lifecycle owner here. Each option-list observer opens its picker
     * only when the list is non-empty, finishing the fetch that a tab click started.
     */
    override fun observerData() {
        viewModel.error.observe(this, Observer {
            showToast(it)
        })
        viewModel.cityResult.observe(this, Observer {
            cityList = it
            if (cityList!=null && cityList!!.size>0){
                showScreenFragment()
            }
        })
        viewModel.effectResult.observe(this, Observer {
            effectiveList = it
            if (effectiveList!=null && effectiveList!!.size>0){
               gotoEffectiveSeletor()
            }
        })
        viewModel.elementResult.observe(this, Observer {
            elementList = it
            if (elementList!=null && elementList!!.size>0){
                gotoElementSelector()
            }
        })
        viewModel.serviceResult.observe(this, Observer {
            serviceList = it
            if (serviceList!=null && serviceList!!.size>0){
                gotoServiceSelector()
            }
        })

        viewModel.isLoading.observe(this, Observer {
            if (it)
                showLoading()
            else
                dismissLoading()
        })
        // viewModel.page tells which page this response belongs to: page 1 replaces the adapter
        // contents through rendView, and any other page is appended through addList.
        viewModel.dataResult.observe(this, Observer {
            if (viewModel.page == 1)
                rendView(it)
            else
                addList(it)
        })

        // Any keyword change starts a fresh first-page load.
        keyWordViewModel.keyword.observe(this, Observer {
            keyword = it
            loadData("load")
        })
    }

    /**
     * Builds the request from all current selections. Type "load" starts over and clears the
     * no-more-data state, while "load_more" asks for the next page.
     */
    private fun loadData(type: String) {
        //城市
        val cityParams = arrayListOf<Long>()// 查询参数城市id
        val grandsLists = arrayListOf<Long>()
        val parentList = arrayListOf<Long>()
        // Work on a copy so the removals below leave selectedCityList unchanged, since it still
        // feeds the selector and the tab label.
        val copySelectedCityList = arrayListOf<PolicyConditionBean>()
        copySelectedCityList.addAll(selectedCityList)
        //id与父id都为0，按爷爷id查询
        val iterator = copySelectedCityList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.id == 0L && item.parentId == 0L) {
                grandsLists.add(item.grandId)
            }
        }
        //对父id=0的做处理
        for (i in grandsLists) {
            cityParams.add(i)
            for (j in copySelectedCityList.size -1 downTo 0) {
                if (i == copySelectedCityList[j].grandId) {
                    copySelectedCityList.removeAt(j)
                }
            }
        }

        // Second pass does the same one level down, where id 0 means a whole parent region.
        // Example with (grand, parent, id) entries (1,0,0), (1,5,9), (2,7,0), (2,7,12), (3,8,20):
        // the first pass yields [1] and leaves (2,7,0), (2,7,12), (3,8,20); this pass yields [1,7]
        // and leaves only (3,8,20), so cityParams ends as [1,7,20].
        val iterator2 = copySelectedCityList.iterator()
        while (iterator2.hasNext()) {
            val item = iterator2.next()
            if (item.id == 0L) {
                parentList.add(item.parentId)
            }
        }

        for (i in parentList) {
            cityParams.add(i)
            for (j in copySelectedCityList.size -1 downTo 0) {
                if (i == copySelectedCityList[j].parentId) {
                    copySelectedCityList.removeAt(j)
                }
            }
        }

        // Whatever is left is a specific region and is sent by its own id.
        val iterator3 = copySelectedCityList.iterator()
        while (iterator3.hasNext()) {
            val item = iterator3.next()
            cityParams.add(item.id)
        }

        //效力
        val effectParams = arrayListOf<Long>()
        selectedEffectiveList?.forEach {
            effectParams.add(it.id)
        }
        //要素
        val elementParams = arrayListOf<Long>()
        selectedElementList?.forEach {
            elementParams.add(it.id)
        }
        //业务
        val serviceParams = arrayListOf<Long>()
        selectedServiceList?.forEach {
            serviceParams.add(it.id)
        }
        when (type) {
            "load" -> {
                binding.refreshLayout.resetNoMoreData()
            }
        }

        // Route mode ignores all condition filters and rereads the KEY argument on every load,
        // overriding any keyword set in the meantime.
        if ("fromRoute" == fromRoute) {
            val keyParam = arguments?.get(Const.KEY)
            LogUtils.e("PolicyFragment","keyParam = $keyParam")
            if (keyParam != null) {
                keyword = keyParam.toString()
            }
            viewModel.getReadList(type, keyword)
        } else {
            viewModel.getList(type, keyword, cityParams, effectParams, elementParams, serviceParams)
        }
    }

    override fun initData() {
        loadData("load")
    }
    override fun initView() {
        // The arguments decide the mode; in route mode the horizontal filter bar is hidden.
        val routeFrom = arguments?.get(Const.FROM_ROUTE)
        if (routeFrom != null) {
            fromRoute = routeFrom.toString()
        }
        LogUtils.e("fromRoute = $fromRoute")
        if ("fromRoute" == fromRoute) {
            binding.horizontal.visibility = View.GONE
        }
        // The retry button hides the network error view and reloads from the first page.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        binding.conditionView1.setDefaultText("要素")
        binding.conditionView2.setDefaultText("业务")
        binding.conditionView3.setDefaultText("效力")
        binding.conditionView0.setDefaultText("全国")
        // The region tab toggles the city selector. Tapping while it is visible removes it;
        // otherwise it opens from the cached city list, or the list is requested and the
        // cityResult observer opens the selector when it arrives.
        binding.conditionView0.setOnTabClickListener {
            context?.let { it -> policyScreenButton(it, "地区") }
            if (policyCitySelectorFragment != null && policyCitySelectorFragment!!.isVisible) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.remove(policyCitySelectorFragment!!).commit()
            } else {
                if (cityList!=null && cityList!!.size>0){
                    showScreenFragment()
                }else{
                    viewModel.getCity()
                }
            }
        }

        // Elements can arrive preselected through the arguments; they label the element tab and
        // are sent with the next load.
        selectedElementList = arguments?.getParcelableArrayList(Const.ELEMENT)
        if (selectedElementList!=null){
            LogUtils.e("selectedElement不为null")
            selectedElementList!!.forEach {
                LogUtils.e("selectedElement item ${it.name}")
            }
            binding.conditionView1.setTabList(selectedElementList)
        }else{
            LogUtils.e("selectedElementList为null")
        }

        binding.conditionView1.setOnTabClickListener {
            context?.let { it -> policyScreenButton(it, "要素") }

            // Each of the other condition tabs first closes the city selector, then opens its
            // picker from the cache or fetches the options, as the region tab does.
            hideScreenFragment()
            if (elementList!=null && elementList!!.size>0){
                gotoElementSelector()
            }else{
                viewModel.getElement()
            }

        }

        binding.conditionView2.setOnTabClickListener {
            context?.let { it -> policyScreenButton(it, "业务") }

            hideScreenFragment()
            if (serviceList!=null && serviceList!!.size>0){
                gotoServiceSelector()
            }else{
                viewModel.getService()
            }
        }
        binding.conditionView3.setOnTabClickListener {
            context?.let { it -> policyScreenButton(it, "效力") }

            hideScreenFragment()
            if (effectiveList!=null && effectiveList!!.size>0){
                gotoEffectiveSeletor()
            }else{
                viewModel.getEffective()
            }
        }

        // Pull-to-refresh is off; only load-more at the bottom is used, and it requests the next
        // page.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData("load_more")
            }
        })
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.divider_rect,null))
        binding.recyclerView.addItemDecoration(divider)

        adapter = PolicyAdapter(R.layout.item_policy)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Ignores positions outside the current data. Opens the detail page built from
                // POLICY_DETAIL and the item id, also passing the position.
                if (position in 0..(adapter.data.size - 1)) {
                    LogUtils.e("点击了")
                    val item = adapter.getItem(position)
                    val policyBean = item as PolicyBean
                    context?.let { it ->
                        WebRouteUtils.gotoWebViewPolicy(
                            it,
                            RetrofitConfig.POLICY_DETAIL + policyBean.id,
                            policyBean.id, "policy",position
                        )
                    }
                }
            }
        })
    }

    /**
     * Removes the city selector only while it is shown; otherwise it does nothing.
     */
    private fun hideScreenFragment() {
        if (policyCitySelectorFragment != null && policyCitySelectorFragment!!.isVisible) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(policyCitySelectorFragment!!).commit()
        }
    }

    /**
     * Builds a new selector each time from the full city list and the current selection, replacing
     * whatever is in frameView.
     */
    private fun showScreenFragment() {
        cityList?.let {
            val fragment = PolicyCitySelectorFragment.newInstance(it,selectedCityList)
                policyCitySelectorFragment = fragment
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.frameView, policyCitySelectorFragment!!).commit()
        }
    }


    /**
     * All three selector launchers pass the full option list, the current selection and a LIMIT of
     * -1; the result returns through launcher under the same type string.
     */
    private fun gotoServiceSelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "serviceClassification")
        intent.putExtra("data", serviceList)
        intent.putExtra(Const.LIMIT,-1)
        intent.putExtra(Const.SELECTED_DATA,selectedServiceList)
        launcher.launch(intent)
    }

    private fun gotoElementSelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "elementClassification")
        intent.putExtra("data", elementList)
        intent.putExtra(Const.LIMIT,-1)
        intent.putExtra(Const.SELECTED_DATA,selectedElementList)
        launcher.launch(intent)
    }

    private fun gotoEffectiveSeletor() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "effectivenessLevel")
        intent.putExtra("data", effectiveList)
        intent.putExtra(Const.LIMIT,-1)
         intent.putExtra(Const.SELECTED_DATA,selectedEffectiveList)
        launcher.launch(intent)
    }

    /**
     * One loading dialog per fragment: created by DialogUtils on the first showLoading and shown
     * again on later calls.
     */
    private var dialog: Dialog? = null
    fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else {
            if (dialog != null) {
                dialog!!.show()
            }
        }
    }


    fun showToast(message: String) {
        ToastUtils.show_middle(context, message, 0)
    }

    fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Renders page-1 responses. Load-more is enabled first; an error goes through dealRefreshFail,
     * and an empty list shows the empty view and disables load-more.
     */
    fun rendView(policyResult: PolicyResult) {
        LogUtils.e("page_size = ${policyResult.page_size} total = ${policyResult.total}")

        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        if (policyResult.error) {
            dealRefreshFail()
        } else {
            if (policyResult.list != null && policyResult.list!!.size > 0) {
                val totalCount = policyResult.total
                adapter.setNewData(policyResult.list)
                binding.recyclerView.scrollToPosition(0)
                // If the total fits in one page there is nothing more to fetch. For example, total
                // 8 with page_size 10 ends paging at once, while total 25 leaves load-more on.
                if (totalCount <= policyResult.page_size) {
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
    }

    private fun dealEmpty() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    /**
     * Appends later pages. A page shorter than page_size counts as the last one: page_size 10 with
     * 4 items ends paging, while exactly 10 items allows another load. An empty page only ends the
     * current load-more without marking the end.
     */
    fun addList(policyResult: PolicyResult) {
        if (policyResult.error) {
            dealRefreshFail()
        } else {
            if (policyResult.list != null && policyResult.list!!.size > 0) {
                LogUtils.e("addList = serivice = ${policyResult.total}")
                adapter.addData(policyResult.list)
                if (policyResult.page_size > policyResult.list!!.size) {//最后一页数量不足一页
                    binding.footerView.setNoMoreText("没有更多了")
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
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
     * If items are already shown, a failure keeps the list, ends the load-more spinner and shows a
     * toast. If there are no items, the full error view appears instead.
     */
    fun dealRefreshFail() {
        if (adapter.data.size > 0) {
            binding.refreshLayout.finishLoadMore()
            binding.errorView.errorNetView.visibility = View.GONE
            ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "暂无网络,请检查网络!", 0)
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }

    /**
     * Stores a supplied option list and opens the picker right away when it has entries, as the
     * observers do.
     */
    fun setEffective(e: ArrayList<ConditionBean>) {
        effectiveList = e
        if (e.size>0){
           gotoEffectiveSeletor()
        }
    }

    fun setElement(conditionList: ArrayList<ConditionBean>) {
        elementList = conditionList
        if (conditionList!=null && elementList!!.size>0){
           gotoElementSelector()
        }
    }

    /**
     * A SearchEvent of type 0 updates the keyword only outside route mode. A DeleteHomeEvent
     * always tries to remove a matching item, and a DeleteReadEvent only in route mode.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is SearchEvent) {
            if ("fromRoute" != fromRoute &&event.type == 0) {
                keyword = event.key
                loadData("load")
            }
        } else if (event is DeleteHomeEvent) {
            deleteItem(event.operationType, event.id)
        } else if (event is DeleteReadEvent) {
            if ("fromRoute" == fromRoute) {
                deleteItem(event.type, event.id)
            }
        }
    }

    /**
     * Only type 7 deletions apply to this list. The first item with the given id is removed, and
     * the following rows are notified so their positions stay current. If the list becomes empty,
     * the empty view is shown.
     */
    private fun deleteItem(type: Int, id: Long) {
        LogUtils.e("event删除数据-----")
        if (type == 7) {
            var deleteIndex = -1

            for (i in 0..(adapter.data.size - 1)) {
                val policyBean = adapter.data.get(i) as PolicyBean
                if (id == policyBean.id) {
                    deleteIndex = i
                    break
                }
            }
            if (deleteIndex != -1) {
                if (adapter.data.size > deleteIndex) {
                    adapter.data.removeAt(deleteIndex)
                    adapter.notifyItemRemoved(deleteIndex)
                    adapter.notifyItemRangeChanged(deleteIndex, adapter.data.size - deleteIndex)
                    if (adapter.data.size == 0) {
                        dealEmpty()
                    }
                }
            }
        }
    }

    /**
     * Stores the region selection, reloads with it, then labels the region tab from the first
     * entry. A whole grand region (id and parentId 0) uses that grand region's name from cityList,
     * and a whole parent (id 0) uses the matching child name under its grand region. A specific
     * region uses its own name, and each label gets an ellipsis. An empty selection restores the
     * nationwide default label, and each lookup returns at its first match.
     */
    override fun setSelectedList(list:ArrayList<PolicyConditionBean>) {
        selectedCityList = list
        list.forEach {
            LogUtils.e("测试结果 == ${it.grandId}--${it.parentId}---${it.id}--${it.name}")
        }
        loadData("load")
        if (selectedCityList.size > 0) {
            if (selectedCityList[0].id == 0L) {
                if (selectedCityList[0].parentId == 0L) {
                    if (cityList != null) {
                        cityList!!.forEach {
                            if (selectedCityList[0].grandId == it.id) {
                                LogUtils.e("地区名字 = ${it.name}")
                                binding.conditionView0.setPolicyDefaultText(it.name + "…")
                                return
                            }
                        }
                    }
                } else {
                    cityList!!.forEach {
                        if (selectedCityList[0].grandId == it.id) {
                            it.childList.forEach {c ->
                                if (selectedCityList[0].parentId == c.id) {
                                    LogUtils.e("地区名字下 = ${it.name}")
                                    binding.conditionView0.setPolicyDefaultText(c.name + "…")
                                    return
                                }
                            }
                        }
                    }
                }
            } else {
                binding.conditionView0.setPolicyDefaultText(list[0].name + "…")
            }
        }else{
            binding.conditionView0.setPolicyDefaultText("全国")
        }
    }

    /**
     * The page-end analytics call pairs with the page-begin call in onResume under the same page
     * name.
     */
    override fun onPause() {
        super.onPause()
        Log.e("TalkData", "onPause- policyFragment")
        TalkingDataSDK.onPageEnd(context, "政策法规列表页")
    }

    override fun onResume() {
        super.onResume()
        Log.e("TalkData", "onResume- policyFragment")
        TalkingDataSDK.onPageBegin(context, "政策法规列表页")
    }
}
