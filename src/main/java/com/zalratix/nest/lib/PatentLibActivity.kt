/*
 * Shows a paged patent list filtered by a search keyword and four condition tabs: region, keyword
 * tags, publication day and legal validity. Tapping a tab opens ConditionSelectorActivity with
 * cached options, or first asks the presenter to fetch them; the matching set* callback caches the
 * options and then opens the selector. Selector and search results come back through the one
 * shared launcher, which stores the choice, updates the tab and reloads. loadData turns every
 * stored choice into request lists for presenter.getPatentList; rendView replaces the list and
 * addList appends a further page.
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
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityPatentLibBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.home.adapter.SearchPatentAdapter
import com.zalratix.nest.home.bean.PatentBean
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.PatentResult
import com.zalratix.nest.lib.presenter.PatentLibPresenter
import com.zalratix.nest.lib.view.IPatentLibView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.talkdata.pattenScreenButton
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.tendcloud.tenddata.TalkingDataSDK
import org.greenrobot.eventbus.EventBus

class PatentLibActivity : BaseActivity(), IPatentLibView, View.OnClickListener {
    private lateinit var binding: ActivityPatentLibBinding
    private var dialog: Dialog? = null
    private lateinit var presenter: PatentLibPresenter
    private var keyword:String?=null
    /**
     * One result handler serves every screen launched here and dispatches on the "type" extra. A
     * null result intent and any type not listed here are ignored. Each handled branch ends with a
     * fresh "load", so any filter change restarts paging from the first page.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val data = result.data
        if (data != null) {
            val type = data.getStringExtra("type")
            when (type) {
                "keyword" -> {
                    // The returned list replaces the previous selection as a whole.
                    // gotoKeySelecter sends it back as SELECTED_DATA the next time the selector
                    // opens.
                    selectedkeyList =
                        data.getParcelableArrayListExtra("data")
                    binding.keyView.setTabList(selectedkeyList)
                    loadData("load")
                }

                "day" -> {
                    selectedPublicList =
                        data.getParcelableArrayListExtra("data")
                    binding.dayView.setTabList(selectedPublicList)
                    loadData("load")
                }

                "county" -> {
                    selectedCountryList =
                        data.getParcelableArrayListExtra("data")
                    binding.cityView.setTabList(selectedCountryList)
                    loadData("load")
                }

                "key"->{
                    // The close button is only made visible here, and only when the keyword is
                    // non-empty; the close click hides it again.
                    keyword=data.getStringExtra(Const.KEY)
                    binding.search.setText(keyword)
                    if(!TextUtils.isEmpty(keyword)){
                        binding.closeView.visibility=View.VISIBLE
                    }
                    loadData("load")
                }

                "law"-> {
                    selectedlawList =
                        data.getParcelableArrayListExtra("data")
                    binding.lawView.setTabList(selectedlawList)
                    loadData("load")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatentLibBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }


    /**
     * The presenter is created near the end, but the tab listeners only touch it when clicked,
     * after this method has returned. The first loadData has to stay below that assignment because
     * presenter is lateinit.
     */
    override fun initData() {
        // Retry clears the error view and the no-more-data state, so that paging can continue
        // after a reload that failed.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        binding.titleLayout.leftView.setOnClickListener {
            finish()
        }
        binding.titleLayout.titleView.text="全球技术"
        binding.cityView.setDefaultText("地区")
        binding.keyView.setDefaultText("关键词")
        binding.dayView.setDefaultText("公开日")
        binding.lawView.setDefaultText("法律有效性")
        binding.closeView.setOnClickListener(this@PatentLibActivity)
        binding.searchView.setOnClickListener(this@PatentLibActivity)
        // On the first tap the options are fetched through the presenter, and setCountry opens the
        // selector once they arrive. Later taps reuse the cached countryList and make no further
        // request.
        binding.cityView.setOnTabClickListener {
            pattenScreenButton(this@PatentLibActivity,"地区")
            if (countryList != null && countryList!!.size > 0) {
                gotoCountrySelecter()
            } else {
                presenter.getCountry()
            }
        }
        binding.dayView.setOnTabClickListener {
            pattenScreenButton(this@PatentLibActivity,"公开日")
            if (publicList != null && publicList!!.size > 0) {
                gotoPublicAtSelector()
            } else {
                presenter.getPublic()
            }
        }
        binding.keyView.setOnTabClickListener {
            pattenScreenButton(this@PatentLibActivity,"关键词")
            if (keyList != null && keyList!!.size > 0) {
                gotoKeySelecter()
            } else {
                presenter.getPatentKey()
            }
        }
        // Unlike the other three tabs, this one records no pattenScreenButton analytics event.
        binding.lawView.setOnTabClickListener {
            if (lawList != null && lawList!!.size > 0) {
                gotoLawSelector()
            } else {
                presenter.getLegalValidity()
            }
        }
        // Pull-to-refresh is switched off, so the only way to page is the load-more gesture, which
        // requests "load_more".
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData("load_more")
            }

        })
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        val decoration = DividerItemDecoration(
            this,
            DividerItemDecoration.VERTICAL
        )
        decoration.setDrawable(resources.getDrawable(R.drawable.divider_rect))
        binding.recyclerView.addItemDecoration(decoration)
        adapter = SearchPatentAdapter(R.layout.item_search_patent)
        adapter.setAdapterType(1)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            if (position in 0..adapter.data.size-1) {
                LogUtils.e("点击了")
                val patentBean= adapter.getItem(position) as PatentBean
                WebRouteUtils.gotoWebViewPatent(
                    this@PatentLibActivity,
                    patentBean.id,
                    position,
                    "专利库"
                )
            }
        }
        presenter = PatentLibPresenter(this)
        loadData("load")
    }
    /**
     * Cached option lists for each selector. Each stays null until its first fetch and is refilled
     * on every fetch that returns an empty list.
     */
    private var countryList: ArrayList<String>? = null
    private var publicList: ArrayList<ConditionBean>? = null
    private var keyList: ArrayList<ConditionBean>? = null
    private var lawList: ArrayList<ConditionBean>? = null
    /**
     * The user's current choices, null until a selector returns. They are read by loadData and
     * sent back to the selectors as SELECTED_DATA.
     */
    private var selectedCountryList: ArrayList<ConditionBean>? = null
    private var selectedPublicList: ArrayList<ConditionBean>? = null
    private var selectedkeyList: ArrayList<ConditionBean>? = null
    private var selectedlawList: ArrayList<ConditionBean>? = null

    /**
     * All four selector launchers follow the same pattern. The "type" string sent here matches a
     * branch in the launcher, so renaming one side means renaming the other.
     */
    private fun gotoLawSelector() {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "law")
        intent.putExtra("data", lawList)
        intent.putExtra(Const.SELECTED_DATA, selectedlawList)
        launcher.launch(intent)
    }


    private fun gotoKeySelecter() {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "keyword")
        intent.putExtra("data", keyList)
        intent.putExtra(Const.SELECTED_DATA, selectedkeyList)
        launcher.launch(intent)
    }

    private fun gotoPublicAtSelector() {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "day")
        intent.putExtra("data", publicList)
        intent.putExtra(Const.SELECTED_DATA, selectedPublicList)
        launcher.launch(intent)
    }

    private fun gotoCountrySelecter() {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "county")
        intent.putExtra("data", countryList)
        intent.putExtra(Const.SELECTED_DATA, selectedCountryList)
        launcher.launch(intent)
    }

    /**
     * Countries and keyword tags are sent by name, while publication days and legal validities are
     * sent by id. For example, selected countries named A and B give countrys = [A, B]. With
     * nothing selected, each list is sent empty, never null.
     */
    private fun loadData(mode:String){
        var countrys = java.util.ArrayList<String>()
        if (selectedCountryList != null) {
            for (conditionBean in selectedCountryList!!) {
                countrys.add(conditionBean.name)
            }
        }
        var keywors = java.util.ArrayList<String>()
        if (selectedkeyList != null) {
            for (conditionBean in selectedkeyList!!) {
                keywors.add(conditionBean.name)
            }
        }
        var days = java.util.ArrayList<Long>()
        if (selectedPublicList != null) {
            for (conditionBean in selectedPublicList!!) {
                days.add(conditionBean.id)
            }
        }
        var laws = java.util.ArrayList<Long>()
        if (selectedlawList != null) {
            for (conditionBean in selectedlawList!!) {
                laws.add(conditionBean.id)
                LogUtils.e("law = "+conditionBean.name)
            }
        }
        // Only a fresh "load" clears the no-more-data flag. A "load_more" keeps it, so a finished
        // list stays finished.
        if(mode == "load") {
            binding.refreshLayout.resetNoMoreData()
        }
        // The Search analytics event fires on every call with a non-empty keyword, paging
        // included.
        if(!TextUtils.isEmpty(keyword)) {
            var map = HashMap<String, Any>()
            map["Search_position"] = "专利库"
            TalkingDataSDK.onEvent(
                this,
                "Search", 0.0, map
            )
        }
        presenter.getPatentList(
            mode,
            keyword,
            countrys,
            keywors,
            days,
            laws
        )
    }
    /**
     * The dialog is kept after dismissal so that showLoading can show it again.
     */
    override fun dismissLoading() {
        dialog?.let {
            if (dialog!!.isShowing)
                dialog!!.dismiss()
        }
    }

    /**
     * The loading dialog is built on first use and reused after that.
     */
    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(this)
        } else {
            dialog?.show()
        }
    }

    override fun showToast(msg: String) {
        ToastUtils.show_middle(this, msg, 0)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    override fun showBottomDialog(type: Int) {

    }

    @SuppressLint("SetTextI18n")
    override fun rendView(patentResult: PatentResult) {
        LogUtils.e("page_size = "+patentResult.page_size)
        // Load-more is re-enabled first, so a previous empty result that turned it off does not
        // carry over to this one.
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        if (patentResult.list != null && patentResult.list.size > 0) {
            val total = patentResult.total
            adapter.setNewData(patentResult.list)
            binding.recyclerView.scrollToPosition(0)
            // If everything fits on one page, the footer says there is no more. For example, total
            // 8 with page_size 20 gives that footer and closes load-more; total 45 with page_size
            // 20 leaves load-more open.
            if (total <= patentResult.page_size) {
                binding.footerView.setNoMoreText("没有更多了")
                //没有更多数据，禁止上拉加载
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
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }
    @SuppressLint("ResourceAsColor")
    override fun addList(patentResult: PatentResult) {
        if (patentResult.list != null && patentResult.list.size > 0) {
            val total = patentResult.total
            adapter.addData(patentResult.list)
            // The end is reached only when this page is short and total is under 30. For example,
            // page_size 10, a page of 4 and total 24 end the list here. A short page with total 30
            // or more falls through to the branch below.
            if (patentResult.page_size > patentResult.list.size && total < 30) {
                binding.footerView.setNoMoreText("没有更多了")
                //没有更多数据，禁止上拉加载
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                // Paging is capped at 30 loaded items. For example, with page_size 10 the third
                // full page reaches 30, so a contact footer replaces further loading.
                if (adapter.data.size >= 30) {
                    LogUtils.e("测试 = serivice = " + total)
                    val mBuilder = SpannableStringBuilder("查看更多信息，请联系我们")
                    val foregroundColorSpan =
                        ForegroundColorSpan(resources.getColor(R.color.color_0ca448))
                    // Indices 7 to 12 (end exclusive) colour the last five characters of the
                    // 12-character footer text.
                    mBuilder.setSpan(foregroundColorSpan, 7, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.footerView.setNoMoreText(mBuilder)
                    // This click listener is set whenever the cap is hit and stays on the footer
                    // view afterwards.
                    binding.footerView.setOnClickListener {
                        WebRouteUtils.gotoWebView(
                            this@PatentLibActivity,
                            "意见反馈",
                            RetrofitConfig.CENTER_FEEDBACK
                        )
                    }
                    // The capped branch closes loading with the no-more state; below the cap, only
                    // the current load finishes.
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }else {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        } else {
            //没有更多数据，禁止上拉加载
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    override fun loadFail() {
        // Ends the load-more spinner without the no-more state, so the user can pull again to
        // retry.
        binding.refreshLayout.finishLoadMore()
    }
    override fun analysisName(): String? {
        return "专利列表页"
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun dealRefreshFail(mode: String) {
        // When items are already shown, they are kept and only a toast is raised. With no items,
        // the full-screen error with its retry button appears instead.
        if (adapter.data != null && adapter.data.size > 0) {
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }
    }

    override fun setCountry(countrys: java.util.ArrayList<String>) {
        // The list is cached even when it is empty, but the selector opens only when there are
        // options. An empty result therefore leaves the next tap to fetch again.
        countryList = countrys
        if (countryList != null && countryList!!.size > 0) {
            gotoCountrySelecter()
        }
    }

    override fun setKey(keys: java.util.ArrayList<ConditionBean>) {
        keyList = keys
        if (keyList != null && keyList!!.size > 0) {
            gotoKeySelecter()
        }
    }

    override fun setPublic(publicAts: java.util.ArrayList<ConditionBean>) {
        publicList = publicAts
        if (publicList != null && publicList!!.size > 0) {
            gotoPublicAtSelector()
        }
    }
    override fun setLegalValidity(lawValidities: java.util.ArrayList<ConditionBean>) {
        lawList = lawValidities
        if (lawList != null && lawList!!.size > 0) {
            gotoLawSelector()
        }
    }
    /**
     * Both click targets were registered in initData.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeView -> {
                // Clearing sets keyword to "" rather than null; loadData treats both the same way.
                keyword=""
                binding.search.setText("")
                binding.closeView.visibility= View.GONE
                loadData("load")
            }
            R.id.searchView -> {
                // The search screen opens with the current text under Const.KEY, if there is any.
                // Its result is handled by the shared launcher.
                val intent = Intent(this, SearchSugActivity::class.java)
                intent.putExtra("type","patent")
                val key = binding.search.text
                if (!TextUtils.isEmpty(key)) {
                    intent.putExtra(Const.KEY, key)
                }
                launcher.launch(intent)
            }
        }
    }

    /**
     * Assigned in initData; dealRefreshFail, rendView, addList and deleteItem all read it, so it
     * must be set before any of them run.
     */
    private lateinit var adapter: SearchPatentAdapter

    /**
     * Only DeleteHomeEvent is acted on here; every event is still passed to the base class first.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        when(event){
            is DeleteHomeEvent->{
                deleteItem(event)
            }
        }
    }
    /**
     * Removes the first list item whose id matches a patent-type delete event; with no match,
     * nothing changes. notifyItemRangeChanged rebinds the following rows so their positions move
     * up. For example, removing index 1 from 5 items notifies 3 rows starting at index 1.
     */
    private fun deleteItem(event: DeleteHomeEvent) {
        LogUtils.e("event删除数据-----")
        if(event.operationType == DeleteHomeEvent.patent){
            val id = event.id
            var pos = -1
            for(i in 0 until adapter.data.size){
                if(id ==  (adapter.data.get(i) as PatentBean).id ){
                    pos = i
                    break
                }
            }
            if(pos!=-1) {
                if(adapter.data.size>pos){
                    adapter.data.removeAt(pos)
                    adapter.notifyItemRemoved(pos)
                    adapter.notifyItemRangeChanged(pos,adapter.data.size-pos)
                }
            }
        }
    }
}
