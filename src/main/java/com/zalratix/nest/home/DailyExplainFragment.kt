/*
 * Shows the daily policy explanations as a non-scrolling list inside a parent DailyPolicyFragment.
 * initData asks DailyPolicyPresenter for page 1, and the presenter answers through setPolicyData
 * or setEmptyView, which switch between the list and the empty view. A global layout listener
 * stores the list's measured height on the parent, and initView applies the parent's stored height
 * as the list's minimum until real items arrive. Tapping an item opens that policy's detail page
 * in a web view. Matching bus events request page 1 again, so a refresh replaces the list.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.databinding.FragmentDailyExplainBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.home.adapter.DailyExplainAdapter
import com.zalratix.nest.home.presenter.DailyPolicyPresenter
import com.zalratix.nest.home.view.IDailyPolicyView
import com.zalratix.nest.lib.bean.PolicyBean
import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.widget.DividerItemDecorationWithoutBottom
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmStatic

class DailyExplainFragment : BaseLazyFragment(), IDailyPolicyView {
    private lateinit var binding: FragmentDailyExplainBinding
    private var index = 0
    private var dialog: Dialog? = null
    private lateinit var adapter: DailyExplainAdapter
    private lateinit var presenter: DailyPolicyPresenter
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        index = arguments?.getInt("index", 0) ?: 0
        // The presenter is created here, before initView and initData run, so both can rely on it.
        presenter = DailyPolicyPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDailyExplainBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initData() {
        // Always requests page 1, the same call the refresh events use.
        presenter.getDailyPolicyData(1)
    }

    override fun initView() {
        // Runs after every layout pass. Only positive heights are stored, so a list that is GONE
        // (height 0) never overwrites the stored value.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val measuredHeight = binding.recyclerView.measuredHeight
            if (measuredHeight > 0) {
                (parentFragment as DailyPolicyFragment?)?.minRecyclerViewHeight = measuredHeight
            }
        }

        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        (parentFragment as DailyPolicyFragment?)?.let {
            // The unchecked cast throws if the parent is some other fragment type. A null parent
            // just skips this step.
            binding.recyclerView.minimumHeight = it.minRecyclerViewHeight
        }
        binding.recyclerView.layoutManager =
            object : LinearLayoutManager(context) {
                // Vertical scrolling is turned off here and nested scrolling is turned off below,
                // so scrolling is left to whatever contains this list.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }.apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        val decoration = DividerItemDecorationWithoutBottom(
            context,
            DividerItemDecoration.VERTICAL
        )
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.addItemDecoration(decoration)
        adapter = DailyExplainAdapter(R.layout.item_daily_explain)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                // Rejects positions outside the data. For example, with 5 items the last index is
                // 4, so position 5 returns early.
                if (position < 0 || position > adapter.data.size - 1)
                    return
                LogUtils.e("点击了")
                val bean: PolicyBean = adapter.getItem(position) as PolicyBean
                context?.let {
                    // The URL is the detail base plus the bean's id. The id, the "policyExplain"
                    // tag and the clicked position are passed along as well.
                    WebRouteUtils.gotoWebViewPolicy(
                        it,
                        RetrofitConfig.POLICY_EXPLAIN_DETAIL + bean.id,
                        bean.id,
                        "policyExplain",
                        position
                    )
                }
            }
        })
    }

    fun dismissLoading() {
        // Dismisses only a dialog that exists and is showing, so calling this twice is harmless.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    fun showLoading() {
        // The loading dialog is built once and then reused by later calls.
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else {
            dialog!!.show()
        }
    }

    fun showToast(message: String) {
        ToastUtils.show_middle(context, message, Toast.LENGTH_SHORT)
    }

    override fun onDestroyView() {
        if (::globalLayoutListener.isInitialized) {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun setPolicyData(policyResult: PolicyResult?) {
        // Any non-null result shows the list and reports the total to the parent, even when the
        // list is empty. A null result changes nothing.
        policyResult?.let {
            binding.emptyView.view.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            // A null or empty list keeps the adapter's earlier items and the inherited minimum
            // height.
            if (policyResult.list != null && policyResult.list!!.size > 0) {
                adapter.setNewData(policyResult.list)
                // Once items are shown, the minimum height is dropped so the list wraps its
                // content.
                binding.recyclerView.minimumHeight = 0
            }
            (parentFragment as DailyPolicyFragment).setNumber(it.total)
        }
    }

    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is DeleteHomeEvent) {
            // Only web-view events with operation type 8 reload the data. The plain
            // "homedailyRefresh" string event below reloads it too.
            if (event.type == "webView" && event.operationType == 8) {
                presenter.getDailyPolicyData(1)
            }
        }else if (event == "homedailyRefresh"){
            presenter.getDailyPolicyData(1)
        }
    }

    override fun setEmptyView() {
        // The presenter calls this when there is nothing to show, and it reverses the visibility
        // that setPolicyData sets.
        binding.emptyView.view.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun newInstance(): DailyExplainFragment {
            val fragment = DailyExplainFragment()
            return fragment
        }
    }
}
