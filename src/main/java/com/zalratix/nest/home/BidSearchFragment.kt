/*
 * Shows bid search results in a paged list: a SearchEvent carrying a key starts the first load
 * through the presenter, which calls back into this view to fill, extend or empty the list. The
 * last key is kept in searchKey so the retry button and load-more reuse it, and all three search
 * calls ask for "10" items. rendView replaces the list and decides whether more pages may follow,
 * addList appends later pages, and either one ends paging with a contact footer once a page comes
 * back short. A DeleteHomeEvent removes the matching row by id, and taps on rows or their company
 * areas open web pages through WebRouteUtils.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.databinding.FragmentBidSearchBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchBidAdapter
import com.zalratix.nest.home.bean.SearchDetailResult
import com.zalratix.nest.home.bean.UserBean
import com.zalratix.nest.home.presenter.SearchDetailPresenter
import com.zalratix.nest.home.view.IBidAdapterView
import com.zalratix.nest.home.view.ISearchDetailView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.wxapi.gotoWxCustomer
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 招标
class BidSearchFragment : Fragment(), ISearchDetailView, IBidAdapterView {

    companion object {
        fun newInstance(): BidSearchFragment {
            val fragment = BidSearchFragment()
            return fragment
        }

    }


    private lateinit var adapter: SearchBidAdapter
    private var _binding: FragmentBidSearchBinding? = null

    /**
     * Non-null view of _binding; it throws if read before onCreateView has set it.
     */
    private val binding get() = _binding!!

    /**
     * Last key taken from a SearchEvent; it stays null until one arrives, and retry and load-more
     * pass it unchanged.
     */
    private var searchKey: String? = null
    /**
     * Created on the first showLoading call and reused by later calls instead of building a new
     * dialog.
     */
    private var dialog: Dialog? = null
    private lateinit var presenter: SearchDetailPresenter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBidSearchBinding.inflate(layoutInflater, container, false)
        val root = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // onViewCreated safe from that.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        presenter = SearchDetailPresenter(this)

        initView()
    }

    private fun initView() {
        // Retry hides the error page and clears the no-more-data state so load-more works again,
        // then repeats the first-page load with the same key.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            presenter.search(searchKey, "load", "10")
        }
        // Pull-to-refresh is off; data only arrives from a search event, the retry button or
        // load-more.
        binding.refreshLayout.setEnableRefresh(false)

        binding.refreshLayout.setOnLoadMoreListener {
            presenter.search(searchKey, "load_more", "10")
        }

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // The divider is added only while a context is attached; without one the list has no
        // separators.
        context?.let {
            val itemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
            itemDecoration.setDrawable(it.resources.getDrawable(R.drawable.divider_rect, null))

            binding.recyclerView.addItemDecoration(itemDecoration)
        }
        binding.recyclerView.layoutManager = linearLayoutManager
        // The fragment is handed to the adapter as its IBidAdapterView, so the overrides below
        // such as showBottomDialog and gotoWebViewEntryPrise serve as the adapter's callbacks.
        adapter = SearchBidAdapter(R.layout.item_search_bid).apply {
            setAdapterType(0)
            setIBidAdapterView(this@BidSearchFragment)
        }
        binding.recyclerView.adapter = adapter
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                if (position < 0 || position > adapter.data.size - 1) return@OnItemClickListener
                LogUtils.e("点击了")
                val item = adapter.getItem(position) as BidBean
                // Every WebRouteUtils call in this fragment passes the same "综合搜索" source label.
                WebRouteUtils.gotoWebViewBid(context, item.id, position, "综合搜索")

            }
        adapter.setOnItemChildClickListener { adapter, view, i ->
            var item = adapter.getItem(i) as BidBean
            // inviteLayout opens the tender company and winLayout opens the bidder company; other
            // child ids do nothing.
            when (view.id) {
                R.id.inviteLayout -> {
                    WebRouteUtils.gotoWebViewCompany(context, item.tenderId, "综合搜索")
                }
                R.id.winLayout -> {
                    WebRouteUtils.gotoWebViewCompany(context, item.bidderId, "综合搜索")
                }
            }
        }
    }

    override fun dismissLoading() {
        // Only a dialog that is showing is dismissed, and the instance is kept for the next
        // showLoading.
        dialog?.run {
            if (isShowing) dismiss()

        }
    }

    override fun showLoading() {
        context?.let {
            dialog?.run {
                show()
            } ?: run {
                dialog = DialogUtils.showLoadingWithIm(it)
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
     * Handles a first page: it clears the error and empty views, replaces the data, and scrolls to
     * the top. With page_size 10, 7 items means no further page, so the footer is set and paging
     * ends; 10 items keeps load-more on.
     */
    override fun rendView(result: SearchDetailResult) {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        if (result.bidding != null && result.bidding.isNotEmpty()) {
            val serviceTotal = result.bidding.size
            adapter.setNewData(result.bidding)
            binding.recyclerView.scrollToPosition(0)
            if (serviceTotal < result.page_size) {
                setFooterText()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }

        } else {
            // An empty or null first page turns load-more off and shows the empty view.
            binding.refreshLayout.setEnableLoadMore(false)
            //显示空数据页面
            dealEmpty()
        }

    }

    /**
     * Hides the list and the error page and shows only the empty view.
     */
    private fun dealEmpty() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    /**
     * Appends a later page. In both branches a page shorter than page_size ends paging, so total
     * only changes which branch runs: page_size 10 with 4 items sets the footer and stops, while
     * 10 items just ends the spinner so another page can load.
     */
    override fun addList(result: SearchDetailResult) {
        if (result.bidding != null && result.bidding.isNotEmpty()) {
            val serviceTotal = result.total
            LogUtils.e("addList = serivice = $serviceTotal")
            adapter.addData(result.bidding)
            if (serviceTotal > 30) {
                if (result.page_size > result.bidding.size) {
                    setFooterText()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                if (result.page_size > result.bidding.size) {
                    setFooterText()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        } else {
            // An empty or null page also ends paging with the footer.
            setFooterText()
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun setFooterText() {
        // The text is 12 characters long, so the span from 7 to 12 colours its last five
        // characters.
        val spannableStringBuilder = SpannableStringBuilder("查看更多信息，请联系我们")
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_0ca448)),
            7,
            12,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.footerView.setNoMoreText(spannableStringBuilder)
        // Tapping the footer calls gotoWxCustomer with the host activity and does nothing once the
        // fragment is detached; each call replaces the earlier listener.
        binding.footerView.setOnClickListener {
            this.activity?.let { activity -> gotoWxCustomer(activity) }
        }
    }

    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    override fun loadFail() {
        // Ends the load-more spinner without marking no more data, so the user can try loading the
        // same page again.
        binding.refreshLayout.finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The mode argument is not read. A null adapter list falls through to the error page just as
     * an empty one does.
     */
    override fun dealRefreshFail(mode: String) {
        adapter.data?.run {
            //有历史数据,显示刷新失败,重新刷新一下
            if (this.size > 0) {
                binding.errorView.errorNetView.visibility = View.GONE
                showToast("网络链接失败，请检查网络")
                return
            }
        }
        //没有历史数据，即第一次刷新失败时，才显示失败界面
        binding.errorView.errorNetView.visibility = View.VISIBLE

    }

    /**
     * A null or empty userId opens PERSON_CENTER as is; otherwise the id is added as a query, so
     * "42" gives PERSON_CENTER?id=42.
     */
    fun gotoWebViewCenter(userId: String?) {
        context?.let {
            if (userId.isNullOrEmpty())
                BaseWebCenterActivity.lauch(
                    it,
                    "",
                    RetrofitConfig.PERSON_CENTER, "center"
                )
            else BaseWebCenterActivity.lauch(
                it,
                "",
                "${RetrofitConfig.PERSON_CENTER}?id=$userId", "center"
            )
        }
    }

    /**
     * Runs on the main thread, so views and the adapter can be touched directly. Among
     * SearchEvents only type 5 with a non-null key starts a search; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        if (event is SearchEvent) {
            LogUtils.e("event = " + event.type + " == " + event.key)
            if (event.type == 5 && event.key != null) {
                searchKey = event.key
                // Clears the no-more-data state left by an earlier search before the new first
                // page loads.
                binding.refreshLayout.resetNoMoreData()
                presenter.search(event.key, "load", "10")
            }
        } else if(event is DeleteHomeEvent){
            deleteItem(event)
        }
    }

    private fun deleteItem(event: DeleteHomeEvent){
        LogUtils.e("event删除数据-----")
        // Only bid deletions apply here; other operation types are ignored.
        if(event.operationType == DeleteHomeEvent.bid){
            val delId = event.id

            var delPositon = -1
            // Linear scan that stops at the first row whose id matches, so at most one row is
            // removed per event.
            for(i in 0 until adapter.data.size){
                if(delId ==  (adapter.data[i] as BidBean).id){
                    delPositon = i
                    break
                }
            }
            if(delPositon != -1){
                //防止数组越界
                if(adapter.data.size > delPositon){
                    adapter.data.removeAt(delPositon)
                    // Removing index 2 from 5 rows notifies removal at 2 and then rebinds the 2
                    // rows that shifted up, starting at index 2.
                    adapter.notifyItemRemoved(delPositon)
                    adapter.notifyItemRangeChanged(delPositon, adapter.data.size - delPositon)
                }
            }
        }
    }

    override fun showBottomDialog(type: Int) {
        // Each call inflates a new bottom dialog. Type 1 opens the education experience page, and
        // any other type opens the work experience page.
        val bottomView = View.inflate(requireContext(), R.layout.dialog_firend_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), bottomView, true)
        dialog.show()
        bottomView.findViewById<View>(R.id.goView).setOnClickListener {
            if (type == 1) {
                context?.run {
                    BaseWebActivity.lauch(
                        this,
                        "",
                        RetrofitConfig.CENTER_EDU_EXPERIENCE,
                        ""
                    )
                }

            } else {
                context?.run {
                    BaseWebActivity.lauch(
                        this,
                        "",
                        RetrofitConfig.CENTER_WORK_EXPERIENCE,
                        ""
                    )
                }

            }
            dialog.dismiss()
        }
        bottomView.findViewById<View>(R.id.cancelView).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun gotoWebViewEntryPrise(id: Long, type: Int) {
        WebRouteUtils.gotoWebViewCompanyWithType(context, id, type, "综合搜索")
    }

    /**
     * Left empty; adding a friend needs no change in this list.
     */
    override fun addFriendSuccess(item: UserBean, position: Int) {

    }
}
