/*
 * Shows the daily recommendation page as up to eight slot containers, each filled with a child
 * fragment for one kind of content. Once data loading starts, it creates a DailyRecommendPresenter
 * and asks it for the config, and the presenter answers through the IDailyRecommendView callbacks,
 * each of which carries a slot index. Each data callback shows that slot, hides the empty view and
 * replaces the slot's child fragment with one built from a Bundle of the result lists. Bus events
 * start fetches again, and the parent NewHomeFragment is told about empty state and config size.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.DailyPatentResult
import com.zalratix.nest.bean.DomainBean
import com.zalratix.nest.databinding.FragmentDailyRecommenBinding
import com.zalratix.nest.event.HomeRefreshNewEvent
import com.zalratix.nest.fragment.NewHomeFragment
import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.home.bean.DailyCompanyBean
import com.zalratix.nest.home.bean.DailyCompanyResult
import com.zalratix.nest.home.bean.DailyQAResult
import com.zalratix.nest.home.bean.DailyRecommendResult
import com.zalratix.nest.home.bean.DealBean
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.home.bean.PatentBean
import com.zalratix.nest.home.presenter.DailyRecommendPresenter
import com.zalratix.nest.home.view.IDailyRecommendView
import com.zalratix.nest.lib.bean.BidResult
import com.zalratix.nest.lib.bean.DailyPolicyResult
import com.zalratix.nest.lib.bean.PolicyBean
import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.lib.bean.QABean
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.tendcloud.tenddata.TalkingDataSDK

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class DailyRecommenFragment : BaseLazyFragment(), IDailyRecommendView{

    private var _binding: FragmentDailyRecommenBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding, so every binding use depends on
     * the view having been created.
     */
    private val binding
        get() = _binding!!
    /**
     * The loading dialog is built once and then reused: showLoading creates it on first use and
     * only calls show() on it after that.
     */
    private var dialog: Dialog? = null

    private lateinit var presenter:DailyRecommendPresenter

    private var isTab = false

    fun setTab(isTab: Boolean){
        this.isTab = isTab
    }

    override fun initView() {

    }

    override fun onPause() {
        super.onPause()
        // The page name must match the one passed to onPageBegin in onResume, so that the
        // analytics SDK pairs the begin and end calls into one visit.
        TalkingDataSDK.onPageEnd(context,"绿巢日推")
    }

    override fun onResume() {
        super.onResume()
        TalkingDataSDK.onPageBegin(context,"绿巢日推")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding  = FragmentDailyRecommenBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun initData() {
        // The presenter is lateinit and is only assigned here, so an onEvent call that arrives
        // before initData would throw UninitializedPropertyAccessException.
        presenter = DailyRecommendPresenter(this)
        presenter.getConfig("load")
    }

    /**
     * Looks up a slot container through the same index-to-id mapping that the child fragment
     * transactions use, so showing a slot and filling it always target the same view.
     */
    private fun getViewBySort(index:Int): View {
        return binding.root.findViewById(getLayIdBySort(index))
    }

    private fun initProjectView(
        project: java.util.ArrayList<BidBean>?,
        total: Int?,
        list: ArrayList<FieldBean>?,
        index: Int
    ) {

        // flatten the child fields of every domain into one list
        val sons = ArrayList<DomainBean>()
        list?.let {
            for (i in it){
                i.children?.let {se->
                    for (j in se){
                        // Each child becomes a DomainBean of its id and content; a null list or
                        // null children add nothing, so sons can be empty but is never null.
                        sons.add(DomainBean(j.id,j.content))
                    }
                }
            }
        }

        val fragment  = DailyProjectFragment.newInstance()
        val bundle = Bundle()
        bundle.putInt("index",index)
        bundle.putParcelableArrayList("data",project)
        bundle.putParcelableArrayList(Const.field,sons)
        // "num" is only written when a total exists, so the child sees the key as missing rather
        // than holding a stored value.
        if (total != null){
            bundle.putInt("num",total)
        }
        fragment.arguments = bundle
        // replace() into the slot's container means a later result for the same index swaps out
        // the earlier child fragment instead of stacking a second one on top.
        childFragmentManager
            .beginTransaction()
            .replace(getLayIdBySort(index),fragment)
            .commit()
    }

    private fun initMomentView(list: ArrayList<ArticleBean>?, index: Int) {
        val fragment  = DailyMomentFragment.newInstance()
        val bundle = Bundle()
        bundle.putParcelableArrayList("data",list)
        bundle.putInt("index",index)
        fragment.arguments = bundle
        childFragmentManager
            .beginTransaction()
            .replace(getLayIdBySort(index),fragment)
            .commit()
    }

    private fun initStandardView(list: ArrayList<PolicyBean>?, index: Int) {
        val fragment  = DailyStandardFragment.newInstance()
        val bundle = Bundle()
        bundle.putParcelableArrayList("data",list)
        bundle.putInt("index",index)
        fragment.arguments = bundle
        childFragmentManager
            .beginTransaction()
            .replace(getLayIdBySort(index),fragment)
            .commit()
    }

    private fun initQAView(
        list: ArrayList<QABean>?,
        elements: ArrayList<DomainBean>?,
        index: Int
    ) {
        // Unlike the moment, need and company slots, the QA slot also gets the element list under
        // Const.ELEMENT, together with the data list.
        val fragment = DailyQAFragment.newInstance()
        val bundle = Bundle()
        bundle.putParcelableArrayList("data", list)
        bundle.putParcelableArrayList(Const.ELEMENT, elements)
        bundle.putInt("index",index)
        fragment.arguments = bundle
        childFragmentManager
            .beginTransaction()
            .replace(getLayIdBySort(index), fragment)
            .commit()
    }

    private fun initPatentView(
        parent: ArrayList<PatentBean>?,
        elements: ArrayList<DomainBean>?,
        index: Int
    ) {
        val fragment = DailyPatentAndTechFragment.newInstance()
        val bundle = Bundle()
        bundle.putInt("index",index)
        bundle.putParcelableArrayList("data", parent)
        bundle.putParcelableArrayList(Const.ELEMENT, elements)
        fragment.arguments = bundle
        childFragmentManager
            .beginTransaction()
            .replace(getLayIdBySort(index), fragment)
            .commit()
    }

    private fun initNeedView(deal: ArrayList<DealBean>?, index: Int) {
        val fragment = DailyNeedFragment.newInstance()
        val bundle = Bundle()
        bundle.putParcelableArrayList("data", deal)
        bundle.putInt("index",index)
        fragment.arguments = bundle
        childFragmentManager
            .beginTransaction()
            .replace(getLayIdBySort(index), fragment)
            .commit()
    }

    private fun initCompanyView(
        company: ArrayList<DailyCompanyBean>?,
        index: Int
    ) {
        val fragment = DailyCompanyFragment.newInstance()
        val bundle = Bundle()
        bundle.putInt("index",index)
        bundle.putParcelableArrayList("data", company)
        fragment.arguments = bundle
        childFragmentManager
            .beginTransaction()
            .replace(getLayIdBySort(index), fragment)
            .commit()
    }

    private fun initPolicyView(
        policy: ArrayList<PolicyBean>?,
        number: Int?,
        element: ArrayList<DomainBean>?,
        index: Int
    ) {
        val fragment = DailyPolicyFragment.newInstance()
        val bundle = Bundle()
        bundle.putInt("index",index)
        bundle.putParcelableArrayList("data", policy)
        bundle.putParcelableArrayList(Const.ELEMENT, element)
        // As with the project slot, "num" is only put when the result carries a count.
        if (number != null){
            bundle.putInt("num",number)
        }
        fragment.arguments = bundle
        childFragmentManager
            .beginTransaction()
            .replace(getLayIdBySort(index), fragment)
            .commit()
    }

    /**
     * Each string event starts a different amount of refetching: "dailyRefresh" and
     * HomeRefreshNewEvent of type 0 reload the config, "homedailyRefreshNoNet" asks for it in
     * "refresh" mode, "homedailyRefresh" refetches QA, recommendation and standard data without
     * touching the config, and "collect" refetches only the recommendation. Any other event is
     * ignored apart from the base handling.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is String && event == "dailyRefresh"){
            presenter.getConfig("load")
        }else if (event is String && event == "homedailyRefresh"){
            presenter.getDailyQA()
            presenter.getDailyRecommend()
            presenter.getStandardData()
        }else if (event  == "homedailyRefreshNoNet"){
            LogUtils.e("----获取数据")
            presenter.getConfig("refresh")
        }else if(event is HomeRefreshNewEvent){
            if(event.type == 0){
                presenter.getConfig("load")
            }
        }else if(event is String && event == "collect"){
            presenter.getDailyRecommend()
        }
    }

    override fun dismissLoading(){
        val dialog = this.dialog
        // Dismissing only a dialog that exists and is showing lets this be called freely, even
        // when showLoading never ran.
        if (dialog != null && dialog.isShowing){
            dialog.dismiss()
        }
    }

    override fun showLoading() {
        val context = context
        // Without an attached context no dialog can be created, so a detached fragment shows no
        // loading indicator at all.
        if (context != null){
            val dialog = this.dialog
            if (dialog == null){
                this.dialog = DialogUtils.showLoading(context)
            } else{
                dialog.show()
            }
        }

    }

    /**
     * Tells the parent that the page is empty, then hides all eight slots so that only the empty
     * view remains visible.
     */
    override fun showEmptyView() {
        (parentFragment as NewHomeFragment).setPageEmpty(true)
        binding.emptyView.view.visibility = View.VISIBLE
        binding.oneView.visibility = View.GONE
        binding.twoView.visibility = View.GONE
        binding.threeView.visibility = View.GONE
        binding.fourView.visibility = View.GONE
        binding.fiveView.visibility = View.GONE
        binding.sixView.visibility = View.GONE
        binding.sevenView.visibility = View.GONE
        binding.eightView.visibility = View.GONE
    }

    override fun setPolicyData(result: PolicyResult?,index:Int) {
        // Every set*Data callback follows the same three steps: reveal the slot for index, hide
        // the empty view, then hand the nullable result fields to the matching init*View. Null
        // fields are passed through as null lists.
        getViewBySort(index).visibility = View.VISIBLE
        binding.emptyView.view.visibility = View.GONE
        initPolicyView(result?.list,result?.total, result?.elements,index)
    }

    override fun setBidData(result: BidResult?,index:Int) {
        getViewBySort(index).visibility = View.VISIBLE
        binding.emptyView.view.visibility = View.GONE
        // The bid result's domains are passed as FieldBean groups, which initProjectView flattens
        // into DomainBean children.
        initProjectView(result?.list,result?.total, result?.domains,index)
    }

    override fun setCompanyData(result: DailyCompanyResult?,index:Int) {
        getViewBySort(index).visibility = View.VISIBLE
        binding.emptyView.view.visibility = View.GONE
        initCompanyView(result?.list,index)
    }

    override fun setNeedData(result: DailyRecommendResult?,index:Int) {
        getViewBySort(index).visibility = View.VISIBLE
        binding.emptyView.view.visibility = View.GONE
        initNeedView(result?.deal,index)
    }

    override fun setPatentData(result: DailyPatentResult?,index:Int) {
        getViewBySort(index).visibility = View.VISIBLE
        binding.emptyView.view.visibility = View.GONE
        initPatentView(result?.patent,result?.elements,index)
    }

    override fun setMomentData(result: DailyRecommendResult?,index:Int) {
        getViewBySort(index).visibility = View.VISIBLE
        binding.emptyView.view.visibility = View.GONE
        initMomentView(result?.article,index)
    }

    override fun setQAData(qaResult: DailyQAResult?,index:Int) {
        getViewBySort(index).visibility = View.VISIBLE
        binding.emptyView.view.visibility = View.GONE
        initQAView(qaResult?.list,qaResult?.elements,index)
    }

    override fun setStandardData(standardResult: DailyPolicyResult?,index:Int) {
        getViewBySort(index).visibility = View.VISIBLE
        binding.emptyView.view.visibility = View.GONE
        initStandardView(standardResult?.list,index)
    }

    override fun setConfigSize(size: Int) {
        LogUtils.e("patent fragment setConfigSize = $size")
        // The size is forwarded to the parent only when one is attached; otherwise it is just
        // logged.
        if (parentFragment != null){
            (parentFragment as NewHomeFragment).setConfigSize(size)
        }else{
            LogUtils.e("patent fragment = null")
        }
        if (size<8){
            for (i in (size-1) until 8){
                binding.root.findViewById<View>(getLayIdBySort(i)).visibility = View.GONE
            }
        }
    }

    override fun refreshFinish() {
        // Completion is broadcast as a plain string on the default EventBus for whichever
        // subscriber ends the pull-to-refresh, rather than through a call on the parent.
        EventBus.getDefault().post("refreshFinish")
    }

    /**
     * Only clears the parent's empty flag; it does not change slot or empty-view visibility, which
     * the data callbacks handle.
     */
    override fun setNotEmpty() {
        (parentFragment as NewHomeFragment).setPageEmpty(false)
    }

    /**
     * Indexes 0 to 6 map to their own slots, and every other value falls through to eightView; for
     * example, index 7, 12 or -1 all return R.id.eightView.
     */
    private fun getLayIdBySort(index:Int): Int{
        return when(index){
            0 ->  R.id.oneView
            1 ->  R.id.twoView
            2 ->  R.id.threeView
            3 ->  R.id.fourView
            4 ->  R.id.fiveView
            5 ->  R.id.sixView
            6 ->  R.id.sevenView
            else ->  R.id.eightView
        }
    }

    companion object {
        /**
         * These pixel heights are worked out from dp values once, the first time the companion
         * object is loaded, and are shared by every instance of this fragment.
         */
        val projectHeight = ScreenUtil.dip2px(800f)
        val policyHeight = ScreenUtil.dip2px(950f)
        val companyHeight = ScreenUtil.dip2px(850f)
        val patentHeight = ScreenUtil.dip2px(800f)
        val emptyHeight = ScreenUtil.dip2px(281f)

        @JvmStatic
        fun newInstance() = DailyRecommenFragment()
    }
}
