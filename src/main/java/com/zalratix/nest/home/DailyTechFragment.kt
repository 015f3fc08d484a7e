/*
 * Shows the home screen's daily list of recommended technology items inside a parent
 * DailyPatentAndTechFragment. initView sets up a non-scrolling RecyclerView and then asks
 * DailyParentPresenter for data. The fragment implements the view interface whose methods show or
 * hide loading, fill the list or switch to the empty view. A global layout listener stores the
 * list's measured height in the parent, and the next initView reads it back as a minimum height,
 * so the area keeps its size until rows arrive. onEvent either removes a deleted item or reloads
 * the list.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.bean.DailyPatentResult
import com.zalratix.nest.databinding.FragmentDailyTechBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.home.adapter.SearchTechnologAdapter
import com.zalratix.nest.home.presenter.DailyParentPresenter
import com.zalratix.nest.home.view.IDailyPatentFragmentView
import com.zalratix.nest.lib.bean.TechnologBean
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.widget.DividerItemDecorationWithoutBottom

/**
 * 描述:首页每日推荐
 */
class DailyTechFragment : BaseLazyFragment(), IDailyPatentFragmentView {
    companion object {
        fun newInstance() = DailyTechFragment()
    }

    private lateinit var adapter: SearchTechnologAdapter
    private var index: Int = 0
    private lateinit var binding: FragmentDailyTechBinding
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the "index" argument, which falls back to 0 when the key is absent.
        index = arguments?.getInt("index", 0)!!
    }

    override fun initData() {}

    override fun initView() {
        // Runs on every layout pass. A height of 0, which happens while the list is GONE for the
        // empty state, is skipped so that the value already stored in the parent is kept.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val measuredHeight = binding.recyclerView.measuredHeight
            if (measuredHeight > 0) {
                //父布局
                val parentFragment = parentFragment
                (parentFragment as DailyPatentAndTechFragment?)?.apply {
                    minRecyclerViewHeight = measuredHeight
                }

            }
        }
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        parentFragment?.apply {
            // Reuses the height recorded during an earlier layout so the list does not collapse
            // before data arrives. This cast is non-null, so it needs the parent to be a
            // DailyPatentAndTechFragment.
            binding.recyclerView.minimumHeight = (this as DailyPatentAndTechFragment).minRecyclerViewHeight
        }
        // Vertical scrolling is off, together with nested scrolling, so the rows scroll with the
        // enclosing container instead of inside the list.
        val linearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        val dividerItemDecoration = DividerItemDecorationWithoutBottom(context, DividerItemDecoration.VERTICAL)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        adapter = SearchTechnologAdapter(R.layout.item_search_technolog)
        adapter.setAdapterType(2)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Rejects positions outside the data. For example, with 3 items only positions 0
                // to 2 pass.
                if (position < 0 || position > adapter.data.size - 1) {
                    return
                }
                LogUtils.e("点击了")
                val item = adapter.getItem(position)
                val bean = item as TechnologBean
                WebRouteUtils.gotoWebViewTechnolog(context, bean.id, position, "首页_日推")
            }
        })
        // Created only after the adapter exists, because setParentData writes into the adapter.
        presenter = DailyParentPresenter(this)
        presenter.getDailyParentData(1)
    }

    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDailyTechBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun dismissLoading() {
        dialog?.apply {
            if (this.isShowing) {
                this.dismiss()
            }
        }
    }

    override fun showLoading() {
        // Builds the dialog once and shows the same instance again on later calls.
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else {
            dialog?.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(context, message, 0)
    }

    /**
     * Swaps the empty view for the list first. The minimum height is cleared only when real rows
     * exist, so the list then wraps its content.
     */
    override fun setParentData(result: DailyPatentResult) {
        binding.emptyView.view.visibility= View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        val technology = result.technology
        if (technology != null && technology.size > 0) {
            adapter.setNewData(technology)
            //重置默认最小高度
            binding.recyclerView.minimumHeight = 0
        } else {
            setEmptyView()
        }
    }

    override fun setEmptyView() {
        binding.emptyView.view.visibility= View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    override fun onEvent(event: Any?) {
        super.onEvent(event)
        when (event) {
            is DeleteHomeEvent -> deleteItem(event)
            "homedailyRefresh" -> presenter.getDailyParentData(1)
        }
    }

    /**
     * Only technology deletions apply. A linear search finds the first row with the matching id.
     * For ids [7, 9, 4] and id 9, row 1 is removed, followed by notifyItemRangeChanged(1, 1) so
     * the later rows are rebound with their shifted positions, which the click handler passes on.
     */
    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        if (event.operationType == DeleteHomeEvent.technolog) {
            val id = event.id
            var isFind = -1
            for (i in 0 until adapter.data.size) {
                if (id == adapter.data.get(i).id) {
                    isFind = i
                    break
                }
            }
            if (isFind != -1 && adapter.data.size > isFind) {
                adapter.data.removeAt(isFind)
                adapter.notifyItemRemoved(isFind)
                adapter.notifyItemRangeChanged(isFind, adapter.data.size - isFind)
            }
        }
    }

    private lateinit var presenter: DailyParentPresenter
    override fun onDestroyView() {
        // The check is needed because the view can be destroyed before initView has assigned the
        // listener.
        if (::globalLayoutListener.isInitialized) {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }
}
