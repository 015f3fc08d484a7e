/*
 * Shows a filterable, paged list of bid records with a banner on top, and keeps seven filter
 * selections plus a search keyword in sync with the list. Tapping a filter tab fetches that tab's
 * options once through BidLibPresenter; the matching set callback stores them and opens
 * ConditionSelectorActivity. The choice comes back through the single activity-result launcher,
 * which stores it, updates the tab and reloads from the first page. loadData turns every current
 * selection into id lists for presenter.getBidList, and rendView or addList then fill the adapter
 * and drive the load-more footer. Keyword changes also arrive as sticky SearchEvent posts on the
 * EventBus, and deletions arrive as DeleteHomeEvent posts.
 */
package com.zalratix.nest.lib

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.ProvinceBean
import com.zalratix.nest.databinding.FragmentBidLibBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.BidBean
import com.zalratix.nest.home.adapter.SearchBidAdapter
import com.zalratix.nest.home.bean.BannerBean
import com.zalratix.nest.home.bean.BidStateBean
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.home.presenter.BannerPresenter
import com.zalratix.nest.home.view.IBannerView
import com.zalratix.nest.home.view.IBidAdapterView
import com.zalratix.nest.lib.bean.BidResult
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.presenter.BidLibPresenter
import com.zalratix.nest.lib.view.IBidLibView
import com.zalratix.nest.talkdata.biddingScreenButton
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.wxapi.gotoWxCustomer
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for two presenters: BidLibPresenter for the list and filter options,
 * BannerPresenter for the banner. It also receives item callbacks from SearchBidAdapter and clicks
 * from the search and clear views.
 */
class BidLibFragment : BaseLazyFragment(), IBidLibView, IBidAdapterView, View.OnClickListener,
    IBannerView {
    private lateinit var binding: FragmentBidLibBinding
    /**
     * Created on the first showLoading and reused after that, so only one loading dialog exists
     * per fragment.
     */
    private var dialog: Dialog? = null

    private lateinit var adapter: SearchBidAdapter
    private lateinit var presenter: BidLibPresenter
    private lateinit var bannerPresenter: BannerPresenter
    /**
     * An empty string and null both count as no keyword, because each check goes through
     * TextUtils.isEmpty.
     */
    private var keyword: String? = null

    /**
     * Option lists for the selector screens. Each stays null until its tab is first tapped and the
     * presenter answers. A null or empty list makes the next tap fetch again.
     */
    private var cityList: ArrayList<ProvinceBean>? = null
    private var fieldList: ArrayList<FieldBean>? = null
    private var typeList: ArrayList<ConditionBean>? = null

    private var categoryList: ArrayList<ConditionBean>? = null
    private var stateList: ArrayList<FieldBean>? = null
    private var moneyList: ArrayList<ConditionBean>? = null
    private var publishList: ArrayList<ConditionBean>? = null

    /**
     * Current user choices per filter. loadData reads only the id of each entry. Null means no
     * filter is sent, which gives an empty id list.
     */
    private var selectedCityList: ArrayList<ConditionBean>? = null
    private var selectedStateList: ArrayList<ConditionBean>? = null
    private var selectedFieldList: ArrayList<ConditionBean>? = null
    private var selectedTypeList: ArrayList<ConditionBean>? = null
    private var selectedCategoryList: ArrayList<ConditionBean>? = null
    private var selectedMoneyList: ArrayList<ConditionBean>? = null
    private var selectedPublishList: ArrayList<ConditionBean>? = null

    /**
     * Registered as a property initializer, so it is created while the fragment is constructed,
     * before it is started. Every selector and the search screen reply here. The "type" extra
     * picks which selection to replace, and each branch reloads from the first page.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.run {
                when (this.getStringExtra("type")) {
                    "bidArea" -> {
                        // Replaces the whole city selection with what the selector returned. A
                        // missing "data" extra leaves it null, which clears the filter.
                        selectedCityList =
                            getParcelableArrayListExtra("data")
                        binding.cityView.setTabList(selectedCityList)
                        loadData("load")
                    }
                    "state" -> {
                        selectedStateList =
                            getParcelableArrayListExtra("data")
                        binding.stateView.setTabList(selectedStateList)
                        loadData("load")
                    }
                    "field" -> {
                        selectedFieldList =
                            getParcelableArrayListExtra("data")
                        binding.fieldView.setTabList(selectedFieldList)
                        loadData("load")
                    }
                    "type" -> {
                        selectedTypeList =
                            getParcelableArrayListExtra("data")
                        binding.typeView.setTabList(selectedTypeList)
                        loadData("load")
                    }
                    "service" -> {
                        selectedCategoryList =
                            getParcelableArrayListExtra("data")
                        binding.categoryView.setTabList(selectedCategoryList)
                        loadData("load")
                    }
                    "bidMoney" -> {
                        selectedMoneyList =
                            getParcelableArrayListExtra("data")
                        binding.moneyView.setTabList(selectedMoneyList)
                        loadData("load")
                    }
                    "publish" -> {
                        selectedPublishList =
                            getParcelableArrayListExtra("data")
                        binding.publishView.setTabList(selectedPublishList)
                        loadData("load")
                    }
                    "key" -> {
                        // The search screen returns the keyword under Const.KEY, not under "data".
                        keyword = getStringExtra(Const.KEY)
                        binding.search.setText(keyword)
                        // The clear button is only shown here, never hidden. An empty result keeps
                        // whatever visibility it already had.
                        if (!TextUtils.isEmpty(keyword)) {
                            binding.closeView.visibility = View.VISIBLE
                        }
                        (activity as BidNewLibActivity).setKeyWord(keyword)
                        // Type 1 is posted, while onEvent here only handles type 0, so this post
                        // does not make this fragment reload a second time.
                        val searchEvent = SearchEvent(1, keyword)
                        EventBus.getDefault().post(searchEvent)
                        loadData("load")
                    }
                }
            }
        }

    /**
     * Inflates the view binding. Every other method reaches its views through binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtils.e("BidLibFragment onCreateView")
        binding = FragmentBidLibBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    /**
     * Sets placeholder labels on the seven tabs, applies any preset selections from arguments, and
     * wires the tab, list and load-more listeners. newInstance passes no arguments, so the three
     * preset lists stay null on that path.
     */
    override fun initView() {
        binding.cityView.setDefaultText("全国")
        binding.stateView.setDefaultText("状态")
        binding.fieldView.setDefaultText("领域")
        binding.typeView.setDefaultText("类型")
        binding.categoryView.setDefaultText("类别")
        binding.moneyView.setDefaultText("金额")
        binding.publishView.setDefaultText("发布日")

        // A creator may preset field, state and city filters as parcelable ConditionBean lists.
        // The other four filters cannot be preset.
        selectedFieldList = arguments?.getParcelableArrayList<ConditionBean>(Const.Field)
        if (selectedFieldList != null) {
            LogUtils.e("selectedFieldList不为null")
            binding.fieldView.setTabList(selectedFieldList)
        } else {
            LogUtils.e("selectedFieldList为null")
        }

        selectedStateList = arguments?.getParcelableArrayList<ConditionBean>(Const.State)
        selectedStateList?.let {
            binding.stateView.setTabList(it)
        }
        selectedCityList = arguments?.getParcelableArrayList<ConditionBean>(Const.City)
        selectedCityList?.let { binding.cityView.setTabList(it) }

        // Every tab follows the same pattern: log an analytics click, then either open the
        // selector with cached options or ask the presenter for them. The presenter's set callback
        // opens the selector once the options arrive.
        binding.cityView.setOnTabClickListener {
            context?.run { biddingScreenButton(this, "地区") }

            if (cityList != null && cityList!!.size > 0) {

                gotoCitySeletor()
            } else {
                presenter.getCity()
            }
        }
        binding.stateView.setOnTabClickListener {
            context?.run { biddingScreenButton(this, "状态") }
            if (stateList != null && stateList!!.size > 0) {

                gotoStateSelector()
            } else {
                presenter.getBidState()
            }
        }
        binding.fieldView.setOnTabClickListener {
            context?.run { biddingScreenButton(this, "领域") }
            if (fieldList != null && fieldList!!.size > 0) {
                gotoFieldSelector()
            } else {
                presenter.getFieldType()
            }
        }
        binding.typeView.setOnTabClickListener {
            context?.run { biddingScreenButton(this, "类型") }
            if (typeList != null && typeList!!.size > 0) {
                gotoTypeSelector()
            } else {
                presenter.getType()
            }
        }
        binding.categoryView.setOnTabClickListener {
            context?.run { biddingScreenButton(this, "类别") }
            if (categoryList != null && categoryList!!.size > 0) {
                gotoCategorySelector()
            } else {
                presenter.getCategoryType()
            }
        }

        binding.moneyView.setOnTabClickListener {
            context?.run { biddingScreenButton(this, "金额") }
            if (moneyList != null && moneyList!!.size > 0) {

                gotoMoneySelector()
            } else {
                presenter.getMoneyType()
            }
        }
        binding.publishView.setOnTabClickListener {
            context?.run { biddingScreenButton(this, "发布日") }
            if (publishList != null && publishList!!.size > 0) {
                gotoPublishSelector()
            } else {
                presenter.getPublishType()
            }
        }

        // Pull-to-refresh is off, so new first-page loads come only from filter changes, keyword
        // changes or the error view's retry.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        context?.let { AppCompatResources.getDrawable(it, R.drawable.divider_rect) }
            ?.let { divider.setDrawable(it) }
        binding.recyclerView.addItemDecoration(divider)
        adapter = SearchBidAdapter(R.layout.item_search_bid)
        // Adapter type 1 and this fragment as IBidAdapterView tell SearchBidAdapter how to render
        // rows and where to send its callbacks, such as gotoWebViewEntryPrise.
        adapter.setAdapterType(1)
        adapter.setIBidAdapterView(this)
        adapter.setEmptyView(R.layout.view_empty_home, binding.recyclerView)
        binding.recyclerView.adapter = adapter
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { baseQuickAdapter, view, position ->
                if (position in 0..(baseQuickAdapter.data.size - 1)) {
                    val item = baseQuickAdapter.getItem(position) as BidBean
                    WebRouteUtils.gotoWebViewBid(
                        activity,
                        item.id,
                        position,
                        "招投标库"
                    )
                }
            }
    }

    /**
     * Loads the banner, wires the clear, search and retry views, then creates the list presenter
     * and starts the first load. presenter is lateinit and must be assigned before loadData or any
     * tab tap that calls it.
     */
    override fun initData() {
        bannerPresenter = BannerPresenter(this)
        bannerPresenter.getBannerInfo(2)

        binding.closeView.setOnClickListener(this)
        binding.searchView.setOnClickListener(this)
        // Retry hides the error view and clears the no-more-data state before reloading, so
        // load-more works again after a failed first load.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        presenter = BidLibPresenter(this)
        loadData("load")
    }

    /**
     * Builds one id list per filter from the current selections and hands them, with keyword and
     * mode, to presenter.getBidList. Example: a city selection with ids 11 and 12 becomes ["11",
     * "12"], while every other filter stays as Long ids. Filters with no selection become empty
     * lists, not null.
     */
    private fun loadData(mode: String) {
        val stateIds = ArrayList<Long>()

        selectedStateList?.let { list ->
            for (condition in list) {
                stateIds.add(condition.id)
            }
        }

        // Only city ids are sent as strings. Every other filter sends Long ids.
        val cityIds = ArrayList<String>()
        selectedCityList?.let { list ->
            for (condition in list) {
                cityIds.add(condition.id.toString())
            }
        }

        val fieldIds = ArrayList<Long>()
        selectedFieldList?.let { list ->
            for (condition in list) {
                fieldIds.add(condition.id)
            }
        }

        val categoryIds = ArrayList<Long>()
        selectedCategoryList?.let { list ->
            for (condition in list) {
                categoryIds.add(condition.id)
            }
        }

        val typeIds = ArrayList<Long>()
        selectedTypeList?.let { list ->
            for (condition in list) {
                typeIds.add(condition.id)
            }
        }

        val moneyIds = ArrayList<Long>()
        selectedMoneyList?.let { list ->
            for (condition in list) {
                moneyIds.add(condition.id)
            }
        }

        val publishTimeIds = ArrayList<Long>()
        selectedPublishList?.let { list ->
            for (condition in list) {
                publishTimeIds.add(condition.id)
            }
        }

        // Only a fresh "load" clears the footer's no-more-data state. "load_more" keeps paging
        // state as it is.
        if (mode == "load") {
            binding.refreshLayout.resetNoMoreData()
        }

        // The search analytics event fires on every call that has a keyword, including load-more
        // pages and filter changes.
        if (!TextUtils.isEmpty(keyword)) {
            val paramMap = HashMap<String, Any>()
            paramMap["Search_position"] = "招投标库"
            TalkingDataSDK.onEvent(context, "Search", 0.0, paramMap)

        }

        presenter.getBidList(
            mode,
            keyword,
            cityIds,
            stateIds,
            fieldIds,
            categoryIds,
            moneyIds,
            publishTimeIds,
            typeIds
        )
    }

    /**
     * Each goto*Selector sends the option list under "data" and the current choice under
     * Const.SELECTED_DATA. The "type" string must match a branch in launcher, or the result is
     * ignored.
     */
    private fun gotoMoneySelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "bidMoney")
        intent.putExtra("data", moneyList)
        intent.putExtra(Const.SELECTED_DATA, selectedMoneyList)
        launcher.launch(intent)


    }

    private fun gotoPublishSelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "publish")
        intent.putExtra("data", publishList)
        intent.putExtra(Const.SELECTED_DATA, selectedPublishList)
        launcher.launch(intent)
    }

    private fun gotoFieldSelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "field")
        intent.putExtra("data", fieldList)
        // Field, type and category selectors get a limit of 5. The money, publish, state and city
        // selectors get none.
        intent.putExtra(Const.LIMIT, 5)
        intent.putExtra(Const.SELECTED_DATA, selectedFieldList)
        launcher.launch(intent)
    }

    private fun gotoTypeSelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "type")
        intent.putExtra("data", typeList)
        intent.putExtra(Const.LIMIT, 5)
        intent.putExtra(Const.SELECTED_DATA, selectedTypeList)
        launcher.launch(intent)
    }

    private fun gotoCategorySelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "service")
        intent.putExtra("data", categoryList)
        intent.putExtra(Const.LIMIT, 5)
        intent.putExtra(Const.SELECTED_DATA, selectedCategoryList)
        launcher.launch(intent)
    }

    private fun gotoStateSelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "state")
        intent.putExtra("data", stateList)
        intent.putExtra(Const.SELECTED_DATA, selectedStateList)
        launcher.launch(intent)
    }

    private fun gotoCitySeletor() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "bidArea")
        intent.putExtra("data", cityList)
        intent.putExtra(Const.SELECTED_DATA, selectedCityList)
        launcher.launch(intent)
    }

    /**
     * Safe to call before any showLoading, since a null dialog is skipped.
     */
    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else {
            dialog?.show()
        }
    }

    override fun showToast(msg: String?) {
        ToastUtils.show_middle(context, msg, Toast.LENGTH_SHORT)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Handles a first page. It replaces the adapter data, scrolls to the top, and closes paging
     * when total fits in one page. Example: total 18 with page_size 20 shows the contact footer at
     * once, while total 45 leaves load-more enabled. An empty or null page disables load-more and
     * clears the rows.
     */
    override fun rendView(list: BidResult) {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        // list.list may be null, so it is checked before size.
        if (list.list != null && list.list.size > 0) {
            val total = list.total
            adapter.setNewData(list.list)
            binding.recyclerView.scrollToPosition(0)
            if (total <= list.page_size) {
                setFooterView()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        } else {
            binding.refreshLayout.setEnableLoadMore(false)
            adapter.setNewData(null)
            dealEmpty()
        }
    }

    /**
     * Only hides the network error view. The empty state itself comes from the adapter's empty
     * view set in initView.
     */
    private fun dealEmpty() {
        binding.errorView.errorNetView.visibility = View.GONE
    }

    /**
     * Appends a later page and decides whether more pages exist. The rules differ above and at or
     * below a total of 30. Example: total 45, page_size 20, a third page of 5 rows: 20 > 5 ends
     * paging. Total 25, second page of 5: 20 > 5 and 25 < 30 also end it. Total exactly 30 skips
     * both short-page tests and falls to the adapter-size check, so 30 rows already loaded means
     * no more.
     */
    override fun addList(list: BidResult) {
        if (list.list != null && list.list.size > 0) {
            val total = list.total
            adapter.addData(list.list)
            if (total > 30) {
                if (list.page_size > list.list.size) {
                    setFooterView()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                if (list.page_size > list.list.size && total < 30) {
                    setFooterView()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    // With total at or below 30 and a full page, paging continues only while fewer
                    // rows are loaded than total.
                    if (adapter.data.size < total) {
                        binding.refreshLayout.finishLoadMore()
                    } else {
                        setFooterView()
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
        } else {
            // An empty or null page ends paging without the contact footer text.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Sets the no-more text on the footer and makes it open customer contact. The span covers
     * indexes 7 to 11, the last five of the twelve characters, and colors them green.
     * setNoMoreText receives the styled text.
     */
    private fun setFooterView() {
        val spanString = SpannableStringBuilder("查看更多信息，请联系我们")
        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.color_0ca448, null))
        spanString.setSpan(colorSpan, 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.footerView.setNoMoreText(spanString)
        binding.footerView.setOnClickListener {
            activity?.apply {
                gotoWxCustomer(this)
            }
        }
    }

    /**
     * Called when a request ends. With pull-to-refresh disabled, it only settles the layout's
     * refresh state.
     */
    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    override fun loadFail() {
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * Keeps rows already on screen and shows a toast when a reload fails. The full error view
     * appears only when there is nothing to show. mode is not used in the choice.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter.data != null&&adapter.data.size > 0) {
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }

    /**
     * Bottom dialogs requested through IBidLibView do nothing here.
     */
    override fun showBottomDialog(type: Int) {}

    /**
     * Each set* callback caches the fetched options and opens the matching selector straight away,
     * so one tap leads to one fetch and then the selector. An empty list is cached but opens
     * nothing, and the next tap fetches again.
     */
    override fun setCountry(cities: ArrayList<ProvinceBean>) {
        cityList = cities
        if (cityList!!.size > 0) {
            gotoCitySeletor()
        }
    }

    override fun setType(it: ArrayList<ConditionBean>) {
        typeList = it
        if (it.size > 0) {
            gotoTypeSelector()
        }
    }

    override fun setCategory(it: ArrayList<ConditionBean>) {
        categoryList = it
        if (it.size > 0) {
            gotoCategorySelector()
        }
    }

    override fun setMoney(it: ArrayList<ConditionBean>) {
        moneyList = it
        if (it.size > 0) {
            gotoMoneySelector()
        }
    }

    override fun setPublish(it: ArrayList<ConditionBean>) {
        publishList = it
        if (it.size > 0) {
            gotoPublishSelector()
        }
    }

    /**
     * Turns the two-level BidStateBean tree into a FieldBean tree for the selector. Each parent
     * keeps its id and name and gets its children as leaf FieldBeans with no children. Empty input
     * leaves stateList empty but not null, so the next tap fetches again.
     */
    override fun setStateType(bidStateList: java.util.ArrayList<BidStateBean>) {
        stateList = java.util.ArrayList()
        if (bidStateList.size > 0) {
            for (bidState in bidStateList) {
                val children = java.util.ArrayList<FieldBean>()
                if (bidState.children != null) {
                    for (bean in bidState.children!!) {
                        val fieldBean = FieldBean(bean.id, bean.name, "", false, null, 0L, false)
                        children.add(fieldBean)
                    }
                }
                val fieldBean = FieldBean(bidState.id, bidState.name, "", false, children, 0L, false)
                stateList!!.add(fieldBean)
            }
        }
        if (stateList != null && stateList!!.size > 0) {
            gotoStateSelector()
        }
    }


    override fun setField(fieldBeans: java.util.ArrayList<FieldBean>) {
        fieldList = fieldBeans
        if (fieldBeans.size > 0) {
            gotoFieldSelector()
        }
    }

    /**
     * Called by SearchBidAdapter to open a company page. The type is passed through unchanged.
     */
    override fun gotoWebViewEntryPrise(id: Long, type: Int) {
        WebRouteUtils.gotoWebViewCompanyWithType(
            context,
            id,
            type,
            "招投标库列表"
        )
    }

    /**
     * Sticky, so a SearchEvent posted with postSticky before this fragment subscribed is still
     * delivered on the main thread. super.onEvent runs first so the base class sees every event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun onEvent(`object`: Any?) {
        super.onEvent(`object`)
        if (`object` is SearchEvent) {
            LogUtils.e("BidLibFragment = " + `object`.key)
            // Only type 0 sets the keyword and reloads. Type 1 is what this fragment posts itself,
            // so it is ignored here.
            if (`object`.type == 0) {
                keyword = `object`.key
                binding.search.setText(keyword)
                if (!TextUtils.isEmpty(keyword)) {
                    binding.closeView.visibility = View.VISIBLE
                } else {
                    binding.closeView.visibility = View.GONE
                }
                loadData("load")
            }
        } else if (`object` is DeleteHomeEvent) {
            deleteItem(`object`)
        }
    }

    /**
     * Removes the row whose bid id matches, but only for operationType 4. The search is linear and
     * stops at the first match. Example: with 10 rows and a match at index 3, the row is removed
     * and positions 3 to 8 of the remaining 9 are rebound, so later rows show their new positions.
     */
    private fun deleteItem(deleteHomeBroadcast: DeleteHomeEvent) {
        val operType = deleteHomeBroadcast.operationType
        if (4 == operType) {
            val bidId: Long = deleteHomeBroadcast.id
            var index = -1
            for (i in 0 until adapter.data.size) {
                // Every adapter item is expected to be a BidBean, or the cast throws.
                if (bidId == (adapter.data[i] as BidBean).id) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                // Guards against the list having shrunk after the index was found.
                if (adapter.data.size > index) {
                    adapter.data.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    adapter.notifyItemRangeChanged(index, adapter.data.size - index)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeView -> {
                //清空搜索内容
                keyword = ""
                binding.search.setText("")
                binding.closeView.visibility = View.GONE
                EventBus.getDefault().post(SearchEvent(1, keyword))
                loadData("load")
            }
            R.id.searchView -> {
                val i = Intent(activity, SearchSugActivity::class.java)
                i.putExtra("type", "bid")
                // The current text is passed on so the search screen can start from it. Its result
                // returns through launcher with type "key".
                val inputKey: CharSequence = binding.search.text
                if (!TextUtils.isEmpty(inputKey)) {
                    i.putExtra(Const.KEY, inputKey)
                }
                launcher.launch(i)

            }
            else -> {}
        }
    }

    /**
     * Overload for banner data from BannerPresenter. It hides the banner when there is nothing to
     * show instead of leaving it empty.
     */
    override fun rendView(data: java.util.ArrayList<BannerBean>?) {
        if (data != null && data.size > 0) {
            binding.banner.visibility = View.VISIBLE
            initBanner(data)
        } else {
            binding.banner.visibility = View.GONE
        }
    }

    /**
     * Ties banner auto-play to the host activity's lifecycle, which requires the activity to be a
     * LifecycleOwner. On click, it routes through WebRouteUtils.dealBanner, then logs an analytics
     * event with the banner's id and name.
     */
    private fun initBanner(data: java.util.ArrayList<BannerBean>) {
        val bidBannerAdapter = BidLibFragmentInitBannerClosure1x1(data, this)
        binding.banner.addBannerLifecycleObserver(activity as LifecycleOwner) //添加生命周期观察者
            .setBannerRound(20f)
            .setIndicator(CircleIndicator(activity))
            .setAdapter(bidBannerAdapter)
            .setOnBannerListener(OnBannerListener<BannerBean> { data, pos ->
                WebRouteUtils.dealBanner(activity, data, pos)
                val paramMap: HashMap<String, Any> = HashMap<String, Any>()
                paramMap["bannerclick_entranceroute"] = "招投标库"
                paramMap["bannerclick_bannerid"] = data.id.toString()
                paramMap["bannerclick_bannername"] = data.name
                TalkingDataSDK.onEvent(binding.banner.context, "bannerclick", 0.0, paramMap)
            })
    }

    /**
     * Pairs with onPageBegin in onResume, so page time is counted only while the fragment is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        Log.e("onPause", "BidLibFragment")
        TalkingDataSDK.onPageEnd(context, "招投标列表页")
    }

    override fun onResume() {
        super.onResume()
        Log.e("onResume", "BidLibFragment")
        TalkingDataSDK.onPageBegin(context, "招投标列表页")
    }

    companion object {
        fun newInstance(): BidLibFragment {
            return BidLibFragment()
        }
    }

    /**
     * Clears the sticky SearchEvent, so a later instance of this fragment does not replay an old
     * keyword on subscribe.
     */
    override fun onDestroy() {
        super.onDestroy()
        val searchEvent = EventBus.getDefault().getStickyEvent(
            SearchEvent::class.java
        )
        if (searchEvent != null) {
            EventBus.getDefault().removeStickyEvent(searchEvent)
        }
    }

}
