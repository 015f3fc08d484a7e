/*
 * Shows a pull-to-refresh list of subscribed bid items under a header that holds a weekly and a
 * monthly report card, inside a parent SubscribeFragment. On view creation it registers with
 * EventBus, builds the list and header, rebuilds the request filter from JSON saved in shared
 * preferences, and then requests both reports and the first page. Results come back through the
 * ISubscribeBidView overrides: renderView replaces the list, addList appends a page, setReportWeek
 * and setReportMonth fill the header, and dealEmpty or dealRefreshFail swap in a placeholder row
 * or an error view. The params field is shared by the first load, load-more, refresh and retry,
 * and EventBus events trigger report reloads, item removal or an automatic refresh.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.databinding.FragmentSubBidBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.fragment.SubscribeFragment
import com.zalratix.nest.home.adapter.SubscribeBidAdapter
import com.zalratix.nest.home.bean.ReportWeekBean
import com.zalratix.nest.home.bean.SubscribeLocal
import com.zalratix.nest.home.bean.SubscribeParam
import com.zalratix.nest.home.bean.SubscribeResult
import com.zalratix.nest.home.presenter.SubscribeBidPresenter
import com.zalratix.nest.home.view.IBidAdapterView
import com.zalratix.nest.home.view.ISubscribeBidView
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.talkdata.monthReportCheck
import com.zalratix.nest.talkdata.weekReportCheck
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.PermissionUtil
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.widget.SimpleLoadMoreView
import com.google.gson.Gson
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tendcloud.tenddata.TalkingDataSDK
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 招投标
 */
class SubBidFragment : Fragment(), ISubscribeBidView, OnRefreshListener,
    IBidAdapterView {
    private val TAG = "SubscribeFragment"
    private var _binding: FragmentSubBidBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so only view-lifecycle code may use it.
     */
    private val binding get() = _binding!!
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var dividerItemDecoration: DividerItemDecoration
    private lateinit var adapter: SubscribeBidAdapter
    /**
     * Created with this fragment as its view, so it exists before any view is built.
     */
    private var presenter = SubscribeBidPresenter(this)
    private var dialog: Dialog? = null
    /**
     * Filter sent with every getSubscribe call. getLocalSelectedParams rebuilds its fields,
     * getData swaps the whole object, and load-more and retry reuse whatever it holds.
     */
    private var params = SubscribeParam()
    private var emptyFragment: SubscribeEmptyFragment? = null

    /**
     * The two ids are appended to the report URLs when a card is clicked. The two results are kept
     * so each report setter can see whether the other report exists before it hides the shared
     * header.
     */
    private var weekId: Long = 0
    var weekResult: ReportWeekBean? = null
    var monthId: Long = 0
    var monthResult: ReportWeekBean? = null

    /**
     * Inflated once in initRecycleView. Both report setters write to these views, so
     * initRecycleView must run before any report result arrives.
     */
    private lateinit var headerView: View
    private lateinit var weekView: View
    private lateinit var monthView: View

    companion object {

        @JvmStatic
        fun newInstance(): SubBidFragment {
            return SubBidFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSubBidBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again on the same instance when the view is recreated, but
        // unregistering happens only in onDestroy, so the guard prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        LogUtils.e("subBidFragment", "onCreateView")
        // The list and header must exist before the requests start, because their results write to
        // the adapter and header. The saved filter must be loaded before getSubscribe so the first
        // page uses it.
        initRecycleView()
        getLocalSelectedParams()
        presenter.getWeekly()
        presenter.getMonth()
        presenter.getSubscribe("load", params)
    }


    /**
     * 获取筛选框的数据·
     */
    private fun getLocalSelectedParams(){
        // Reads the saved filter JSON and turns it into request fields. Cities become id strings,
        // industries, categories and companies become ids, and keywords become names. For example,
        // cities with ids 3 and 7 give citys = ["3", "7"].
        var citys = ArrayList<ConditionBean>()
        var industrys = ArrayList<ConditionBean>()
        var companys = ArrayList<ConditionBean>()
        var keywords = ArrayList<ConditionBean>()
        var date = ArrayList<ConditionBean>()
        var category_ids = ArrayList<ConditionBean>()
        val content = SharePreUtils.getSubscribeParam()
        LogUtils.e("getLocalSelectedParams = " + content)
        val subBean = Gson().fromJson(content,SubscribeLocal::class.java)
        // When nothing is stored and Gson yields null, every list stays empty, so the request goes
        // out with empty lists and an empty date.
        if(subBean != null){
            citys = if(subBean.citys == null) ArrayList() else subBean.citys!!
            industrys = if(subBean.industrys == null) ArrayList() else subBean.industrys!!
            companys = if(subBean.companys == null) ArrayList() else subBean.companys!!
            keywords = if(subBean.keywords == null) ArrayList() else subBean.keywords!!
            // Any list missing from the JSON becomes empty, so the loops below never see null.
            date = if(subBean.date == null) ArrayList() else subBean.date!!
            category_ids = if(subBean.category_ids == null) ArrayList() else subBean.category_ids!!
        }
        var newCityIds = ArrayList<String>()
        citys.forEach {
            newCityIds.add(it.id.toString())
            LogUtils.e("城市参数 = " + it.id)
        }
        params.citys = newCityIds

        var click_ids = ArrayList<Long>()
        industrys.forEach {
            click_ids.add(it.id)
        }
        params.industrys = click_ids


        var category_ids_types = ArrayList<Long>()
        category_ids.forEach {
            category_ids_types.add(it.id)
        }
        params.category_ids = category_ids_types

        var newCompanys = ArrayList<Long>()
        companys.forEach {
            newCompanys.add(it.id)
        }
        params.companys = newCompanys

        var newKeywords = ArrayList<String>()
        keywords.forEach {
            newKeywords.add(it.name)
        }
        params.keywords = newKeywords

        // Only the first date condition is used. With none saved, the date is sent as an empty
        // string.
        if(date != null && date.size > 0){
            params.date = date.get(0).name
        }else{
            params.date = ""
        }

    }


    /**
     * Lets the parent apply a new filter. The replaced object is also used by later load-more and
     * retry calls, but onRefresh overwrites its fields from the saved filter again.
     */
    fun getData(params: SubscribeParam) {
        this.params = params
        if (presenter == null) {
            presenter = SubscribeBidPresenter(this)
        }
        presenter.getSubscribe("load", params)
    }

    private fun initRecycleView() {
        // The refresh layout handles only pull-to-refresh. Paging is done by the adapter's own
        // load-more, which asks for "load_more" with the current params.
        binding.swipeRefresher?.setEnableNestedScroll(true)
        binding.swipeRefresher?.setOnRefreshListener(this)
        binding.swipeRefresher?.setEnableRefresh(true)
        binding.swipeRefresher?.setEnableLoadMore(false)
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView?.layoutManager = layoutManager
        dividerItemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect))
        binding.recyclerView?.addItemDecoration(dividerItemDecoration)
        val datas = ArrayList<BidBean>()
        adapter = SubscribeBidAdapter(datas)
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            presenter.getSubscribe(
                "load_more",
                params
            )
        }, binding.recyclerView)
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView)
        adapter.setEnableLoadMore(true)
        adapter.setLoadMoreView(SimpleLoadMoreView())
        adapter.setIBidAdapterView(this)
        binding.recyclerView?.adapter = adapter
        // Opens the detail page only for uiType 0 rows, so the uiType 1 placeholder that dealEmpty
        // adds ignores taps. The child-click path on R.id.itemView has no such check.
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            val item = baseAdapter.getItem(position) as BidBean
            if (item.uiType == 0)
                gotoBidDetail(item, position)
        }
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            if (view.id == R.id.itemView) {
                val item = baseAdapter.getItem(position) as BidBean
                gotoBidDetail(item, position)
            }
        }

        // This header sits at adapter position 0, so data index i shows at adapter position i + 1,
        // and deleteItem relies on that offset. The click handlers read weekId and monthId when
        // tapped, so they always use the latest report.
        headerView = View.inflate(requireContext(), R.layout.subscribe_weekly, null)
        weekView = headerView.findViewById(R.id.weekView)
        monthView = headerView.findViewById(R.id.monthView)
        weekView.setOnClickListener {
            val context = context
            if (context != null) {
                weekReportCheck(context, "首页-定制")
                WebRouteUtils.gotoWebView(context, RetrofitConfig.WEEKLY_DETAIL + weekId)
            }

        }
        monthView.setOnClickListener {
            val context = context
            if (context != null) {
                monthReportCheck(context, "首页-定制")
                WebRouteUtils.gotoWebView(context, RetrofitConfig.MONTH_DETAIL + monthId)
            }
        }
        adapter.addHeaderView(headerView)

    }

    private fun gotoBidDetail(data: BidBean, position: Int) {
        WebRouteUtils.gotoWebViewBid(context, data.id, position, "定制_招投标")
    }


    /**
     * Together with onResume, brackets each visible span as one analytics page session under the
     * same page name.
     */
    override fun onPause() {
        super.onPause()
        Log.e("TalkData", "onPause- SubBidFragment")
        TalkingDataSDK.onPageEnd(context, "定制_招投标")
    }

    override fun onResume() {
        super.onResume()
        Log.e("TalkData", "onResume- SubBidFragment")
        TalkingDataSDK.onPageBegin(context, "定制_招投标")
    }

    override fun dismissLoading() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Needs a context, so it does nothing while detached. The first call builds the dialog through
     * DialogUtils, and later calls show the same instance again.
     */
    override fun showLoading() {
        context?.let {
            if (dialog == null) {
                dialog = DialogUtils.showLoadingWithIm(it)
            } else {
                dialog.let {
                    it?.show()
                }
            }
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, 0)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Replaces the whole list after a "load" or "refresh". It makes the refresh layout visible,
     * removes any empty fragment, and turns load-more back on, which dealEmpty may have switched
     * off.
     */
    override fun renderView(result: SubscribeResult) {
        binding.swipeRefresher?.visibility = View.VISIBLE
        binding.swipeRefresher?.setBackgroundColor(resources.getColor(R.color.color_background))
        val fragment = emptyFragment
        if (fragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(fragment).commitAllowingStateLoss()
        }
        adapter.setEnableLoadMore(true)
        if (result.has_subscription) {
            context?.let {
                val isFirstSubscribe = SharePreUtils.getIsFirstSubscribe()
                val isOpen = AppUiUtils.checkNotifySetting(it)
                LogUtils.e("isFirstSubscribe = " + isFirstSubscribe + " isOpen = " + isOpen)
                // The prompt appears only while the first-subscribe flag is set and notifications
                // are off, and the flag is cleared once it has been shown. If notifications are
                // already on, the flag stays set and the check repeats on later renders.
                if (isFirstSubscribe && !isOpen) {
                    showNotifyDialog()
                    SharePreUtils.setIsFirstSubscribe(false)
                }
            }
            // dealEmpty and dealRefreshFail remove the divider, so it is added back only when it
            // is missing, to avoid drawing it twice.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(dividerItemDecoration)
            }
            if (result.list.size > 0) {
                val total = result.list.size
                val newData = ArrayList<BidBean>()
                result.list.forEach {
                    newData.add(it.bidding)
                }
                adapter.setNewData(newData)
                binding.recyclerView.scrollToPosition(0)
                // A short page means there is no more data. For example, with page_size 20 and 12
                // items, load-more ends at once.
                if (total < result.page_size) {
                    adapter.loadMoreEnd()
                }
            } else {
                dealEmpty()
            }
        } else {
            (parentFragment as SubscribeFragment).showEmptyView()
        }


    }


    /**
     * Bottom sheet with a cancel button and an open button. Open calls
     * PermissionUtil.gotoAppDetailSettingIntent and then dismisses the sheet.
     */
    private fun showNotifyDialog() {
        context?.let { context ->
            val contentView = View.inflate(context, R.layout.dialog_notify, null)
            val bottomDialog = DialogUtils.showBottomDialog(context, contentView, true)
            val cancelView = contentView.findViewById<TextView>(R.id.cancelView)
            val openView = contentView.findViewById<TextView>(R.id.openView)
            cancelView.setOnClickListener { bottomDialog.dismiss() }
            openView.setOnClickListener {
                this@SubBidFragment.context?.let {
                    PermissionUtil.gotoAppDetailSettingIntent(it)
                }
                bottomDialog.dismiss()
            }
            bottomDialog.show()
        }

    }

    /**
     * Replaces the list with a single uiType 1 row and stops paging, so load-more cannot fire from
     * the placeholder. The divider is removed so the row is drawn without it.
     */
    private fun dealEmpty() {
        binding.swipeRefresher.setEnableLoadMore(false)
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)
        val emptyBean = BidBean()
        emptyBean.uiType = 1
        val newData = ArrayList<BidBean>()
        newData.add(emptyBean)
        adapter.setNewData(newData)
        adapter.notifyDataSetChanged()
        adapter.setEnableLoadMore(false)
    }

    /**
     * Appends one load-more page. A full page calls loadMoreComplete so the next scroll can
     * request again, and a short or empty page ends paging. For example, with page_size 20, 20
     * items continue and 5 items end.
     */
    override fun addList(result: SubscribeResult) {
        val size = result.list.size
        if (size > 0) {
            val total = result.list.size
            LogUtils.e("总数 = total = " + total)
            val newData = ArrayList<BidBean>()
            result.list.forEach {
                newData.add(it.bidding)
            }
            adapter.addData(newData)
            if (total < result.page_size) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun refreshFinish() {
        binding.swipeRefresher.finishRefresh()
    }

    /**
     * Switches the load-more footer to its failed state after a page request fails.
     */
    override fun loadFail() {
        adapter.loadMoreComplete()
        adapter.loadMoreFail()
    }

    override fun dealRefreshFail(mode: String) {
        // When rows are already shown, including dealEmpty's placeholder row, they are kept and
        // only a toast appears. Otherwise the error view replaces the list.
        if ((adapter.data != null) && (adapter.data.size > 0)) {
            showToast("网络链接失败，请检查网络")
        } else {
            val errorView = View.inflate(requireContext(), R.layout.view_error, null)
            errorView.visibility = View.VISIBLE
            val netView = errorView.findViewById<View>(R.id.error_net_view)
            binding.swipeRefresher.setBackgroundColor(resources.getColor(R.color.white))
            binding.recyclerView.removeItemDecoration(dividerItemDecoration)
            val refreshView = errorView.findViewById<View>(R.id.refreshView)
            netView.setPadding(0, ScreenUtil.dip2px(80f), 0, 0)
            // Retry repeats the same three requests as onViewCreated, using the current params.
            refreshView.setOnClickListener {
                netView.visibility = View.GONE
                binding.swipeRefresher.resetNoMoreData()
                presenter.getWeekly()
                presenter.getMonth()
                presenter.getSubscribe("load", params)
            }
            // setNewData(null) clears the rows so the adapter shows errorView as its empty view.
            adapter.setEmptyView(errorView)
            adapter.setNewData(null)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Hides the whole header only when both reports are null. It checks the stored weekResult, so
     * the month and week results can arrive in either order. With a week report but no month
     * report, only the month card is hidden.
     */
    override fun setReportMonth(result: ReportWeekBean?) {
        monthResult = result
        if ((result == null) and (weekResult == null)) {
            headerView.visibility = View.GONE
            monthView.visibility = View.GONE
            return
        }
        if (result != null) {
            monthId = result.id
            headerView.visibility = View.VISIBLE
            monthView.visibility = View.VISIBLE
            // The month card uses the m-prefixed ids, so both cards can live in one header layout
            // without clashing.
            val titleView = headerView.findViewById<TextView>(R.id.mtitleView)
            val descView = headerView.findViewById<TextView>(R.id.mdescView)
            val timeView = headerView.findViewById<TextView>(R.id.mtimeView)
            titleView.text = result.title
            descView.text = result.start_time + "——" + result.end_time
            timeView.text = "生成日期：" + result.created_at
        } else {
            monthView.visibility = View.GONE
        }
    }

    /**
     * Mirrors setReportMonth for the week card, checking the stored monthResult before hiding the
     * header.
     */
    override fun setReportWeek(result: ReportWeekBean?) {
        weekResult = result
        if ((result == null) and (monthResult == null)) {
            headerView.visibility = View.GONE
            weekView.visibility = View.GONE
            return
        }
        if (result != null) {
            weekId = result.id
            headerView.visibility = View.VISIBLE
            weekView.visibility = View.VISIBLE
            val titleView = headerView.findViewById<TextView>(R.id.titleView)
            val descView = headerView.findViewById<TextView>(R.id.descView)
            val timeView = headerView.findViewById<TextView>(R.id.timeView)
            titleView.text = result.title
            descView.text = result.start_time + "——" + result.end_time
            timeView.text = "生成日期：" + result.created_at
        } else {
            weekView.visibility = View.GONE
        }
    }

    /**
     * Opens the person center page, adding the id only when one is given. For example, userId "42"
     * opens PERSON_CENTER + "?id=42", and null or empty opens the bare URL.
     */
    fun gotoWebViewCenter(userId: String?) {
        context?.let {
            if(userId.isNullOrEmpty()){
                BaseWebCenterActivity.lauch(it, "", RetrofitConfig.PERSON_CENTER, type = "center")
            }else{
                BaseWebCenterActivity.lauch(it, "", RetrofitConfig.PERSON_CENTER + "?id=$userId", type = "center")
            }
        }
    }


    /**
     * Called by the adapter through IBidAdapterView, which initRecycleView registers with
     * setIBidAdapterView.
     */
    override fun gotoWebViewEntryPrise(id: Long, type: Int) {
        WebRouteUtils.gotoWebViewCompanyWithType(context, id, type, "定制_招投标")
    }

    /**
     * Re-reads the saved filter before requesting in "refresh" mode, so a filter saved elsewhere
     * takes effect and replaces any lists set through getData. refreshFinish stops the spinner.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.getWeekly()
        presenter.getMonth()
        getLocalSelectedParams()
        presenter.getSubscribe("refresh", params)
    }

    /**
     * Receives every posted object on the main thread. Strings are matched by equality, and
     * DeleteHomeEvent is matched by type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventType: Any?) {
        LogUtils.e(TAG + " onEvent =  " + eventType)
        // 这里可根据不同的变化做不同的界面变化
        if (eventType == "weekly_refresh") {
            presenter.getWeekly()
        } else if (eventType == EventConfig.MONTHREFRESH) {
            presenter.getMonth()
        } else if(eventType is DeleteHomeEvent) {
            deleteItem(eventType)
        }  else if(eventType == "SUB_REFRESH") {
            // Acts only while the parent's current item is 0. It scrolls to the top, then
            // autoRefresh starts the refresh layout, which leads to onRefresh.
            if ((parentFragment as SubscribeFragment).getCurrentItem() == 0 && presenter != null) {
                binding.recyclerView.scrollToPosition(0)
                binding.swipeRefresher.autoRefresh()
            }
        }
    }
    /**
     * Handles only operationType 4. It finds the first row with a matching id by a linear search,
     * and does nothing when no row matches.
     */
    private fun deleteItem(eventType: DeleteHomeEvent){
        LogUtils.e("定制 招投标event删除数据-----")
        if(eventType.operationType == 4) {
            val id = eventType.id
            var index = -1
            for (i in 0 until adapter.data.size) {
                val entity = adapter.data[i] as BidBean
                if (id == entity.id) {
                    index = i
                    break
                }
            }
            LogUtils.e("删除位置 = " + index)
            // 调用 removeAt() 删除并检查删除结果
            if (index != -1) {
                if(adapter.data.size > index){
                    adapter.data.removeAt(index)
                    // The +1 skips the header. For example, with the header and 5 rows, deleting
                    // index 2 calls notifyItemRemoved(3) and then refreshes 2 rows from position
                    // 3, since 4 rows remain.
                    adapter.notifyItemRemoved(index + 1) // 使用 notifyItemRemoved() 通知适配器更新 UI
                    // 刷新从删除位置开始的所有项
                    adapter.notifyItemRangeChanged(index + 1, adapter.getData().size - index)
                }
            }
        }
    }

    /**
     * Pairs with the registration in onViewCreated, so events keep arriving for the fragment's
     * whole life, including while its view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
