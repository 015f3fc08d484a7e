/*
 * Shows patent search results in a paged list that is driven by EventBus events and a presenter
 * which calls back through the view interface. A SearchEvent of type 3 stores its key and asks the
 * presenter for the first page with "load". Scrolling to the bottom asks for "load_more" with the
 * same key and the type "11". rendView replaces the list with the first page, and addList appends
 * later pages; a page shorter than page_size ends paging and puts a contact footer in place. A
 * DeleteHomeEvent removes a patent row by its id.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.databinding.FragmentPatentSearchBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchPatentAdapter
import com.zalratix.nest.home.bean.PatentBean
import com.zalratix.nest.home.bean.SearchDetailResult
import com.zalratix.nest.home.presenter.SearchPatentFragmentPresenter
import com.zalratix.nest.home.view.ISearchPatentFragmentView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.wxapi.gotoWxCustomer
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PatentSearchFragment : Fragment(), ISearchPatentFragmentView {
    /**
     * Set in onCreateView and not cleared here, so reading binding before the view is inflated
     * throws.
     */
    private var _binding: FragmentPatentSearchBinding ?= null
    private val binding get() = _binding!!

    private lateinit var presenter:SearchPatentFragmentPresenter
    private lateinit var adapter:SearchPatentAdapter
    /**
     * Last key from a type-3 SearchEvent, null until one arrives; retry and load-more reuse it so
     * later pages match the first.
     */
    private var searchKey:String ?= null
    /**
     * Type code sent with every presenter.search call from this fragment.
     */
    private val searchType = "11"
    /**
     * Loading dialog built on the first showLoading call and reused after that.
     */
    private var dialog: Dialog?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPatentSearchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guard so a recreated view does not register the same subscriber twice, which EventBus
        // rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        LogUtils.e("onViewCreated")
        // The presenter gets this fragment as its view and reports back through rendView, addList,
        // loadFail and dealRefreshFail.
        presenter = SearchPatentFragmentPresenter(this)
        initView()
    }

    private fun initView(){
        // Retry from the network error view hides that view, clears the no-more-data state and
        // reloads the first page for the current key.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            presenter.search(searchKey,"load",searchType)
        }

        // Pull-to-refresh is off, so the list only grows through load-more paging.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.search(searchKey,"load_more",searchType)
            }
        })
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager
        // The divider is added only while a context is attached.
        context?.apply {
            val decoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
            decoration.setDrawable(resources.getDrawable(R.drawable.divider_rect, null))
            binding.recyclerView.addItemDecoration(decoration)
        }
        adapter =  SearchPatentAdapter(R.layout.item_search_patent)
        adapter.setAdapterType(0)
        binding.recyclerView.adapter = adapter
        // A click inside the data bounds opens the web detail page with the patent id and its list
        // position.
        adapter.setOnItemClickListener { adapter, view, position ->
            if(position >= 0 && position <= adapter.data.size-1){
                LogUtils.e("点击了")
                val bean = adapter.getItem(position) as PatentBean
                WebRouteUtils.gotoWebViewPatent(context,bean.id,position,"综合搜索")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("onResume")
    }

    companion object {
        fun newInstance(): PatentSearchFragment {
            return PatentSearchFragment()
        }
    }

    override fun dismissLoading() {
        if(null != dialog && dialog!!.isShowing){
            dialog?.dismiss()
        }
    }


    override fun showLoading() {
        context?.apply {
            // The first call creates and shows the dialog through DialogUtils, and later calls
            // show the same instance again.
            if (null == dialog) {
                dialog = DialogUtils.showLoadingWithIm(this)
            } else {
                dialog?.show()
            }
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(),message,0)
    }

    override fun showEmptyView() {
        dealEmpty()
    }


    override fun rendView(result: SearchDetailResult) {
        LogUtils.e("page_size = "+result.page_size)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        // A null or empty first page turns load-more off and swaps the list for the empty view.
        if(null == result.patent || result.patent.size<=0){
            binding.refreshLayout.setEnableLoadMore(false)
            dealEmpty()
            return
        }

        val size = result.patent.size
        adapter.setNewData(result.patent)

        // A short page is the last one. For example, with page_size 20, a page of 12 ends paging
        // and shows the footer, while a page of 20 keeps load-more on.
        if(size < result.page_size){
            setFooterText()
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }else{
            binding.refreshLayout.setEnableLoadMore(true)
        }


    }

    private fun dealEmpty(){
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    override fun addList(result: SearchDetailResult) {
        // An empty later page ends paging without touching the rows already shown.
        if(null == result.patent || result.patent.size<=0){
            setFooterText()
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
            return
        }

        adapter.addData(result.patent)

        // Same last-page rule as rendView, applied after the new rows are appended. A full page
        // only closes the current load-more.
        if(result.page_size > result.patent.size){
            setFooterText()
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
            return
        }
        binding.refreshLayout.finishLoadMore();
    }


    private fun setFooterText(){
        // The span below colours indices 7 up to 12, which are the last five characters of this
        // twelve-character text.
        val str = "查看更多信息，请联系我们"
        val span = SpannableStringBuilder(str)
        span.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_0ca448)),7,12,SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.footerView.setNoMoreText(span)
        // Tapping the footer opens customer contact through gotoWxCustomer, but only while an
        // activity is attached.
        binding.footerView.setOnClickListener {
            activity?.apply {
                gotoWxCustomer(this)
            }
        }
    }

    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    override fun showBottomDialog(type: Int) {
        // Type 1 opens the education-experience page, and any other type opens the work-experience
        // page. Either choice dismisses the dialog.
        val view = View.inflate(requireContext(), R.layout.dialog_firend_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), view, true)
        dialog.show()
        view.findViewById<View>(R.id.goView).setOnClickListener {
            if (type == 1) {
                context?.let {
                    BaseWebActivity.lauch(it, "", RetrofitConfig.CENTER_EDU_EXPERIENCE, "")
                }
            } else {
                context?.let {
                    BaseWebActivity.lauch(it, "", RetrofitConfig.CENTER_WORK_EXPERIENCE, "")
                }
            }
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.cancelView).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    override fun loadFail() {
        // Only stops the load-more spinner; rows and paging state stay as they were.
        binding.refreshLayout.finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in onViewCreated, so events stop once the fragment
        // itself is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun dealRefreshFail(mode:String) {
        // When rows are already shown, a failure keeps them and only shows a toast. With no rows,
        // the full error view with its retry button appears. The mode argument is not read.
        if(adapter.data.size>0){
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")

        }else{
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {
        if(event is SearchEvent){
            LogUtils.e("event = "+event.type +" == "+event.key)
            // Only type 3 with a non-null key starts a search. Resetting no-more-data lets a new
            // search page again after the last one ran out.
            if(event.type == 3 && null != event.key){
                searchKey = event.key
                binding.refreshLayout.resetNoMoreData()
                presenter.search(event.key,"load",searchType)
            }
        }else if(event is DeleteHomeEvent) {
            deleteItem(event)
        }
    }

    private fun deleteItem(event : DeleteHomeEvent){
        LogUtils.e("event删除数据-----")
        if(event.operationType == DeleteHomeEvent.patent){
            // Linear scan for the first row whose id matches. The index stays -1 when no row
            // matches, and then nothing is removed.
            var index: Int = -1
            val id = event.id
            for (i in 0 until adapter.data.size) {
                //当传过来的id一样时 获取该id所在的位置
                if (id == (adapter.data[i] as PatentBean).id) {
                    index = i
                    break
                }
            }
            //判断index是否为-1
            if (index != -1) {
                //判断data的长度是否大于index
                if (adapter.data.size > index) {
                    //移除当前选中的项目
                    adapter.data.removeAt(index)
                    //adapter通知数据修改 并刷新列表
                    adapter.notifyItemRemoved(index)
                    // Rebinds the rows after the removed one so their views pick up the shifted
                    // positions.
                    adapter.notifyItemRangeChanged(index, adapter.data.size - index)
                }
            }
        }

    }


}
