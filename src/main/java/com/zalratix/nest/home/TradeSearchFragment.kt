/*
 * Shows deal search results in a paged list and offers share, collect, report and profile actions
 * on them. A SearchEvent of type 7 from EventBus stores the key and asks the presenter for the
 * first page. The presenter answers through the ISearchTradeFragmentView callbacks: rendView
 * replaces the list, addList appends a load-more page, and dealRefreshFail and dealEmpty swap in
 * the error or empty views. A page counts as the last one when it holds fewer deals than
 * page_size. Sharing first loads the share image with Glide and falls back to no image when there
 * is no URL or the load fails.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseShareFragment
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.databinding.FragmentTradeSearchBinding
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchTradeAdapter
import com.zalratix.nest.home.bean.DealBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.SearchDealResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.presenter.SearchTradeFragmentPresenter
import com.zalratix.nest.home.view.ISearchTradeFragmentView
import com.zalratix.nest.jpush.ShareHelper
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.showBottomShareItem1
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TradeSearchFragment : BaseShareFragment(), ISearchTradeFragmentView {
    private var _binding: FragmentTradeSearchBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    /**
     * Loading dialog, created on the first showLoading call and reused after that.
     */
    private var dialog: Dialog? = null
    private lateinit var adapter: SearchTradeAdapter
    private lateinit var presenter: SearchTradeFragmentPresenter
    private lateinit var dividerItemDecoration: DividerItemDecoration
    /**
     * Key of the last type-7 search; while it is null, load-more does nothing.
     */
    private var searchKey: String? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTradeSearchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if the same subscriber registers twice, and onViewCreated can run again
        // for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        presenter = SearchTradeFragmentPresenter(this)
        initView()
    }

    private fun initView() {
        // Retry hides the error view and clears the no-more-data flag so paging can resume, then
        // asks again for the first page with the current key.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.swipeRefresher.resetNoMoreData()
            presenter.search(searchKey, "load")
        }
        // Pull-to-refresh is off, so new results arrive only through search events, retry and
        // load-more.
        binding.swipeRefresher.setEnableRefresh(false)
        binding.swipeRefresher.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                LogUtils.e("加载更多 == 关键字 = $searchKey ")
                searchKey?.let {
                    presenter.search(it, "load_more")
                }
            }
        })
        val layoutManager = LinearLayoutManager(context)
        //设置RecyclerView 布局
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect, null))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        adapter = SearchTradeAdapter(R.layout.item_search_trade)
        adapter.setFragment(this)
        binding.recyclerView.adapter = adapter
        // Starts at 20 cached row views; addList later raises this to the full item count.
        binding.recyclerView.setItemViewCacheSize(20)
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                if (position >= 0 && position <= adapter.data.size - 1) {
                    LogUtils.e("点击了")
                    val bean: DealBean = adapter.getItem(position) as DealBean
                    WebRouteUtils.gotoWebTradeView(context, bean.id, "综合搜索页")
                }
            }
    }

    override fun dismissLoading() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun showLoading() {
        context?.let {
            // Does nothing while the fragment has no context, so no dialog is created after it
            // detaches.
            if (dialog == null) {
                dialog = DialogUtils.showLoadingWithIm(it)
            } else {
                dialog?.show()
            }
        }
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    override fun showToast(message: String) {
        // requireContext throws if the fragment is not attached when the presenter reports a
        // message.
        ToastUtils.show_middle(requireContext(), message, 0)
    }

    override fun rendView(result: SearchDealResult) {
        LogUtils.e("LingoFragment  renderView")
        LogUtils.e("page_size = " + result.page_size)
        binding.swipeRefresher.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        //重新添加分割线
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        if (result.deal != null && result.deal!!.isNotEmpty()) {
            val pageCount = result.deal!!.size
            adapter.setNewData(result.deal)
            // With page_size 20, a result of 12 deals marks the end of the data, while 20 deals
            // leaves load-more on for the next page.
            if (pageCount < result.page_size) {
                binding.swipeRefresher.finishLoadMoreWithNoMoreData()
            } else {
                binding.swipeRefresher.setEnableLoadMore(true)
            }
        } else {
            // A null or empty result turns paging off, clears the adapter and shows the empty view
            // in place of the list.
            binding.swipeRefresher.setEnableLoadMore(false)
            adapter.setNewData(result.deal)
            dealEmpty()
        }
    }

    private fun dealEmpty() {
        binding.swipeRefresher.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }


    /**
     * Appends a load-more page using the same rule as rendView: a short page or an empty page ends
     * paging. The view cache is then grown to the item count, so every loaded row keeps its view.
     */
    override fun addList(result: SearchDealResult) {
        if (result.deal != null && result.deal!!.isNotEmpty()) {
            val pageCount = result.deal!!.size
            adapter.addData(result.deal!!)
            if (pageCount < result.page_size) {
                binding.swipeRefresher.finishLoadMoreWithNoMoreData()
            } else {
                binding.swipeRefresher.finishLoadMore()
            }
            binding.recyclerView.setItemViewCacheSize(adapter.itemCount)
        } else {
            binding.swipeRefresher.finishLoadMoreWithNoMoreData()
            binding.recyclerView.setItemViewCacheSize(adapter.itemCount)
        }
    }

    override fun refreshFinish() {
        binding.swipeRefresher.finishRefresh()
    }

    /**
     * Only stops the load-more animation and leaves the no-more-data state as it was, so the user
     * can pull again to retry.
     */
    override fun loadFail() {
        binding.swipeRefresher.finishLoadMore()
    }

    override fun collectSuccess(bean: CollectedBean, item: DealBean, position: Int) {
        // The item is updated and rebound at its position only when the server's collect state
        // differs from the local one.
        if (item.is_collected != bean.is_collect) {
            item.is_collected = bean.is_collect
            adapter.setData(position, item)
        }
    }

    /**
     * Builds the share dialog with the line and bottom views hidden. Each WeChat button logs
     * whether WeChat is valid but shares regardless, then closes the dialog.
     */
    fun showBottomShare(shareItem: ShareResult, bitmap: Bitmap?) {
        val bottomView = View.inflate(requireContext(), R.layout.dialog_bottom_share, null)
        val line = bottomView.findViewById<View>(R.id.line)
        val bottomV = bottomView.findViewById<View>(R.id.bottomView)
        line.visibility = View.GONE
        bottomV.visibility = View.GONE
        val bottomDialog = DialogUtils.showBottomDialog(requireContext(), bottomView, true)
        bottomDialog.show()
        val shareWechatF = bottomView.findViewById<View>(R.id.shareWechatF)
        val shareWechatC = bottomView.findViewById<View>(R.id.shareWechatC)
        val shareHelper = ShareHelper(requireActivity())
        //分享微信好友
        shareWechatF.setOnClickListener {
            val isValid = shareHelper.isWechatValid
            LogUtils.e("lingoFragment", "wechat是否有效 = $isValid")
            shareHelper.shareWechatLink(shareItem, bitmap)
            bottomDialog.dismiss()
        }
        //分享微信朋友圈
        shareWechatC.setOnClickListener {
            val isValid = shareHelper.isWechatValid
            LogUtils.e("lingoFragment", "wechat是否有效 = $isValid")
            shareHelper.shareWechatMomentsLink(shareItem, bitmap)
            bottomDialog.dismiss()
        }
        val cancelView = bottomView.findViewById<View>(R.id.cancelView)
        cancelView.setOnClickListener { bottomDialog.dismiss() }
    }


    /**
     * The single-argument share callback does nothing on this screen; results come through the
     * DealBean overload below.
     */
    override fun shareSuccess(result: ShareResult) {}
    override fun shareSuccess(item: DealBean, result: ShareResult) {
        // A null or empty image URL opens the share dialog at once with no bitmap.
        if (result.img_url == null || result.img_url!!.isEmpty()) {
            showBottomShare(result, null)
        } else {
            // Stays null unless onResourceReady runs, so a failed load shares without an image.
            var bitmap: Bitmap? = null
            // Glide.with(this) ties the request to the fragment's lifecycle, so the fragment
            // stopping can clear it, and onLoadCleared then only logs.
            Glide.with(this).asBitmap().load(result.img_url)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        LogUtils.e("onResourceReady")
                        bitmap = resource
                        showBottomShare(result, bitmap)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        LogUtils.e("onLoadCleared")
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        showBottomShare(result, bitmap)
                    }
                })
        }
    }

    /**
     * Opens the item share sheet for a trade, passing the inherited share and forward values and
     * 0L for the second id.
     */
    fun shareItem(item: DealBean) {
        showBottomShareItem1(
            requireActivity(),
            "综合搜索页",
            share,
            item.id,
            0L,
            RecommendBean.TRADE,
            forward
        )
    }

    /**
     * Builds the report URL as a query string; for example, id 5 and type 2 give
     * REPORT_URL?id=5&type=2.
     */
    fun gotoWebView(id: Long, type: Int) {
        BaseWebActivity.lauch(
            requireContext(),
            "举报",
            RetrofitConfig.REPORT_URL + "?id=" + id + "&type=" + type,
            "举报"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        fun newInstance(): TradeSearchFragment {
            val fragment = TradeSearchFragment()
            return fragment
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {
        if (event is SearchEvent) {
            if (event.type == 7) {
                if (event.key != null) {
                    searchKey = event.key
                    binding.swipeRefresher.resetNoMoreData()
                    presenter.search(event.key, "load")
                }
            }
        }
    }

    /**
     * The mode argument is not used. If rows are already shown, they stay and a toast reports the
     * failure; an empty list gets the full error view with its retry button.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter.data != null && adapter.data.size > 0) {
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }

    fun gotoWebViewCenter(userId: String?) {
        // A null or empty userId opens the person centre page without an id parameter.
        if (userId == null || userId.isEmpty()) {
            BaseWebCenterActivity.lauch(requireContext(), "", RetrofitConfig.PERSON_CENTER, "center")
        } else {
            BaseWebCenterActivity.lauch(
                requireContext(),
                "",
                RetrofitConfig.PERSON_CENTER + "?id=" + userId,
                "center"
            )
        }
    }

    fun collect(item: DealBean, layoutPosition: Int) {
        // The presenter reports back through collectSuccess with the same item and position.
        presenter.tradeCollect(item, layoutPosition)
    }
}
