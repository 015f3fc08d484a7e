/*
 * Shows a paged list of patents with a search box, four filter tabs and a banner. When its
 * arguments carry FROM_ROUTE equal to "fromRoute", it shows a reduced list driven only by a
 * keyword argument instead. Search and filter state lives in keyword and the selected* fields, and
 * every change goes through loadData, which hands that state to PatentLibPresenter; the
 * presenter's callbacks rendView and addList fill the adapter and set the load-more footer. Filter
 * options are fetched on demand: a tab click opens ConditionSelectorActivity with cached options,
 * or asks the presenter, whose set* callback caches them and then opens it. Selector and search
 * results return through one launcher keyed by the "type" extra, and EventBus events keep keyword
 * changes and deletions in step.
 */
package com.zalratix.nest.lib

import android.annotation.SuppressLint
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentPatentLibBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.DeleteReadEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchPatentAdapter
import com.zalratix.nest.home.bean.BannerBean
import com.zalratix.nest.home.bean.PatentBean
import com.zalratix.nest.home.presenter.BannerPresenter
import com.zalratix.nest.home.view.IBannerView
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.PatentResult
import com.zalratix.nest.lib.presenter.PatentLibPresenter
import com.zalratix.nest.lib.view.IPatentLibView
import com.zalratix.nest.talkdata.pattenScreenButton
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.wxapi.gotoWxCustomer
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the view for both PatentLibPresenter and BannerPresenter, so the presenters push results
 * back through the overridden IPatentLibView and IBannerView callbacks below.
 */
class PatentLibFragment : BaseLazyFragment(), IPatentLibView, View.OnClickListener, IBannerView {


    private lateinit var presenter: PatentLibPresenter
    private lateinit var binding: FragmentPatentLibBinding
    private var dialog: Dialog? = null
    /**
     * Cached option lists fetched from the presenter; a tab opens its selector straight away only
     * while its cache is non-empty, otherwise it fetches first.
     */
    private var publicList: ArrayList<ConditionBean>? = null
    /**
     * Country options are plain strings, while the chosen countries come back from the selector as
     * ConditionBean items in selectedCountryList.
     */
    private var countryList: ArrayList<String>? = null
    private lateinit var adapter: SearchPatentAdapter
    /**
     * Current search text sent with each request; in "fromRoute" mode loadData overwrites it from
     * the Const.KEY argument.
     */
    private var keyword: String? = null
    private var keyList: ArrayList<ConditionBean>? = null //关键词
    private var lawList: ArrayList<ConditionBean>? = null   //法律有效性

    /**
     * Selections returned by ConditionSelectorActivity; null means no filter, and loadData turns
     * each into the name or id list the presenter expects.
     */
    private var selectedPublicList: ArrayList<ConditionBean>? = null
    private var selectedCountryList: ArrayList<ConditionBean>? = null //选中的国家
    private var selectedkeyList: ArrayList<ConditionBean>? = null //关键词
    private var selectedlawList: ArrayList<ConditionBean>? = null //选中的法律有效性
    /**
     * Stays empty unless the FROM_ROUTE argument is set, and the literal "fromRoute" switches the
     * fragment into the reduced list mode.
     */
    private var fromRoute: String = ""
    private lateinit var bannerPresenter: BannerPresenter

    override fun onEvent(event: Any?) {
        super.onEvent(event)
        // Only type 0 search events change the keyword here; this fragment itself posts type 1, so
        // its own posts do not loop back into a reload.
        if (event is SearchEvent) {
            val bean = event as SearchEvent?
            LogUtils.e("PatentLib = " + bean?.key)
            if (bean?.type == 0) {
                keyword = bean.key
                binding.search.setText(keyword)
                // The clear button is shown only while there is text to clear.
                if (!TextUtils.isEmpty(keyword)) {
                    binding.closeView.visibility = View.VISIBLE
                }else{
                    binding.closeView.visibility = View.GONE
                }
                loadData("load")
            }
        } else if (event is DeleteHomeEvent) {
            // A home deletion removes the matching row in either mode, while a read-list deletion
            // applies only in "fromRoute" mode.
            var deleteEvent = event as DeleteHomeEvent?
            deleteItem(deleteEvent!!.operationType, deleteEvent.id)
        } else if (event is DeleteReadEvent) {
            var deleteEvent = event as DeleteReadEvent?
            if ("fromRoute" == fromRoute) {
                deleteItem(deleteEvent!!.type, deleteEvent.id)
            }
        }
    }

    //删除数据
    private fun deleteItem(type: Int, id: Long) {
        LogUtils.e("event删除数据-----")
        // Only patent deletions are handled; any other type leaves the list untouched.
        when (type) {
            DeleteHomeEvent.patent -> {
                var removeIndex = -1
                val size = adapter.data.size
                // Linear search by id; every adapter item is cast to PatentBean, so the list must
                // hold only patents.
                for (index in 0 until size) {
                    if (id == (adapter.data[index] as PatentBean).id) {
                        removeIndex = index
                        break
                    }
                }
                if (removeIndex != -1) {
                    if (adapter.data.size > removeIndex) {
                        adapter.data.removeAt(removeIndex)
                        adapter.notifyItemRemoved(removeIndex)
                        // Rebinds the rows after the removed one so their positions stay correct;
                        // with 5 rows and index 2 removed, 4 remain and rows 2 and 3 are rebound.
                        adapter.notifyItemRangeChanged(
                            removeIndex,
                            adapter.data.size - removeIndex
                        )
                        // Removing the last row switches to the empty view rather than showing a
                        // blank list.
                        if (adapter.data.size == 0) {
                            dealEmpty()
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns the live search box text; initView reads it through the host activity's
     * patentLibFragment to seed keyword.
     */
    fun getKey(): String {
        return binding.search.text.toString()
    }

    companion object {
        /**
         * Sets no arguments, so an instance made here always runs in the full mode with search bar
         * and banner.
         */
        fun newInstance(): PatentLibFragment {
            val fragment = PatentLibFragment()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtils.e("PatentLibFragment onCreateView")
        binding = FragmentPatentLibBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    @SuppressLint("ResourceAsColor")
    override fun initView() {
        // Mode must be known before the views are set up, because it decides which header views
        // and requests exist.
        var arguments = arguments
        if (arguments != null) {
            var o = arguments!!.get(Const.FROM_ROUTE)
            if (o != null) {
                fromRoute = o.toString()
            }

        }
        // The reduced mode hides the search bar, the filter row and the app bar, and never
        // requests a banner.
        if ("fromRoute" == fromRoute) {
            binding.searchView.visibility = View.GONE
            binding.horizontal.visibility = View.GONE
            binding.appbar.visibility = View.GONE
        } else {
            // Assumes the host is PatentNewLibActivity; any other host makes this cast throw.
            keyword = (activity as PatentNewLibActivity).patentLibFragment.getKey()
            bannerPresenter = BannerPresenter(this)
            bannerPresenter!!.getBannerInfo(4)
        }
        // The retry button hides the error view and reloads from the first page, clearing any
        // earlier no-more-data state.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        binding.cityView.setDefaultText("地区")
        binding.keyView.setDefaultText("关键词")
        binding.dayView.setDefaultText("公开日")
        binding.lawView.setDefaultText("法律有效性")
        binding.closeView.setOnClickListener(this)
        binding.searchView.setOnClickListener(this)

        // Each filter tab follows the same pattern: use cached options if there are any, otherwise
        // ask the presenter, whose set* callback opens the selector once the options arrive.
        binding.cityView.setOnTabClickListener {
            context?.let { pattenScreenButton(it, "地区") }
            if (countryList != null && (countryList as ArrayList<String>).size > 0) {
                gotoCountrySelecter()
            } else {
                presenter.getCountry()
            }
        }

        binding.dayView.setOnTabClickListener {
            context?.let { pattenScreenButton(it, "公开日") }
            if (publicList != null && (publicList as ArrayList<ConditionBean>).size > 0) {
                gotoPublicAtSelector()
            } else {
                presenter.getPublic()
            }
        }
        binding.keyView.setOnTabClickListener {
            context?.let { pattenScreenButton(it, "关键词") }
            if (keyList != null && (keyList as ArrayList<ConditionBean>).size > 0) {
                gotoKeySelecter()
            } else {
                presenter.getPatentKey()
            }
        }
        binding.lawView.setOnTabClickListener {
            if (lawList != null && (lawList as ArrayList<ConditionBean>).size > 0) {
                gotoLawSelector()
            } else {
                presenter.getLegalValidity()
            }
        }
        // Pull-to-refresh is off; reloads come only from filter, search or retry actions, and
        // paging is driven by load-more.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.setLayoutManager(manager)
        val decoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_rect))

        binding.recyclerView.addItemDecoration(decoration)
        adapter = SearchPatentAdapter(R.layout.item_search_patent)
        // Adapter type 1 selects a display variant inside SearchPatentAdapter.
        adapter.setAdapterType(1)
        binding.recyclerView.setAdapter(adapter)
        adapter.setEmptyView(R.layout.view_empty_home, binding.recyclerView)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*,*>, view: View?, position: Int) {
                // Guards against stale positions, such as a click that arrives while a row is
                // being removed.
                if (position >= 0 && position <= adapter.data.size - 1) {
                    LogUtils.e("点击了")
                    var bean: PatentBean? = null
                    bean = adapter.getItem(position) as PatentBean?
                    WebRouteUtils.gotoWebViewPatent(context,bean!!.id, position, "专利库")
                }
            }
        })
        // The presenter must exist before loadData, which calls it directly.
        presenter = PatentLibPresenter(this)
        loadData("load")
    }

    override fun initData() {
        // Repeats the listener and presenter setup from initView and starts a first-page load
        // again.
        binding.closeView.setOnClickListener(this)
        binding.searchView.setOnClickListener(this)
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        presenter = PatentLibPresenter(this)
        loadData("load")
    }

    /**
     * Builds the request from current state. Mode "load" fetches the first page and "load_more"
     * appends the next page.
     */
    private fun loadData(mode: String) {
        val countryNameList = ArrayList<String>()
        if (selectedCountryList != null) {
            for (sbean in selectedCountryList!!) {
                countryNameList.add(sbean.name)
            }
        }
        val keyNameList = ArrayList<String>()
        if (selectedkeyList != null) {
            for (sbean in selectedkeyList!!) {
                keyNameList.add(sbean.name)
            }
        }
        // Publish-date and legal-validity filters are sent as ConditionBean ids, while country and
        // keyword filters are sent as names.
        val yearList = ArrayList<Long>()
        if (selectedPublicList != null) {
            for (sbean in selectedPublicList!!) {
                yearList.add(sbean.id)
            }
        }
        // This local lawList shadows the field of the same name, so here it holds only the
        // selected ids, not the option cache.
        val lawList = ArrayList<Long>()
        if (selectedlawList != null) {
            for (bean in selectedlawList!!) {
                lawList.add(bean.id)
            }
        }
        val isRefeash = "load" == mode
        // A first-page load re-arms load-more in case an earlier page had marked the end of the
        // data.
        if (isRefeash) {
            binding.refreshLayout.resetNoMoreData()
        }
        // The reduced mode ignores all filters and uses only the keyword taken from the Const.KEY
        // argument.
        if ("fromRoute" == fromRoute) {
            var arguments = arguments
            var o: Any? = null
            if (arguments != null) {
                o = arguments.get(Const.KEY)
            }
            LogUtils.e("PatentLibFragment", "keyParam = $o")
            if (o != null) {
                keyword = o.toString()
            }
            presenter.getReadPatentList(mode,keyword)
        }else{
            presenter!!.getPatentList(
                mode,
                keyword,
                countryNameList,
                keyNameList,
                yearList,
                lawList
            )
        }

    }

    /**
     * Every selector launch passes the full options as "data" and the current picks as
     * SELECTED_DATA, tagged with a "type" that the launcher uses to route the result.
     */
    private fun gotoLawSelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "law")
        intent.putExtra("data", lawList)
        intent.putExtra(Const.SELECTED_DATA, selectedlawList)
        launcher.launch(intent)
    }

    private fun gotoKeySelecter() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "keyword")
        intent.putExtra("data", keyList)
        intent.putExtra(Const.SELECTED_DATA, selectedkeyList)
        launcher.launch(intent)
    }


    private fun gotoPublicAtSelector() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "day")
        intent.putExtra("data", publicList)
        intent.putExtra(Const.SELECTED_DATA, selectedPublicList)
        launcher.launch(intent)
    }

    private fun gotoCountrySelecter() {
        val intent = Intent(context, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "county")
        intent.putExtra("data", countryList)
        intent.putExtra(Const.SELECTED_DATA, selectedCountryList)
        launcher.launch(intent)
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, as the Activity Result API requires. One launcher serves all four selectors and the
     * search screen.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> //Handle the Intent
            val intent = result.data
            // A result without data, such as a cancelled screen, leaves every filter unchanged.
            if (intent != null) {
                when (intent.getStringExtra("type")) {
                    "county" -> {
                        // Replaces the previous selection outright; the tab then shows the new
                        // picks and the list reloads from page one.
                        selectedCountryList = intent.getParcelableArrayListExtra("data")
                        binding.cityView!!.setTabList(selectedCountryList)
                        loadData("load")
                    }
                    "day" -> {
                        selectedPublicList = intent.getParcelableArrayListExtra("data")
                        binding.dayView.setTabList(selectedPublicList)
                        loadData("load")
                    }
                    "keyword" -> {
                        selectedkeyList = intent.getParcelableArrayListExtra("data")
                        binding.keyView!!.setTabList(selectedkeyList)
                        loadData("load")
                    }
                    "law" -> {
                        selectedlawList = intent.getParcelableArrayListExtra("data")
                        binding.lawView.setTabList(selectedlawList)
                        loadData("load")
                    }
                    "key" -> {
                        // A new keyword from the search screen is pushed to the host activity and
                        // broadcast as a type 1 SearchEvent before reloading.
                        keyword = intent.getStringExtra(Const.KEY)
                        binding.search.setText(keyword)

                        if (!TextUtils.isEmpty(keyword)) {
                            binding.closeView.visibility = View.VISIBLE
                        }
                        (activity as PatentNewLibActivity).setKeyWord(keyword)
                        var searchEvent = SearchEvent(1, keyword)
                        EventBus.getDefault().post(searchEvent)
                        loadData("load")
                    }
                }
            }
        }

    override fun showLoading() {
        // The loading dialog is created once and reused on later calls.
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else {
            dialog!!.show()
        }
    }


    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * Caches the options and opens the selector only if any came back, so an empty reply leaves
     * the tab closed and the next click fetches again.
     */
    override fun setCountry(list: ArrayList<String>) {
        countryList = list as ArrayList<String>?
        if (list != null && list.size > 0) {
            gotoCountrySelecter()
        }
    }

    override fun setKey(list: ArrayList<ConditionBean>) {
        keyList = list
        if (list != null && list.size > 0) {
            gotoKeySelecter()
        }
    }

    override fun setPublic(list: ArrayList<ConditionBean>) {
        publicList = list
        if (list != null && list.size > 0) {
            gotoPublicAtSelector()
        }
    }

    override fun setLegalValidity(list: ArrayList<ConditionBean>) {
        lawList = list
        if (list != null && list.size > 0) {
            gotoLawSelector()
        }
    }

    override fun showBottomDialog(type: Int) {
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(context, message, 0)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Handles a first-page result: it replaces the adapter data, scrolls to the top and hides the
     * error and empty views.
     */
    override fun rendView(result: PatentResult) {
        LogUtils.e("page_size = " + result.page_size + " total = " + result.total)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setVisibility(View.VISIBLE)
        binding.errorView.errorNetView.setVisibility(View.GONE)
        binding.emptyView!!.view.setVisibility(View.GONE)
        if (result.list != null && result.list.size > 0) {
            val service = result.total
            adapter.setNewData(result.list)
            binding.recyclerView.scrollToPosition(0)
            // If everything fits on one page, for example total 8 with page_size 10, the footer is
            // set to its end text and load-more stops.
            if (service <= result.page_size) {
                setRefreshFooder()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        } else {
            // An empty first page clears the adapter, disables load-more and shows the empty view.
            binding.refreshLayout.setEnableLoadMore(false)
            adapter.setNewData(null)
            dealEmpty()
        }
    }

    /**
     * Hides the list container itself, not just its rows, so only the empty view remains visible.
     */
    private fun dealEmpty() {
        binding.refreshLayout.setVisibility(View.GONE)
        binding.errorView.errorNetView.setVisibility(View.GONE)
        binding.emptyView.view.setVisibility(View.VISIBLE)
    }

    /**
     * Handles a load-more result, deciding from its numbers whether more pages may follow.
     */
    override fun addList(result: PatentResult) {
        if (result.list == null || result.list.size <= 0) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        val total = result.total
        LogUtils.e("addList = service = $total")
        adapter.addData(result.list)
        // For large totals, a short page marks the end; for example, page_size 10 with 4 items
        // returned stops paging.
        if (total > 30) {
            if (result.page_size > result.list.size) {
                setRefreshFooder()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        } else {
            // For totals of 30 or less, a short page ends paging when the total is under 30;
            // otherwise paging ends once the adapter holds at least total rows, for example 30
            // rows loaded with total 30.
            if (result.page_size > result.list.size && total < 30) {
                setRefreshFooder()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                if (adapter.data.size >= total) {
                    setRefreshFooder()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            }

        }
    }

    /**
     * The reduced mode shows plain end text. The full mode colours part of the footer text and
     * makes the footer open customer contact.
     */
    private fun setRefreshFooder() {
        if ("fromRoute" == fromRoute) {
            binding.footerView.setNoMoreText("没有更多了")
        } else {
            val spannedList = SpannableStringBuilder("查看更多信息，请联系我们")
            val bf = ForegroundColorSpan(resources.getColor(R.color.color_0ca448, null))
            // The span covers indexes 7 to 11 of the 12-character text, which are its last five
            // characters.
            spannedList.setSpan(bf, 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.footerView.setNoMoreText(spannedList)
            binding.footerView.setOnClickListener {
                context?.let { gotoWxCustomer(it) }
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
     * With rows already on screen, a failure keeps them and shows a toast; with nothing loaded, it
     * shows the error view with its retry button.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter.data != null && adapter.data.size > 0) {
            binding.errorView.errorNetView.setVisibility(View.GONE)
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.setVisibility(View.VISIBLE)

        }
    }

    override fun onPause() {
        super.onPause()
        Log.e("PatentLibFragment", "onPause")
        // Paired with onPageBegin in onResume so the analytics SDK times each visit to this page.
        TalkingDataSDK.onPageEnd(context, "专利列表页");
    }

    override fun onResume() {
        super.onResume()
        Log.e("PatentLibFragment", "onResume")
        TalkingDataSDK.onPageBegin(context, "专利列表页");
    }

    /**
     * Banner callback from BannerPresenter; the banner is hidden when no items come back.
     */
    override fun rendView(list: ArrayList<BannerBean>?) {
        if (list != null && list.size > 0) {
            binding.banner.setVisibility(View.VISIBLE)
            initBanner(list)
        } else {
            binding.banner.setVisibility(View.GONE)
        }
    }

    private fun initBanner(list: ArrayList<BannerBean>?) {
        val banner = binding.banner
        // Binding the banner to the activity lifecycle lets it follow the host's lifecycle events.
        banner.addBannerLifecycleObserver(activity)
        binding.banner.setBannerRound(20.0f)
        banner.setIndicator(CircleIndicator(activity))
        banner.setAdapter(PatentLibFragmentInitBannerClosure1x1(list, this))
        banner.setOnBannerListener(object : OnBannerListener<BannerBean> {
            // Routes the click through WebRouteUtils, then logs a bannerclick analytics event
            // carrying the banner's id and name.
            override fun OnBannerClick(data: BannerBean, position: Int) {
                WebRouteUtils.dealBanner(activity, data, position)
                val map1 =
                    HashMap<String, Any?>()
                map1["bannerclick_entranceroute"] = "招投标库"
                map1["bannerclick_bannerid"] =
                    data.id.toString()
                map1["bannerclick_bannername"] = data.name
                TalkingDataSDK.onEvent(
                    banner.context,
                    "bannerclick",
                    0.0,
                    map1
                )
            }
        })
    }

    override fun onClick(v: View?) {
        // Clearing resets the keyword, broadcasts the empty keyword as a type 1 SearchEvent and
        // reloads page one with the filters kept.
        if (v?.id==R.id.closeView) {
            keyword = ""
            binding.search.setText("")
            binding.closeView.visibility= View.GONE
            var searchEvent = SearchEvent(1, keyword)
            EventBus.getDefault().post(searchEvent)
            loadData("load")
        }else if (v?.id==R.id.searchView) {
            val intent = Intent(context, SearchSugActivity::class.java)
            intent.putExtra("type", "patent")
            val text = binding.search.text
            if (!TextUtils.isEmpty(text)) {
                intent.putExtra(Const.KEY, text)
            }
            launcher.launch(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any sticky SearchEvent so a screen opened later does not receive an old search.
        var searchEvent=EventBus.getDefault().getStickyEvent(SearchEvent::class.java)
        if (searchEvent!=null) {
            EventBus.getDefault().removeStickyEvent(searchEvent)
        }
    }
}
