/*
 * Shows a searchable, paged list of proposed projects that can be filtered by keyword, region,
 * type and field, with a banner carousel above it. Each filter tab fetches its option list through
 * the presenter on first use, caches it, and then opens a condition selector activity. Every
 * selector and search screen reports back through the single `launcher`, which stores the new
 * selection and reloads the list from the first page. The presenter answers a first-page load with
 * `rendView(ProposalResult)` and a later page with `addList`, and the pager reads `total` and
 * `page_size` to decide when to stop. EventBus events keep the keyword in step with other screens
 * and remove deleted items from the list.
 */
package com.zalratix.nest.lib

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.ProvinceBean
import com.zalratix.nest.databinding.FragmentProposedProjectBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchProjectAdapter
import com.zalratix.nest.home.bean.BannerBean
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.home.presenter.BannerPresenter
import com.zalratix.nest.home.view.IBannerView
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ProposalBean
import com.zalratix.nest.lib.bean.ProposalResult
import com.zalratix.nest.lib.presenter.ProposedProjectPresenter
import com.zalratix.nest.lib.view.IProposedProjectView
import com.zalratix.nest.talkdata.proposedScreenButton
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
 * Holds the option lists fetched from the server (`cityList`, `fieldList`, `typeList`) apart from
 * the user's current choices (`selected*List`). `loadData` turns the current choices into request
 * parameters.
 */
class ProposedProjectFragment : BaseLazyFragment(), IProposedProjectView, View.OnClickListener, IBannerView {

    private lateinit var adapter: SearchProjectAdapter
    private lateinit var presenter: ProposedProjectPresenter
    private lateinit var binding: FragmentProposedProjectBinding
    private var dialog: Dialog? = null
    private var cityList: ArrayList<ProvinceBean>? = null
    private var fieldList: ArrayList<FieldBean>? = null
    private var typeList: ArrayList<ConditionBean>? = null
    private var selectedTypeList: ArrayList<ConditionBean>? = null
    private var selectedCityList: ArrayList<ConditionBean>? = null
    private var selectedFieldList: ArrayList<ConditionBean>? = null

    /**
     * The current search keyword. It can be set from the host activity, the search screen, an
     * incoming `SearchEvent` of type 1, or cleared by the close button. Every non-empty value also
     * fires an analytics event in `loadData`.
     */
    private var keyword: String? = null
    private lateinit var bannerPresenter: BannerPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProposedProjectBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initView() {
        binding.cityView.setDefaultText("全国")
        binding.fieldView.setDefaultText("领域")
        binding.typeView.setDefaultText("类型")
        // Field selections can be passed in through the fragment arguments, so the field tab can
        // start pre-selected. These selections are then included in the first `loadData` call.
        selectedFieldList = arguments?.getParcelableArrayList(Const.field)
        if (selectedFieldList != null) {
            LogUtils.e("selectedFieldList不为null")
            binding.fieldView.setTabList(selectedFieldList)
        } else {
            LogUtils.e("selectedFieldList为null")
        }
        // All three tab listeners follow the same pattern. On the first tap the option list is
        // still null, so the presenter fetches it and the matching `set*` callback opens the
        // selector. Later taps reuse the cached list. If the server returns an empty list, nothing
        // opens and the next tap fetches again.
        binding.fieldView.setOnTabClickListener {
            context?.let { it1 -> proposedScreenButton(it1, "领域") }
            if (fieldList != null && fieldList!!.size > 0) {
                gotoFieldSelector()
            } else {
                presenter.getFieldType()
            }
        }
        binding.cityView.setOnTabClickListener {
            context?.let { it1 -> proposedScreenButton(it1, "地区") }
            if (cityList != null && cityList!!.size > 0) {
                gotoCitySeletor()
            } else {
                presenter.getCity()
            }
        }
        binding.typeView.setOnTabClickListener {
            context?.let { it1 -> proposedScreenButton(it1, "类型") }
            if (typeList != null && typeList!!.size > 0) {
                gotoTypeSelector()
            } else {
                presenter.getProjectType()
            }
        }

        // Pull-to-refresh is disabled, so new data arrives only through an explicit "load" or
        // through load-more paging.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            //加载更多
            loadData("load_more")
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.divider_rect, null))
        binding.recyclerView.addItemDecoration(divider)
        adapter = SearchProjectAdapter(R.layout.item_search_project)
        adapter.setAdapterType(1)
        adapter.setEmptyView(R.layout.view_empty_home, binding.recyclerView)
        binding.recyclerView.adapter = adapter
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Guards against a stale click position that is no longer inside the adapter's
                // data, for example right after `deleteItem` removed a row.
                if (position in 0..adapter.data.size - 1) {
                    val item = adapter.getItem(position)
                    val bean: ProposalBean = item as ProposalBean
                    // The row position is passed along with the project id. This is why
                    // `deleteItem` re-notifies the rows after a removal, so their positions stay
                    // current.
                    WebRouteUtils.gotoWebViewProject(activity, bean.id, position, "招投标库")
                }
            }

        }
    }

    override fun initData() {
        bannerPresenter = BannerPresenter(this)
        // Banner data arrives asynchronously in the `rendView(ArrayList<BannerBean>?)` overload
        // from `IBannerView`.
        bannerPresenter.getBannerInfo(2)
        binding.closeView.setOnClickListener(this)
        binding.searchView.setOnClickListener(this)
        // The error page's retry button hides the error view and clears the no-more-data state
        // before reloading page one. Without the reset, load-more could stay disabled from an
        // earlier query.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        presenter = ProposedProjectPresenter(this)
        // Reads the initial keyword from the host. The cast and `!!` throw unless the fragment is
        // attached to a `BidNewLibActivity`.
        keyword = (activity as BidNewLibActivity?)!!.keyword
        LogUtils.e("获取数据 keyword = $keyword ")
        if (!TextUtils.isEmpty(keyword)) {
            binding.search.setText(keyword)
            if (!TextUtils.isEmpty(keyword))
                binding.closeView.visibility = View.VISIBLE
            else {
                binding.closeView.visibility = View.GONE
            }
        }
        loadData("load")
    }


    /**
     * `mode` is "load" for a fresh query and "load_more" for the next page. Region filters are
     * sent by name, while type and field filters are sent by id. A null selection list becomes an
     * empty list, which means that filter is not applied.
     */
    private fun loadData(mode: String) {
        var selectedType: ArrayList<Long> = ArrayList()
        selectedTypeList?.let { for (t in it) {
            selectedType.add(t.id)
        } }

        var selectedCountry: ArrayList<String> = ArrayList()
        selectedCityList?.let { for (c in it) {
            selectedCountry.add(c.name)
        } }

        var selectedIndustryListId: ArrayList<Long> = ArrayList()
        selectedFieldList?.let { for (i in it) {
            selectedIndustryListId.add(i.id)
        } }

        // A new query clears any earlier no-more-data state, so paging can resume for the new
        // results.
        if (mode.equals("load")) binding.refreshLayout.resetNoMoreData()
        if (!TextUtils.isEmpty(keyword)) {
            var map: HashMap<String, Any> = HashMap()
            map.put("Search_position", "招投标库")
            TalkingDataSDK.onEvent(
                context, "Search", 0.0, map)
        }

        presenter.getProposedProjectList(mode, keyword, selectedCountry, selectedType, selectedIndustryListId)
    }

    /**
     * Registered as a property initializer, so it is in place before the fragment is created,
     * which the Activity Result API requires. The "type" extra on the result tells which screen
     * answered. A result with no data, such as a cancel, changes nothing.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val data = it.data
        if (data != null) {
            when (it.data!!.getStringExtra("type")) {
                "key" -> {
                    keyword = data.getStringExtra(Const.KEY)
                    LogUtils.e("keyword = " + keyword + " size = " + keyword?.length)
                    binding.search.setText(keyword)
                    if (!TextUtils.isEmpty(keyword)) binding.closeView.visibility = View.VISIBLE
                    // Posts a non-sticky `SearchEvent` of type 0. `onEvent` here only reacts to
                    // type 1, so this fragment does not reload again from its own post.
                    EventBus.getDefault().post(SearchEvent(0, keyword))
                    loadData("load")
                }
                "projectArea" -> {
                    // The selector returns the full new selection, which replaces the old one
                    // instead of being merged into it.
                    selectedCityList = data.getParcelableArrayListExtra("data")
                    binding.cityView.setTabList(selectedCityList)
                    loadData("load")
                }
                "projectType" -> {
                    selectedTypeList = data.getParcelableArrayListExtra("data")
                    binding.typeView.setTabList(selectedTypeList)
                    loadData("load")
                }

                "field" -> {
                    selectedFieldList = data.getParcelableArrayListExtra("data")
                    binding.fieldView.setTabList(selectedFieldList)
                    loadData("load")
                }
            }
        }

    }

    private fun gotoTypeSelector() {
        var intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "projectType")
        intent.putExtra("data", typeList)
        // Each selector receives both the available options and the current selection, so it can
        // open with the current choices already marked.
        intent.putExtra(Const.SELECTED_DATA, selectedTypeList)
        launcher.launch(intent)
    }

    private fun gotoCitySeletor() {
        var intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "projectArea")
        intent.putExtra("data", cityList)
        intent.putExtra(Const.SELECTED_DATA, selectedCityList)
        launcher.launch(intent)
    }

    private fun gotoFieldSelector() {
        var intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "field")
        intent.putExtra("data", fieldList)
        // Only the field selector is given `Const.LIMIT` with a value of 5. The type and area
        // selectors get no limit extra.
        intent.putExtra(Const.LIMIT, 5)
        intent.putExtra(Const.SELECTED_DATA, selectedFieldList)
        launcher.launch(intent)
    }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
    }

    /**
     * Creates the loading dialog once and reuses it for later calls. `dismissLoading` only hides
     * it when it is currently showing.
     */
    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else {
            dialog!!.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(context, message, Toast.LENGTH_SHORT)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Handles the first page of a query. It resets the list, scrolls to the top and hides the
     * error view. Example: with `total` 8 and `page_size` 10, every result fits on this page, so
     * the contact footer is shown and load-more is ended. With `total` 40, load-more stays on.
     */
    override fun rendView(result: ProposalResult) {
        LogUtils.e("page_size = ${result.page_size} " + "total = ${result.total}")
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        if (result.list != null && result.list.size > 0) {
            val service = result.total
            adapter.setNewData(result.list)
            binding.recyclerView.scrollToPosition(0)
            if (service <= result.page_size) {
                setFooterView()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        } else {
            // With no results, load-more is turned off and the adapter's empty view
            // (`view_empty_home`) is shown.
            binding.refreshLayout.setEnableLoadMore(false)
            adapter.setNewData(null)//无数据的时候显示空界面
            dealEmpty()//加载到空页面
        }
    }

    private fun dealEmpty() {
        binding.errorView.errorNetView.visibility = View.GONE
    }

    private fun setFooterView() {
        var builder: SpannableStringBuilder = SpannableStringBuilder()
        builder.append("查看更多信息，请联系我们")
        // The footer text has 12 characters. The span from 7 to 12 colours the last five
        // characters, the text after the full-width comma.
        builder.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_0ca448, null)),
            7, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.footerView.setNoMoreText(builder)
        binding.footerView.setOnClickListener {
            activity?.let { it1 ->
                gotoWxCustomer(it1)
            }
        }
    }

    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    override fun loadFail() {
        binding.refreshLayout.finishLoadMore()//加载更多结束，加载失败
    }

    /**
     * If rows are already visible, they are kept and only a toast is shown. Otherwise the
     * full-screen error view with its retry button appears.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter.data.size > 0) {
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }

    override fun setCountry(list: ArrayList<ProvinceBean>) {
        cityList = list
        cityList?.let { if (it.size > 0) gotoCitySeletor() }
    }

    override fun setType(list: ArrayList<ConditionBean>) {
        typeList = list
        typeList?.let { if (it.size > 0) gotoTypeSelector() }
    }

    override fun setField(list: ArrayList<FieldBean>) {
        fieldList = list
        fieldList?.let { if (it.size > 0) gotoFieldSelector() }
    }

    /**
     * Handles a load-more page. Example with `total` over 30: a page shorter than `page_size` ends
     * paging. Example with `total` 25, `page_size` 10 and 5 rows returned: paging also ends.
     * Example with `total` 30, `page_size` 10 and a full page of 10: paging ends only once the
     * adapter holds at least 30 rows. An empty page always ends paging.
     */
    override fun addList(result: ProposalResult) {
        val count = result.list.size
        if (count > 0) {
            val service = result.total
            LogUtils.e("addList = serivice = $service")
            adapter.addData(result.list)//添加内容到adapter中
            if (service > 30) {
                if (result.page_size > result.list.size) {
                    setFooterView()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                if (result.page_size > result.list.size && service < 30) {
                    setFooterView()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    if (adapter.data.size >= service) {
                        setFooterView()
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            }
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeView -> {
                // Clearing posts a sticky `SearchEvent` of type 0, unlike the non-sticky post
                // after a search result. The list then reloads with no keyword.
                keyword = ""
                binding.search.setText("")
                binding.closeView.visibility = View.GONE
                EventBus.getDefault().postSticky(SearchEvent(0, keyword))
                loadData("load")
            }
            R.id.searchView -> {
                var intent = Intent(activity, SearchSugActivity::class.java)
                intent.putExtra("type", "project")
                // The current search text is prefilled on the search screen only when it is
                // non-empty. The screen's result comes back as type "key" through `launcher`.
                var curKey = binding.search.text
                if (!TextUtils.isEmpty(curKey)) {
                    intent.putExtra(Const.KEY, curKey)
                }
                launcher.launch(intent)
            }
        }
    }

    /**
     * This overload belongs to `IBannerView` and is separate from the project-list `rendView`. A
     * null or empty banner list hides the carousel entirely.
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
        // The lifecycle observer is tied to the activity rather than the fragment, so the carousel
        // follows the activity's lifecycle.
        binding.banner.addBannerLifecycleObserver(activity)//添加生命周期观察者
            .setBannerRound(20F).setIndicator(CircleIndicator(activity))
        binding.banner.setAdapter(ProposedProjectFragmentInitBannerClosure1x1(list, this))
        binding.banner.setOnBannerListener(object : OnBannerListener<BannerBean> {
            override fun OnBannerClick(data: BannerBean, position: Int) {
                // Routing happens first, then an analytics event records the banner's id and name
                // under this list's entry name.
                WebRouteUtils.dealBanner(activity, data, position)
                var map: HashMap<String, Any> = HashMap()
                map.put("bannerclick_entranceroute", "招投标库")
                map.put("bannerclick_bannerid", data.id.toString())
                map.put("bannerclick_bannername", data.name)
                TalkingDataSDK.onEvent(binding.banner.context, "bannerclick", 0.0, map)
            }
        })
    }

    companion object {
        fun newInstance(): ProposedProjectFragment {
            return ProposedProjectFragment()
        }
    }

    /**
     * Runs on the main thread because it updates views. Only a `SearchEvent` with type 1 changes
     * the keyword and reloads. Type 0 events, which this fragment posts itself, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is SearchEvent) {
            if (event.type == 1) {
                keyword = event.key
                binding.search.setText(keyword)
                if (!TextUtils.isEmpty(keyword))
                    binding.closeView.visibility = View.VISIBLE
                else {
                    binding.closeView.visibility = View.GONE
                }
                loadData("load")
            }
        } else if (event is DeleteHomeEvent) { //删除列表展示
            deleteItem(event)
        }
    }

    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        // Only `operationType` 5 removes a row here. Other delete types are ignored by this list.
        if (event.operationType == 5) {
            val id = event.id
            var index = -1
            val size = adapter.data.size
            // Finds the first row whose id matches, using a linear scan. The cast assumes that
            // every adapter item is a `ProposalBean`.
            for(i in 0 until size){
                val item = adapter.data.get(i)
                if (id == (item as ProposalBean).id) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                if (adapter.data.size > index) {
                    adapter.data.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    // After the removal, the remaining rows are re-bound so each one's position
                    // matches its new index. This keeps the position used in `onItemClick`
                    // current.
                    adapter.notifyItemRangeChanged(index, adapter.data.size - index)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from the default EventBus so `onEvent` no longer receives events after the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        Log.e("onPause","ProjectLibFragment")
        // Ends the analytics page session that `onResume` begins, so each visible period is
        // counted as one page view.
        TalkingDataSDK.onPageEnd(context, "拟建项目列表页")
    }

    override fun onResume() {
        super.onResume()
        Log.e("onResume","ProjectLibFragment")
        TalkingDataSDK.onPageBegin(context, "拟建项目列表页")
    }
}
