/*
 * Shows a paged list of interpretation items for one id, and opens a web page for an item when it
 * is tapped. The id comes from the arguments set by newInstance. The first page is requested once
 * in onResume, and each later page is requested when the user scrolls to load more. Both go
 * through the activity-scoped ThroughExplainViewModel. Its dataResult LiveData comes back through
 * observerData, which sends page 1 to rendView to replace the list and any later page to addList
 * to append to it. The isLoading and error LiveData drive a reused loading dialog and toasts.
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
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.bean.ThroughResult
import com.zalratix.nest.bean.ThrouthBean
import com.zalratix.nest.databinding.FragmentThroughExplainBinding
import com.zalratix.nest.lib.adapter.ThroughExplainAdapter
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.viewmodel.ThroughExplainViewModel
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

/**
 * 解读
 */
class ThroughExplainFragment : Fragment() {


    /**
     * Stays 0 when the fragment was created without arguments. It is passed unchanged to every
     * getList call.
     */
    private  var id: Long = 0L

    private var _binding : FragmentThroughExplainBinding? = null

    /**
     * Throws if it is read before onCreateView has assigned _binding.
     */
    private val binding: FragmentThroughExplainBinding get() = _binding!!

    private lateinit var adapter: ThroughExplainAdapter

    /**
     * The ViewModel is scoped to the host activity, so its page counter and LiveData are shared
     * with anything else in that activity that uses the same ViewModel class.
     */
    private val viewModel by activityViewModels<ThroughExplainViewModel>()

    /**
     * Created on the first showLoading call and reused after that, so only one loading dialog
     * exists per fragment.
     */
    private var dialog: Dialog? = null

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
    ): View {
        _binding = FragmentThroughExplainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("ThroughStandardFragment onResume")

        // The flag makes sure the first page is requested only on the first resume, not every time
        // the fragment comes back to the foreground.
        if (!isLoaded){
            loadData("load")
            isLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.e("ThroughStandardFragment onViewCreated isLoaded = $isLoaded")
        // Pull-to-refresh is switched off, so scrolling to load more is the only way the user can
        // trigger another request.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener { loadData("load_more") }

        binding.recyclerView.layoutManager=LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }

        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        // Without a context or the drawable, the divider keeps its default drawable.
        context?.let {
            AppCompatResources.getDrawable(it,R.drawable.divider_rect)?.let {
                itemDecoration.setDrawable(it)
            }
        }
        binding.recyclerView.addItemDecoration(itemDecoration)

        adapter = ThroughExplainAdapter(R.layout.item_explain)

        binding.recyclerView.adapter =adapter

        adapter.setOnItemClickListener(object:BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Ignores clicks whose position is no longer inside the adapter data, for example
                // while the list is being replaced.
                if (position < 0 || position > adapter.data.size - 1) {
                    return
                }
                LogUtils.e("点击了")
                var item =adapter.getItem(position) as ThrouthBean

                // The detail URL is the fixed prefix followed by the item id. The id and list
                // position are also passed along with the "policyExplain" tag.
                context?.let { WebRouteUtils.gotoWebViewPolicy(it, RetrofitConfig.POLICY_EXPLAIN_DETAIL+"${item.id}", item.id, "policyExplain", position) }
            }

        })


        observerData()
    }

    private fun loadData(type : String) {
        // A first-page load clears any earlier "no more data" state, so load-more works again for
        // the new list.
        if (type == "load" ){
            binding.refreshLayout.resetNoMoreData()
        }
        viewModel.getList(type,id)
    }

    private fun observerData() {
        viewModel.error.observe(this){
            showToast(it)
        }

        viewModel.isLoading.observe(this){
            if(it){
                showLoading()
            }else{
                dismissLoading()
            }
        }

        viewModel.dataResult.observe(this){
            // The ViewModel's current page decides whether the result replaces the list (page 1)
            // or is appended to it.
            if(viewModel.page==1){
                rendView(it)
            }else{
                addList(it)
            }
        }
    }

    fun dismissLoading(){
        dialog?.let {
            if (it.isShowing)it.dismiss()
        }
    }

    /**
     * The first call creates the dialog through DialogUtils; later calls show the same instance
     * again.
     */
    fun showLoading(){
        if (dialog == null){
            dialog = DialogUtils.showLoadingWithIm(context)
        }else{
            dialog?.show()
        }
    }

    fun showToast(message: String) {
        ToastUtils.show_middle(context,message,0)
    }
    fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Resets the views to the list state first, then switches to the error or empty state if
     * needed. Example: total 8 with page_size 10 gives 8 <= 10, so the footer shows "没有更多了" and
     * load-more stops after the first page.
     */
    fun rendView(result: ThroughResult) {
        LogUtils.e("page_size = ${result.page_size} total = ${result.total}")
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility=View.VISIBLE
        binding.errorView.errorNetView.visibility= View.GONE
        binding.emptyView.view.visibility=View.GONE
        if(result.error){
            dealRefreshFail()
            return
        }
        if(result.list!=null && result.list.size>0){
            val totalSize:Int=result.total


            adapter.setNewData(result.list)
            binding.recyclerView.scrollToPosition(0)
            if(totalSize<=result.page_size){
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }else{
            // No items on the first page disables load-more and shows the empty view in place of
            // the list.
            binding.refreshLayout.setEnableLoadMore(false)
            dealEmpty()
        }
    }
    /**
     * Hides the whole refresh layout, not only the list, so the empty view is the only content
     * left visible.
     */
    private fun dealEmpty(){
        binding.refreshLayout.visibility=View.GONE
        binding.errorView.errorNetView.visibility= View.GONE
        binding.emptyView.view.visibility=View.VISIBLE
    }
    /**
     * Appends one further page. A page shorter than page_size is treated as the last one: with
     * page_size 10 and 4 items, 10 > 4, so no more loads are offered.
     */
    fun addList(result: ThroughResult) {
        if(result.error){
            dealRefreshFail()
            return
        }
        if(result.list!=null && result.list.size>0){
            LogUtils.e("addList = serivice = ${result.total}")
            adapter.addData(result.list)
            if(result.page_size>result.list.size){
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                binding.refreshLayout.finishLoadMore()
            }
        }else{
            // An empty later page only ends the loading indicator and does not mark the list as
            // complete.
            binding.refreshLayout.finishLoadMore()
        }
    }

    fun refreshFinish(){
        binding.refreshLayout.finishRefresh()
    }
    fun loadFail(){
        binding.refreshLayout.finishLoadMore()
    }
    /**
     * If items are already shown, they stay visible and a toast reports the network error. With no
     * items, the full-page error view is shown instead.
     */
    fun dealRefreshFail(){
        if (adapter.data.size > 0) {
            binding.refreshLayout.finishLoadMore()
            binding.errorView.errorNetView.visibility= View.GONE
            ToastUtils.show_middle_pic(R.mipmap.icon_toast_error,"暂无网络,请检查网络!",0)
        }else{
            binding.errorView.errorNetView.visibility= View.VISIBLE
        }
    }
    companion object {
        /**
         * Stores the id under "id", which onCreate reads back.
         */
        @JvmStatic
        fun newInstance(id: Long) =
            ThroughExplainFragment().apply {
                arguments = Bundle().apply {
                    putLong("id", id)

                }
            }
    }
}
