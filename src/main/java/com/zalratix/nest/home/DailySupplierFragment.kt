/*
 * Shows a list of daily recommended companies that does not scroll by itself, inside a parent
 * DailyCompanyFragment, and lets the user open, bid on or subscribe to each company. Rows come
 * from the "data" arguments list when it is non-empty; otherwise the presenter loads them and
 * calls back through the IDailyCompanyView methods (loading, data, empty, toast, subscribe result,
 * config dialog). Subscribing first asks for a company type in a bottom wheel dialog, while
 * unsubscribing goes straight to the presenter. The fragment and its parent share a minimum list
 * height through a global layout listener. Company id and type saved when the manage page opens
 * from the config dialog are applied to the matching row when a ClearSubscribeBean event arrives.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.zalratix.nest.lib.bean.Company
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

class DailySupplierFragment : BaseLazyFragment(), IDailyCompanyView {
    private lateinit var binding: FragmentDailySupplierBinding
    private lateinit var presenter: DailyCompanyPresenter
    private lateinit var adapter: DailyCommpanyAdapter
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    private var index: Int = 0

    // 进入定制管理页时的第一个公司，返回后据此同步定制状态
    private var firstSubscriberId = 0L
    private var subscribeType = 0   //  默认为0 是 采购单位
    /**
     * Loading dialog, created on the first showLoading and then reused; the subscribe dialogs use
     * their own local dialogs and never touch this field.
     */
    private var dialog: Dialog? = null

    /**
     * Rows handed in by the creator under the "data" key; null or empty means initView asks the
     * presenter instead.
     */
    private var list: java.util.ArrayList<DailyCompanyBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DailyCompanyPresenter(this)
        list = arguments?.getParcelableArrayList<DailyCompanyBean>("data")
        index = arguments?.getInt("index", 0)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDailySupplierBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initView() {

        // Each layout pass with a positive height stores this list's height on the parent, so
        // sibling pages can start at least that tall; a zero height during early passes is skipped
        // so it does not overwrite a real value.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val measuredHeight = binding.recyclerView.measuredHeight
            if (measuredHeight > 0) {
                (parentFragment as DailyCompanyFragment?)?.minRecyclerViewHeight = measuredHeight
            }
        }

        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        (parentFragment as DailyCompanyFragment?)?.minRecyclerViewHeight?.let {
            binding.recyclerView.minimumHeight = it
        }
        binding.recyclerView.isNestedScrollingEnabled = false

        // Vertical scrolling is switched off, so the list cannot scroll itself; together with
        // disabled nested scrolling, this leaves all scrolling to the views around it.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = layoutManager

        val decoration = DividerItemDecorationWithoutBottom(context, LinearLayoutManager.VERTICAL)
        binding.recyclerView.addItemDecoration(decoration)

        adapter = DailyCommpanyAdapter(R.layout.item_daily_commpany, 0)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter

        // A non-empty list is shown at once; a null or empty one falls through to a presenter
        // request with argument 2.
        list?.let {
            if (it.size > 0) {
                adapter.setNewData(it)
            } else {
                presenter.getDailyCompanyData(2)
            }
        } ?: run {
            presenter.getDailyCompanyData(2)
        }

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Skips positions outside the data range, for example a click landing while the
                // data is being replaced.
                if (position < 0 || position > adapter.data.size - 1) {
                    return
                }
                LogUtils.e("点击了")
                val dailybean = adapter.getItem(position) as DailyCompanyBean
                WebRouteUtils.gotoWebViewCompany(context, dailybean.id, position, "首页_日推", Const.BIDING)
            }
        })

        adapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as DailyCompanyBean
            when (view.id) {
                R.id.bidLayout -> {
                    // Rows without a bid carry bidding_id 0 or less and ignore taps on the bid
                    // area.
                    if (bean.bidding_id > 0) {
                        WebRouteUtils.gotoWebViewBid(context, bean.bidding_id, -1, "首页_日推")
                    }
                }

                R.id.subscribeView -> {
                    LogUtils.e("定制 ---点击了")
                    // An existing subscription is cancelled straight away with its stored type and
                    // false; a new one needs a type from the dialog first.
                    if (bean.has_subscription) {
                        LogUtils.e("取消定制 ---点击了")
                        presenter.subscribeCompany(bean.id, bean.type, position, bean.name, bean.logo, false)
                    } else {
                        LogUtils.e("定制 ---点击了")
                        context?.let { subscribeCompanyButton(it, "首页_日推") }
                        showCompanyTypeDialog(bean.id,position, bean.name, bean.logo)
                    }
                }
            }
        }

    }

    // 弹出定制分类选择框
    private fun showCompanyTypeDialog(id: Long, position: Int, name: String, logo: String) {
        context?.let { context ->

            val view = View.inflate(context, R.layout.dialog_company_type, null)
            val dialog = DialogUtils.showBottomDialog(context, view, true)

            dialog.show()

            val cancelView = view.findViewById<TextView>(R.id.cancelView)
            val confirmView = view.findViewById<TextView>(R.id.confirmView)

            val wheelView = view.findViewById<WheelView>(R.id.wheelView)

            // Wheel index maps directly to the type sent to the presenter: index 0 gives type 0
            // (the first entry) and index 1 gives type 1 (the second entry).
            var list = arrayListOf("采购单位", "供应商")

            wheelView.adapter = ArrayWheelAdapter<String>(list)
            wheelView.setCyclic(false)

            //初始选中项
            wheelView.currentItem = 0
            wheelView.setTextSize(16f)
            wheelView.setLineSpacingMultiplier(3f)
            wheelView.setItemsVisibleCount(2)
            // Stays 0 unless the wheel is moved, so confirming without scrolling subscribes with
            // type 0.
            var type = 0
            wheelView.setOnItemSelectedListener { index ->
                LogUtils.e("选中内容 ${list[index]} index = $index")
                type = index
            }

            //取消按钮
            cancelView.setOnClickListener {
                dialog.dismiss()
            }

            //确认按钮
            confirmView.setOnClickListener {
                dialog.dismiss()
                var data = HashMap<String, Any>()
                // The analytics label uses the same mapping as the wheel, so a type of 1 is logged
                // as the second entry.
                data["CompanyClassButton_type"] = if (type == 0) "采购单位" else "供应商"
                TalkingDataSDK.onEvent(this@DailySupplierFragment.context, "CompanyClassButton", 0.0, data)
                presenter.subscribeCompany(id,type, position, name, logo, true)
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
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else {
            dialog?.show()
        }
    }

    /**
     * A null result is ignored. Otherwise rows replace the list and the minimum height drops to 0,
     * so real content decides the height instead of the parent's stored value.
     */
    override fun setCompanyData(result: DailyCompanyResult?) {
        result?.let {
            binding.emptyView.view.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            val list = it.list
            adapter.setNewData(list)
            binding.recyclerView.minimumHeight = 0
        }
    }

    /**
     * The row's subscription flag is toggled rather than set, so each success callback flips it
     * once, and the type sent with the request is copied onto the row before it is redrawn.
     */
    override fun subscribeSuccess(position: Int, type: Int, id: Long, isSub: Boolean) {
        var bean = adapter.data[position] as DailyCompanyBean
        bean.has_subscription = !bean.has_subscription
        bean.type = type

        adapter.setData(position, bean)
    }

    override fun showConfigDialog(params: UpdateCompanyParam) {
        context?.let { context ->
            val view = View.inflate(context, R.layout.dialog_company_config, null)
            val dialogBid = DialogUtils.showBottomDialog(context, view, true)

            dialogBid.show()

            val cancelImageView = view.findViewById<TextView>(R.id.cancelView)
            val confirmImageView = view.findViewById<TextView>(R.id.confirmView)


            cancelImageView.setOnClickListener {
                dialogBid.dismiss()
            }

            confirmImageView.setOnClickListener {
                dialogBid.dismiss()
                // The first company's id and type are saved before the manage page opens; onEvent
                // later uses them to update that row when a ClearSubscribeBean arrives.
                params.companys?.apply {
                    this@DailySupplierFragment.firstSubscriberId = (this.get(0) as Company).id.toLong()
                    this@DailySupplierFragment.subscribeType = (this.get(0) as Company).type
                }
                WebRouteUtils.gotoSubscribeManagerActivityWithCompanyParam(this@DailySupplierFragment.context, "manage", params)
            }
        }

    }

    override fun setEmptyView() {
        binding.emptyView.view.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(context, message, 0)
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        // The listener is lateinit and assigned only in initView, so this check avoids touching it
        // if initView never ran.
        if (::globalLayoutListener.isInitialized) {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        super.onDestroyView()
    }

    /**
     * Stops EventBus delivery to onEvent and detaches the height listener from the list's own view
     * tree observer.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)

    }

    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is ClearSubscribeBean) {
            LogUtils.e("处理定制")
            // Only acts after a config-dialog confirm has set a positive id. For example, with
            // firstSubscriberId 42 and row 3 holding id 42, row 3's flag flips, it gets the saved
            // type and only position 3 is redrawn.
            if (firstSubscriberId > 0L) {
                adapter.data.apply {
                    for (i in indices) {
                        if (this[i].id == firstSubscriberId) {
                            this[i].has_subscription = !this[i].has_subscription
                            this[i].type = subscribeType
                            adapter.notifyItemChanged(i)
                            firstSubscriberId = 0
                            break
                        }
                    }
                    // The id is reset even when no row matched, so a later ClearSubscribeBean does
                    // nothing until the config dialog is confirmed again.
                    firstSubscriberId = 0
                }
            }
        } else if (event is String) {
            // Any other string event is ignored; this one reloads the rows through the same
            // presenter request used on first load.
            if (event == "homedailyRefresh") {
                presenter.getDailyCompanyData(2)
            }
        }
    }


    companion object {

        @JvmStatic
        fun newInstance(): DailySupplierFragment {
            return DailySupplierFragment()
        }

    }
}
