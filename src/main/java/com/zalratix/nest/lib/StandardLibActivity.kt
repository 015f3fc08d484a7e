/*
 * Shows a paged list of policy items that can be filtered by area, type and effect tabs and by a
 * search keyword, with a banner above the list. Each filter tab first needs its option list; if
 * that list is not cached, the tab asks StandardLibPresenter for it and the matching set* callback
 * opens ConditionSelectorActivity once the options arrive. The selector and the search page both
 * report back through one shared launcher, which stores the new selection or keyword and reloads
 * from the first page. loadData sends every current filter to the presenter, which answers through
 * rendView for a first page, addList for later pages, and the failure and empty callbacks.
 */
package com.zalratix.nest.lib

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityStandardLibBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.home.bean.BannerBean
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.home.presenter.BannerPresenter
import com.zalratix.nest.home.view.IBannerView
import com.zalratix.nest.lib.adapter.PolicyAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionStandardCityNet
import com.zalratix.nest.lib.bean.PolicyBean
import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.lib.presenter.StandardLibPresenter
import com.zalratix.nest.lib.view.IStandardLibView
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

import java.util.ArrayList

/**
 * Two presenters report to this class: StandardLibPresenter uses the IStandardLibView callbacks
 * and BannerPresenter uses IBannerView, and the two rendView overloads are told apart only by
 * their parameter types.
 */
class StandardLibActivity: BaseActivity(), IStandardLibView, View.OnClickListener,IBannerView {
    private var dialog: Dialog? = null
    private var bannerPresenter: BannerPresenter?= null
    private lateinit var binding: ActivityStandardLibBinding
    private lateinit var adapter: PolicyAdapter
    private var keyword:String?=null
    private var netAreaList: ArrayList<ConditionStandardCityNet>  = ArrayList()
    /**
     * Cached option lists for the three tabs; while one of them is null or empty, clicking its tab
     * fetches the options instead of opening the selector.
     */
    private var countryList: ArrayList<ConditionBean>? = null
    private var typeList: ArrayList<FieldBean>? = null
    private var effectList: ArrayList<FieldBean>? = null

    /**
     * Selections returned by the selector; null means no filter for that tab, and loadData then
     * sends an empty id list.
     */
    private var selectedCountryList: ArrayList<ConditionBean>? = null
    private var selectedTypeList: ArrayList<ConditionBean>? = null
    private var selectedEffectList: ArrayList<ConditionBean>? = null
    private lateinit var presenter: StandardLibPresenter


    /**
     * One launcher serves the area, type and effect selectors and the search page, and the "type"
     * extra in the result picks the branch; a result without data or without that extra changes
     * nothing, and an unknown type is ignored.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (data != null) {
            val typeName = data.getStringExtra("type")
            if (typeName != null) {
                when (typeName) {
                    "standardtype"-> {
                        // When the result holds no "data" list this gives null, which clears the
                        // filter and the tab labels before the reload.
                        selectedTypeList = data.getParcelableArrayListExtra("data")
                        binding.typeView.setTabList(selectedTypeList)

                        loadData("load")
                    }
                    "standardArea" -> {
                        selectedCountryList = data.getParcelableArrayListExtra("data")
                        binding.cityView.setTabList(selectedCountryList)

                        loadData("load")
                    }
                    "standardEffect" -> {
                        selectedEffectList = data.getParcelableArrayListExtra("data")
                        binding.effectiveView.setTabList(selectedEffectList)
                        loadData("load")

                    }
                    "key"->{
                        // The close button is only shown here and never hidden here, so an empty
                        // keyword leaves its current visibility unchanged.
                        keyword = data.getStringExtra(Const.KEY)
                        binding.search.text = keyword
                        if (!keyword.isNullOrEmpty()){
                            binding.closeView.visibility = View.VISIBLE
                        }
                        loadData("load")
                    }
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStandardLibBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }

    /**
     * Listeners are attached first and the presenter is created last, just before the first load,
     * because loadData dereferences the lateinit presenter.
     */
    override fun initData() {
        bannerPresenter = BannerPresenter(this)
        bannerPresenter?.getBannerInfo(6)

        binding.closeView.setOnClickListener(this)
        binding.searchView.setOnClickListener(this)
        // A retry clears the error screen and the no-more-data state, then reloads the first page.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility=View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        binding.titleLayout.leftView.setOnClickListener { finish() }
        binding.titleLayout.titleView.text = "标准库"

        binding.cityView.setDefaultText("地区")
        binding.typeView.setDefaultText("分类")
        binding.effectiveView.setDefaultText("效力")
        // With cached options the selector opens straight away; otherwise presenter.getType runs
        // and setType opens the selector only if the returned list is not empty.
        binding.typeView.setOnTabClickListener {
            if (this.typeList != null && this.typeList!!.size > 0) {
                gotoTypeSelecter()
            } else {
                presenter.getType()
            }
        }
        binding.cityView.setOnTabClickListener {
            if (countryList != null&& countryList!!.size>0) {
                gotoCountrySelecter()

            } else {
                presenter.getCountry()
            }
        }
        binding.effectiveView.setOnTabClickListener {
            if (effectList != null &&this.effectList!!.size>0) {
                gotoEffectSelecter()
            } else {
                presenter.getEffect()
            }
        }
        // Pull-to-refresh is off, so new data comes only from load-more paging or from a full
        // "load".
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect,null))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        adapter = PolicyAdapter(R.layout.item_policy)
        binding.recyclerView.adapter = adapter
        // The bounds check rejects stale positions; with 5 items, only positions 0 to 4 open the
        // detail page.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (position >= 0 && position <= adapter.data.size - 1) {
                val item = adapter.getItem(position) as PolicyBean?
                val id = item!!.id
                WebRouteUtils.gotoWebViewStandard(this, id, position,  "日推")
            }
        }

        // Must be assigned before loadData below, otherwise the lateinit presenter is read before
        // it is set and the first load throws.
        presenter = StandardLibPresenter(this)
        loadData("load")
    }

    private fun gotoCountrySelecter() {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "standardArea")
        intent.putExtra("data", countryList)
        intent.putExtra(Const.LIMIT, -1)
        // The current selection goes along so the selector can start from it; a null selection
        // sends no previous choices.
        intent.putExtra(Const.SELECTED_DATA, selectedCountryList)
        launcher.launch(intent)
    }

    private fun gotoEffectSelecter() {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "standardEffect")
        intent.putExtra("data", effectList)
        intent.putExtra(Const.LIMIT, -1)
        intent.putExtra(Const.SELECTED_DATA, selectedEffectList)
        launcher.launch(intent)
    }

    /**
     * Each area record becomes a ConditionBean that keeps only its name and id, with the other
     * fields set to fixed defaults; an empty result opens nothing, so the next tab click fetches
     * again.
     */
    override fun setCountry(listResult: ArrayList<ConditionStandardCityNet>) {
        this.netAreaList =listResult
        val list =ArrayList<ConditionBean>()
        listResult.forEach {
            list.add(ConditionBean(it.name,it.id,false,0,false,0L))
        }
        countryList = list
        if(countryList!!.size>0) {
            gotoCountrySelecter()
        }
    }

    override fun setEffect(list: ArrayList<FieldBean>) {
        this.effectList = list
        if (list.size>0){
            gotoEffectSelecter()
        }
    }

    private fun gotoTypeSelecter() {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "standardtype")
        intent.putExtra("data", this.typeList)
        intent.putExtra(Const.LIMIT, -1)
        intent.putExtra(Const.SELECTED_DATA, this.selectedTypeList)
        launcher.launch(intent)
    }

    /**
     * Each selected bean is reduced to its id, so types with ids 3 and 7 become [3, 7]; the
     * keyword and all three id lists go to the presenter together with the mode, "load" or
     * "load_more".
     */
    private fun loadData(type:String) {
        val typeIdList = ArrayList<Long>()

        selectedTypeList?.forEach {
            typeIdList.add(it.id)
        }
        val effectIdList = ArrayList<Long>()

        selectedEffectList?.forEach {
            effectIdList.add(it.id)
        }
        val provinceIdList = ArrayList<Long>()

        selectedCountryList?.forEach {
            provinceIdList.add(it.id)
        }

        // Only a first-page load clears the no-more-data flag, so paging works again after an
        // earlier list reached its end.
        if (type == "load") {
            binding.refreshLayout.resetNoMoreData()
        }

        // The search analytics event fires on every request made with a keyword, including
        // load-more pages.
        if (!keyword.isNullOrEmpty()){
            val searchMap = mutableMapOf<String, Any?>("Search_position" to "问答广场")
            TalkingDataSDK.onEvent(this, "Search", 0.0, searchMap)
        }
        presenter.getList(type, keyword, provinceIdList, typeIdList, effectIdList)

    }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * The loading dialog is created once and then shown again on later calls, so dismissLoading
     * only hides it.
     */
    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(this)
        } else {
            dialog?.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this,message,Toast.LENGTH_SHORT)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    private fun dealEmpty() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility=View.GONE
        binding.emptyView.view.visibility=View.VISIBLE
    }

    /**
     * First-page result: the list is replaced and scrolled to the top. If the total fits in one
     * page, for example total 8 with page_size 10, paging ends at once; with total 25, load-more
     * stays enabled.
     */
    override fun rendView(result: PolicyResult) {
        LogUtils.e("page_size = ${result.page_size}")
        // Load-more is switched back on and the list view shown before the branch, undoing an
        // earlier empty state.
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility=View.GONE
        binding.emptyView.view.visibility=View.GONE
        if (result.list == null || result.list.size <= 0) {
            binding.refreshLayout.setEnableLoadMore(false)

            dealEmpty()
        } else {
            val total = result.total
            adapter.setNewData(result.list)
            binding.recyclerView.scrollToPosition(0)
            if (total <= result.page_size) {
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }
    }

    /**
     * Later pages are appended; a page shorter than page_size is taken as the last one, so with
     * page_size 10 and 4 items returned, load-more stops.
     */
    override fun addList(result: PolicyResult) {
        if (result.list == null || result.list.size <= 0) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            adapter.addData(result.list)
            if (result.page_size > result.list.size) {
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    override fun loadFail() {
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * When items are already on screen they stay visible and only a toast appears; the full-screen
     * error shows only when the list is empty.
     */
    override fun dealRefreshFail(type: String) {
        if (adapter.data.size > 0) {
            binding.errorView.errorNetView.visibility=View.GONE
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.visibility=View.VISIBLE
        }
    }
    /**
     * Same pattern as setEffect: the list is cached, and the selector opens only when it holds at
     * least one entry.
     */
    override fun setType(list: ArrayList<FieldBean>) {
        this.typeList = list
        if (typeList!!.size>0){
            gotoTypeSelecter()
        }

    }
    override fun onClick(v: View?) {
        when(v?.id){
            // Clearing the search hides the close button and reloads the first page without a
            // keyword.
            R.id.closeView -> {
                keyword = ""
                binding.search.text= ""
                binding.closeView.visibility = View.GONE
                loadData("load")
            }
            R.id.searchView -> {
                // The search page opens with the current text, and its result comes back through
                // the launcher's "key" branch.
                val intent = Intent(this, SearchSugActivity::class.java)

                intent.putExtra("type", "standard")
                val query: CharSequence = binding.search.text
                if(!TextUtils.isEmpty(query)) {
                    intent.putExtra(Const.KEY, query)
                }
                launcher.launch(intent)
            }
        }
    }
    /**
     * A DeleteHomeEvent removes one item from the list, and the string "QAREFRESH" reloads the
     * first page.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is DeleteHomeEvent){
            deleteItem(event)
        }else if (event is String){
            if (event == "QAREFRESH"){
                loadData("load")
            }
        }
    }

    /**
     * Acts only on events whose operationType is DeleteHomeEvent.standard, and removes the first
     * item with a matching id, if there is one.
     */
    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        if (event.operationType == DeleteHomeEvent.standard) {
            val id = event.id
            var index = -1
            for ((i, h) in adapter.data.withIndex()) {
                val bean = h as PolicyBean
                if (id == (bean.id
                ) ) {
                    index = i
                    break; }
            }
            if (index != -1) {
                if (adapter.data.size > index) {
                    adapter.data.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    // Rebinding the rows after the removed one keeps their positions current for
                    // the item click handler; removing index 2 from 10 items rebinds the 7 rows
                    // from index 2 on.
                    adapter.notifyItemRangeChanged(index,adapter.data.size- index)
                }
            }
        }

    }

    /**
     * The banner is hidden when BannerPresenter returns null or an empty list.
     */
    override fun rendView(list: ArrayList<BannerBean>?) {
        if (list != null && list.size > 0) {
            binding.banner.visibility = View.VISIBLE
            initBanner(list)
        } else {
            binding.banner.visibility = View.GONE
        }
    }
    private fun initBanner(list: ArrayList<BannerBean>) {
        val banner=binding.banner
        // The lifecycle observer ties the banner to this activity's lifecycle.
        banner.addBannerLifecycleObserver(this)
        banner.setBannerRound(20f)
        banner.setIndicator(CircleIndicator(this))
        banner.setAdapter(BannerItemAdapter(list, this))
        banner.setOnBannerListener(object : OnBannerListener<BannerBean> {
            // A banner click opens its target through WebRouteUtils, then logs an analytics event
            // with the banner's id and name.
            override fun OnBannerClick(data: BannerBean, position: Int) {
                WebRouteUtils.dealBanner(
                    this@StandardLibActivity,
                    data,
                    position,
                )
                val analyseMap = mutableMapOf<String, Any?>("bannerclick_entranceroute" to "标准库")
                analyseMap["bannerclick_bannerid"] = data.id.toString()
                analyseMap["bannerclick_bannername"] = data.name
                TalkingDataSDK.onEvent(banner.context, "bannerclick", 0.0, analyseMap)
            }

        })
    }

    override fun analysisName(): String {
        return "标准库列表页"
    }
}
