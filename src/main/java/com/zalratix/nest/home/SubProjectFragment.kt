/*
 * Shows a pull-to-refresh, load-more list of subscribed proposed-project items that lives inside a
 * parent SubscribeFragment. Filters are read from a JSON string in shared preferences into one
 * SubscribeParam, which every presenter request reuses with a mode of "load", "load_more" or
 * "refresh". The presenter answers through the view callbacks: renderView replaces the list,
 * addList appends a page, loadFail and dealRefreshFail show errors, and showEmptyView shows the
 * empty state. The empty state is a single placeholder ProposalBean with uiType 1 that item clicks
 * ignore. EventBus is registered once the view exists and unregistered in onDestroy, so delete and
 * refresh events reach the list.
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
import com.zalratix.nest.databinding.FragmentSubProjectBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.fragment.SubscribeFragment
import com.zalratix.nest.home.adapter.SubscribeProjectAdapter
import com.zalratix.nest.home.bean.SubscribeLocal
import com.zalratix.nest.home.bean.SubscribeParam
import com.zalratix.nest.home.bean.SubscribeProjectResult
import com.zalratix.nest.home.presenter.SubscribeProjectPresenter
import com.zalratix.nest.home.view.IBidAdapterView
import com.zalratix.nest.home.view.ISubscribeProjectView
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ProposalBean
import com.zalratix.nest.net.RetrofitConfig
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

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubProjectFragment : Fragment(), ISubscribeProjectView, OnRefreshListener,IBidAdapterView {
    private val TAG = "SubProjectFragment"
    /**
     * Set in onCreateView; the binding getter dereferences it with !!, so any view access before
     * onCreateView throws.
     */
    private var _binding: FragmentSubProjectBinding? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Built with this fragment as its view, so every result comes back through the
     * ISubscribeProjectView callbacks below.
     */
    private var presenter = SubscribeProjectPresenter(this)
    /**
     * One filter object is shared by load, load-more, refresh and retry requests. It is rebuilt
     * from preferences on first load and on every pull-to-refresh, and replaced by getData.
     */
    private var params = SubscribeParam()
    private val binding get() = _binding!!
    private lateinit var adapter: SubscribeProjectAdapter
    private lateinit var dividerItemDecoration:DividerItemDecoration
    private var emptyFragment: SubscribeEmptyFragment? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        _binding = FragmentSubProjectBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration lasts until onDestroy, so a recreated view would register the same instance
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) { //加上判断
            EventBus.getDefault().register(this)
        }
        initRecycleView()
        // The filters must be filled before the first request, which sends them.
        getProjectLocalSelectedParams()
        presenter?.getSubscribe("load", params)

    }
    /**
     * 默认获取本地存储的项目筛选条件
     */
    private fun getProjectLocalSelectedParams() {
        var citySet = mutableListOf<ConditionBean>()
        var industrySet = mutableListOf<ConditionBean>()
        var periodSet = mutableListOf<ConditionBean>()
        var categorySet = mutableListOf<ConditionBean>()
        // If parsing yields null, the four lists stay empty and every filter goes out empty.
        val jsonStr = SharePreUtils.getSubscribeProjectParam()
        LogUtils.e("getProjectLocalSelectedParams = $jsonStr")
        val obj = Gson().fromJson<SubscribeLocal>(jsonStr, SubscribeLocal::class.java)
        if (obj != null) {
            // Null lists inside a stored object become empty lists.
            citySet = obj.citys ?: mutableListOf()
            industrySet = obj.industrys ?: mutableListOf()
            periodSet = obj.date ?: mutableListOf()
            categorySet = obj.category_ids ?: mutableListOf()
        }
        val citysArr = arrayListOf<String>()
        val period = mutableListOf<ConditionBean>()
        citySet.forEach {
            // Cities are sent by name. A null name becomes the text "null" through toString.
            citysArr.add(it.name.toString())
            LogUtils.e("城市参数 = ${it.name}")
        }
        params.citys = citysArr
        val industry = arrayListOf<Long>()
        // Industries and categories are sent by id.
        industrySet.forEach { industry.add(it.id) }
        params.industrys = industry

        val category = arrayListOf<Long>()
        categorySet.forEach { category.add(it.id) }
        params.category_ids = category
        // Only the first period is used. A stored date list [A, B] sends A's name, and an empty
        // list sends "".
        if (periodSet != null && periodSet.size > 0) {
            params.date = periodSet[0].name
        } else {
            params.date = ""
        }
    }

    private fun initRecycleView() {
        // The refresh layout handles pull-to-refresh only. Paging is done by the adapter's own
        // load-more listener.
        binding.swipeRefresher.setEnableNestedScroll(true)
        binding.swipeRefresher.setOnRefreshListener(this)
        binding.swipeRefresher.setEnableRefresh(true)
        binding.swipeRefresher.setEnableLoadMore(false)
        //初始化recycleView
        layoutManager = LinearLayoutManager(context)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        dividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        );
        // The divider is removed by dealEmpty and dealRefreshFail and re-added by renderView, so
        // the placeholder and error pages show no divider line.
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        val listMutable = mutableListOf<ProposalBean>()
        adapter = SubscribeProjectAdapter(listMutable)
        //上拉加载更多
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Reuses the current filters. The presenter answers with addList on success or
                // loadFail on error.
                presenter?.getSubscribe("load_more", params)
            }
        }, binding.recyclerView)
        // Keeps load-more from firing on its own when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage(binding.recyclerView)
        adapter.setEnableLoadMore(true)
        adapter.setLoadMoreView(SimpleLoadMoreView())
        adapter.setIBidAdapterView(this)
        binding.recyclerView.adapter = adapter
        // Only real rows (uiType 0) open the detail page. The uiType 1 placeholder from dealEmpty
        // does nothing.
        adapter.setOnItemClickListener { adapter1, view, position ->
            val data = adapter1.getItem(position) as ProposalBean
            if (data.uiType == 0) {
                gotoBidDetail(data,position)
            }
        }
        // A tap on the child view with id itemView opens the detail page without checking uiType.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.itemView -> {
                    val data = adapter.getItem(position) as ProposalBean
                    gotoBidDetail(data,position)
                }
            }
        }
    }

    /**
     * One loading dialog is created on the first showLoading and shown again on later calls.
     */
    private var dialog: Dialog? = null
    override fun dismissLoading() {
        dialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun showLoading() {
        // When the fragment has no context, no dialog is shown.
        context?.let { mContext ->
            if (dialog == null) {
                dialog = DialogUtils.showLoadingWithIm(mContext)
            } else {
                dialog?.show()
            }
        }
    }

    override fun showToast(message: String) {
        // requireContext throws if the fragment is detached when the message arrives.
        ToastUtils.show_middle(requireContext(), message, 0)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    override fun renderView(result: SubscribeProjectResult) {
            // Restores the background and divider that dealRefreshFail may have replaced with the
            // white error page.
            binding.swipeRefresher.setBackgroundColor(resources.getColor(R.color.color_background))
            binding.swipeRefresher.visibility = View.VISIBLE
            emptyFragment?.let {
                childFragmentManager.beginTransaction()
                    .remove(it)
                    .commitAllowingStateLoss()
            }
            // Turns load-more back on after dealEmpty switched it off.
            adapter.setEnableLoadMore(true)
            // When there is no subscription, the parent's empty view is shown and this list is
            // left as it was. The parent must be a SubscribeFragment or the cast throws.
            if (result.has_subscription) {
                //列表数据
                context?.let {
                    val fristSubscribe = SharePreUtils.getIsFirstSubscribe()
                    val isOpen = AppUiUtils.checkNotifySetting(it)
                    LogUtils.e("isFirstSubscribe = ${fristSubscribe} isOpen = ${isOpen}")
                    // The notification prompt appears at most once. The flag is cleared only after
                    // showing it, so if notifications are already on at first, the prompt can
                    // still come on a later result.
                    if (fristSubscribe && !isOpen) {
                        showNotifyDialog()
                        SharePreUtils.setIsFirstSubscribe(false)
                    }
                }
                LogUtils.e("page_size = ${result.page_size}")
                // Adds the divider back only if it was removed, so it is never added twice.
                if (binding.recyclerView.itemDecorationCount == 0) {
                    binding.recyclerView.addItemDecoration(dividerItemDecoration)
                }
                if (result.list.size > 0) {
                    val size = result.list.size
                    adapter.setNewData(result.list)
                    binding.recyclerView.scrollToPosition(0)
                    // With page_size 20, a first page of 12 items ends paging, while 20 items
                    // leaves load-more open.
                    if(size < result.page_size){
                        adapter.loadMoreEnd()
                    }
                } else {
                    dealEmpty()
                }
            } else {
                (parentFragment as SubscribeFragment).showEmptyView()
            }
    }

    private fun showNotifyDialog() {
        context?.let {
            val contentView = View.inflate(it, R.layout.dialog_notify, null)
            // The open button leads to the app's settings page so the user can turn notifications
            // on. Either button closes the dialog.
            val dialog = DialogUtils.showBottomDialog(it, contentView, true)
            val cancel = contentView.findViewById<TextView>(R.id.cancelView)
            val open = contentView.findViewById<TextView>(R.id.openView)
            cancel.setOnClickListener {
                dialog.dismiss()
            }
            open.setOnClickListener {
                context?.let {
                    PermissionUtil.gotoAppDetailSettingIntent(it)
                }
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun dealEmpty() {
        // Replaces the list with one uiType 1 placeholder and turns load-more off, so the
        // placeholder never starts paging.
        binding.swipeRefresher.setEnableLoadMore(false)
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)
        val bid = ProposalBean()
        bid.uiType = 1
        val listMutable = mutableListOf<ProposalBean>()
        listMutable.add(bid)
        adapter.setNewData(listMutable)
        adapter.notifyDataSetChanged()
        adapter.setEnableLoadMore(false)
    }

    override fun addList(result: SubscribeProjectResult) {
        // With page_size 20, a page of 20 items allows another request, while 7 items or an empty
        // page ends paging.
        if (result.list.size > 0) {
            val total = result.list.size
            LogUtils.e("总数 = total = $total")
            adapter.addData(result.list)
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

    override fun loadFail() {
        // Completes the pending load and then marks it failed, so the footer shows the failure
        // state.
        adapter.loadMoreComplete()
        adapter.loadMoreFail()
    }

    /**
     * 列表已有数据时只弹出提示,否则显示网络错误页
     */
    override fun dealRefreshFail(mode: String) {
        // The mode argument is not used. Only whether the list already holds rows decides the
        // outcome.
        if (adapter.data != null && adapter.data.size > 0) {
            showToast("网络链接失败，请检查网络")
        } else {
            // A new error view is inflated on each failure and set as the adapter's empty view.
            // The data is then cleared with null so that view appears.
            val emptyView = View.inflate(requireContext(), R.layout.view_error, null)
            emptyView.visibility = View.VISIBLE
            val netView = emptyView.findViewById<View>(R.id.error_net_view)
            binding.swipeRefresher.setBackgroundColor(resources.getColor(R.color.white))
            binding.recyclerView.removeItemDecoration(dividerItemDecoration)
            val refreshView = emptyView.findViewById<View>(R.id.refreshView)
            // The !! assumes view_error contains error_net_view. The error content is pushed 80dp
            // down.
            netView!!.setPadding(0,ScreenUtil.dip2px(80f),0,0)
            refreshView.setOnClickListener {
                netView.visibility = View.GONE
                binding.swipeRefresher.resetNoMoreData()
                // Retry hides the network view, clears the refresh layout's no-more state, and
                // reloads with the current filters.
                presenter.getSubscribe("load", params)
            }
            adapter.setEmptyView(emptyView)
            adapter.setNewData(null)
            adapter.notifyDataSetChanged()
        }
    }


    /**
     * Opens the person-center page and adds "?id=" plus the id only when one is given. For
     * example, "42" gives PERSON_CENTER?id=42. Nothing happens without a context.
     */
    public fun gotoWebViewCenter(userId: String?) {
        context?.let {
            if (userId.isNullOrEmpty()) {
                BaseWebCenterActivity.lauch(it, "", RetrofitConfig.PERSON_CENTER, "center")
            } else {
                BaseWebCenterActivity.lauch(
                    it,
                    "",
                    RetrofitConfig.PERSON_CENTER + "?id=" + userId,
                    "center"
                )
            }
        }
    }


    override fun gotoWebViewEntryPrise(id: Long, type: Int) {
        WebRouteUtils.gotoWebViewCompanyWithType(context, id, type, "定制_拟建项目")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reads the filters from preferences again, so filters passed in through getData are
        // overwritten by the stored ones on every refresh.
        getProjectLocalSelectedParams()
        presenter?.getSubscribe("refresh", params)
    }

    /**
     * Delivered on the main thread because both branches touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {
        LogUtils.e("BaseActivity onEvent =  $event")
        if (event is DeleteHomeEvent) {  //home删除数据
            deleteItem(event)
        }else if(event == "SUB_REFRESH"){
           // Acts only when the parent's current item is 1. autoRefresh then runs onRefresh
           // through the listener set in initRecycleView.
           if( (parentFragment as SubscribeFragment).getCurrentItem() == 1 && presenter != null){
               binding.recyclerView.scrollToPosition(0)
               binding.swipeRefresher.autoRefresh()
           }
        }
    }


    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        // Only operationType 5 is handled. A linear search by id removes only the first matching
        // row, and nothing happens if none matches.
        if (event.operationType == 5) {
            val currentID: Long = event.id
            var currentPosition = -1
            var i = 0
            val N = adapter.getData().size
            while (i < N) {
                // Assumes every adapter item is a ProposalBean.
                if (currentID == (adapter.getData().get(i) as ProposalBean).id) {
                    currentPosition = i
                    break
                }
                i++
            }
            if (currentPosition != -1 && adapter.getData().size > currentPosition) {
                adapter.getData().removeAt(currentPosition)
                adapter.notifyItemRemoved(currentPosition)
                // Rebinds the rows after the removed one so they show their shifted positions.
                adapter.notifyItemRangeChanged(
                    currentPosition,
                    adapter.getData().size - currentPosition
                )
            }
        }
    }

    private fun gotoBidDetail(data: ProposalBean, position: Int) {
        WebRouteUtils.gotoWebViewProject(context, data.id, position, "定制_拟建项目")
    }

    /**
     * Lets the parent replace the filters and reload from the first page.
     */
    fun getData(params: SubscribeParam) {
        this.params = params
        if (presenter == null){
            presenter = SubscribeProjectPresenter(this)
        }
        presenter?.getSubscribe("load", params)
    }
    override fun onPause() {
        super.onPause()
        Log.e("TalkData", "onPause- SubProjectFragment")
        // Ends the analytics page that onResume begins, under the same page name.
        TalkingDataSDK.onPageEnd(context, "定制_拟建")
    }

    override fun onResume() {
        super.onResume()
        Log.e("TalkData", "onResume- SubProjectFragment")
        TalkingDataSDK.onPageBegin(context, "定制_拟建")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            SubProjectFragment().apply {

            }
    }

}
