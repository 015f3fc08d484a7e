/*
 * Shows one page of daily policy items in a non-scrolling vertical list inside a parent
 * DailyPolicyFragment, using the list passed in the arguments or else requesting page 0 from
 * DailyPolicyPresenter. The presenter reports back through the view callbacks: setPolicyData fills
 * the adapter and reports the total to the parent, and setEmptyView swaps the list for the empty
 * view. A global layout listener shares the list's measured height with the parent through its
 * minRecyclerViewHeight field. Each child applies that value as its own minimum height, so sibling
 * pages start at the last measured height until their own data arrives. Bus events for a deletion
 * or a refresh request trigger a new load of page 0.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.databinding.FragmentDailyPolicyChildBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.home.adapter.DailyPolicyAdapter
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

class DailyPolicyChildFragment : BaseLazyFragment(), IDailyPolicyView {

    private lateinit var binding: FragmentDailyPolicyChildBinding
    private lateinit var presenter: DailyPolicyPresenter
    /**
     * Filled from the "data" argument in onCreate; when it is null or empty, initView asks the
     * presenter for data instead.
     */
    private var list: ArrayList<PolicyBean>? = null
    private lateinit var adapter: DailyPolicyAdapter
    /**
     * Created on the first showLoading call and reused afterwards, so there is never more than one
     * loading dialog per fragment.
     */
    private var dialog: Dialog? = null
    private var index: Int = 0
    /**
     * Kept in a field so the same listener instance can be removed again in onDestroyView and
     * onDestroy.
     */
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    companion object {
        @JvmStatic
        fun newInstance(): DailyPolicyChildFragment {
            return DailyPolicyChildFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = arguments?.getParcelableArrayList<PolicyBean>("data")
        // The non-null assertion throws if the fragment was created without arguments; the default
        // of 0 applies only when the key is missing.
        index = arguments?.getInt("index", 0)!!
        presenter = DailyPolicyPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDailyPolicyChildBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initView() {
        // 创建观察者对象
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // 当布局改变时执行的逻辑
            val currentHeight: Int = binding.recyclerView.measuredHeight
            if (currentHeight > 0)
                // Heights of 0 or less, as seen before the first measure, are ignored, so the
                // parent keeps the last real height. The cast assumes the parent is always a
                // DailyPolicyFragment.
                parentFragment?.let { (it as DailyPolicyFragment).minRecyclerViewHeight = currentHeight }
        }
        // 添加观察者到列表的ViewTreeObserver中
        val viewTreeObserver: ViewTreeObserver = binding.recyclerView.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        // Uses the height last recorded by this or a sibling page, so the area does not collapse
        // while this page is still empty or loading.
        parentFragment?.let { binding.recyclerView.minimumHeight = (it as DailyPolicyFragment).minRecyclerViewHeight }
        // Vertical scrolling is turned off, so the list shows all of its rows and any scrolling is
        // left to the containing layout.
        val manager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false // 设置为不能滚动
            }
        }
        manager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.addItemDecoration(
            DividerItemDecorationWithoutBottom(
                context,
                androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
            )
        )
        binding.recyclerView.isNestedScrollingEnabled = false
        adapter = DailyPolicyAdapter(R.layout.item_daily_policy)
        binding.recyclerView.adapter = adapter
        // Data passed in the arguments is shown directly and skips the network request.
        if (!list.isNullOrEmpty()) {
            adapter.setNewData(list)
        } else {
            presenter.getDailyPolicyData(0)
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            if (position >= 0 && position <= adapter.data.size - 1) {
                run {
                    LogUtils.e("点击了")
                    // The position check above keeps getItem inside the adapter's data, so the
                    // cast sees a real PolicyBean.
                    val item = adapter.getItem(position) as PolicyBean
                    context?.let {
                        // The detail URL is POLICY_DETAIL followed by the item id, so an id of 42
                        // is appended as "42". The position is also passed along with the id.
                        WebRouteUtils.gotoWebViewPolicy(
                            it,
                            RetrofitConfig.POLICY_DETAIL + item.id,
                            item.id,
                            "policy",
                            position
                        )
                    }
                }
            }
        }
    }

    override fun initData() {

    }

    fun dismissLoading() {
        // Dismisses only a dialog that exists and is showing, so calling this before showLoading
        // does nothing.
        dialog?.run {
            if (isShowing)
                dismiss()
        }
    }

    fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else {
            dialog?.show()
        }
    }

    fun showToast(message: String) {
        ToastUtils.show_middle(context, message, 0)
    }

    override fun onDestroyView() {
        // The isInitialized check avoids an exception when the view is destroyed before initView
        // assigned the listener.
        if (::globalLayoutListener.isInitialized) {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops onEvent from asking the presenter to reload after the fragment
        // is gone.
        EventBus.getDefault().unregister(this)
        val viewTreeObserver: ViewTreeObserver = binding.recyclerView.viewTreeObserver
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun setPolicyData(data: PolicyResult?) {
        // A null result changes nothing, so whatever the list or empty view showed before stays
        // visible.
        data?.run {
            binding.emptyView.view.isVisible = false
            binding.recyclerView.isVisible = true
            list?.run {
                if (size >= 0) {
                    adapter.setNewData(this)
                    // Once real rows are set, the borrowed minimum height is cleared, so the list
                    // can shrink to fit its own content.
                    binding.recyclerView.minimumHeight = 0
                }
            }
            (parentFragment as DailyPolicyFragment).setNumber(total)
        }
    }

    /**
     * Called by the presenter; hides the list rather than clearing it, so the adapter keeps its
     * old rows.
     */
    override fun setEmptyView() {
        binding.emptyView.view.isVisible = true
        binding.recyclerView.isVisible = false
    }

    override fun onEvent(event: Any?) {
        super.onEvent(event)
        when (event) {
            is DeleteHomeEvent -> {
                // Only a DeleteHomeEvent whose type is "webView" and whose operationType is 7
                // reloads the data; all other delete events are ignored.
                if (event.type == "webView" && event.operationType == 7) {
                    presenter.getDailyPolicyData(0)
                }
            }
            "homedailyRefresh" -> {
                // A plain string event with this exact value also reloads page 0, replacing the
                // adapter's rows through setPolicyData.
                presenter.getDailyPolicyData(0)
            }
        }
    }
}
