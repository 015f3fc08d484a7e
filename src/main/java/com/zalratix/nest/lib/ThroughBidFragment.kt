/*
 * Shows a paged, vertically scrolling list of bid records for the id passed in its arguments,
 * loading pages through a ThroughBidViewModel scoped to the host activity. The first page is
 * requested once, on the first onResume, and later pages come from the refresh layout's load-more
 * gesture. The view model's dataResult replaces the list when its page is 1 and appends to it
 * otherwise. Its error and loading LiveData drive a toast and a loading dialog that is created
 * once and then reused. Empty results switch to an empty view, and failures show either a toast or
 * an error view, depending on whether rows are already listed.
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
import com.zalratix.nest.databinding.FragmentThroughBidBinding
import com.zalratix.nest.home.view.IBidAdapterView
import com.zalratix.nest.lib.adapter.ThroughBidAdapter
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.viewmodel.ThroughBidViewModel
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

class ThroughBidFragment : Fragment(), IBidAdapterView {
    companion object {

        @JvmStatic
        fun newInstance(id: Long): ThroughBidFragment {
            val args = Bundle()
            args.putLong("id", id)
            val fragment = ThroughBidFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentThroughBidBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!
    /**
     * The instance is scoped to the host activity, so any other fragment there that asks for
     * ThroughBidViewModel through activityViewModels shares it and its LiveData.
     */
    private val viewModel: ThroughBidViewModel by activityViewModels()
    private lateinit var adapter: ThroughBidAdapter
    private var dialog: Dialog? = null
    /**
     * Stays 0 when no arguments were set, and that 0 is passed on to viewModel.getList.
     */
    private var id = 0L
    /**
     * Keeps the first load from running again each time the fragment resumes, for example after
     * returning from the web page a row opens.
     */
    private var isLoaded = false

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
    ): View? {
        _binding = FragmentThroughBidBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("ThroughBidFragment onResume")
        if(!isLoaded) {
            loadData("load")
            isLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.e("ThroughBidFragment onViewCreated isLoaded = " + isLoaded)

        // Pull-to-refresh is off, so after the first load only load-more fetches data.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }

        val  linearLayoutManager =  LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        val  itemDecoration = DividerItemDecoration(context,DividerItemDecoration.VERTICAL)
        // Uses the default divider when the context is null or the drawable cannot be resolved.
        val drawable = context?.let { AppCompatResources.getDrawable(it,R.drawable.divider_rect) }
        if (drawable != null) {
            itemDecoration.setDrawable(drawable)
        }
        binding.recyclerView.addItemDecoration(itemDecoration)
        adapter = ThroughBidAdapter(R.layout.item_search_bid)
        adapter.setIBidAdapterView(this)
        adapter.setAdapterType(2)
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapterQuery: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Ignores clicks whose position is outside the adapter's data, such as a stale
                // position while the list is changing.
                if (position < 0 || position > adapterQuery.data.size - 1) return
                LogUtils.e("点击了")
                val itemBean: ThrouthBean = adapterQuery.getItem(position) as ThrouthBean
                context?.let {
                    WebRouteUtils.gotoWebViewBid(
                        it,
                        itemBean.id,
                        position,
                        "招投标库"
                    )
                }
            }
        })



        observerData()
    }

    /**
     * "load" clears the no-more-data footer state before the first page is fetched, so load-more
     * works again; any other value only passes the id to the view model.
     */
    private fun loadData(load: String) {
        if(load == "load") {
            binding.refreshLayout.resetNoMoreData()
        }
        viewModel.getList(load,id)
    }



    private fun observerData() {
        // All three observers use the fragment itself as the lifecycle owner, so they are
        // registered once, in onViewCreated.
        viewModel.error.observe(this) {
            //错误处理
            showToast(it)
        }

        //加载状态
        viewModel.isLoading.observe(
            this
        ) {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }

        //数据处理
        viewModel.dataResult.observe(
            this
        ) {
            // A page-1 result, as from "load", replaces the whole list; any later page is appended
            // after the rows already shown.
            if(viewModel.page == 1) {
                rendView(it)
            } else {
                addList(it)
            }

        }
    }


    /**
     * 隐藏loading
     */
    fun dismissLoading() {
        // Only hides the dialog, so showLoading can show the same instance again.
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }

    /**
     * 显示loading
     */
    fun showLoading() {
        // Creates the dialog through DialogUtils on first use and shows the stored one on later
        // calls.
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(context)
        } else {
            dialog?.show()
        }
    }

    /**
     * 展示toast
     */
    fun showToast(message: String) {
        ToastUtils.show_middle(context, message, 0)
    }




    fun showEmptyView(){
        dealEmpty()
    }



    /**
     * Resets the list, error and empty views, then shows either the first page, the empty view or
     * the failure state, depending on the result.
     */
    fun rendView(result: ThroughResult) {
        LogUtils.e("page_size = " + result.page_size + " total = " + result.total)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        if (!result.error) {
            val dataList = result.list

            if (dataList != null && dataList.size > 0) {
                val total = result.total   //总的
                adapter.setNewData(dataList)

                binding.recyclerView.scrollToPosition(0)
                // For example, with total 8 and page_size 20, everything fits on page 1, so
                // load-more ends with the no-more footer; with total 45, load-more stays on.
                if (total <= result.page_size) {
                    binding.footerView.setNoMoreText("没有更多了")
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.setEnableLoadMore(true)
                }
            } else {
                //无数据
                binding.refreshLayout.setEnableLoadMore(false)
                // Load-more was turned off just before this, so an empty first page cannot trigger
                // a second request.
                dealEmpty()
            }
        } else {
            dealRefreshFail()
        }
    }

    private fun dealEmpty() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    /**
     * Adds the rows of a later page below the rows already shown, ending the load-more spinner in
     * every branch.
     */
    fun addList(result: ThroughResult) {
        if (!result.error) {
            val dataList = result.list
            if (dataList != null && dataList.size > 0) {
                LogUtils.e("addList = serivice = " + result.total)
                adapter.addData(dataList)
                // A short page marks the end: with page_size 20, 7 rows means nothing more is
                // loaded, while exactly 20 rows keeps load-more enabled.
                if (result.page_size > dataList.size) {
                    binding.footerView.setNoMoreText("没有更多了")
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            } else {
                // An empty later page only stops the spinner, so the user can pull again.
                binding.refreshLayout.finishLoadMore()
            }
        } else {
            dealRefreshFail()
        }
    }


    fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    fun loadFail() {
        binding.refreshLayout.finishLoadMore()
    }

    fun dealRefreshFail() {
        // If rows are already listed, they stay visible, the spinner stops and a toast reports the
        // failure; with no rows, the full-screen error view is shown instead.
        if (adapter.data.size > 0) {
            binding.refreshLayout.finishLoadMore()
            binding.errorView.errorNetView.visibility = View.GONE
            ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "暂无网络,请检查网络!", 0)
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }




    /**
     * Called by the adapter through IBidAdapterView; it passes the id and type on to WebRouteUtils
     * together with the list's title text.
     */
    override fun gotoWebViewEntryPrise(id: Long, type: Int) {
        WebRouteUtils.gotoWebViewCompanyWithType(
            context,
            id,
            type,
            "招投标库列表"
        )
    }
}
