/*
 * Shows a paged list of policy items inside a fragment, loading pages through ThroughLawsViewModel
 * and drawing them in a RecyclerView inside a load-more refresh layout. newInstance stores a type
 * tag and an id in the arguments, onCreate reads them back, and loadData turns the tag into a
 * numeric type for each request. The first onResume asks for the first page, and load-more scrolls
 * ask for later ones. Results come back through LiveData observers, which send page 1 to rendView
 * and later pages to addList. Error and empty states swap which overlay view is visible.
 */
package com.zalratix.nest.lib

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.bean.ThroughResult
import com.zalratix.nest.bean.ThrouthBean
import com.zalratix.nest.databinding.FragmentThroughLawsOneBinding
import com.zalratix.nest.lib.adapter.ThroughPolicyAdapter
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.viewmodel.ThroughLawsViewModel
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

/**
 * Argument key for the type tag, shared by newInstance and onCreate.
 */
private const val TYPE_PARAM = "type"

private const val ID_PARAM = "id"

/**
 * A simple [Fragment] subclass.
 */
class ThroughLawsOneFragment() : Fragment() {

    private val viewModel: ThroughLawsViewModel by viewModels()

    private var typeParam: String = ""
    /**
     * Stays 0 when the fragment was built without arguments.
     */
    private var idParam: Long = 0



    private val bind get() = _binding
    /**
     * Limits the automatic first load to the first onResume of this instance, so coming back to
     * the screen does not reload it.
     */
    private var isLoaded = false
    private lateinit var _binding: FragmentThroughLawsOneBinding
    private lateinit var adapter: ThroughPolicyAdapter

    /**
     * Created on the first showLoading call and reused after that.
     */
    private var dialog : Dialog?=null

    companion object{
        @JvmStatic
        fun newInstance(tag:String,id:Long)=ThroughLawsOneFragment().apply {
            val bundle = Bundle()
            bundle.putString(TYPE_PARAM,tag)
            bundle.putLong(ID_PARAM,id)
            arguments = bundle
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing key gives the text "null" here, which loadData maps to type 2.
            typeParam = it.getString(TYPE_PARAM).toString()
            idParam = it.getLong(ID_PARAM)
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("ThroughLawsFragment onResume = "+typeParam)
        if(!isLoaded){
            loadData("load")
            isLoaded = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding= FragmentThroughLawsOneBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.e("ThroughLawsFragment onViewCreated")
        // The observers call rendView and addList, and both use the adapter that initView assigns.
        observerData()
        initView()
    }

    private fun initView(){
        // The retry button hides the error overlay, clears the no-more-data state and asks for the
        // first page again.
        bind.errorView.refreshView.setOnClickListener {
            bind.errorView.errorNetView.visibility = View.GONE
            bind.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        // Pull-to-refresh is off, so only load-more and the retry button can start a request.
        bind.refreshLayout.setEnableRefresh(false)
        bind.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        bind.recyclerView.layoutManager = layoutManager
        val decoration = DividerItemDecoration(context,DividerItemDecoration.VERTICAL)
        context?.let {
            AppCompatResources.getDrawable(it,R.drawable.divider_rect)?.let {
                decoration.setDrawable(it)
            }
        }
        bind.recyclerView.addItemDecoration(decoration)
        adapter = ThroughPolicyAdapter(R.layout.item_policy)
        bind.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            if(position >= 0 && position <= adapter.data.size -1){
                LogUtils.e("点击了")

                val bean  = adapter.getItem(position) as ThrouthBean
                context?.let {  it ->
                    WebRouteUtils.gotoWebViewPolicy(it, RetrofitConfig.POLICY_DETAIL+bean.id,bean.id,"policy",position)
                }
            }
        }
    }

    private fun observerData(){


        viewModel.error.observe(this){ it ->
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
            // The view model's page decides the case: page 1 replaces the list and scrolls to the
            // top, and any other page appends.
            if(viewModel.page == 1){
                LogUtils.e("数据监听---------"+typeParam)
                rendView(it)
            }else{
                addList(it)
            }
        }
    }

    fun dismissLoading(){
        if(dialog!=null && dialog!!.isShowing)
            dialog!!.dismiss()
    }

    fun showLoading(){
        if(dialog == null){
             // Keeps the dialog returned by DialogUtils so later calls only show it again.
             dialog = DialogUtils.showLoadingWithIm(context)
        }else{
            dialog!!.show()
        }
    }

    /**
     * When items are already showing, they stay visible, the load-more spinner stops and a toast
     * appears. With no items, the full-screen network error overlay is shown.
     */
    fun dealRefreshFail(){

        if(adapter.data.size > 0){
            bind.refreshLayout.finishLoadMore()
            bind.errorView.errorNetView.visibility = View.GONE
            ToastUtils.show_middle_pic(R.mipmap.icon_toast_error,"暂无网络,请检查网络!",0)
        }else{
            bind.errorView.errorNetView.visibility = View.VISIBLE
        }

    }
    /**
     * Sets up the first page. It resets the overlays, then shows the list, the empty view or the
     * error state.
     */
    fun rendView(result : ThroughResult){
        LogUtils.e("page_size = "+result.page_size+" total = "+result.total);
        bind.refreshLayout.setEnableLoadMore(true)
        bind.refreshLayout.visibility = View.VISIBLE
        bind.errorView.errorNetView.visibility = View.GONE
        bind.emptyView.view.visibility = View.GONE
        if(result.error){
            dealRefreshFail()
            return
        }
        if( result.list != null && result.list.size > 0){
            val total = result.total
            adapter.setNewData(result.list)
            bind.recyclerView.scrollToPosition(0)
            // One page holds everything when total is no more than page_size. For example, total 8
            // with page_size 10 ends load-more at once.
            if(total <= result.page_size){
                bind.footerView.setNoMoreText("没有更多了")
                bind.refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                bind.refreshLayout.setEnableLoadMore(true)
            }
        }else{
            // Without items, load-more is turned off and the empty view replaces the list.
            bind.refreshLayout.setEnableLoadMore(false)
            dealEmpty()
        }
    }

    fun showToast(message:String){
        ToastUtils.show_middle(context,message,0)
    }

    private fun dealEmpty(){
        bind.refreshLayout.visibility = View.GONE
        bind.errorView.errorNetView.visibility = View.GONE
        bind.emptyView.view.visibility = View.VISIBLE
    }

    fun addList(result : ThroughResult){

        if(result.error){
            dealRefreshFail()
            return
        }
        if(result.list != null && result.list.size > 0){
            val points = result.list
            LogUtils.e("addList = serivice = "+result.total)
            adapter.addData(points)
            // A page shorter than page_size is treated as the last one. For example, 4 items with
            // page_size 10 sets the no-more-data state.
            if(result.page_size > points.size){
                bind.footerView.setNoMoreText("没有更多了")
                bind.refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                bind.refreshLayout.finishLoadMore()
            }
        }else{
            // An empty later page stops the spinner but leaves load-more enabled.
            bind.refreshLayout.finishLoadMore()
        }
    }
    private fun loadData(mode:String){
        if(mode == "load"){
            // Only a first-page load clears the no-more-data flag, so load_more requests keep it.
            bind.refreshLayout.resetNoMoreData()
        }
        // "policy" maps to 0, "policy_eq" maps to 1, and any other tag maps to 2.
        val type:Int = if(typeParam == "policy") 0
        else if(typeParam == "policy_eq") 1 else 2
        viewModel.getList(mode,idParam,type)
    }
}
