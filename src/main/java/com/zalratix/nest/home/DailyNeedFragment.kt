/*
 * Shows the DealBean trades passed in the fragment arguments in a RecyclerView that never scrolls
 * vertically, and switches to an empty view when that list is null or empty. Item taps open a web
 * trade page, and avatar taps open a web personal center. shareItem and collect are public entry
 * points for list actions; the presenter reports collect results back through the IDailyNeedView
 * callbacks. EventBus events keep collected flags in sync and remove deleted trades; the fragment
 * registers in onViewCreated and unregisters in onDestroy.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseShareFragment
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.databinding.FragmentDailyNeedBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.TradeCollectEvent
import com.zalratix.nest.fragment.NewHomeFragment
import com.zalratix.nest.home.adapter.DailyTradeAdapter
import com.zalratix.nest.home.bean.DealBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.presenter.DailyTradePresenter
import com.zalratix.nest.home.view.IDailyNeedView
import com.zalratix.nest.jpush.ShareHelper
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.showBottomShareItem1
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.widget.DividerItemDecorationWithoutBottom
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DailyNeedFragment : BaseShareFragment(), IDailyNeedView {

    companion object {
        @JvmStatic
        fun newInstance() =
            DailyNeedFragment()
    }

    /**
     * Trades read from the "data" argument; this stays null when the key is missing.
     */
    private var list: ArrayList<DealBean>? = null
    private var index = 0
    private var _binding: FragmentDailyNeedBinding? = null
    private lateinit var adapter: DailyTradeAdapter
    private var dialog: Dialog? = null
    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    private val bind get() = _binding!!
    private lateinit var presenter: DailyTradePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DailyTradePresenter(this)
        list = arguments?.getParcelableArrayList("data")
        // A missing "index" key yields 0, but with no arguments Bundle at all the !! throws.
        index = arguments?.getInt("index", 0)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDailyNeedBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        bind.moreView.setOnClickListener {
            // These casts need this fragment to sit inside a DailyRecommenFragment that itself
            // sits inside a NewHomeFragment; any other nesting throws ClassCastException on click.
            val fatherFragment = parentFragment as DailyRecommenFragment
            val grandFatherFragment = fatherFragment.parentFragment as NewHomeFragment
            grandFatherFragment.setNeedPage()
        }

        // 列表不可单独纵向滚动
        val manager: LinearLayoutManager =
            object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        manager.setOrientation(LinearLayoutManager.VERTICAL)
        adapter = DailyTradeAdapter(R.layout.item_daily_trade)
        bind.recyclerView.setLayoutManager(manager)
        //绘制装饰线
        val decoration: DividerItemDecorationWithoutBottom =
            DividerItemDecorationWithoutBottom(
                getContext(),
                LinearLayoutManager.VERTICAL
            )
        bind.recyclerView.addItemDecoration(decoration)
        bind.recyclerView.adapter = adapter
        adapter.setFragment(this)
        // Null and empty lists both show the empty view; only a non-empty list reaches the
        // adapter, so a list of 0 items leaves the RecyclerView hidden.
        if (list != null) {
            if (list!!.size > 0) {
                bind.emptyView.view.setVisibility(View.GONE)
                bind.recyclerView.setVisibility(View.VISIBLE)
                adapter.setNewData(list)
            } else {
                bind.emptyView.view.setVisibility(View.VISIBLE)
                bind.recyclerView.setVisibility(View.GONE)
                LogUtils.e("----list 为null")
            }
        } else {
            bind.emptyView.view.setVisibility(View.VISIBLE)
            bind.recyclerView.setVisibility(View.GONE)
            LogUtils.e("----list 为null")
        }
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Guards against stale positions: with 3 items only 0 to 2 pass, so -1 or 3 return
                // early.
                if (position < 0 || position > adapter.getData().size - 1) return
                LogUtils.e("点击了")
                val bean = adapter.getItem(position) as DealBean
                // Opens the trade by its id and passes along the tapped position and a fixed
                // source label.
                WebRouteUtils.gotoWebTradeView(
                    context,
                    bean.id,
                    position,
                    "首页_日推"
                )
            }
        })

        adapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as DealBean
            // Only the avatar child view is handled; on the user's own trade the center opens with
            // an empty id.
            when (view.id) {
                R.id.headView -> {
                    LogUtils.e("adapter.setOnItemChildClickListener")
                    if (bean.is_owner) {
                        gotoWebViewCenter("")
                    } else {
                        gotoWebViewCenter(bean.user_id)
                    }
                }
            }
        }
    }

    /**
     * A null or empty uid opens the bare PERSON_CENTER URL; otherwise the id is appended, so uid
     * "42" gives PERSON_CENTER + "?id=42".
     */
    fun gotoWebViewCenter(uid: String?) {
        if (uid.isNullOrEmpty()) {
            BaseWebCenterActivity.lauch(
                requireContext(),
                "",
                RetrofitConfig.PERSON_CENTER,
                "center"
            )
        } else {
            BaseWebCenterActivity.lauch(
                requireContext(),
                "",
                RetrofitConfig.PERSON_CENTER + "?id=" + uid,
                "center"
            )
        }
    }

    /**
     * Returns early when the server flag already matches, so unchanged rows are not rebound;
     * otherwise it updates the item and refreshes only that position.
     */
    override fun collectSuccess(bean: CollectedBean, item: DealBean, position: Int) {
        if (item.is_collected == bean.is_collect) {
            return
        }
        item.is_collected = bean.is_collect
        adapter.setData(position, item)
    }

    /**
     * Without an image URL the dialog opens at once with a null bitmap; otherwise it opens only
     * after Glide delivers or fails, so a failed load still shares, just without a thumbnail.
     */
    override fun shareSuccess(item: DealBean, result: ShareResult) {
        var bitmap: Bitmap? = null
        if(result.img_url.isNullOrEmpty()){
            showBottomShare(result, bitmap)
        }else{
            Glide.with(this)
                .asBitmap()
                .load(result.img_url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        LogUtils.e("onResourceReady")
                        bitmap = resource
                        showBottomShare(result, bitmap)
                    }

                    // Only logs, so a request cleared before it was ready opens no dialog.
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

    fun showBottomShare(shareItem: ShareResult, bitmap: Bitmap?) {
        val view =
            View.inflate(requireContext(), R.layout.dialog_bottom_share, null)
        val lineView = view.findViewById<View>(R.id.line)
        val bottomView = view.findViewById<View>(R.id.bottomView)
        // Hides the divider line and the bottom section of the shared dialog layout.
        lineView.setVisibility(View.GONE)
        bottomView.setVisibility(View.GONE)
        val dialog = DialogUtils.showBottomDialog(requireContext(), view, true)
        dialog.show()
        val wechatFriend = view.findViewById<View>(R.id.shareWechatF)
        val wechatC = view.findViewById<View>(R.id.shareWechatC)

        // Both share buttons use this one helper, the same shareItem and the possibly null bitmap,
        // and close the dialog after sharing.
        val helper = ShareHelper(requireActivity())
        wechatFriend.setOnClickListener {
            LogUtils.e("lingoFragment", "wechat是否有效 = " + helper.isWechatValid())
            helper.shareWechatLink(shareItem, bitmap)
            dialog.dismiss()
        }
        wechatC.setOnClickListener {
            LogUtils.e("lingoFragment", "wechat是否有效 = " + helper.isWechatValid())
            helper.shareWechatMomentsLink(shareItem, bitmap)
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.cancelView)
            .setOnClickListener { dialog.dismiss() }
    }

    //公共操作-------------------------------
    fun shareItem(item: DealBean) {
        // Passes the share and forward values from the base class, the trade id, 0L and the TRADE
        // type.
        showBottomShareItem1(
            requireActivity(),
            "首页_日推",
            share,
            item.id,
            0L,
            RecommendBean.TRADE,
            forward
        )
    }

    /**
     * The result comes back through collectSuccess with this same item and position.
     */
    fun collect(item: DealBean, layoutPosition: Int) {
        presenter.tradeCollect(item, layoutPosition)
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, 0)
    }

    override fun dismissLoading() {
        // Dismisses only a dialog that exists and is showing, so calling it twice or before
        // showLoading does nothing.
        if (dialog != null && dialog!!.isShowing()) {
            dialog!!.dismiss()
        }
    }

    /**
     * Does nothing while the fragment has no context; the loading dialog is created on first use
     * and shown again on later calls.
     */
    override fun showLoading() {
        if (getContext() != null) {
            if (dialog == null) {
                dialog = DialogUtils.showLoadingWithIm(getContext())
            } else {
                dialog!!.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 模式为主线程执行
    fun onEvent(str: Any?) {
        // Every item whose id matches the event gets the new flag, which is false when params is
        // null or isFavorite is not true; the whole list is then rebound.
        if (str is TradeCollectEvent) {
            var list =adapter.getData()
            list?.forEach {
                if (it.id==str.params?.id){
                    it.is_collected =  str.params?.isFavorite == true
                }
            }
            adapter.notifyDataSetChanged()
        }else if (str is DeleteHomeEvent){
            deleteItem(str)

        }else if (str =="homedailyRefresh"){
        }
    }

    /**
     * Acts only on trade deletions; other operation types are ignored.
     */
    private fun deleteItem(add: DeleteHomeEvent) {
        LogUtils.e("event删除11数据-----")

        //        RecommendBean.TRADE                  交易详情
        if (add.operationType == DeleteHomeEvent.trade) {
            val uid: Long = add.id //传递的需要删除的item的id
            val len: Int = adapter.getData().size
            var delPosition = -1 //需要删除的item的index
            // Linear search that stops at the first item with the matching id, so duplicates after
            // it stay.
            for (i in 0 until len) {
                val bean: DealBean = adapter.getData().get(i)
                val id: Long = bean.id //集合中每一个item的 id
                //判断id是否和需要删除的id 是同一个
                if (uid == id) {
                    delPosition = i
                    break
                }
            }
            if (delPosition != -1) {
                if (adapter.getData().size > delPosition) {
                    adapter.getData().removeAt(delPosition)
                    // Removes the row and rebinds the rows after it: with 5 items, deleting index
                    // 1 leaves 4 and refreshes positions 1 to 3.
                    adapter.notifyItemRemoved(delPosition)
                    adapter.notifyItemRangeChanged(
                        delPosition,
                        adapter.getData().size - delPosition
                    )
                }
            }
            // Runs whether or not a match was removed, and shows the empty view once no trades
            // remain.
            if (adapter.getData().size == 0) {
                bind.emptyView.view.setVisibility(View.VISIBLE)
                bind.recyclerView.setVisibility(View.GONE)
            }
        }
    }
}
