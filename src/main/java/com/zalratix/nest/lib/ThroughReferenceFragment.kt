/*
 * Shows a paged list of items for one id, fetched through a view model shared with the host
 * activity, and opens a web detail page when an item is tapped. The id travels from newInstance
 * through the arguments bundle to onCreate, and onViewCreated then sets up the list, the load-more
 * listener and the observers before onResume starts the first load. The view model publishes
 * loading, error and result values. Results for page 1 replace the list through rendView, and
 * later pages are appended through addList. Those two methods also switch the refresh layout's
 * load-more and no-more-data state and the visibility of the empty and error views.
 */
package com.zalratix.nest.lib

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.bean.ThroughResult
import com.zalratix.nest.bean.ThrouthBean
import com.zalratix.nest.databinding.FragmentThroughReferenceBinding
import com.zalratix.nest.lib.adapter.ThroughReferenceAdapter
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.viewmodel.ThroughReferenceViewModel
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

class ThroughReferenceFragment : Fragment() {

    /**
     * Scoped to the host activity, so its page counter and LiveData outlive this fragment's view
     * and are shared with other fragments of that activity.
     */
    private val viewModel: ThroughReferenceViewModel by activityViewModels()
    private var _binding: FragmentThroughReferenceBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!


    /**
     * Makes onResume start the initial load only once per fragment instance, not on every return
     * to the screen.
     */
    private var isLoaded = false

    /**
     * Stays 0 when no arguments are set, and getLong also yields 0 when the key is missing.
     */
    private var id = 0L

    companion object {
        @JvmStatic
        fun newInstance(id: Long): ThroughReferenceFragment {
            val bundle = Bundle().also {
                // The key must match the one read in onCreate.
                it.putLong("id", id)
            }
            return ThroughReferenceFragment().also { it.arguments = bundle }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            id = it.getLong("id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentThroughReferenceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("ThroughReferenceFragment onResume")
        if (!isLoaded) {
            loadData("load")
            isLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.e("ThroughReferenceFragment onViewCreated isLoaded = $isLoaded")
        // Pull-to-refresh is turned off, so new pages only arrive through load more at the bottom
        // of the list.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            loadData(
                "load_more"
            )
        }
        val mRvManager = LinearLayoutManager(context)
        mRvManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = mRvManager

        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The default divider is kept when there is no context or the drawable does not resolve.
        context?.let { con ->
            AppCompatResources.getDrawable(con, R.drawable.divider_rect)?.let {
                itemDecoration.setDrawable(it)
            }
        }
        binding.recyclerView.addItemDecoration(itemDecoration)
        adapter = ThroughReferenceAdapter(R.layout.item_leader_and_reference)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Drops clicks whose position is out of range, such as a negative position or an
                // index past the current data.
                if (position < 0 || position > adapter.data.size - 1) {
                    return
                }
                LogUtils.e("点击了")
                // Assumes every item in this adapter is a ThrouthBean.
                val bean = adapter.getItem(position) as ThrouthBean
                context?.let {
                    // The detail URL is POLICY_REFERENCE_DETAIL with the item id appended. The id
                    // and position are passed along with it.
                    WebRouteUtils.gotoWebViewPolicy(
                        it,
                        RetrofitConfig.POLICY_REFERENCE_DETAIL + bean.id, bean.id, "explain",
                        position
                    )
                }

            }
        })


        observerData()
    }


    private fun loadData(mode: String) {
        if (mode == "load") {
            // Only a fresh load clears the earlier no-more-data state, so load more can work again
            // after the list had ended.
            binding.refreshLayout.resetNoMoreData()
        }
        viewModel.getList(mode, id)
    }

    private fun observerData() {
        viewModel.error.observe(this) {
            showToast(it)
        }
        viewModel.isLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        viewModel.dataResult.observe(this) {
            // Relies on the view model having set page before it posts the result. Page 1 replaces
            // the list and any other page appends to it.
            if (viewModel.page == 1) {
                rendView(it)
            } else {
                addList(it)
            }
        }
    }


    /**
     * Created on the first showLoading and reused for every later one.
     */
    private var dialog: Dialog? = null


    fun dismissLoading() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }

        }
    }


    fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else {
            dialog?.show()
        }
    }


    fun showToast(msg: String) {
        ToastUtils.show_middle(context, msg, 0)
    }

    fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Restores the list's visibility and hides both the error and empty views before it inspects
     * the result, so an earlier state does not linger.
     */
    fun rendView(result: ThroughResult) {
        LogUtils.e("page_size = ${result.page_size} total = ${result.total}")
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        if (result.error) {
            dealRefreshFail()
            return
        }
        if (null != result.list && result.list.size > 0) {
            val totalCount = result.total
            adapter.setNewData(result.list)
            binding.recyclerView.scrollToPosition(0)

            // For example, with total 8 and page_size 10 everything is already shown and load more
            // ends. With total 25, load more stays on.
            if (totalCount <= result.page_size) {
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        } else {
            // An empty first page hides the list and shows the empty view.
            binding.refreshLayout.setEnableLoadMore(false)
            dealEmpty()
        }
    }

    private fun dealEmpty() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    fun addList(result: ThroughResult) {
        if (result.error) {
            dealRefreshFail()
            return
        }
        if (null != result.list && result.list.size > 0) {
            LogUtils.e("addList = serivice = ${result.total}")
            adapter.addData(result.list)

            // A page shorter than page_size is treated as the last one. For example, with
            // page_size 10, 4 items end the list, while 10 items allow another load. An empty page
            // only stops the spinner and does not mark the end.
            if (result.page_size > result.list.size) {
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    fun loadFail() {
        binding.refreshLayout.finishLoadMore()
    }


    /**
     * When items are already shown, they stay visible and a toast reports the failure. With
     * nothing shown, the full-screen error view appears instead.
     */
    fun dealRefreshFail() {
        if (adapter.data.size > 0) {
            binding.refreshLayout.finishLoadMore()
            binding.errorView.errorNetView.visibility = View.GONE
            ToastUtils.show_middle_pic(
                R.mipmap.icon_toast_error,
                "暂无网络,请检查网络!",
                0
            )
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE

        }
    }


    /**
     * Assigned in onViewCreated, so any access before that point throws.
     */
    private lateinit var adapter: ThroughReferenceAdapter


}
