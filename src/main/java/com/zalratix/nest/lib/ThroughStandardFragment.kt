/*
 * Shows a paged list of items for the id passed in the fragment's arguments. The first page loads
 * on the first onResume, and later pages load through the refresh layout's load-more action. An
 * activity-scoped view model holds the page number, loading flag, error messages and results, and
 * the fragment observes all of them. Each result is routed by the view model's current page: page
 * 1 replaces the list and resets the empty and error views, while later pages are appended.
 * onViewCreated builds the adapter and registers observers, and the lifecycle runs it before
 * onResume triggers the first load.
 */
package com.zalratix.nest.lib

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.bean.ThroughResult
import com.zalratix.nest.bean.ThrouthBean
import com.zalratix.nest.databinding.FragmentThroughStandardBinding
import com.zalratix.nest.lib.adapter.ThroughPolicyAdapter
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.viewmodel.ThroughStandardViewModel
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

class ThroughStandardFragment : Fragment() {

    private var _binding: FragmentThroughStandardBinding? = null
    private val binding get() = _binding!!
    private var dialog: Dialog? = null
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance,
     * including its page counter and LiveData.
     */
    private val viewModel: ThroughStandardViewModel by activityViewModels()
    private lateinit var adapter: ThroughPolicyAdapter
    /**
     * Read back from the arguments in onCreate; stays 0 when the fragment was created without
     * arguments.
     */
    private var id = 0L
    /**
     * This is a field, so it outlives view recreation while the fragment instance lives, and later
     * onResume calls do not reload.
     */
    private var isLoaded = false //第一次加载数据标识

    companion object {
        /**
         * Stores the id under the "id" key that onCreate reads back.
         */
        fun newInstance(id: Long) = ThroughStandardFragment().apply {
            arguments = Bundle().apply {
                putLong("id", id)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            id = it.getLong("id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtils.e("ThroughStandardFragment onCreateView")
        _binding = FragmentThroughStandardBinding.inflate(layoutInflater)
        // 数据在首次 onResume 时加载
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("ThroughStandardFragment onResume")
        // Only the first resume triggers a load; later resumes keep the current list.
        if (!isLoaded) {
            loadData("load")
            isLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.e("ThroughStandardFragment onViewCreated isLoaded = $isLoaded")
        // Pull-to-refresh is off, so the only way to fetch more is load-more at the bottom.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }
        //列表展示
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        //设置分割线
        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        context?.let {
            AppCompatResources.getDrawable(it, R.drawable.divider_rect)?.let { drawable ->
                dividerItemDecoration.setDrawable(drawable)
            }
        }
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        //初始化 adapter
        adapter = ThroughPolicyAdapter(R.layout.item_policy)
        binding.recyclerView.adapter = adapter
        //adapter点击事件
        adapter.setOnItemClickListener { adapter, view, position ->
            if (position >= 0 && (position <= adapter.data.size - 1)) {
                val ob = adapter.getItem(position) as ThrouthBean

                val id = ob.id

                // This id is the clicked item's id, which shadows the fragment's id field; the
                // position is passed along as well.
                WebRouteUtils.gotoWebViewStandard(context, id, position, "日推")
            }
        }

        observerData()
    }


    private fun loadData(mode: String) {
        // A fresh load clears any earlier no-more-data state, so load-more works again for the new
        // list.
        if (mode == "load") {
            binding.refreshLayout.resetNoMoreData()
        }
        // The view model picks the page from the mode; the result arrives later through
        // dataResult, not as a return value.
        viewModel.getList(mode, id)
    }


    private fun observerData() {
        viewModel.error.observe(this) {
            showToast(it)
        }
        viewModel.isLoading.observe(this) {
            if (it) showLoading()
            else dismissLoading()
        }
        viewModel.dataResult.observe(this) {
            // Page is read at delivery time. A result for page 1 replaces the list, and any other
            // page is appended.
            if (viewModel.page == 1) rendView(it)
            else addList(it)
        }
    }


    fun dismissLoading() {
        dialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    fun showLoading() {
        // The dialog is created once on first use and reused afterwards.
        if (dialog == null) dialog = DialogUtils.showLoadingWithIm(context)
        else dialog?.show()
    }

    fun showToast(message: String) {
        ToastUtils.show_middle(context, message, Toast.LENGTH_SHORT)
    }

    fun showEmptyView() {
        dealEmpty()
    }

    fun rendView(result: ThroughResult) {
        LogUtils.e("page_size = " + result.page_size + " total = " + result.total)
        // Load-more is enabled up front, then turned off below when the first page is empty.
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        if (result.error) {
            dealRefreshFail()
        } else {
            if (result.list != null && result.list.size > 0) {
                val total = result.total
                adapter.setNewData(result.list)
                binding.recyclerView.scrollToPosition(0)
                // With page_size 10, a total of 8 fits in one page, so no-more is shown; a total
                // of 25 leaves load-more enabled.
                if (total <= result.page_size) {
                    binding.footerView.setNoMoreText("没有更多了")
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.setEnableLoadMore(true)
                }
            } else {
                // An empty first page hides the list and shows the empty view instead.
                binding.refreshLayout.setEnableLoadMore(false)
                dealEmpty()
            }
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
        } else {
            if (result.list != null && result.list.size > 0) {
                LogUtils.e("addList = serivice = " + result.total)
                adapter.addData(result.list)
                // Compares page_size with the count returned: page_size 10 and 4 items means this
                // was the last page; exactly 10 items keeps load-more open.
                if (result.page_size > result.list.size) {
                    binding.footerView.setNoMoreText("没有更多了")
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                // An empty later page only ends the spinner without setting no-more, so the user
                // can pull again.
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    fun loadFail() {
        binding.refreshLayout.finishLoadMore()
    }

    fun dealRefreshFail() {
        // With rows already shown, the list stays visible and a toast reports the failure; with no
        // rows, the network error view replaces the content.
        if (adapter.data.size > 0) {
            binding.refreshLayout.finishLoadMore()
            binding.errorView.errorNetView.visibility = View.GONE
            ToastUtils.show_middle_pic(
                R.mipmap.icon_toast_error,
                "暂无网络,请检查网络!",
                Toast.LENGTH_SHORT
            )
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }

    override fun onDetach() {
        super.onDetach()
        LogUtils.e("ThroughStandardFragment onDetach")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.e("ThroughStandardFragment onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.e("ThroughStandardFragment onDestroy")
    }
}
