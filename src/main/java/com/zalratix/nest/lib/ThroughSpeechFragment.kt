/*
 * Shows a paged list of items for the id passed through `newInstance`, using a view model shared
 * with the host activity. `onViewCreated` sets up the list, the load-more listener, item-click
 * routing and the observers. `onResume` starts the first "load" only once, and each load-more asks
 * for the next page. When the view model publishes data, page 1 replaces the list through
 * `rendView` and later pages are appended through `addList`. Its loading flag drives a reused
 * dialog, and its error messages become toasts.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.bean.ThroughResult
import com.zalratix.nest.bean.ThrouthBean
import com.zalratix.nest.databinding.FragmentThroughSpeechBinding
import com.zalratix.nest.lib.adapter.ThroughSpeechAdapter
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.viewmodel.ThroughSpeechViewModel
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

class ThroughSpeechFragment : Fragment() {
    /**
     * Read from the "id" argument in `onCreate` and sent with every `getList` call; it stays 0
     * when no arguments were set.
     */
    private var id: Long = 0
    private var _binding: FragmentThroughSpeechBinding? = null
    /**
     * Throws if read before `onCreateView` has assigned `_binding`.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so every fragment of the same activity that asks for this view model
     * type gets the same instance and its page state.
     */
    private val viewModel by activityViewModels<ThroughSpeechViewModel>()
    private lateinit var adapter: ThroughSpeechAdapter
    /**
     * Lives on the fragment instance rather than the view, so returning to the fragment does not
     * repeat the first fetch.
     */
    private var isLoaded: Boolean = false
    private var dialog: Dialog?=null

    companion object {
        @JvmStatic
        fun newInstance(id: Long) =
            ThroughSpeechFragment().apply {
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
        // Inflate the layout for this fragment
        _binding = FragmentThroughSpeechBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("ThroughStandardFragment onResume")
        if(!isLoaded) {
            loadData("load")
            isLoaded = true
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.e("ThroughStandardFragment onViewCreated isLoaded = $isLoaded")
        // Pull-to-refresh is off; new pages arrive only through load-more.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        context?.let {
            val drawable = AppCompatResources.getDrawable(
                it, R.drawable.divider_rect
            )
            drawable?.let {
                itemDecoration.setDrawable(drawable)
            }

        }
        binding.recyclerView.addItemDecoration(itemDecoration)
        adapter = ThroughSpeechAdapter(R.layout.item_leader_and_reference)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Checks that the clicked position is still inside the adapter's data before
                // casting the item.
                if (position in 0..adapter.data.size - 1) {
                    LogUtils.e("点击了")
                    val bean = adapter.getItem(position) as ThrouthBean
                    context?.let {
                        // The detail address is the policy constant with the item id appended, and
                        // the id and the list position are also passed along.
                        WebRouteUtils.gotoWebViewPolicy(
                            it,
                            RetrofitConfig.POLICY_LEADERSPEECH_DETAIL+bean.id,bean.id,"leaderSpeech",position
                        )
                    }
                }
            }

        })
        // Observers are registered after the adapter exists, because their callbacks write into
        // it.
        observerData()
    }


    /*****
     * load
     * load_more
     */
    private fun loadData(mode:String) {
        // A fresh load clears the footer's no-more state left by an earlier list end, so load-more
        // can fire again.
        if (mode == "load") binding.refreshLayout.resetNoMoreData()
        viewModel.getList(mode,id)
    }

    private fun observerData() {
        viewModel.error.observe(this){
            showToast(it)
        }
        viewModel.isLoading.observe(this){
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }

        }
        viewModel.dataResult.observe(this) {
            // The view model's current page chooses the path: page 1 replaces the whole list and
            // scrolls to the top, any other page is appended.
            if (viewModel.page == 1) {
                rendView(it)
            } else {
                addList(it)
            }
        }
    }


    /**
     * 隐藏loading
     *
     */
    fun dismissLoading() {
        if (dialog != null) {
            if (dialog!!.isShowing) dialog!!.dismiss()
        }
    }
    /**
     * 显示loading
     *
     */
    fun showLoading() {
        // The dialog is created once and then shown again on later loads instead of being rebuilt.
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context);
        } else {
            dialog!!.show()
        }
    }

    fun showToast(message:String) {
        ToastUtils.show_middle(context,message, Toast.LENGTH_SHORT)
    }

    fun showEmptyView() {
        dealEmpty()
    }




    /*****
     * 渲染首页列表
     */
    fun rendView(result: ThroughResult) {
        LogUtils.e("page_size = ${result.page_size} total = ${result.total}")
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        // An error on the first page goes to `dealRefreshFail`, which shows the network error view
        // only when the list is still empty.
        if (result.error) {
            dealRefreshFail()
            return
        }
        if ((result.list?.size ?: 0) > 0) {
            val total = result.total
            adapter.setNewData(result.list!!)
            binding.recyclerView.scrollToPosition(0)
            // The end is judged from the server total: with page_size 20, a total of 15 ends
            // paging at once, while a total of 45 keeps load-more enabled.
            if (total <= result.page_size) {
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(
                    true
                )
            }
        } else {
            // An empty first page turns off load-more and swaps the list for the empty view.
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
        if ((result?.list?.size ?: 0) > 0) {
            LogUtils.e("addList = serivice = ${result.total}")
            adapter.addData(result.list!!)
            // A page shorter than page_size is treated as the last one: with page_size 20, a page
            // of 7 items marks no more data.
            if (result.page_size > (result?.list?.size ?: 0)) {
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }else {
            // An empty later page only stops the load-more spinner and leaves the no-more state
            // unset.
            binding.refreshLayout.finishLoadMore()
        }
    }


    /*****
     * 刷新完成
     *
     */
    fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    /*****
     * load结束
     */
    fun loadFail() {
        binding.refreshLayout.finishLoadMore()
    }

    fun dealRefreshFail() {
        // Items already shown are kept and only a toast reports the failure; with nothing loaded,
        // the full-screen network error view replaces the list.
        if (adapter.data.size > 0) {
            binding.refreshLayout.finishLoadMore()
            binding.errorView.errorNetView.visibility = View.GONE
            ToastUtils.show_middle_pic(
                R.mipmap.icon_toast_error,
                "暂无网络,请检查网络!", Toast.LENGTH_SHORT
            )
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }
}
