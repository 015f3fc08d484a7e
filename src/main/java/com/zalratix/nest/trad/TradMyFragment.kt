/*
 * Shows the user's trade list in a RecyclerView, with load-more paging, an empty view and a
 * network-error page with a retry button. onViewCreated registers with EventBus, builds the list
 * in initView, then creates the TradPresenter and asks it for the user's deals. The presenter
 * reports back through the ITradView callbacks: renderView, addList, showEmptyView, dealFailed,
 * and showLoading or dismissLoading. String events from DiscoverFragment trigger refreshes of all
 * deals or of the user's deals. The isLoadMore flag decides whether load-more requests reach the
 * presenter.
 */
package com.zalratix.nest.trad

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.zalratix.nest.R
import com.zalratix.nest.databinding.FragmentTradchildBinding
import com.zalratix.nest.fragment.DiscoverFragment
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.message.MessageActivity
import com.zalratix.nest.trad.adapter.TradeMyAdapter
import com.zalratix.nest.trad.bean.ConsultResult
import com.zalratix.nest.trad.bean.TradeBean
import com.zalratix.nest.trad.bean.TradeListResult
import com.zalratix.nest.trad.presenter.TradPresenter
import com.zalratix.nest.trad.view.ITradView
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the view the presenter calls back into, as the adapter's load-more listener, and as
 * the click listener for the error page's retry button.
 */
class TradMyFragment : Fragment(), BaseQuickAdapter.RequestLoadMoreListener, ITradView, View.OnClickListener {
    private var _binding: FragmentTradchildBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and the destruction of the view; reading
     * it outside that window throws.
     */
    private val binding get() = _binding!!

    // 适配器
    private lateinit var adapter: TradeMyAdapter
    private lateinit var presenter: TradPresenter
    /**
     * Page length that renderView and addList compare against: a returned list shorter than this
     * marks the last page.
     */
    var pageSize = 0

    // 加载更多 判断是否加载更多
    var isLoadMore = false

    //分隔线
    private lateinit var dividerItemDecoration: DividerItemDecoration
    /**
     * Compared in onClick against DiscoverFragment.TRADE_ALL and TRADE_USER to choose which
     * request the retry button sends.
     */
    private var type: String? = null
    /**
     * Built on the first showLoading call and reused on later calls.
     */
    private var dialog: Dialog? = null


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTradchildBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The guard prevents a second registration when the view is created again, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        // initView runs first so that adapter and dividerItemDecoration, both lateinit, exist
        // before any presenter callback reaches them.
        presenter = TradPresenter(this)
        presenter.getUserDeal("load")
    }

    companion object {
        fun newInstance(): TradMyFragment {
            return TradMyFragment()
        }
    }


    // 初始化View相关
    private fun initView() {
        // 创建布局管理器
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.errorView.refreshView.setOnClickListener(this)
        binding.recyclerView.let {
            it.layoutManager = linearLayoutManager
            dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect1))
            it.addItemDecoration(dividerItemDecoration)
        }
        val mData: MutableList<TradeBean> = ArrayList()
        adapter = TradeMyAdapter(R.layout.item_trade_my, this)
        adapter.setOnLoadMoreListener(this, binding!!.recyclerView)
        // Keeps the load-more footer from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setLoadMoreView(SimpleLoadMoreView())
        binding!!.recyclerView.adapter = adapter
        // Clicks outside 0 to size minus one are ignored, and valid clicks only write a log line.
        adapter.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    if (position < 0 || position > adapter.data.size - 1) {
                    } else {
                        LogUtils.e("点击了")
                    }
                }

    }

    /**
     * The adapter calls this when the list scrolls to its end. While isLoadMore is false, it
     * returns without sending a request.
     */
    override fun onLoadMoreRequested() {
        if (!isLoadMore) {
            //说明没有数据了
            return
        }
        presenter.getUserDeal("load")
    }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(requireActivity())
        } else if (dialog != null) {
            dialog!!.show()
        }
    }

    override fun refreshFinish() {
        (parentFragment?.parentFragment as DiscoverFragment).refreshFinish()
    }

    override fun loadFail(mode: String) {
        LogUtils.e("加载失败")
        // Ends the footer's loading state, then switches the footer to its failed state.
        adapter.loadMoreComplete()
        adapter.loadMoreFail()

    }

    override fun showEmptyView() {
        dealEmpty()
    }

    private fun dealEmpty() {
        // 取消分割线
        if (dividerItemDecoration != null) {
            binding.recyclerView.removeItemDecoration(dividerItemDecoration)
        }
        binding.recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        val inflate = View.inflate(requireContext(), R.layout.view_empty, null)
        inflate.visibility = View.VISIBLE
        adapter.setEmptyView(inflate)
        // Setting the data to null makes the adapter show the empty view that was set just above.
        adapter.setNewData(null)
        adapter.notifyDataSetChanged()
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, 0)
    }

    /**
     * A non-empty list replaces all adapter data. A null or empty list shows the empty view and
     * stops further loads. For example, with a pageSize of 10, a result of 7 items clears
     * isLoadMore.
     */
    override fun renderView(result: TradeListResult) {
        if (result.list != null && result.list.size != 0) {
            if (result.list.size < pageSize) {
                // 说明数据加载完毕
                isLoadMore = false
            }
            adapter.setNewData(result.list)
        } else {
            showEmptyView()
            isLoadMore = false
        }
    }

    /**
     * Only checks whether the page is short. For example, a pageSize of 10 and 4 items clears
     * isLoadMore.
     */
    override fun addList(result: TradeListResult) {
        if (result.list.size < pageSize) {
            // 说明数据加载完毕
            isLoadMore = false
        }
    }

    override fun shareSuccess(item: TradeBean, result: ShareResult) {

    }

    // 交易信息
    override fun dealConsultInfo(result: ConsultResult) {
        startActivity(Intent(requireContext(), MessageActivity::class.java))
    }

    override fun collectSuccess(position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * The error page appears only when no rows are shown yet. A failure after rows have loaded
     * leaves the list visible.
     */
    override fun dealFailed(mode: String) {
        // 如果当前第一次加载失败 则显示网络异常页面
        if (adapter.data.size <= 0) {
            showErrorView()
        }
    }

    override fun showErrorView() {
        binding.errorView.errorNetView.visibility = View.VISIBLE
    }

    /**
     * Delivered on the main thread. Events that are not Strings, and Strings that match neither
     * constant, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {
        if (event is String) {
            if (event == DiscoverFragment.TRADE_ALL) {
                presenter.getAllDeal("refresh")
            } else if (event == DiscoverFragment.TRADE_USER) {
                presenter.getUserDeal("refresh")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so events stop reaching this fragment once
        // its views are destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.refreshView -> {
                // Hides the error page and then sends a "load" request. No request is sent when
                // type matches neither constant.
                binding.errorView.errorNetView.visibility = View.GONE
                if (type == DiscoverFragment.TRADE_ALL) {
                    presenter.getAllDeal("load")
                } else if (type == DiscoverFragment.TRADE_USER) {
                    presenter.getUserDeal("load")
                }
            }
        }
    }

    // 分享
    fun share(item: TradeBean) {

    }

    // 收藏
    fun collect(item: TradeBean, position: Int) {
    }
}
