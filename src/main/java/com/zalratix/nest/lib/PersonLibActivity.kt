/*
 * Shows a paged list of people that can be filtered by a search keyword, by trades and by cities,
 * and lets the user follow a person from a row. initData wires the views and listeners, creates
 * the presenter and asks for the first page. The presenter answers through the IPersonLibView
 * callbacks: rendView fills the first page, addList appends later pages, setCountry and setTrade
 * deliver filter options, and followSuccess updates one row. The filter state is kept in keyword,
 * selectedTradeList and selectedCityList, which loadData reads on every request. The selector and
 * search screens hand their results back through launcher, and each result triggers a reload from
 * the first page.
 */
package com.zalratix.nest.lib

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityPersonLibBinding
import com.zalratix.nest.home.bean.UserNewBean
import com.zalratix.nest.lib.adapter.PersonLibAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.PersonResult
import com.zalratix.nest.lib.presenter.PersonLibPresenter
import com.zalratix.nest.lib.view.IPersonLibView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.WebRouteUtils
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 * 功能描述：人脉库
 */
class PersonLibActivity : BaseActivity(), IPersonLibView, View.OnClickListener {
    private lateinit var binding: ActivityPersonLibBinding

    /**
     * Options for the city selector, filled by setCountry. While this is null or empty, tapping
     * the city tab asks the presenter for the list instead of opening the selector.
     */
    private var countryList: ArrayList<String>? = null

    /**
     * Options for the trade selector, filled by setTrade and cached in the same way as
     * countryList.
     */
    private var tradeList: ArrayList<ConditionBean>? = null

    /**
     * Created by the first showLoading call and reused by later calls.
     */
    private var dialog: Dialog? = null

    /**
     * Current search text. It is sent to the presenter unchanged, whether it is null, empty or
     * set.
     */
    private var keyword: String? = null

    //行业
    private var selectedTradeList: ArrayList<ConditionBean>? = null

    //城市
    private var selectedCityList: ArrayList<ConditionBean>? = null
    private lateinit var adapter:PersonLibAdapter

    private lateinit var presenter: PersonLibPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonLibBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Collects the ids of the selected trades and the names of the selected cities into new lists,
     * which stay empty when nothing is selected. For example, trades with ids 3 and 7 give
     * tradeIds [3, 7]. The mode is passed through, and "load" also resets the no-more-data state
     * so paging can start again after a filter change.
     */
    private fun loadData(mode: String) {
        val tradeIds: ArrayList<Long> = ArrayList()
        if (selectedTradeList != null) {
            for (tradeBean in selectedTradeList!!) {
                tradeIds.add(tradeBean.id)
            }
        }
        val city_list: ArrayList<String> = ArrayList()
        if (selectedCityList != null) {
            for (tradeBean in selectedCityList!!) {
                city_list.add(tradeBean.name)
            }
        }
        if (mode == "load") {
            binding.refreshLayout.resetNoMoreData()
        }
        // The search analytics event is logged only when a keyword is present.
        if (!TextUtils.isEmpty(keyword)) {
            //人脉搜索事件埋点
            val hashMap: HashMap<String, Any> = HashMap()
            hashMap["Search_position"] = "人脉库"
            TalkingDataSDK.onEvent(this, "Search", 0.0, hashMap)
        }
        presenter.getPersonList(mode, keyword, tradeIds, city_list)
    }

    /**
     * The presenter is assigned at the end, so none of the listeners set up here may fire before
     * this method has finished.
     */
    override fun initData() {
        // Retry hides the network error view and requests the first page again.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        binding.titleLayout.leftView.setOnClickListener {
            finish()
        }
        binding.titleLayout.titleView.setText("人脉库")
        binding.cityView.setDefaultText("全国")
        binding.tradeView.setDefaultText("行业")
        binding.closeView.setOnClickListener(this)
        binding.searchView.setOnClickListener(this)
        // On the first tap the cities are fetched, and setCountry then opens the selector. Later
        // taps reuse the cached list.
        binding.cityView.setOnTabClickListener {
            if (countryList == null || countryList!!.size <= 0) {
                presenter.getCity()
            } else {
                //国家
                gotoCountrySelector()
            }
        }

        binding.tradeView.setOnTabClickListener {
            if (tradeList == null || tradeList!!.size <= 0) {
                presenter.getTrade()
            } else {
                //行业列表
                gotoTradeSelected()
            }
        }

        // Pull-to-refresh is turned off, so this layout is used only for loading more pages.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        val itemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
        itemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_rect, null))
        binding.recyclerView.addItemDecoration(
            itemDecoration
        )
        adapter = PersonLibAdapter(R.layout.item_person_lib)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Guards against a position that no longer falls inside the adapter's data.
                if (position >= 0 && position <= adapter.data.size -1) {
                    val item = adapter.getItem(position) as UserNewBean
                    // For the user's own entry, an empty id is passed instead of the item id.
                    val id = if (item.is_mine) "" else item.id.toString()
                    WebRouteUtils.gotoCenterWebView(this@PersonLibActivity, id)
                }
            }
        })
        // The row position goes to the presenter so that followSuccess can update the same row.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.addView) {
                val item = adapter.getItem(position) as UserNewBean
                presenter.followUser(item.id, position)
            }
        }
        presenter = PersonLibPresenter(this)
        // The first request passes null filter lists, whereas loadData always passes lists, even
        // when they are empty.
        presenter.getPersonList("load", keyword, null, null)
    }

    /**
     * Sends the full option list and the current selection. The selector's reply comes back to
     * launcher tagged "trade".
     */
    private fun gotoTradeSelected() {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "trade")
        intent.putExtra("data", tradeList)
        intent.putExtra(Const.SELECTED_DATA, selectedTradeList)
        launcher.launch(intent)
    }

    private fun gotoCountrySelector() {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "city")
        intent.putExtra("data", countryList)
        intent.putExtra(Const.SELECTED_DATA, selectedCityList)
        launcher.launch(intent)
    }

    override fun showBottomDialog(type: Int) {
    }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * Reuses the dialog after its first creation instead of building a new one.
     */
    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoadingWithIm(this)
        } else {
            dialog!!.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Handles a first page. The rows replace the current data and the list scrolls to the top. If
     * total is no larger than page_size, for example total 8 with page_size 10, paging stops with
     * the no-more text; otherwise loading more stays enabled.
     */
    override fun rendView(result: PersonResult) {
        binding.refreshLayout.setEnableLoadMore(true)
        LogUtils.e("page_size = " + result.page_size)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        // An empty first page hides the list, shows the empty view and disables loading more.
        if (result.list == null || result.list!!.size <= 0) {
            binding.refreshLayout.setEnableLoadMore(false)
            //显示空布局
            dealEmpty()
            return
        } else {
            val total = result.total
            adapter.setNewData(result.list)
            binding.recyclerView.scrollToPosition(0)
            if (total <= result.page_size) {
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                return
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }
    }

    private fun dealEmpty() {
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.VISIBLE
    }

    /**
     * Appends a later page. Paging ends when the page is empty, or when it is shorter than
     * page_size while total is under 30. Otherwise, once the adapter holds 30 or more rows, paging
     * stops and the footer turns into a contact prompt. Example: with page_size 10 and 20 rows
     * shown, a full page of 10 brings the count to 30 and hits the cap. A page of 4 with total 24
     * ends through the first check.
     */
    override fun addList(result: PersonResult) {
        if (result.list == null || result.list!!.size <= 0) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            val total = result.total
            adapter.addData(result.list!!)
            //如果返回数目小于请求数目
            if (result.page_size > result.list!!.size&&total<30) {
                binding.footerView.setNoMoreText("没有更多了")
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                return
            } else {
                //已加载30条及以上时不再加载
                if(adapter.data.size >= 30){
                    //查看更多信息，请联系我们
                    LogUtils.e("测试 = serivice = $total")
                    val style = SpannableStringBuilder("查看更多信息，请联系我们")
                    // Indices 7 to 12 cover the last five characters of the 12-character text, so
                    // only that part is colored.
                    style.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_0ca448,null)),7,12,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.footerView.setNoMoreText(style)
                    // Tapping the footer opens the feedback page.
                    binding.footerView.setOnClickListener {
                        val url = RetrofitConfig.CENTER_FEEDBACK
                        WebRouteUtils.gotoWebView(this,"意见反馈",url)
                    }
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }else{
                    binding.refreshLayout.finishLoadMore()
                }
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

    override fun analysisName(): String {
        return "人脉库列表页"
    }

    /**
     * If rows are already shown, they stay visible and only a toast appears. With no rows, the
     * full network error view is shown.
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
     * Opens the selector only when the delivered list is not empty.
     */
    override fun setCountry(list: ArrayList<String>) {
        this.countryList = list

        if (this.countryList != null && this.countryList!!.size > 0) {
            //国家
            gotoCountrySelector()
        }
    }

    override fun setTrade(list: ArrayList<ConditionBean>) {
        this.tradeList = list
        if (this.tradeList != null && this.tradeList!!.size > 0) {
            //行业
            gotoTradeSelected()
        }
    }

    /**
     * Flips the local follow flag instead of fetching the row again. This relies on position still
     * pointing at the same row.
     */
    override fun followSuccess(position: Int) {
        val userNewBean= adapter.getItem(position) as UserNewBean
        userNewBean.is_follow = !userNewBean.is_follow
        adapter.notifyItemChanged(position)
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Results without a data intent are ignored. The "type"
     * extra decides which filter is updated, and every recognized type reloads from the first
     * page.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        val data = it.data
        if(data!=null){
            val type = data.getStringExtra("type")
            LogUtils.e("类型 = type = $type")
            when(type){
                "trade"->{
                    //行业列表
                    selectedTradeList = data.getParcelableArrayListExtra<ConditionBean>("data")
                    binding.tradeView.setTabList(selectedTradeList)
                    loadData("load")
                }
                "city"->{
                    selectedCityList = data.getParcelableArrayListExtra<ConditionBean>("data")
                    binding.cityView.setTabList(selectedCityList)
                    loadData("load")
                }
                "key"->{
                    // The close button is shown only for a non-empty keyword, but this branch
                    // never hides it.
                    keyword = data.getStringExtra(Const.KEY)
                    binding.search.setText(keyword)
                    if (!TextUtils.isEmpty(keyword)) {
                        binding.closeView.visibility=View.VISIBLE
                    }
                    //刷新数据
                    loadData("load")
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.closeView->{
                //清除数据
                keyword = ""
                binding.search.setText("")
                binding.closeView.visibility = View.GONE
                loadData("load")
            }
            R.id.searchView->{
                val intent = Intent(this,SearchSugActivity::class.java)
                intent.putExtra("type","person")

                // The current text is forwarded only when it is not empty. The search screen
                // replies to launcher tagged "key".
                val key: CharSequence? = binding.search.text
                if (!TextUtils.isEmpty(key)) {
                    intent.putExtra(Const.KEY, key)
                }
                launcher.launch(intent)
            }
        }
    }
}
