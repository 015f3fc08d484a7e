/*
 * Shows technology search results in a paged list with load-more. Keywords arrive through EventBus
 * in onEvent, which stores searchKey and asks the presenter for a first page with mode "load"; the
 * load-more and retry listeners later reuse that stored key. The presenter reports back through
 * the view interface: rendView replaces the list, addList appends a page, and dealRefreshFail and
 * loadFail handle failures. A DeleteHomeEvent removes the matching item from the adapter.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.databinding.FragmentPatentSearchBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchTechnologAdapter
import com.zalratix.nest.home.bean.SearchDetailResult
import com.zalratix.nest.home.presenter.SearchPatentFragmentPresenter
import com.zalratix.nest.home.view.ISearchPatentFragmentView
import com.zalratix.nest.lib.bean.TechnologBean
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.wxapi.gotoWxCustomer
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TechnologySearchFragment : Fragment(),ISearchPatentFragmentView {
    private var _binding: FragmentPatentSearchBinding? = null
    private var dialog: Dialog?=null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: SearchPatentFragmentPresenter
    private lateinit var adapter:SearchTechnologAdapter
    /**
     * Sent unchanged with every search request from this fragment.
     */
    private val searchType = "14"
    companion object {
        fun newInstance(): TechnologySearchFragment {
            return TechnologySearchFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPatentSearchBinding.inflate(layoutInflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment instance can outlive its view, so onViewCreated may run more than once; the
        // check avoids registering twice, and onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        presenter = SearchPatentFragmentPresenter(this)
        initView()
    }

    /**
     * Stays null until a type 4 SearchEvent arrives, so a retry or load-more before that searches
     * with a null key.
     */
    private var searchKey: String? = null
    private fun initView() {
        // Retry hides the error view and clears the no-more-data state before reloading the first
        // page.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            presenter.search(searchKey, "load",searchType);
        }
        // Pull-to-refresh is off; new searches come only from events, and paging comes from
        // load-more.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            presenter.search(searchKey, "load_more",searchType);
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.setLayoutManager(layoutManager)
        context?.let {
            val decoration = DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
            val drawable = it.resources.getDrawable(R.drawable.divider_rect, null)
            decoration.setDrawable(drawable)
            binding.recyclerView.addItemDecoration(decoration)
        }
        adapter = SearchTechnologAdapter(R.layout.item_search_technolog).apply {
            setAdapterType(0)
        }
        binding.recyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Ignores positions outside the current data, such as a click that arrives while
                // the list is changing.
                if (position < 0 || position > adapter.data!!.size - 1) {
                    return
                }
                LogUtils.e("点击了")
                val list = adapter.getItem(position) as TechnologBean
                WebRouteUtils.gotoWebViewTechnolog(this@TechnologySearchFragment.context,list.id,position,"综合搜索")
            }
        })
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("onResume")
    }
    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * Builds the loading dialog once and shows the same instance again on later calls; nothing
     * happens if the fragment has no context.
     */
    override fun showLoading() {
        val context = context
        if (context != null) {
            if (dialog == null) {
                dialog =
                    DialogUtils.showLoadingWithIm(context)
            } else {
                dialog!!.show()
            }
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(),message, 0);
    }

    override fun showEmptyView() {
        dealEmpty();
    }

    /**
     * Replaces any earlier results with the first page. With page_size 10, a page of 7 items means
     * everything has arrived, so the footer is set and load-more ends; a full page of 10 leaves
     * load-more enabled.
     */
    override fun rendView(result: SearchDetailResult) {
        LogUtils.e("page_size = " + result.page_size);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        val list = result.technology
        if (list != null && list.size > 0) {
            val result_total = list.size
            adapter.setNewData(list)
            if (result_total < result.page_size) {
                setFooterView()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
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
        //展示空数据
    }

    /**
     * Appends a later page. With page_size 10, a short page of 4 ends paging. A full page of 10
     * with total 25 finishes the load normally, and with total 10 it ends paging. An empty page
     * also ends paging.
     */
    override fun addList(result: SearchDetailResult) {
        val list = result.technology
        if (list != null && list.size > 0) {
            val total: Int = result.total
            adapter.addData(list)
            if (result.page_size > list.size) { //没有更多数据了
                setFooterView()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                // Compares the size of this page, not the running count in the adapter, against
                // total.
                if (list.size < total) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    setFooterView()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        } else {  //表示没数据了
            setFooterView();
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Marks the last five characters (indices 7 to 11) of the twelve-character footer text in the
     * accent color, and makes a tap on the footer call gotoWxCustomer.
     */
    private fun setFooterView() {
        val spanableInfo =
            SpannableStringBuilder("查看更多信息，请联系我们")
        val fcs = ForegroundColorSpan(resources.getColor(R.color.color_0ca448, null))
        spanableInfo.setSpan(fcs, 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.footerView.setNoMoreText(spanableInfo)
        binding.footerView.setOnClickListener {
            getActivity()?.let { activity-> gotoWxCustomer(activity) };
        }
    }

    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    override fun loadFail() {
        // Only stops the load-more spinner; the list and the no-more-data state stay as they were.
        binding.refreshLayout.finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * When results are already shown, a failure only shows a toast so the list stays visible; with
     * no results the full error view appears and its refresh button retries.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter.data.size > 0) {
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }

    /**
     * One handler receives every posted event on the main thread and keeps only the two event
     * classes it uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {
        if (event is SearchEvent) {
            LogUtils.e("event = " + event.type + " == " + event.key)
            // Only type 4 searches with a non-null key are handled. resetNoMoreData runs first so
            // that a previous search that ran out of pages does not block load-more for the new
            // one.
            if (event.type==4) {
                if(event.key!=null){
                    searchKey = event.key
                    binding.refreshLayout.resetNoMoreData()
                    presenter.search(event.key, "load",searchType);
                }
            }
        }else if(event is DeleteHomeEvent){
            deleteItem(event)
        }
    }

    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        // Only technology deletions apply; other operation types are ignored.
        if (event.operationType == DeleteHomeEvent.technolog) {
            val id = event.id
            var pos_delete = -1
            var i = 0
            val size = adapter.data.size
            // Linear scan that stops at the first item whose id matches; if no item matches,
            // pos_delete stays -1 and nothing is removed.
            while (i < size) {
                val patentCertificateBean = adapter.data[i] as TechnologBean
                if (id == patentCertificateBean.id) {
                    pos_delete = i
                    break
                }
                i++
            }
            if (pos_delete != -1) {
                if (adapter.data.size > pos_delete) {
                    // Removes the item from the adapter's data in place, then notifies by hand.
                    // notifyItemRangeChanged rebinds every row after the removed one; for example,
                    // with 5 items and a removal at 2, it covers positions 2 and 3 of the
                    // remaining 4.
                    adapter.data.removeAt(pos_delete)
                    adapter.notifyItemRemoved(pos_delete)
                    adapter.notifyItemRangeChanged(pos_delete, adapter.data.size - pos_delete)
                }
            }

        }
    }

    /**
     * Opens a bottom sheet whose go button opens a web page: type 1 opens the education experience
     * address, and any other type opens the work experience address. Both buttons dismiss the
     * sheet.
     */
    override fun showBottomDialog(type: Int) {
        val mLayoutBottom = View.inflate(requireContext(), R.layout.dialog_firend_bottom, null)
        var tv_title: View
        var tv_msg: View
        val dialog = DialogUtils.showBottomDialog(requireContext(), mLayoutBottom,true)
        dialog.show()
        tv_title = mLayoutBottom.findViewById<View>(R.id.goView)
        tv_msg = mLayoutBottom.findViewById<View>(R.id.cancelView)
        (tv_title as View).setOnClickListener(View.OnClickListener { v: View? ->
            if(type==1){
                context?.let {
                    BaseWebActivity.lauch(
                        it,"",
                        RetrofitConfig.CENTER_EDU_EXPERIENCE, ""
                    )
                }
            }else{
                context?.let {
                    BaseWebActivity.lauch(
                        it,"",
                        RetrofitConfig.CENTER_WORK_EXPERIENCE, ""
                    )
                }
            }
            dialog.dismiss()
        })
        (tv_msg as View).setOnClickListener(View.OnClickListener { v: View? -> dialog.dismiss() })
        dialog.show()
    }
}
