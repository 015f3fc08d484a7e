/*
 * Shows a bottom-sheet filter panel for one subscription tab ("bid", "project", "article" or
 * "qa"). dealArgument reads the option lists and current selections from the arguments, builds the
 * field, category, company, keyword and date options, and shows only the rows that suit the tab
 * and have options. Tapping a row either starts ConditionSelectorActivity through launcher, or
 * first asks the presenter for areas, which arrive in setCountry. The returned "type" decides
 * which selected list and summary line the result replaces. On confirm, the panel logs which
 * filters are set and hands all six selected lists to the parent SubscribeFragment. onStart sizes
 * the sheet from the tab and from which option lists are non-empty.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.ProvinceBean
import com.zalratix.nest.databinding.FragmentSubscribeScreenSListDialogBinding
import com.zalratix.nest.fragment.SubscribeFragment
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.home.bean.SelectedData
import com.zalratix.nest.home.bean.SubscribeScreenResult
import com.zalratix.nest.home.presenter.SubscribeScreenPresenter
import com.zalratix.nest.home.view.ISubscribeScreenView
import com.zalratix.nest.lib.ConditionSelectorActivity
import com.zalratix.nest.lib.adapter.ConditionAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ScreenCompanyBean
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * Has the same value as the bundle key that newInstance and dealArgument use for the
 * SubscribeScreenResult options.
 */
const val DATA = "data"
/**
 * Has the same value as the bundle key for the SelectedData holding the current tab and the
 * existing selections.
 */
const val SELECTEDDATA ="selected"

class SubscribeScreenFragment : BottomSheetDialogFragment() , View.OnClickListener
    ,ISubscribeScreenView{

    private var _binding: FragmentSubscribeScreenSListDialogBinding? = null
    private val binding get() = _binding!!
    private var logTag = "SubscribeScreenFragment"
    // These four lateinit lists are assigned in onViewCreated, which runs before onStart reads
    // their sizes.
    private lateinit var fieldList : ArrayList<FieldBean>
    private lateinit var companyList : ArrayList<ScreenCompanyBean>
    private lateinit var keywordList : ArrayList<ConditionBean>
    private lateinit var dateList : ArrayList<ConditionBean>
    // Filled by setCountry from the presenter's area request and passed to the selector as its
    // options.
    private var cityList : ArrayList<ProvinceBean> = ArrayList()
    private var categoryList = ArrayList<ConditionBean>()
    private var myDialog : Dialog? = null

    private lateinit var presenter : SubscribeScreenPresenter

    // The six selected lists start from SelectedData, are replaced by selector results, are
    // changed in place by date taps and reset, and are handed to the parent on confirm.
    private var selectedAreaList = ArrayList<ConditionBean>()
    private var selectedFieldList = ArrayList<ConditionBean>()
    private var selectedCompanyList = ArrayList<ConditionBean>()
    private var selectedKeywordList = ArrayList<ConditionBean>()
    private var selectedDateList = ArrayList<ConditionBean>()
    private var selectedCategoryList = ArrayList<ConditionBean>()

    // Overwritten by dealArgument from SelectedData; it controls row visibility, sheet height,
    // selector types and analytics keys.
    private var currentTab = "bid"
    // Stays null when there are no dates, so reset refreshes it through a safe call.
    private var dateAdapter : ConditionAdapter? = null




    // Registered while fields are initialised, because AndroidX only allows registration before
    // the fragment is started. Each pair of type values maps to one selected list. For example,
    // "bidArea" with two items replaces selectedAreaList, and the area row then shows "first·2".
    // An unknown type is ignored, and a known type without a "data" list throws at the !!.
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->

            val data = result.data

            LogUtils.e("launcher")
            // A cancelled selector returns no data, so the existing selections stay.
            if (data == null) return@registerForActivityResult
            //选择页面返回的类型
            val type = data.getStringExtra("type")

            if (type != null) {
                when (type) {
                    "projectArea","bidArea" -> {
                        LogUtils.e("launcher 不为null")
                        selectedAreaList = data.getParcelableArrayListExtra<ConditionBean>("data")!!
                        setSelectedNote(selectedAreaList,binding.areaNoteView)
                    }
                    "webArticlefield","field" -> {
                        selectedFieldList = data.getParcelableArrayListExtra<ConditionBean>("data")!!
                        setSelectedNote(selectedFieldList,binding.fieldNoteView)
                    }
                    "service","projectType" -> {
                        selectedCategoryList = data.getParcelableArrayListExtra<ConditionBean>("data")!!
                        setSelectedNote(selectedCategoryList,binding.categoryNoteView)
                    }
                    "company" -> {
                        selectedCompanyList = data.getParcelableArrayListExtra<ConditionBean>("data")!!
                        setSelectedNote(selectedCompanyList,binding.companyNoteView)
                    }
                    "keyword" -> {
                        selectedKeywordList = data.getParcelableArrayListExtra<ConditionBean>("data")!!
                        setSelectedNote(selectedKeywordList,binding.keywordNoteView)
                    }
                }

            }



        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.CommentDialogTheme)
        //清除宿主窗口的背景变暗标志
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        LogUtils.e(logTag,"onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtils.e(logTag,"onCreateView")
        _binding = FragmentSubscribeScreenSListDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        LogUtils.e(logTag,"onStart height" + " currentTab = " +currentTab)
        // The default of screen height minus 265dp is used only for a tab the when does not list.
        // For example, a "bid" tab with fields and categories but no companies or keywords gets
        // 248 + 48 + 48 = 344dp.
        var height = (ScreenUtil.getScreenHeight(context) - ScreenUtil.dip2px(265f))//这个height是给到弹窗高度
        //不同标签的弹窗高度不同
        when(currentTab){
            "project" ->{
                height = ScreenUtil.dip2px(248f)
                if(fieldList.size > 0){
                    height += ScreenUtil.dip2px(48f)
                }
                if(categoryList.size > 0){
                    height += ScreenUtil.dip2px(48f)
                }
            }
            "bid" ->{
                height = ScreenUtil.dip2px(248f)
                if(fieldList.size > 0){
                    height += ScreenUtil.dip2px(48f)
                }
                if(categoryList.size > 0){
                    height += ScreenUtil.dip2px(48f)
                }
                if(companyList.size > 0){
                    height += ScreenUtil.dip2px(48f)
                }
                if(keywordList.size > 0){
                    height += ScreenUtil.dip2px(48f)
                }
            }
            "article" ->{
                height = ScreenUtil.dip2px(200f)
            }
            "qa" ->{
                height = ScreenUtil.dip2px(200f)
            }
        }


        // BottomSheetDialogFragment creates a BottomSheetDialog, so this cast holds for the dialog
        // built here.
        val sheetDialog = dialog as BottomSheetDialog
        var bottomSheet =
            sheetDialog.delegate.findViewById<View>(R.id.design_bottom_sheet);
        // A default that comes out negative on a very short screen falls back to MATCH_PARENT.
        if(height > -1){
            bottomSheet?.layoutParams?.height = height
        }else{
            bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val contentView = view
        if (contentView != null) {
            // Posted so the content has been measured. Setting the peek height to the content
            // height lets the sheet open showing all its content instead of a partial peek.
            contentView.post {
                val parent = contentView.parent as View
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior
                val bottomSheetBehavior = behavior as BottomSheetBehavior<*>
                bottomSheetBehavior.peekHeight = contentView.measuredHeight
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtils.e("SubscribeScreenFragment","onViewCreated")

        // New lists each time the view is created, so the appends in dealArgument do not stack
        // onto a previous view's options.
        fieldList = ArrayList()
        companyList = ArrayList()
        keywordList = ArrayList()
        dateList = ArrayList()
        categoryList = ArrayList()

        presenter = SubscribeScreenPresenter(this)

        binding.closeView.setOnClickListener(this)
        binding.areaNoteView.setOnClickListener(this)
        binding.fieldNoteView.setOnClickListener(this)
        binding.categoryNoteView.setOnClickListener(this)
        binding.companyNoteView.setOnClickListener(this)
        binding.keywordNoteView.setOnClickListener(this)
        binding.resetView.setOnClickListener(this)
        binding.confirmView.setOnClickListener(this)

        dealArgument()

    }




    // The "selected" argument is required: the cast and the !! on its area list throw if it is
    // missing. "data" is optional; without it, only the area note and the tab-based visibility are
    // set.
    private fun dealArgument(){
        var data = arguments?.get("data");
        var selectedData = arguments?.get("selected") as SelectedData

        currentTab = selectedData.currentTab

        //地区筛选
        selectedAreaList = selectedData.selectedAreaList!! //将地区选择列表设置到已选择列表中
        setSelectedNote(selectedAreaList,binding.areaNoteView)

        if(data != null){
            data = data as SubscribeScreenResult  //设置界面展示远程所有的筛选选项

            //领域、分类筛选
            if(data.domain != null){
                fieldList = data.domain!!
            }

            // When the result carries both domain and list, list wins because it is assigned
            // second.
            if(data.list != null){
                fieldList = data.list!!
            }

            selectedFieldList = selectedData.selectedFieldList!! //将已选择的领域设置到界面中
            setSelectedNote(selectedFieldList,binding.fieldNoteView)

            // The selected categories and their note are applied inside the loop, so they are only
            // set when the category array has at least one entry. An option is checked when its id
            // matches a selected id. "bid" shows class_name and other tabs show name, and both are
            // asserted non-null.
            if(data.category != null){
                //业务类别
                for (categoryBean in data.category!!){
                    selectedCategoryList = selectedData.selectedCategoryList!!  //将已选择的分类设置到界面中
                    setSelectedNote(selectedCategoryList,binding.categoryNoteView)

                    //判断单个item是否为选中
                    var isChecked = false
                    for(conditionBean in selectedCategoryList){
                        if(categoryBean.id == conditionBean.id){
                            isChecked = true
                            break
                        }
                    }

                    //用于设置展示
                    var categoryName = ""
                    if(currentTab == "bid"){
                        categoryName = categoryBean.class_name!!
                    }else{
                        categoryName = categoryBean.name!!
                    }

                    var category = ConditionBean(categoryName,categoryBean.id,isChecked,ConditionBean.CONTENT,false,0L)
                    categoryList.add(category)
                }

            }

            //主体筛选
            if(data.company != null){
                selectedCompanyList = selectedData.selectedCompanyList!!
                setSelectedNote(selectedCompanyList,binding.companyNoteView)
                //采购单位,投标人和供应商分开成两个父级
                val company = data.company!!

                //采购单位
                if(company.tender != null){
                    val items = ArrayList<ScreenCompanyBean>()
                    for(bean in company.tender!!){
                        val id = bean.id
                        val company_name = bean.company_name
                        val subItems = ArrayList<ScreenCompanyBean>()
                        val companyBean = ScreenCompanyBean(id,"",company_name,false,subItems)
                        items.add(companyBean)
                    }

                    val parent = ScreenCompanyBean(0,"","采购单位",false,items)
                    companyList.add(parent)
                }

                //投标人 供应商
                if(company.bidder != null){
                    val items = ArrayList<ScreenCompanyBean>()
                    for(bean in company.bidder!!){
                        val id = bean.id
                        val company_name = bean.company_name
                        val subItems = ArrayList<ScreenCompanyBean>()
                        val companyBean = ScreenCompanyBean(id,"",company_name,false,subItems)
                        items.add(companyBean)
                    }

                    //加入父级中
                    val parent = ScreenCompanyBean(0,"","供应商",false,items)
                    companyList.add(parent)
                }
            }

            // Keyword options all start unchecked; the selector receives the existing choices
            // separately through SELECTED_DATA.
            if(data.keyword != null){
                selectedKeywordList = selectedData.selectedKeywordList!!
                setSelectedNote(selectedKeywordList,binding.keywordNoteView)
                for(keyword in data.keyword!!){
                    var name = keyword.content
                    var id = keyword.id
                    var keywordBean = ConditionBean(name,id,false,ConditionBean.CONTENT,false,0L)
                    keywordList.add(keywordBean)
                }
            }

            //设置日期数据
            initDateRecyclerView(data.date,selectedData)

        }


        //根据tab设置弹窗
        when(currentTab){
            "qa" ->{
                binding.areaNotelayout.visibility = View.GONE
                binding.categoryNoteLayout.visibility = View.GONE
                binding.companyNoteLayout.visibility = View.GONE
                binding.keywordNoteLayout.visibility = View.GONE
                binding.dateNoteLayout.visibility = View.GONE

                binding.fieldNoteLayout.visibility = View.VISIBLE

                binding.fieldView.text = "分类"
            }
            "article" ->{
                binding.areaNotelayout.visibility = View.GONE
                binding.categoryNoteLayout.visibility = View.GONE
                binding.companyNoteLayout.visibility = View.GONE
                binding.keywordNoteLayout.visibility = View.GONE
                binding.dateNoteLayout.visibility = View.GONE

                binding.fieldNoteLayout.visibility = View.VISIBLE

                binding.fieldView.text = "资料领域"
            }
            "bid" ->{

                if(fieldList.size == 0){
                    binding.fieldNoteLayout.visibility = View.GONE
                }else{
                    binding.fieldNoteLayout.visibility = View.VISIBLE
                }

                if(companyList.size == 0){
                    binding.companyNoteLayout.visibility = View.GONE
                }else{
                    binding.companyNoteLayout.visibility = View.VISIBLE
                }

                if(keywordList.size == 0){
                    binding.keywordNoteLayout.visibility = View.GONE
                }else{
                    binding.keywordNoteLayout.visibility = View.VISIBLE
                }

                if(categoryList.size == 0){
                    binding.categoryNoteLayout.visibility = View.GONE
                }else{
                    binding.categoryNoteLayout.visibility = View.VISIBLE
                }

                binding.categoryView.text = "业务类别"
            }
            "project" ->{
                binding.companyNoteLayout.visibility = View.GONE
                binding.keywordNoteLayout.visibility = View.GONE
                binding.dateNoteLayout.visibility = View.VISIBLE
                binding.areaNotelayout.visibility = View.VISIBLE
                binding.fieldNoteLayout.visibility = View.VISIBLE
                binding.categoryNoteLayout.visibility = View.VISIBLE

                if(fieldList.size == 0){
                    binding.fieldNoteLayout.visibility = View.GONE
                }else{
                    binding.fieldNoteLayout.visibility = View.VISIBLE
                }

                if(keywordList.size == 0){
                    binding.keywordNoteLayout.visibility = View.GONE
                }else{
                    binding.keywordNoteLayout.visibility = View.VISIBLE
                }

                if(categoryList.size == 0){
                    binding.categoryNoteLayout.visibility = View.GONE
                }else{
                    binding.categoryNoteLayout.visibility = View.VISIBLE
                }

                binding.categoryView.text = "业务类型"
            }
        }


    }

    // Each date becomes an option that is checked when its name matches a selected date's name.
    // When date is null, selectedDateList keeps its initial empty list, so earlier date selections
    // are not carried over.
    private fun initDateRecyclerView(date : ArrayList<String>?,selectedData: SelectedData){
        //日期数据
        if(date != null){
            for (date in date) {
                //遍历已选择的日期，判断是否已选择
                var checked = false
                selectedDateList = selectedData.selectedDateList!!
                for (selectedDate in selectedDateList) {
                    if (date == selectedDate.name) {
                        checked = true
                        break
                    }
                }

                var conditionBean = ConditionBean(date, 0L, checked, ConditionBean.CONTENT, false, 0L)
                dateList.add(conditionBean)
            }
        }


        if(dateList.size <= 0){
            binding.dateNoteView.visibility = View.GONE
            binding.dateRecyclerView.visibility = View.GONE
        }else{
            binding.dateNoteView.visibility = View.VISIBLE
            binding.dateRecyclerView.visibility = View.VISIBLE

            var layoutManager = GridLayoutManager(context,3)
            binding.dateRecyclerView.layoutManager = layoutManager
            dateAdapter = ConditionAdapter(R.layout.item_data_condition)
            binding.dateRecyclerView.adapter = dateAdapter
            dateAdapter?.setNewData(dateList)
            // Single choice by name: the tapped option toggles and every other option is cleared,
            // then selectedDateList is rebuilt in place. For example, tapping A while B is checked
            // leaves only [A], and tapping A again leaves none. Options sharing a name toggle
            // together.
            dateAdapter?.setOnItemClickListener { adapter, view, position ->
                var data = adapter.data as ArrayList<ConditionBean>
                selectedDateList.clear()
                for(conditionBean in data){
                    //被按下的项切换选中状态，其余项设为未选中
                    if(conditionBean.name == data[position].name){
                        conditionBean.isChecked = !conditionBean.isChecked
                    }else{
                        conditionBean.isChecked = false
                    }
                    if(conditionBean.isChecked){
                        selectedDateList.add(conditionBean)
                    }
                }

                adapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * 隐藏加载动画框
     */
    override fun dismissLoading() {
        if(myDialog != null && myDialog!!.isShowing){
            myDialog!!.dismiss()
        }
    }

    /**
     * 展示加载动画框
     */
    override fun showLoading() {
        // The first call creates the dialog through DialogUtils and returns; later calls show the
        // same instance again.
        val mContext = context
        if(myDialog == null){
            myDialog = DialogUtils.showLoadingWithIm(mContext)
            return
        }

        if (myDialog != null) myDialog!!.show()
    }

    // Called back after the area request. An empty list does not open the selector.
    override fun setCountry(list: ArrayList<ProvinceBean>) {
        cityList = list
        if(cityList.size > 0){
            gotoCitySelector()
        }
    }

    // Uses the same pattern as setCountry but for fields; it is not part of the view interface
    // overrides.
    fun setField(list: ArrayList<FieldBean>) {
        fieldList = list
        if(fieldList.size > 0){
            gotoFieldSelector()
        }
    }

    override fun showToast(s : String) {
        context?.let {
            ToastUtils.show_middle(it, s, 0)
        }
    }







    /**
     * 跳转领域选择页面
     */
    private fun gotoFieldSelector(){
        val mActivity = activity
        if(mActivity != null){
            // Both "field" and "webArticlefield" are mapped by launcher back to selectedFieldList.
            var type = "field"

            if(currentTab == "article"){
                type = "webArticlefield"
            }

            val intent = Intent(mActivity,ConditionSelectorActivity::class.java)
            intent.putExtra("type",type)
            // Every selector here is launched with a limit of 5. The lists are ArrayLists, which
            // makes the Serializable casts hold.
            intent.putExtra(Const.LIMIT,5)
            intent.putExtra("data",fieldList as Serializable)
            intent.putExtra(Const.SELECTED_DATA,selectedFieldList as Serializable)
            launcher.launch(intent)
        }
    }

    /**
     * 跳转地区面板
     */
    private fun gotoCitySelector(){
        val mActivity = activity
        if(mActivity != null){
            val intent = Intent(mActivity,ConditionSelectorActivity::class.java)
            // The area type follows the tab, matching the area source chosen in onClick: getCity
            // for "bid" and getProvince for other tabs.
            if(currentTab == "bid"){
                intent.putExtra("type","bidArea")
            }else{
                intent.putExtra("type","projectArea")
            }

            intent.putExtra(Const.LIMIT,5)
            intent.putExtra("data",cityList as Serializable)
            intent.putExtra(Const.SELECTED_DATA,selectedAreaList as Serializable)
            launcher.launch(intent)
        }
    }

    /**
     *  跳转二级类别选择页面
     */
    private fun gotoCategorySelector(){
        val mActivity = activity
        if(mActivity != null){
            val intent = Intent(mActivity,ConditionSelectorActivity::class.java)
            // "service" and "projectType", used in gotoTypeSelector, pass the same categoryList
            // and both return into selectedCategoryList.
            intent.putExtra("type","service")
            intent.putExtra(Const.LIMIT,5)
            intent.putExtra("data",categoryList as Serializable)
            intent.putExtra(Const.SELECTED_DATA,selectedCategoryList as Serializable)
            launcher.launch(intent)
        }
    }

    /**
     * 跳转类型选择面板
     */
    private fun gotoTypeSelector(){
        val mActivity = activity
        if(mActivity != null){
            val intent = Intent(mActivity,ConditionSelectorActivity::class.java)
            intent.putExtra("type","projectType")
            intent.putExtra(Const.LIMIT,5)
            intent.putExtra("data",categoryList as Serializable)
            intent.putExtra(Const.SELECTED_DATA,selectedCategoryList as Serializable)
            launcher.launch(intent)
        }
    }

    /**
     * 跳转主体选择面板
     */
    private fun gotoCompanySelector(){
        val mActivity = activity
        if(mActivity != null){
            val intent = Intent(mActivity,ConditionSelectorActivity::class.java)
            intent.putExtra("type","company")
            intent.putExtra(Const.LIMIT,5)
            intent.putExtra("data",companyList as Serializable)
            intent.putExtra(Const.SELECTED_DATA,selectedCompanyList as Serializable)
            launcher.launch(intent)
        }
    }

    /**
     * 跳转到关键词面板
     */
    private fun gotoKeywordSelector(){
        val mActivity = activity
        if(mActivity != null){
            val intent = Intent(mActivity,ConditionSelectorActivity::class.java)
            intent.putExtra("type","keyword")
            intent.putExtra(Const.LIMIT,5)
            intent.putExtra("data",keywordList as Serializable)
            intent.putExtra(Const.SELECTED_DATA,selectedKeywordList as Serializable)
            launcher.launch(intent)
        }
    }

    // Shows the first selected name, and adds "·count" when more than one is selected. Names
    // longer than 12 characters are cut to 11 followed by "...", so a 15-character name becomes 11
    // characters plus "...", and one item of three shows as "name...·3". An empty list clears the
    // text so the hint shows.
    private fun setSelectedNote(selectedList : ArrayList<ConditionBean>,tv : TextView){
        LogUtils.e("setSelectedNote")
        if(selectedList.size > 0){
            var name = selectedList[0].name
            if(name.length > 12){
                name = name.substring(0,11)
                name =  "${name}..."
            }
            if(selectedList.size == 1){
                tv.text = "${name}"
            }else if(selectedList.size > 1){
                tv.text = "${name}·${selectedList.size}"
            }
        }else{
            tv.hint = "请选择"
            tv.text = ""
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.closeView -> {
                dismiss()
            }
            R.id.areaNoteView -> {
                // Areas are fetched on demand. The presenter answers through setCountry, which
                // then opens the selector.
                when (currentTab) {
                    "bid" -> {
                        presenter.getCity()
                    }
                    else -> {
                        presenter.getProvince()
                    }
                }
            }
            R.id.fieldNoteView -> {
                gotoFieldSelector()
            }
            R.id.categoryNoteView -> {
                if(currentTab == "bid"){
                    gotoCategorySelector()
                }else{
                    gotoTypeSelector()
                }

            }
            R.id.companyNoteView -> {
                gotoCompanySelector()
            }
            R.id.keywordNoteView -> {
                gotoKeywordSelector()
            }
            R.id.resetView -> {
                reset()
            }
            R.id.confirmView -> {
                // Records "是" or "否" for each filter under tab-specific keys; the "qa" tab logs
                // nothing. A date only counts as set when one is selected and "全部" is not among
                // the selections.
                var map = HashMap<String,Any>()
                when(currentTab){
                    "bid" ->{
                        if(selectedAreaList.size > 0){
                            map.put("SubscribeProjectScreenConfirm_area","是")
                        }else{
                            map.put("SubscribeProjectScreenConfirm_area","否")
                        }

                        if(selectedFieldList.size > 0){
                            map.put("SubscribeProjectScreenConfirm_domain","是")
                        }else{
                            map.put("SubscribeProjectScreenConfirm_domain","否")
                        }

                        if(selectedCategoryList.size > 0){
                            map.put("SubscribeProjectScreenConfirm_class","是")
                        }else{
                            map.put("SubscribeProjectScreenConfirm_class","否")
                        }
                        if(selectedCompanyList.size > 0){
                            map.put("SubscribeProjectScreenConfirm_company","是")
                        }else{
                            map.put("SubscribeProjectScreenConfirm_company","否")
                        }

                        if(selectedKeywordList.size > 0){
                            map.put("SubscribeProjectScreenConfirm_keyworld","是")
                        }else{
                            map.put("SubscribeProjectScreenConfirm_keyworld","否")
                        }

                        if(selectedDateList.size > 0 && !isContainAll()){
                            map.put("SubscribeProjectScreenConfirm_date","是")
                        }else{
                            map.put("SubscribeProjectScreenConfirm_date","否")
                        }
                        TalkingDataSDK.onEvent(context,"SubscribeProjectScreenConfirm",0.0,map)
                    }
                    "article" ->{
                        if(selectedFieldList.size > 0){
                            map.put("SubscribeArticleScreenConfirm_domain","是")
                        }else{
                            map.put("SubscribeArticleScreenConfirm_domain","否")
                        }
                        TalkingDataSDK.onEvent(context,"SubscribeArticleScreenConirm",0.0,map)
                    }
                    "project" ->{
                        if(selectedAreaList.size > 0){
                            map.put("SubscribeProposeScreenConfirm_area","是")
                        }else{
                            map.put("SubscribeProposeScreenConfirm_area","否")
                        }

                        if(selectedFieldList.size > 0){
                            map.put("SubscribeProposeScreenConfirm_domain","是")
                        }else{
                            map.put("SubscribeProposeScreenConfirm_domain","否")
                        }

                        if(selectedCategoryList.size > 0){
                            map.put("SubscribeProposeScreenConfirm_class","是")
                        }else{
                            map.put("SubscribeProposeScreenConfirm_class","否")
                        }
                        TalkingDataSDK.onEvent(context,"SubscribeProposeScreenConfirm",0.0,map)
                    }
                }


                // The cast requires this sheet to be shown as a child of SubscribeFragment. The
                // live list objects are passed, not copies made here.
                var parent = parentFragment as SubscribeFragment
                parent.setSelectedData(selectedAreaList, selectedFieldList, selectedCategoryList, selectedCompanyList, selectedKeywordList, selectedDateList)
                dismiss()
            }
        }
    }

    // Checks only the names of the selected dates.
    fun isContainAll() : Boolean{
        for(bean in selectedDateList){
            if(bean.name == "全部"){
                return true
            }
        }
        return false
    }

    fun reset() {

        //清空所有的选择列表
        selectedAreaList.clear()
        selectedFieldList.clear()
        selectedCompanyList.clear()
        selectedKeywordList.clear()
        selectedDateList.clear()
        selectedCategoryList.clear()

        // The area text is cleared only while that row is visible; the other notes are always
        // cleared.
        if(binding.areaNoteView.visibility == View.VISIBLE){
            binding.areaNoteView.text = ""
            binding.areaNoteView.hint = "请选择"
        }
        binding.fieldNoteView.text = ""
        binding.fieldNoteView.hint = "请选择"

        binding.categoryNoteView.text = ""
        binding.categoryNoteView.hint = "请选择"

        binding.companyNoteView.text = ""
        binding.companyNoteView.hint = "请选择"

        binding.keywordNoteView.text = ""
        binding.keywordNoteView.hint = "请选择"

        for(bean in fieldList){
            bean.isChecked = false
        }
        for(categoryBean in categoryList){
            categoryBean.isChecked = false
        }
        // Only the top-level company parents are unchecked; their children keep their flags.
        for(item in companyList){
            item.isChecked = false
        }

        for(keyword in keywordList){
            keyword.isChecked = false
        }

        for(date in dateList){
            date.isChecked = false
        }

        // The date grid is the only option list drawn in this sheet, so it is the only adapter to
        // refresh.
        dateAdapter?.notifyDataSetChanged()
    }

    companion object{

        /**
         * Supplies no arguments, while dealArgument expects a "selected" SelectedData, which the
         * overload below provides.
         */
        fun newInstance() = SubscribeScreenFragment()

        /**
         * Packs the options and the current selections under the keys that dealArgument reads.
         */
        fun newInstance(result: SubscribeScreenResult,selectedData: SelectedData) : SubscribeScreenFragment{
            var fragment = SubscribeScreenFragment()
            var bundle = Bundle()
            bundle.putParcelable("data",result)
            bundle.putParcelable("selected",selectedData)
            fragment.arguments = bundle
            return fragment
        }
    }
}
