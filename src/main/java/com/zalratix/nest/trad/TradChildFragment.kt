/*
 * Shows a vertical list of trade entries fed by TradPresenter, which calls back into this fragment
 * through the ITradView methods to render a first page, append later pages, show empty or error
 * states and report share, collect and consult results. Requests are started by the adapter's
 * load-more callback, the error view's refresh button and EventBus string events, with a mode
 * string of "load", "load_more" or "refresh" passed to the presenter. The isLoadMore flag is the
 * state shared between page rendering and onLoadMoreRequested: each arriving page sets it, and it
 * decides whether another page is asked for.
 */
package com.zalratix.nest.trad

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.zalratix.nest.R
import com.zalratix.nest.databinding.FragmentTradchildBinding
import com.zalratix.nest.fragment.DiscoverFragment
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.jpush.ShareHelper
import com.zalratix.nest.message.MessageActivity
import com.zalratix.nest.trad.adapter.TradeAdapter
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

class TradChildFragment : Fragment(), BaseQuickAdapter.RequestLoadMoreListener, ITradView, View.OnClickListener {

    private var _binding: FragmentTradchildBinding? = null
    /**
     * Reading this before onCreateView assigns _binding throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * A page with fewer items than this marks the end of the data. With the value 0 no size is
     * below it, so only an empty first page turns paging off.
     */
    var pageSize = 0
    /**
     * Set by renderView and addList, read by onLoadMoreRequested to decide whether to fetch
     * another page.
     */
    var isLoadMore = false
    /**
     * Created on the first showLoading and reused after that, so repeated loads share one dialog.
     */
    private var dialog: Dialog? = null
    private lateinit var adapter: TradeAdapter
    private var type: String? = null
    /**
     * Holds the collect state most recently written by collectSuccess.
     */
    private var isCollect=false

    private lateinit var presenter: TradPresenter
    private lateinit var dividerItemDecoration: DividerItemDecoration

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTradchildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, and this callback runs again
        // whenever the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        presenter = TradPresenter(this)
        // Only the retry in onClick reads type, to choose between the all-deals and user-deals
        // requests.
        type = arguments?.getString("type")
        // The first request always fetches all deals, whatever type holds.
        presenter.getAllDeal("load")
    }


    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.errorView.refreshView.setOnClickListener(this)
        binding.recyclerView.layoutManager = linearLayoutManager
        dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The same decoration object is kept so dealEmpty can remove it later.
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect1))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        val list: ArrayList<TradeBean> = ArrayList()

        adapter = TradeAdapter(R.layout.item_trade, this)

        adapter.setOnLoadMoreListener(this, binding.recyclerView)
        // Keeps the load-more footer from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage()
        val loadMoreView = SimpleLoadMoreView()
        adapter.setLoadMoreView(loadMoreView)
        binding.recyclerView.adapter=adapter
        adapter.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Drops clicks whose position no longer maps to an item in the data list.
                    if (position < 0 || position > adapter.data.size - 1) return
                    val intent = Intent(requireContext(),TradDetailActivity::class.java)
                    val item =adapter.getItem(position) as TradeBean
                    // The detail screen receives only the trade id.
                    intent.putExtra("id",item.id)
                    startActivity(intent)
                    LogUtils.e("点击了")
                }
            }
    }

    override fun onLoadMoreRequested() {
        // Once the last page has arrived, scrolling to the end sends no more requests.
        if (!isLoadMore){
            return
        }
        presenter.getAllDeal("load_more")
    }

    override fun dismissLoading() {
        // Calling dismiss only when the dialog is showing makes repeated calls harmless, including
        // before any dialog exists.
        if (dialog != null && dialog!!.isShowing()) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(requireActivity())
        } else {
            dialog!!.show()
        }
    }

    override fun refreshFinish() {
        // The fragment sits two levels below DiscoverFragment, which owns the pull-to-refresh that
        // this ends.
        val discoverFragment=parentFragment?.parentFragment as DiscoverFragment
        discoverFragment.refreshFinish()
    }

    override fun loadFail(mode: String) {
        LogUtils.e("加载失败")
        adapter.loadMoreComplete()
        // Completing and then failing puts the footer into its failed state, where a tap asks for
        // the page again.
        adapter.loadMoreFail()
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    private fun dealEmpty() {
        // The divider and the default background are replaced so the empty layout shows on plain
        // white.
        binding.recyclerView.removeItemDecoration(dividerItemDecoration)
        binding.recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        val emptyView = View.inflate(requireContext(), R.layout.view_empty, null)
        emptyView.visibility = View.VISIBLE
        adapter.emptyView = emptyView
        // Clearing the data is what lets the adapter display the empty view set just above.
        adapter.setNewData(null)
        adapter.notifyDataSetChanged()
    }


    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, 0)
    }

    override fun addList(result: TradeListResult) {
        // With pageSize 10, a page of 7 items sets isLoadMore to false, so no further page is
        // requested.
        if (result.list.size < pageSize) {
            isLoadMore = false
        }
        adapter.addData(result.list)
        // Resets the footer so the next scroll to the end can fire onLoadMoreRequested again.
        adapter.loadMoreComplete()
    }

    override fun renderView(result: TradeListResult) {
        // A null or empty list shows the empty view and stops paging.
        if (null==result.list||result.list.size==0){
            showEmptyView()
            isLoadMore=false
        }else{
            // Paging is switched back on for every non-empty first page and then switched off
            // again if that page is short.
            isLoadMore = true
            if (result.list.size < pageSize) {
                isLoadMore = false
            }
            // Replaces the whole list, so a refresh discards pages appended earlier.
            adapter.setNewData(result.list)
        }
    }

    override fun shareSuccess(item: TradeBean,result: ShareResult) {
        var circleBitmap: Bitmap? = null
        // The share sheet opens only after Glide finishes. It gets the loaded bitmap on success or
        // null on failure, so sharing can still go ahead without an image.
        Glide.with(this)
            .asBitmap()
            .load(result.img_url)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    LogUtils.e("onLoadCleared")
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    showBottomShare(result, null)
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    LogUtils.e("onResourceReady")
                    circleBitmap = resource
                    showBottomShare(result,circleBitmap)
                }
            })
    }

    private fun showBottomShare(item: ShareResult,bitmap: Bitmap?) {
        val inflate = View.inflate(requireContext(), R.layout.dialog_bottom_share, null)
        val scCode = inflate.findViewById<View>(R.id.line)
        val share_tip = inflate.findViewById<View>(R.id.bottomView)
        // The views with ids line and bottomView are hidden in this share sheet.
        scCode.visibility = View.GONE
        share_tip.visibility = View.GONE
        val show: Dialog? = DialogUtils.showBottomDialog(requireContext(), inflate, true)
        show!!.show()
        val shareWechatF = inflate.findViewById<View>(R.id.shareWechatF)
        val shareWechatC = inflate.findViewById<View>(R.id.shareWechatC)
        val shareSina = inflate.findViewById<View>(R.id.shareSina)
        val cancelView = inflate.findViewById<View>(R.id.cancelView)
        val shareHelper = ShareHelper(requireActivity())
        shareSina.setOnClickListener { v: View? -> }
        shareWechatF.setOnClickListener { v: View? ->
            LogUtils.e("lingoFragment", "wechat是否有效 = " + shareHelper.isWechatValid)
            // If WeChat is not available, the sheet stays open and a toast explains why.
            if (shareHelper.isWechatValid) {
                shareHelper.shareWechatLink(item,bitmap)
                show.dismiss()
            } else {
                this.showToast("请安装微信客户端")
            }
        }
        shareWechatC.setOnClickListener { v: View? ->
            LogUtils.e("lingoFragment", "wechat是否有效 = " + shareHelper.isWechatValid)
            if (shareHelper.isWechatValid) {
                shareHelper.shareWechatMomentsLink(item,bitmap)
                show.dismiss()
            } else {
                this.showToast("请安装微信客户端")
            }
        }
        cancelView.setOnClickListener { v: View? -> show.dismiss() }
    }

    override fun collectSuccess(position: Int) {
        // Position is the index passed to collect, looked up in the adapter's current data.
        val tradeBean = adapter.data[position] as TradeBean
        // A null or false value becomes true, and true becomes false.
        isCollect = tradeBean.isCollect != true
        tradeBean.isCollect = isCollect
        adapter.notifyItemChanged(position)
    }

    override fun dealConsultInfo(result: ConsultResult) {
        // The consult result itself is not forwarded. The message screen opens with an empty
        // Intent.
        startActivity(Intent(requireContext(),MessageActivity::class.java))
    }

    override fun dealFailed(mode: String) {
        // When items are already listed, a failure leaves them visible instead of covering them
        // with the error view.
        if (adapter.data.size<=0) {
            showErrorView()
        }
    }


    override fun showErrorView() {
        binding.errorView.errorNetView.visibility =View.VISIBLE
    }

    /**
     * Runs on the main thread. Only the TRADE_ALL and TRADE_USER strings trigger a refresh, and
     * every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: Any?) {
        if (event is String && event== DiscoverFragment.TRADE_ALL){
            presenter.getAllDeal("refresh")
        }else if (event is String && event== DiscoverFragment.TRADE_USER){
            presenter.getUserDeal("refresh")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so a recreated view can register again.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        fun newInstance(): TradChildFragment{
            // No arguments bundle is attached here.
            return TradChildFragment()
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.refreshView->{
                // The error view is hidden before the retry so a new failure can show it again.
                binding.errorView.errorNetView.visibility =View.GONE
                if (type== DiscoverFragment.TRADE_ALL){
                    presenter.getAllDeal("load")
                }else if (type== DiscoverFragment.TRADE_USER){
                    presenter.getUserDeal("load")
                }
            }
        }
    }

    /**
     * Called from the adapter. The presenter answers through shareSuccess.
     */
    fun share(item: TradeBean) {
        presenter.getTradeShare(item)
    }

    /**
     * The position travels with the request so collectSuccess can update that row.
     */
    fun collect(item: TradeBean, position: Int) {
        presenter.collectTrade(item.id,position)
    }


}
