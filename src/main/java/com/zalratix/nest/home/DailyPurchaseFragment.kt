/*
 * Shows a daily list of companies in a RecyclerView placed inside a parent DailyCompanyFragment,
 * loading rows through DailyCompanyPresenter and receiving results back through the
 * IDailyCompanyView callbacks. Tapping a row opens a company web page. Tapping its subscribe view
 * either unsubscribes at once or first asks for a company type in a bottom wheel dialog; the
 * presenter then answers through subscribeSuccess or showConfigDialog. showConfigDialog stores the
 * first company's id and type so that a later ClearSubscribeBean event can update that row. A
 * layout listener reports the list's height to the parent, and initView applies the parent's
 * stored height as the list's minimum height until data arrives.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.contrarywind.view.WheelView
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentDailySupplierBinding
import com.zalratix.nest.home.adapter.DailyCommpanyAdapter
import com.zalratix.nest.home.bean.ClearSubscribeBean
import com.zalratix.nest.home.bean.DailyCompanyBean
import com.zalratix.nest.home.bean.DailyCompanyResult
import com.zalratix.nest.home.presenter.DailyCompanyPresenter
import com.zalratix.nest.home.view.IDailyCompanyView
import com.zalratix.nest.lib.bean.UpdateCompanyParam
import com.zalratix.nest.talkdata.subscribeCompanyButton
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.widget.DividerItemDecorationWithoutBottom
import com.tendcloud.tenddata.TalkingDataSDK
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

class DailyPurchaseFragment : BaseLazyFragment(), IDailyCompanyView {

    /**
     * Read from the "index" argument in onCreate, defaulting to 0 when the key is absent.
     */
    private var index: Int = 0

    private lateinit var presenter: DailyCompanyPresenter
    /**
     * Set from the "data" argument; it stays null when there are no arguments or the key is
     * missing.
     */
    private var list: ArrayList<DailyCompanyBean>? = null
    private lateinit var binding: FragmentDailySupplierBinding
    private var dialog: Dialog? = null
    private lateinit var adapter: DailyCommpanyAdapter

    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    /**
     * Zero means no subscription is waiting for a ClearSubscribeBean event. onEvent resets it to
     * zero after every event it handles.
     */
    private var firstSubscriberId = 0L
    private var subscribeType = 0

    companion object {
        @JvmStatic
        fun newInstance(): DailyPurchaseFragment {
            return DailyPurchaseFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DailyCompanyPresenter(this)
        this.list = arguments?.getParcelableArrayList("data")
        // The fragment must be given an arguments bundle, because the !! throws when arguments is
        // null.
        this.index = arguments!!.getInt("index", 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDailySupplierBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initData() {

    }

    override fun initView() {
        // This runs on every layout pass. Only positive heights are stored, so a pass where the
        // list measures zero never overwrites the parent's value.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val recyclerViewHeight = binding.recyclerView.measuredHeight
            // The nullable cast does nothing when there is no parent. It throws if the parent is a
            // different fragment type.
            if (recyclerViewHeight > 0) (parentFragment as DailyCompanyFragment?)?.minRecyclerViewHeight = recyclerViewHeight
        }
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        (parentFragment as DailyCompanyFragment?)?.let {
            // The stored height stays as the minimum height until setCompanyData resets it to 0.
            binding.recyclerView.minimumHeight = it.minRecyclerViewHeight
        }
        // 嵌套在 scrollview 里要设置：请注意我的 layoutmanger 重写了方法 canScrollVertically 等于false
        val layoutmanager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutmanager.orientation = LinearLayout.VERTICAL
        binding.recyclerView.layoutManager = layoutmanager
        val itemDecoration = DividerItemDecorationWithoutBottom(context, DividerItemDecoration.VERTICAL)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.addItemDecoration(itemDecoration)
        adapter = DailyCommpanyAdapter(R.layout.item_daily_commpany, 1)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // This ignores clicks whose position falls outside the current data. For example,
                // with 5 rows only positions 0 to 4 pass.
                if (position >= 0 && position <= adapter.data.size - 1) {
                    LogUtils.e("点击了")
                    val item = adapter.getItem(position) as DailyCompanyBean
                    WebRouteUtils.gotoWebViewCompany(context, item.id, position, "首页_日推", Const.WINBID)
                }
            }

        })
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as DailyCompanyBean
            when (view.id) {
                R.id.subscribeView -> {
                    LogUtils.e("定制 ---点击了")
                    // A subscribed row is unsubscribed at once, keeping its current type and
                    // passing false. An unsubscribed row first logs the analytics event and then
                    // asks for a type.
                    if (item.has_subscription) {
                        LogUtils.e("取消定制 ---点击了")
                        presenter.subscribeCompany(item.id, item.type, position, item.name, item.logo, false)
                    } else {
                        LogUtils.e("定制 ---点击了")
                        context?.let {
                            subscribeCompanyButton(it, "首页_日推")
                        }
                        showCompanyTypeDialog(item.id, position, item.name, item.logo)
                    }
                }
                R.id.bidLayout -> {
                    // A bidding_id of 0 or less means the row has no linked bid, so the tap is
                    // ignored.
                    if (item.bidding_id > 0) WebRouteUtils.gotoWebViewBid(context, item.bidding_id, -1, "首页_日推")
                }
            }
        }
        presenter.getDailyCompanyData(1)
    }

    /**
     * Offers two labels in a non-cyclic wheel. The selected wheel index becomes the subscription
     * type, so the first label is type 0 and the second is type 1.
     */
    private fun showCompanyTypeDialog(id: Long, position: Int, name: String, logo: String) {
        if (context != null) {
            val dialogView = View.inflate(context, R.layout.dialog_company_type, null)
            val dialog = DialogUtils.showBottomDialog(context, dialogView, true).apply { show() }
            val cancelView = dialogView.findViewById<TextView>(R.id.cancelView)
            val confirm = dialogView.findViewById<TextView>(R.id.confirmView)
            val wheelView = dialogView.findViewById<WheelView>(R.id.wheelView)
            val dataList = mutableListOf<String>()
            dataList.add("采购单位")
            dataList.add("供应商")
            wheelView.adapter = ArrayWheelAdapter(dataList)
            wheelView.isCyclic = false
            wheelView.currentItem = 0
            wheelView.textSize = 16f
            wheelView.setLineSpacingMultiplier(3.toFloat())
            wheelView.itemsVisibleCount = 2
            // Starts at 0 to match currentItem, so confirming without scrolling subscribes with
            // type 0. The selection listener and the confirm listener share this variable.
            var type = 0
            wheelView.setOnItemSelectedListener { index ->
                LogUtils.e("选中内容 ${dataList[index]} index = $index")
                type = index
            }
            cancelView.setOnClickListener {
                dialog.dismiss()
            }
            confirm.setOnClickListener {
                dialog.dismiss()
                val map = HashMap<String, Any>()
                // The analytics event records the label that matches the chosen type, not the
                // index.
                map["CompanyClassButton_type"] = if (type == 0) {
                    "采购单位"
                } else {
                    "供应商"
                }
                TalkingDataSDK.onEvent(context, "CompanyClassButton", 0.0, map)
                presenter.subscribeCompany(id, type, position, name, logo, true)
            }
        }
    }

    override fun dismissLoading() {
        dialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    /**
     * The first call creates the loading dialog. Later calls show the same instance again, so only
     * one loading dialog ever exists.
     */
    override fun showLoading() {
        if (dialog == null) dialog = DialogUtils.showLoadingWithIm(context)
        else dialog?.show()
    }

    /**
     * A null result leaves every view unchanged. A non-null result hides the empty view and
     * replaces all rows.
     */
    override fun setCompanyData(result: DailyCompanyResult?) {
        result?.let {
            binding.emptyView.view.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            val list = it.list
            adapter.setNewData(list)
            // Clearing the minimum height lets the list size to its rows instead of the parent's
            // stored height.
            binding.recyclerView.minimumHeight = 0
        }
    }

    /**
     * This flips the stored has_subscription flag instead of reading isSub, and takes the type
     * from the callback. setData replaces the item at position and refreshes that row.
     */
    override fun subscribeSuccess(position: Int, type: Int, id: Long, isSub: Boolean) {
        var item = adapter.data[position] as DailyCompanyBean
        item.has_subscription = !item.has_subscription
        item.type = type
        adapter.setData(position, item)

    }

    override fun showConfigDialog(params: UpdateCompanyParam) {
        if (context != null) {
            val dialogView = View.inflate(context, R.layout.dialog_company_config, null)
            val dialog = DialogUtils.showBottomDialog(context, dialogView, true).apply { show() }
            val cancelView = dialogView.findViewById<TextView>(R.id.cancelView)
            val confirm = dialogView.findViewById<TextView>(R.id.confirmView)
            cancelView.setOnClickListener { dialog.dismiss() }
            // Confirming remembers the first company in params, then opens the subscription
            // manager in "manage" mode with the same params.
            confirm.setOnClickListener {
                if (params.companys != null) {
                    //记录首次订阅的公司的id 方便定制页面返回此页面的时候直接更新该条item的显示内容
                    firstSubscriberId = params!!.companys[0].id.toLong()
                    subscribeType = params.companys[0].type
                }
                dialog.dismiss()
                WebRouteUtils.gotoSubscribeManagerActivityWithCompanyParam(context, "manage", params)
            }
        }
    }

    override fun setEmptyView() {
        binding.emptyView.view.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(context, message, Toast.LENGTH_SHORT)
    }

    override fun onDestroyView() {
        // The check skips removal when initView never ran, since the lateinit listener would
        // otherwise throw.
        if (::globalLayoutListener.isInitialized) {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering from the default EventBus stops further onEvent deliveries.
        EventBus.getDefault().unregister(this)
        binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * For ClearSubscribeBean, the first row whose id equals firstSubscriberId has its subscription
     * flag flipped, takes subscribeType, and is redrawn. For example, with a stored id of 42 and
     * row 3 holding id 42, only row 3 changes and notifyItemChanged(3) runs. The
     * "homedailyRefresh" string reloads page 1, matching by equals.
     */
    override fun onEvent(message: Any?) {
        super.onEvent(message)
        when (message) {
            is ClearSubscribeBean -> {
                LogUtils.e("处理定制")
                if (firstSubscriberId > 0) {
                    val data = adapter.data
                    for (i in data.indices) {
                        if (data[i].id == firstSubscriberId) {
                            data[i].has_subscription = !data[i].has_subscription
                            data[i].type = subscribeType
                            adapter.notifyItemChanged(i)
                            firstSubscriberId = 0L
                            // Returning here stops at the first match, so later rows with the same
                            // id stay unchanged.
                            return
                        }
                    }
                    // The pending id is cleared even when no row matches, so a stale id cannot
                    // alter a later list.
                    firstSubscriberId = 0L
                }
            }
            "homedailyRefresh" -> {
                presenter.getDailyCompanyData(1)
            }
        }
    }
}
