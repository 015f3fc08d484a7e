/*
 * Shows a list of business-registry companies that can be filtered by keyword, city, founding age
 * and registered capital, with paged loading and per-company subscribe or unsubscribe. The
 * activity hands requests to EnterpriseLibPresenter and receives results through the
 * IEnterpriseLibView callbacks, which drive the refresh layout, footer, empty view and error view.
 * Filter screens are opened through a single result launcher; each returned selection is stored
 * and triggers loadData("load"). Companies whose subscription changes are collected in
 * subCompanyList, so that leaving the screen can tell the subscribe page to refresh. Deletion
 * events arriving through EventBus remove matching rows.
 */
package com.zalratix.nest.lib

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.contrarywind.view.WheelView
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityEnterpriseLibraryBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.home.bean.EnterpriseBean
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.lib.adapter.EnterpriseAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.EnterpriseResult
import com.zalratix.nest.lib.bean.UpdateCompanyParam
import com.zalratix.nest.lib.presenter.EnterpriseLibPresenter
import com.zalratix.nest.lib.view.IEnterpriseLibView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.talkdata.subscribeCompanyButton
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class EnterpriseLibraryActivity : BaseActivity(), IEnterpriseLibView, View.OnClickListener {
    private lateinit var binding: ActivityEnterpriseLibraryBinding
    /**
     * Search keyword; it is set from the search screen's result and cleared to an empty string by
     * the close button.
     */
    private var keyword: String? = null           //关键词
    /**
     * Loading dialog, created on the first showLoading and reused afterwards.
     */
    private var dialog: Dialog? = null

    private lateinit var presenter: EnterpriseLibPresenter

    //工商企业库数据相关
    private lateinit var adapter: EnterpriseAdapter

    /**
     * Filled only by setCountry; while it is null or empty, tapping the city tab asks the
     * presenter for cities instead of opening the selector.
     */
    private var cityList: ArrayList<String>? = null              //城市列表
    private var yearsList: ArrayList<ConditionBean>? = null      //成立年限列表
    private var moneyList: ArrayList<ConditionBean>? = null      //注册资金列表

    //已选择的数据
    private var selectedCityList: ArrayList<ConditionBean>? = null              //城市列表
    private var selectedTradeList: ArrayList<ConditionBean>? = null             //行业列表
    private var selectedYearsList: ArrayList<ConditionBean>? = null             //成立年限列表
    private var selectedMoneyList: ArrayList<ConditionBean>? = null             //注册资金列表

    /**
     * Ids of companies subscribed or unsubscribed on this screen; duplicates are skipped. When the
     * list is non-empty and the screen was opened from the subscribe page, leaving posts
     * "subscribeRefresh".
     */
    private val subCompanyList = ArrayList<Long>()             //订阅的公司列表
    /**
     * Overwritten in onCreate by the "from" extra, which is null when the extra is absent. The
     * checks below put the literal first, so a null here simply counts as not the subscribe page.
     */
    private var fromPage: String? = "homePage"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnterpriseLibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fromPage = intent.getStringExtra("from")
    }

    @SuppressLint("InflateParams")
    override fun initData() {
        // The error view's retry button hides the error, clears any no-more-data state and reloads
        // from the first page.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }

        // The title back button does the same refresh notice as onBackPressed before finishing.
        binding.titleLayout.leftView.setOnClickListener {
            if ("subscribePage" == fromPage && subCompanyList.size != 0) {
                EventBus.getDefault().post("subscribeRefresh")
            }
            finish()
        }

        binding.titleLayout.titleView.text = "企业库"

        binding.closeView.setOnClickListener(this)
        binding.searchView.setOnClickListener(this)

        binding.cityView.setDefaultText("全国")
        binding.yearsView.setDefaultText("成立年限")
        binding.moneyView.setDefaultText("注册资本")

        // Cities load lazily: the first tap asks the presenter, and setCountry opens the selector
        // once the list arrives. Later taps open the selector directly.
        binding.cityView.setOnTabClickListener {
            if (cityList == null || cityList!!.size <= 0) {
                presenter.getCity()
            } else {
                gotoCitySelector()
            }
        }

        // Years and capital tabs do nothing until their option lists are non-empty.
        binding.yearsView.setOnTabClickListener {
            if (yearsList != null && yearsList!!.size > 0) {
                gotoYearsSelector()
            }
        }

        binding.moneyView.setOnTabClickListener {
            if (moneyList != null && moneyList!!.size > 0) {
                gotoMoneySelector()
            }
        }


        //RecyclerView相关
        binding.refreshLayout.setEnableRefresh(false)
        // Pull-to-refresh is off, so paging happens only through load more.
        binding.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            ).apply {
                AppCompatResources.getDrawable(
                    this@EnterpriseLibraryActivity,
                    R.drawable.divider_rect
                )?.let {
                    setDrawable(
                        it
                    )
                }
            })
        adapter = EnterpriseAdapter(R.layout.item_enterprise)
        binding.recyclerView.adapter = adapter

        // Positions outside the adapter's current data are ignored, which guards against taps that
        // arrive after rows were removed.
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                if (position < 0 || position > (adapter.data.size - 1)) {
                    return@OnItemClickListener
                }
                LogUtils.e("点击了")
                val companyBean = adapter.getItem(position) as EnterpriseBean
                WebRouteUtils.gotoWebViewCompany(
                    this,
                    companyBean.id,
                    position,
                    "企业库"
                )
            }

        // A tap on an already subscribed company unsubscribes at once, keeping its existing type.
        // An unsubscribed company first goes through the type picker dialog.
        adapter.setOnItemChildClickListener { adapter, _, position ->
            val companyBean = adapter.data[position] as EnterpriseBean

            if (companyBean.has_subscription) {
                //取消订阅
                presenter.subscribeCompany(
                    companyBean.id,
                    companyBean.type,
                    position,
                    companyBean.name,
                    companyBean.logo,
                    false
                )
            } else {
                subscribeCompanyButton(this, "企业库")

                //订阅企业
                //显示选择框
                showCompanyTypeDialog(
                    companyBean.id,
                    position,
                    companyBean.name,
                    companyBean.logo
                )
            }

        }

        // The presenter is created after the listeners are set but before the first load. Every
        // listener that uses it runs later, on user input.
        presenter = EnterpriseLibPresenter(this)

        loadData("load") //进页面获取数据
    }

    /**
     * Same rule as the title back button: post the refresh only for the subscribe page and only
     * when some subscription changed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if ("subscribePage" == fromPage && subCompanyList.size != 0) {
            EventBus.getDefault().post("subscribeRefresh")
        }
    }

    /**
     * 显示配置弹窗
     */
    @SuppressLint("InflateParams")
    override fun showConfigDialog(param: UpdateCompanyParam) {
        // Bottom dialog that confirms a company configuration.
        val view = View.inflate(this, R.layout.dialog_company_config, null)
        val dialog = DialogUtils.showBottomDialog(this, view, true)
        dialog.show()
        val cancelView = view.findViewById<TextView>(R.id.cancelView)
        val confirmView = view.findViewById<TextView>(R.id.confirmView)

        cancelView.setOnClickListener {
            dialog.dismiss()
        }

        confirmView.setOnClickListener {
            dialog.dismiss()

            // From the subscribe page, the param goes back through EventBus and this screen
            // closes. Otherwise the subscription manager opens in "manage" mode with the param.
            if ("subscribePage" == fromPage) {
                LogUtils.e("定制pagesubscribePage")
                EventBus.getDefault().post(param)
                finish()
            } else {
                WebRouteUtils.gotoSubscribeManagerActivityWithCompanyParam(
                    this,
                    "manage",
                    param
                )
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showCompanyTypeDialog(
        companyId: Long, position: Int,
        companyName: String,
        companyLogo: String
    ) {
        // Lets the user choose the subscription type before subscribing. The wheel index is the
        // type: 0 is the first entry and 1 the second.
        val view = View.inflate(this, R.layout.dialog_company_type, null)
        val dialog = DialogUtils.showBottomDialog(this, view, true)
        dialog.show()
        val cancelView = view.findViewById<TextView>(R.id.cancelView)
        val confirmView = view.findViewById<TextView>(R.id.confirmView)
        val wheelView = view.findViewById<WheelView>(R.id.wheelView)

        val itemList = ArrayList<String>()
        itemList.add("采购单位")
        itemList.add("供应商")
        val adapter = ArrayWheelAdapter<String>(itemList)
        wheelView.setAdapter(adapter)//设置数据源
        wheelView.setCyclic(false)//设置不循环展示
        wheelView.setCurrentItem(0)//设置初始展示条目
        wheelView.setTextSize(16f)//设置字体大小
        wheelView.setLineSpacingMultiplier(3f)//设置行间距的倍数，配合setTextSize使用，可以将Item间距设置很大
        wheelView.setItemsVisibleCount(2)//设置可见条目数

        // Starts at 0 to match setCurrentItem(0), so confirming without scrolling subscribes with
        // type 0. The listener updates this captured variable as the wheel moves.
        var type = 0
        wheelView.setOnItemSelectedListener { index ->
            Log.e(TAG, "选中内容 " + itemList[index] + " index = " + index)
            type = index
        }

        cancelView.setOnClickListener {
            dialog.dismiss()
        }

        confirmView.setOnClickListener {
            dialog.dismiss()

            val map = HashMap<String, Any?>()
            // Reports the chosen type label to analytics before the subscribe request.
            map["CompanyClassButton_type"] = if (type == 0) "采购单位" else "供应商"
            TalkingDataSDK.onEvent(this, "CompanyClassButton", 0.0, map)

            presenter.subscribeCompany(
                companyId,
                type,
                position,
                companyName,
                companyLogo,
                true
            )
        }
    }

    //编写结果处理函数
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A result without data, such as a back press in the child screen, changes nothing. The
        // "type" extra tells which screen answered: "key" comes from the search screen and the
        // others from the condition selectors. Each case stores the new value, updates its tab or
        // search box and reloads from the first page.
        val data = it.data
        if (data != null) {
            val type = data.getStringExtra("type")
            LogUtils.e("类型 = type = $type")
            when (type) {
                "key" -> {
                    keyword = data.getStringExtra(Const.KEY)
                    binding.search.setText(keyword)
                    // The clear button only appears for a non-empty keyword, and the close handler
                    // hides it again.
                    if (!TextUtils.isEmpty(keyword)) {
                        binding.closeView.visibility = View.VISIBLE
                    }
                    loadData("load")
                }
                "city" -> {
                    selectedCityList = data.getParcelableArrayListExtra("data")
                    binding.cityView.setTabList(selectedCityList)

                    loadData("load")
                }
                "year" -> {
                    selectedYearsList = data.getParcelableArrayListExtra("data")
                    binding.yearsView.setTabList(selectedYearsList)

                    loadData("load")
                }
                "money" -> {
                    selectedMoneyList = data.getParcelableArrayListExtra("data")
                    binding.moneyView.setTabList(selectedMoneyList)
                    loadData("load")
                }
            }
        }
    }

    /**
     * The three selector launchers differ only in the type tag and lists. The tag sent here comes
     * back in the result, and the launcher's switch uses it to pick the branch.
     */
    private fun gotoMoneySelector() {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "money")
        intent.putExtra("data", moneyList)
        intent.putExtra(Const.SELECTED_DATA, selectedMoneyList)
        launcher.launch(intent)
    }

    private fun gotoYearsSelector() {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "year")
        intent.putExtra("data", yearsList)
        intent.putExtra(Const.SELECTED_DATA, selectedYearsList)
        launcher.launch(intent)
    }

    private fun gotoCitySelector() {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "city")
        intent.putExtra("data", cityList)
        intent.putExtra(Const.SELECTED_DATA, selectedCityList)
        launcher.launch(intent)
    }

    //逻辑区
    private fun loadData(mode: String) {
        val city = ArrayList<String>()
        selectedCityList?.forEach {
            city.add(it.name)
        }

        val trade = ArrayList<Long>()
        selectedTradeList?.forEach {
            trade.add(it.id)
        }

        val years = ArrayList<Long>()
        selectedYearsList?.forEach {
            years.add(it.id)
        }

        val money = ArrayList<Long>()
        selectedMoneyList?.forEach {
            money.add(it.id)
        }

        //重新加载时重置没有更多数据的状态
        if ("load" == mode) {
            binding.refreshLayout.resetNoMoreData()
        }

        // A Search analytics event is sent only while a keyword is present, so after the close
        // button clears it no event is sent.
        if (!TextUtils.isEmpty(keyword)) {
            val map = HashMap<String, Any?>()
            map["Search_position"] = "企业库"
            TalkingDataSDK.onEvent(this, "Search", 0.0, map)
        }
    }

    //设置视图

    override fun dismissLoading() {
        // Dismisses only a dialog that is actually showing; the instance is kept for reuse.
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else {
            dialog?.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, Toast.LENGTH_SHORT)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Handles the first page of results by showing the list and hiding the empty and error views.
     * When total fits within one page, for example total 18 with page_size 20, no-more-data is set
     * at once. A null list switches to the empty view and disables load more.
     */
    override fun rendView(result: EnterpriseResult) {
        LogUtils.e("page_size = ${result.page_size}")
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE

        if (result.list != null) {
            val total = result.total
            binding.recyclerView.scrollToPosition(0)
            if (total <= result.page_size) {
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        } else {
            binding.refreshLayout.setEnableLoadMore(false)
            dealEmpty()
        }
    }

    private fun dealEmpty() {
        binding.emptyView.view.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
    }

    /**
     * Handles a later page. A short page with total under 30 ends paging normally; for example,
     * page_size 20, 15 items and total 25 give "没有更多了". Otherwise, once the adapter holds 30 or
     * more rows, paging stops with a contact footer; below 30 only the current load-more is
     * finished.
     */
    override fun addList(result: EnterpriseResult) {
        if (result.list != null) {
            val total = result.total

            if (result.page_size > result.list!!.size && total < 30) {
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                if (adapter.data.size >= 30) {
                    LogUtils.e("测试 = serivice = $total")

                    val spannableStringBuilder = SpannableStringBuilder("查看更多信息，请联系我们")
                    // Colours characters 7 to 11, the last five of the twelve-character text, and
                    // the whole footer then opens the feedback page.
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(
                            resources.getColor(
                                R.color.color_0ca448,
                                null
                            )
                        ),
                        7,
                        12,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.footerView.setNoMoreText(spannableStringBuilder)
                    binding.footerView.setOnClickListener {
                        WebRouteUtils.gotoWebView(
                            this,
                            "意见反馈",
                            RetrofitConfig.CENTER_FEEDBACK
                        )
                    }
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        } else {
            // A null page ends paging.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            binding.recyclerView.setItemViewCacheSize(adapter.itemCount)
        }
    }

    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    override fun loadFail() {
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * Only DeleteHomeEvent is handled here; all other events go only to the base class.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is DeleteHomeEvent) {
            deleteItem(event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With rows already shown, they are kept and only a toast is shown. With nothing shown, the
     * full-screen error view appears, and its retry button reloads.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter.data.size > 0) {
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }

    override fun showBottomDialog(type: Int) {
    }

    /**
     * 设置城市数据
     */
    override fun setCountry(list: ArrayList<String>) {
        // Stores the cities from the presenter so later tab taps skip the request, then opens the
        // selector that triggered the fetch.
        cityList = list
        gotoCitySelector()
    }

    override fun setField(resultList: ArrayList<FieldBean>) {

    }

    /**
     * 订阅公司成功
     */
    override fun subscribeSuccess(position: Int, type: Int, id: Long, isSub: Boolean) {
        // Flips has_subscription instead of reading isSub, so this runs for both subscribing and
        // unsubscribing, and it also saves the new type. A null flag becomes true.
        val bean = adapter.data[position] as EnterpriseBean
        bean.has_subscription = bean.has_subscription != true
        bean.type = type
        adapter.setData(position, bean)

        if (!subCompanyList.contains(id)) {
            subCompanyList.add(id)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.searchView -> {
                val intent = Intent(this, SearchSugActivity::class.java)
                intent.putExtra("type", "company")
                // The current search box text is passed along so the search screen can prefill it;
                // an empty box sends no key.
                val keyword = binding.search.text
                if (!TextUtils.isEmpty(keyword)) {
                    intent.putExtra(Const.KEY, keyword)
                }
                launcher.launch(intent)
            }
            R.id.closeView -> {
                // Clearing the search sets keyword to an empty string and reloads the unfiltered
                // first page.
                keyword = ""
                binding.search.setText("")
                binding.closeView.visibility = View.GONE
                loadData("load")
            }
        }
    }

    private fun deleteItem(event: DeleteHomeEvent) {
        // Only operationType 6 removes a row: a linear search finds the first row with the event's
        // id. notifyItemRangeChanged rebinds the rows after it so they get their new positions;
        // for example, removing index 3 of 10 rebinds the 6 rows from index 3.
        when (event.operationType) {
            6 -> {
                val deleteId = event.id
                var position = -1
                for (index in 0 until adapter.data.size) {
                    if (deleteId == (adapter.data[index] as EnterpriseBean).id) {
                        position = index
                        break
                    }
                }
                if (position != -1 && adapter.data.size > position) {
                    adapter.data.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    adapter.notifyItemRangeChanged(position, adapter.data.size - position)
                }
            }
        }
    }

    override fun analysisName(): String {
        return "企业库列表页"
    }
}
