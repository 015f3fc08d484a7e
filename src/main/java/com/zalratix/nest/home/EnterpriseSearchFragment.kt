/*
 * Shows company search results in a paged list and lets the user subscribe to or unsubscribe from
 * each company. A SearchEvent of type 2 stores the key and asks the presenter for the first page
 * ("load"). Scrolling to the end asks for the next page ("load_more"). The fragment implements
 * ISearchEnterpriseFragmentView, and its methods below render a new page, append a page, show the
 * empty state or handle failures. Subscribing first picks a company type in a bottom dialog and
 * then calls the presenter. firstSubscriberId and subscribeType hold a choice made in the config
 * dialog until a ClearSubscribeBean event applies it to the matching row.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.contrarywind.view.WheelView
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.databinding.FragmentEnterpriseSearchBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.adapter.SearchEnterpriseAdapter
import com.zalratix.nest.home.bean.ClearSubscribeBean
import com.zalratix.nest.home.bean.DailyCompanyBean
import com.zalratix.nest.home.bean.SearchEnterpriseResult
import com.zalratix.nest.home.presenter.SearchEnterpriseFragmentPresenter
import com.zalratix.nest.home.view.ISearchEnterpriseFragmentView
import com.zalratix.nest.lib.bean.UpdateCompanyParam
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.talkdata.subscribeCompanyButton
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.wxapi.gotoWxCustomer
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.tendcloud.tenddata.TalkingDataSDK

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EnterpriseSearchFragment:Fragment(), ISearchEnterpriseFragmentView {

    private var _binding:FragmentEnterpriseSearchBinding? = null
    /**
     * Non-null access to _binding; it throws a NullPointerException if read before onCreateView
     * has set it.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: SearchEnterpriseFragmentPresenter
    private lateinit var adapter:SearchEnterpriseAdapter
    private var dialog: Dialog? =null
    /**
     * Last key taken from a type 2 SearchEvent; the retry button and load-more reuse it, so every
     * page asks for the same query.
     */
    private var searchKey:String?= null
    /**
     * Type copied from the first company in the config dialog's params on confirm; it is written
     * into the row when ClearSubscribeBean arrives.
     */
    private var subscribeType = 0;        //定制的dialog 选中的类型
    /**
     * Id of the company waiting for that ClearSubscribeBean update; 0 means nothing is pending,
     * and it is reset to 0 after each handled event.
     */
    private var firstSubscriberId: Long = 0   //保存上一次选择的定制数据item id，做一个标志
    companion object{
        fun newInstance():EnterpriseSearchFragment{
            return EnterpriseSearchFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentEnterpriseSearchBinding.inflate(layoutInflater,container,false)
        return binding.root;
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard keeps a recreated view from registering the same instance twice; unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        LogUtils.e("onViewCreated")
        // The presenter must exist before any search event or click reaches the listeners set up
        // in initView.
        presenter = SearchEnterpriseFragmentPresenter(this@EnterpriseSearchFragment)
        initView()
    }

    private fun initView(){
        // Retry after a failed first load: hides the error view, clears the no-more-data footer
        // state and reloads page one for the stored key.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            presenter.search(searchKey,"load")
        }
        //禁用刷新
        binding.refreshLayout.setEnableRefresh(false)
        // Pull-to-refresh is off, so paging is the only gesture; each load-more asks the presenter
        // for the next page of searchKey.
        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.search(searchKey,"load_more")
            }

        })
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = androidx.recyclerview.widget.RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        context?.let {

            val divider = DividerItemDecoration(
                it,
                DividerItemDecoration.VERTICAL)
            divider.setDrawable(it.resources.getDrawable(R.drawable.divider_rect))
            binding.recyclerView.addItemDecoration(divider)
        }
        adapter = SearchEnterpriseAdapter(R.layout.item_search_enterprise)
        adapter?.setFragment(this)
        binding.recyclerView.adapter = adapter
        // Tapping a row opens the company page. The index check drops positions outside the
        // current list, for example position 3 when the list holds only 3 items.
        adapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                position?.let {
                    if (position < 0 || position > adapter.data.size - 1){
                        return
                    }else{
                        LogUtils.e("点击了")
                        val data: DailyCompanyBean = adapter.getItem(it) as DailyCompanyBean
                        WebRouteUtils.gotoWebViewCompany(context,data.id,it,"综合搜索")
                    }
                }
            }

        }
        // Child views handle bidding and subscribing; bidLayout only navigates when bidding_id is
        // positive.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            var data: DailyCompanyBean = adapter.data[position] as DailyCompanyBean
            when(view.id){
                R.id.bidLayout -> {
                    if (data.bidding_id > 0){
                        WebRouteUtils.gotoWebViewBid(context,data.bidding_id,-1,"首页_日推")
                    }
                }
                R.id.subscribeView->{
                    LogUtils.e("定制 ---点击了")
                    // Subscribed rows are unsubscribed straight away with their stored type;
                    // unsubscribed rows first ask for a type in showCompanyTypeDialog.
                    if (data.has_subscription){

                        //已经定制过，取消定制
                        LogUtils.e("取消定制 ---点击了")
                        presenter?.subscribeCompany(data.id,data.type,position,data.name,data.logo,false)
                    }else{
                        //添加定制
                        LogUtils.e("定制 ---点击了")
                        //埋点统计
                        context?.let {
                            subscribeCompanyButton(it,"首页_日推")
                        }
                        showCompanyTypeDialog(data.id,position,data.name,data.logo)
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * Bottom dialog with a two-item wheel; the chosen index (0 or 1) becomes the company type sent
     * to the presenter with isSub true.
     */
    private fun showCompanyTypeDialog(id: Long, position: Int, name: String, logo: String) {
        context?.apply {
            val cView: View = View.inflate(this, R.layout.dialog_company_type, null)
            var dialogBottom:Dialog = DialogUtils.showBottomDialog(this, cView, true)
            dialogBottom?.show()
            val  cancel = cView.findViewById<TextView>(R.id.cancelView)
            val  confirm = cView.findViewById<TextView>(R.id.confirmView)
            val dataList = ArrayList<String>()
            dataList.add("采购单位")
            dataList.add("供应商")
            val wheelView = cView.findViewById<WheelView>(R.id.wheelView)
            wheelView.setAdapter(ArrayWheelAdapter(dataList));//设置显示数据
            wheelView.setCyclic(false)//不可循环滚动
            wheelView.setCurrentItem(0)
            wheelView.setTextSize(16F)
            wheelView.setLineSpacingMultiplier(3.0f)
            wheelView.setItemsVisibleCount(2)
            // Starts at 0 to match setCurrentItem(0), so confirming without scrolling sends type
            // 0; the wheel listener updates it on each change.
            var type = 0
            wheelView.setOnItemSelectedListener { index -> //切换索引值
                LogUtils.e("选中内容 " + dataList.get(index) + " index = " + index)
                type = index
            }
            cancel.setOnClickListener(View.OnClickListener {
                dialogBottom?.dismiss()
            })
            confirm.setOnClickListener(View.OnClickListener {
                dialogBottom?.dismiss()
                //埋点统计
                var map: HashMap<String, String> = HashMap()
                // Maps the index back to the wheel label for the analytics event.
                var typeString = if (type == 0){"采购单位"}else{"供应商"}
                map["CompanyClassButton_type"] = typeString
                TalkingDataSDK.onEvent(context,"CompanyClassButton",0.toDouble(),map)

                // The row's flag is not changed here; it changes only when the presenter calls
                // subscribeSuccess.
                presenter?.subscribeCompany(id,type,position,name,logo,true)
            })

        }
    }
    override fun onResume() {
        super.onResume()
        LogUtils.e("onResume")
    }
    override fun dismissLoading() {
        if(dialog != null && dialog!!.isShowing){
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        context?.let {
            // The loading dialog is created once and only shown again afterwards, so repeated
            // calls reuse one instance.
            if (dialog == null){
                dialog = DialogUtils.showLoadingWithIm(it)
            }else{
                dialog?.show()
            }
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(),message,Toast.LENGTH_SHORT)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Replaces the whole list with a first page. A page shorter than page_size ends paging: with
     * page_size 20 and 13 companies, the footer switches to no-more-data; with 20 companies,
     * load-more stays on. An empty or null list turns load-more off and shows the empty view.
     */
    override fun rendView(result: SearchEnterpriseResult) {
        LogUtils.e("page_size = ${result.page_size} ")
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        if (result.company != null && result.company.size > 0){
            val size = result.company.size
            adapter.setNewData(result.company)
            // Scrolls back to the top because the content is a new result.
            binding.recyclerView.scrollToPosition(0)
            if (size < result.page_size){
                setFooterText()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }else{
            binding.refreshLayout.setEnableLoadMore(false)
            dealEmpty()
        }
    }
    private fun dealEmpty(){
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }
    /**
     * Appends a further page using the same short-page rule. An empty or null page also counts as
     * the end; otherwise finishLoadMore lets the next page be requested.
     */
    override fun addList(result: SearchEnterpriseResult) {
        if (result.company != null && result.company.size > 0){
            adapter.addData(result.company)
            if (result.page_size > result.company!!.size){
                setFooterText()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                binding.refreshLayout.finishLoadMore()
            }
        }else{
            setFooterText()
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
    /**
     * Footer text for the end of the list. The span from index 7 to 12 colours its last five
     * characters, and tapping the footer passes the activity to gotoWxCustomer.
     */
    private fun setFooterText(){
        var spannableString = SpannableStringBuilder("查看更多信息，请联系我们")
        var colorSpan = ForegroundColorSpan(resources.getColor(R.color.color_0ca448))
        spannableString.setSpan(colorSpan, 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.footerView.setNoMoreText(spannableString)
        binding.footerView.setOnClickListener{
            activity?.apply {
                gotoWxCustomer(this)
            }
        }
    }
    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    override fun loadFail() {
        binding.refreshLayout.finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * If rows are already shown, a failed request leaves them in place and only shows a toast;
     * with nothing shown, the full error view with its retry button appears.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter.data != null && adapter.data.size > 0){
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        }else{
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }
    /**
     * Opens the personal center page and adds ?id=<userId> when a value is given; for example,
     * userId "42" gives PERSON_CENTER + "?id=42", while null or empty opens the bare URL.
     */
    fun gotoWebViewCenter(userId: String?){
        context?.apply {
            if (userId.isNullOrEmpty()){
                BaseWebCenterActivity.lauch(this,"", RetrofitConfig.PERSON_CENTER,"center")
            }else{
                BaseWebCenterActivity.lauch(this,"", RetrofitConfig.PERSON_CENTER + "?id=${userId}","center")
            }
        }
    }

    /**
     * One subscriber for every event type on the main thread; the class of the event picks the
     * branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        if (event is SearchEvent){
            LogUtils.e("event = ${event.type} == ${event.key}")
            // Only type 2 events with a key start a search; resetNoMoreData clears the end-of-list
            // state left by the previous query.
            if (event.type == 2 && event.key != null){
                searchKey = event.key
                binding.refreshLayout.resetNoMoreData()
                presenter.search(event.key!!,"load")
            }
        }else if (event is DeleteHomeEvent){
            //删除
            deleteItem(event)

        } else  if (event is ClearSubscribeBean){
            LogUtils.e("处理定制")
            // Applies the pending choice from showConfigDialog. The first row with that id gets
            // its flag flipped and its type set to subscribeType, then it is redrawn.
            // firstSubscriberId is cleared either way, so an id that is not in the list is
            // dropped.
            if(firstSubscriberId > 0){
                //有值 说明定制成功了
                adapter?.data?.let {
                    for (index in it.indices) {
                        if (it.get(index).id == firstSubscriberId){
                            it.get(index).has_subscription = !it.get(index).has_subscription
                            it.get(index).type = subscribeType
                            adapter.notifyItemChanged(index)
                            firstSubscriberId = 0
                            break
                        }
                    }
                    //重置firstSubscriberId
                    firstSubscriberId = 0
                }
            }

        }
    }

    /**
     * Only operationType 6 removes a row. The first row with the event's id is removed and the
     * rows after it are rebound; for example, with 10 rows and a match at index 3, items 3 to 8
     * are notified as changed.
     */
    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        when (event.operationType) {
            6 -> {
                val id: Long = event.id
                var removePosition: Int = -1
                // With an empty list the range 0..-1 is empty, so removePosition stays -1 and the
                // method returns without changes.
                for (i in 0 .. (adapter.data.size -1)){
                    if (id == adapter.data.get(i).id){
                        removePosition = i
                        break
                    }
                }
                if(removePosition == -1){
                    return
                }
                if (adapter.data.size > removePosition){
                    adapter.data.removeAt(removePosition)
                    adapter.notifyItemRemoved(removePosition)
                    adapter.notifyItemRangeChanged(removePosition, adapter.data.size - removePosition)
                }
            }
            else -> {}
        }
    }
    /**
     * Type 1 leads to the education experience page and any other type to the work experience
     * page; both buttons close the dialog.
     */
    override fun showBottomDialog(type: Int) {
        var view: View = View.inflate(requireContext(), R.layout.dialog_firend_bottom, null)
        val dialog = DialogUtils.showBottomDialog(requireContext(), view, true)
        dialog?.show()
        view.findViewById<View>(R.id.goView).setOnClickListener {
            if (type == 1){
                context?.apply {
                    BaseWebActivity.lauch(this,"", RetrofitConfig.CENTER_EDU_EXPERIENCE,"")
                }
            }else{
                context?.apply {
                    BaseWebActivity.lauch(this,"", RetrofitConfig.CENTER_WORK_EXPERIENCE,"")
                }
            }
            dialog?.dismiss()
        }

        view.findViewById<View>(R.id.cancelView).setOnClickListener {
            dialog?.dismiss()
        }

        dialog?.show()
    }

    /**
     * Finds the row by position, so that position must still hold the clicked company. The flag is
     * flipped rather than set from isSub, and setData redraws that row.
     */
    override fun subscribeSuccess(position: Int, type: Int, id: Long, isSub: Boolean) {
        var dailyCompanyBean: DailyCompanyBean = adapter?.data?.get(position) as DailyCompanyBean
        dailyCompanyBean.has_subscription = !dailyCompanyBean.has_subscription
        dailyCompanyBean.type = type
        adapter?.setData(position,dailyCompanyBean)
    }

    /**
     * On confirm, when params.companys is not null, its first entry is saved as the pending id and
     * type before the subscription manager opens, so a later ClearSubscribeBean can update that
     * row here.
     */
    override fun showConfigDialog(params: UpdateCompanyParam) {
        context?.apply {
            var cView: View = View.inflate(this, R.layout.dialog_company_config, null);
            var dialogBottom = DialogUtils.showBottomDialog(this, cView, true)
            dialogBottom?.show()
            val  cancel = cView.findViewById<TextView>(R.id.cancelView)
            val  confirm = cView.findViewById<TextView>(R.id.confirmView)

            cancel.setOnClickListener(View.OnClickListener {
                dialogBottom?.dismiss()
            })

            confirm.setOnClickListener(View.OnClickListener {
                dialogBottom?.dismiss()
                if (params.companys != null){
                    //有定制
                    firstSubscriberId = params.companys[0]!!.id.toLong()
                    subscribeType = params.companys[0]!!.type
                }
                WebRouteUtils.gotoSubscribeManagerActivityWithCompanyParam(this,"manage", params)
            })

        }
    }
}
