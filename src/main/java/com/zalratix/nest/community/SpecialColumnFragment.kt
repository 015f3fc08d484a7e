/*
 * Shows a paged, pull-to-refresh list of SpecialColumnBean items, loaded through SpecialPresenter
 * with the mode strings "load", "refresh" and "load_more". Results come back through the
 * ISpecialColumnView methods: renderView replaces the list, addList appends a page, and
 * dealRefreshFail, refreshFinish and loadFail settle the refresh layout and error views. A page
 * shorter than page_size ends paging and turns the footer into a tappable feedback link. An
 * EventBus string event scrolls to the top and refreshes, but only while the parent
 * DiscoverFragment reports item 3.
 */
package com.zalratix.nest.community

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalratix.nest.R
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.community.bean.SpecialColumnBean
import com.zalratix.nest.community.bean.SpecialColumnResult
import com.zalratix.nest.community.presenter.SpecialPresenter
import com.zalratix.nest.community.view.ISpecialColumnView
import com.zalratix.nest.databinding.FragmentSpecialColumnBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.fragment.DiscoverFragment
import com.zalratix.nest.home.PostDetailActivity
import com.zalratix.nest.home.adapter.SearchSpecialColumnAdapter
import com.zalratix.nest.home.bean.MomentBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpecialColumnFragment : Fragment(), ISpecialColumnView ,
    OnRefreshListener {
    private var _binding: FragmentSpecialColumnBinding? = null
    /**
     * Throws if read before onCreateView, since _binding is only assigned there.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: SearchSpecialColumnAdapter
    /**
     * title and type are sent as intent extras by openDetailActivity.
     */
    private var title = "文章详情"
    private var type = "SpecialSearch"
    /**
     * Created on the first showLoading call, then reused.
     */
    private var dialog: Dialog? = null
    private lateinit var presenter: SpecialPresenter
    /**
     * Kept as a field so renderView can remove and re-add this same instance.
     */
    private lateinit var dividerItemDecoration: DividerItemDecoration

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSpecialColumnBinding.inflate(layoutInflater,container,false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if the same subscriber registers twice, and this runs on each view
        // creation while unregistration happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Must exist before initView, which ends by requesting the first page.
        presenter = SpecialPresenter(this)
        initView()
    }
    private fun initView() {
        // Retry hides the error view and resets the no-more state so load-more works again after
        // the reload.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.setVisibility(View.GONE)
            binding.swipeRefresher.resetNoMoreData()
            presenter.getSpecial("load")
        }
        binding.swipeRefresher.setEnableRefresh(true)
        binding.swipeRefresher.setOnRefreshListener(this)
        binding.swipeRefresher.setOnLoadMoreListener {
            presenter.getSpecial("load_more")
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.setLayoutManager(linearLayoutManager)
        dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect,null))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        adapter = SearchSpecialColumnAdapter(R.layout.item_search_special)
        adapter.setFragment(this)
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setItemViewCacheSize(20)
        adapter.setOnItemClickListener { adapter, view, position ->
            if(position>=0&&position<=adapter.data.size-1){
                // Assumes every adapter item is a SpecialColumnBean; any other type throws
                // ClassCastException.
                val item = adapter.getItem(position) as SpecialColumnBean
                WebRouteUtils.gotoWebViewSpecial(
                    context,
                    item.id,
                    0,
                    "列表"
                )
            }
        }
        presenter.getSpecial("load")
    }

    override fun dismissLoading() {
        this.dialog?.dismiss()
    }

    override fun showLoading() {
       // Does nothing while detached, when context is null.
       context?.let {
            if (this.dialog == null) {
                this.dialog = DialogUtils.showLoadingWithIm(it)
            } else {
                this.dialog?.show()
            }
       }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("SpecialColumnFragment = onResume")
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(),message,0)
    }

    /**
     * Replaces the adapter data with a first page and shows the list, hiding the error and empty
     * views.
     */
    override fun renderView(result: SpecialColumnResult) {
        LogUtils.e("LingoFragment  renderView total = " + result.total + " page_size = " + result.page_size)
        binding.swipeRefresher.setVisibility(View.VISIBLE)
        binding.errorView.errorNetView.setVisibility(View.GONE)
        binding.emptyView.view.setVisibility(View.GONE)

        // Removing first keeps a single copy of the decoration, so dividers are not drawn twice
        // after repeated renders.
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        if (result.list != null && result.list!!.size > 0) {
            val size = result.list!!.size
            adapter.setNewData(result.list)
            // With page_size 10, a 7-item page is the last one and ends paging; a 10-item page
            // enables load-more, and the next request may come back empty and reach the empty
            // branch of addList.
            if (size < result.page_size) {
                val noText = "想看哪些内容，请联系我们"
                val spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder(noText)
                // highlight "请联系我们"
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_0ca448)),
                    7,
                    12,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.footerView.setNoMoreText(spannableStringBuilder)
                // The click checks context because the footer can outlive the fragment's
                // attachment.
                binding.footerView.setOnClickListener {
                    val context = context
                    if (context != null) {
                    WebRouteUtils.gotoWebView(
                        context,
                        "意见反馈",
                            RetrofitConfig.CENTER_FEEDBACK
                    )
                }    }
                binding.swipeRefresher.finishLoadMoreWithNoMoreData()
            } else {
                binding.swipeRefresher.setEnableLoadMore(true)
            }
        } else {
            // A null or empty first page disables load-more, hands that same list to the adapter
            // and shows the empty view.
            binding.swipeRefresher.setEnableLoadMore(false)
            adapter.setNewData(result.list)
            dealEmpty()
        }
    }

    /**
     * Any non-null tag, whatever its value, adds the extra "comment".
     */
    fun openDetailActivity(item: MomentBean, position: Int, tag: String?) {
        val intent = Intent(requireContext(), PostDetailActivity::class.java)
        intent.putExtra("type", type)
        if (tag != null) {
            intent.putExtra("tag", "comment")
        }

        intent.putExtra(Const.POSITION, position)
        intent.putExtra("title", title)
        intent.putExtra("id", item.id)
        intent.putExtra(Const.ROUTE, "综合搜索")
        startActivity(intent)
    }

    private fun dealEmpty() {
        binding.swipeRefresher.setVisibility(View.GONE)
        binding.errorView.errorNetView.setVisibility(View.GONE)
        binding.emptyView.view.setVisibility(View.VISIBLE)
    }

    /**
     * Appends a page: a full page calls finishLoadMore so paging goes on, a short page or an empty
     * one ends it with the feedback footer.
     */
    override fun addList(result: SpecialColumnResult) {
        if (result.list != null&& result.list!!.size > 0) {
            val size = result.list!!.size
            adapter.addData(result.list)
            //没更多数据了
            if (size < result.page_size) {
                val noText = "想看哪些内容，请联系我们"
                var spannableStringBuilder: SpannableStringBuilder? = null
                spannableStringBuilder = SpannableStringBuilder(noText)
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_0ca448)),
                    7,
                    12,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.footerView.setNoMoreText(spannableStringBuilder)
                binding.footerView.setOnClickListener {
                    val context = context
                    if (context != null) {
                    WebRouteUtils.gotoWebView(
                        context,
                        "意见反馈",
                        RetrofitConfig.CENTER_FEEDBACK
                    )
                } }
                binding.swipeRefresher.finishLoadMoreWithNoMoreData()
            } else {
                binding.swipeRefresher.finishLoadMore()
            }
        } else {
            // Reached when the previous page was exactly page_size long and no further items
            // exist.
            val noText = "想看哪些内容，请联系我们"
            var spannableStringBuilder: SpannableStringBuilder? = null
            spannableStringBuilder = SpannableStringBuilder(noText)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_0ca448)),
                7,
                12,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.footerView.setNoMoreText(spannableStringBuilder)
            binding.footerView.setOnClickListener {
                val context = context
                if (context != null) {
                WebRouteUtils.gotoWebView(
                    context,
                    "意见反馈",
                    RetrofitConfig.CENTER_FEEDBACK
                )
            } }
            binding.swipeRefresher.finishLoadMoreWithNoMoreData()
        }
    }

    override fun refreshFinish() {
        binding.swipeRefresher.finishRefresh()
    }

    /**
     * Stops the load-more animation without the no-more flag, so the user can pull to try again.
     */
    override fun loadFail() {
        binding.swipeRefresher.finishLoadMore()
    }

    /**
     * Inflates a bottom sheet whose report option opens the report page for this item with
     * RecommendBean.REAL_NAME_NEWS as the type.
     */
    fun showBottom(item: MomentBean, position: Int) {
        val inflate = View.inflate(requireContext(), R.layout.dialog_cricle_bottom, null)
        val show = DialogUtils.showBottomDialog(requireContext(), inflate, true)
        show.show()
        inflate.findViewById<View>(R.id.reportView).setOnClickListener {
            show.dismiss()
            gotoWebView(item.id,RecommendBean.REAL_NAME_NEWS)
        }
        inflate.findViewById<View>(R.id.cancelView).setOnClickListener { show.dismiss() }
    }

    /**
     * The parameter type shadows the field; for id 42 the URL is REPORT_URL followed by
     * ?id=42&type= and the given number.
     */
    fun gotoWebView(id: Long, type: Int) {
        BaseWebActivity.lauch(
            requireContext(),
            "举报",
            RetrofitConfig.REPORT_URL +"?id="+id+"&type="+type
            ,"举报"
        )
    }

    /**
     * Receives every posted event type on the main thread and reacts only to the exact string
     * "COMMUNITY_REFRESH".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        if (event == "COMMUNITY_REFRESH") {
            // only refresh while this tab is the one shown by the parent
            if ((parentFragment as DiscoverFragment).getCurrentItem() == 3) {
                binding.recyclerView.scrollToPosition(0)
                binding.swipeRefresher.autoRefresh()
            }
        }
    }

    /**
     * Finds the first item with the event's id by linear search and removes it only when
     * operationType is 0.
     */
    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        val id = event.id
        var position = -1
        val size = adapter.data.size
        for (index in (0 until size)) {
            val homeBean: SpecialColumnBean =
                adapter.data[index] as SpecialColumnBean
            if (id == homeBean.id) {
                position = index
                break
            }
        }
        if (position != -1) {
            if (event.operationType == 0) {
                if (adapter.data.size > position) {
                    adapter.data.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    // With 5 items and removal at 1, this rebinds positions 1 to 3 so the views
                    // below pick up their new positions.
                    adapter.notifyItemRangeChanged(position, adapter.data.size - position)
                }
            }
        }
    }

    /**
     * mode is not used; with data on screen the list stays and a toast is shown, otherwise the
     * error view appears and its retry reloads.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter.data.size > 0) {
            binding!!.errorView.errorNetView.setVisibility(View.GONE)
            showToast("网络链接失败，请检查网络")
        } else {
            binding!!.errorView.errorNetView.setVisibility(View.VISIBLE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The presenter is expected to end the spinner through refreshFinish.
        presenter.getSpecial("refresh")
    }

    companion object {
        fun newInstance(): SpecialColumnFragment {
            val fragment = SpecialColumnFragment()
            return fragment
        }
    }
}
