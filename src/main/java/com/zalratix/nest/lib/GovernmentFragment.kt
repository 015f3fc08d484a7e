/*
 * Shows a paged company list filtered by city, domain and search keyword, and lets the user
 * subscribe to or unsubscribe from each company. initData wires the views and creates the
 * presenter; loadData turns the current filters into request parameters, and the presenter answers
 * through the IEnterpriseLibView callbacks: rendView for a first page, addList for later pages,
 * and setCountry or setField for filter options. Filter choices come back from
 * ConditionSelectorActivity and SearchSugActivity through the launcher. The keyword is also shared
 * with a sibling fragment of the other type through a sticky SearchEvent on EventBus. The
 * subscriber is registered in onResume and unregistered in onDestroy.
 */
package com.zalratix.nest.lib

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.contrarywind.view.WheelView
import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentGovernmentBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.bean.DailyCompanyBean
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.lib.adapter.CompanyLibAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.EnterpriseResult
import com.zalratix.nest.lib.bean.UpdateCompanyParam
import com.zalratix.nest.lib.presenter.EnterpriseLibPresenter
import com.zalratix.nest.lib.view.IEnterpriseLibView
import com.zalratix.nest.talkdata.subscribeCompanyButton
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.wxapi.gotoWxCustomer
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val FROMPAGE_PARAM = "fromPage"
private const val TYPE_PARAM = "type"

/**
 * A simple [Fragment] subclass.
 * Use the [GovernmentFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class GovernmentFragment : Fragment(), IEnterpriseLibView, View.OnClickListener {
    /**
     * List type read from the arguments. It goes to the adapter, reaches the presenter as the
     * Boolean typeParam == 0, picks the web route overload, and decides which SearchEvent type
     * this fragment accepts.
     */
    private var typeParam: Int = 0
    /**
     * When it equals "subscribePage", confirming the config dialog posts the result and finishes
     * the activity instead of opening the subscribe manager.
     */
    private var fromPageParam: String? = null
    private var _binding: FragmentGovernmentBinding? = null
    /**
     * Non-null access to _binding; it throws if used before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: CompanyLibAdapter
    /**
     * Null or empty means no keyword filter. It is set from a SearchEvent or a "key" result, and
     * cleared by closeView.
     */
    private var keyword: String? = null

    /**
     * Filter selections returned by the selector activity; null until the user picks, and loadData
     * then sends empty lists.
     */
    private var selectedDomainList: ArrayList<ConditionBean>? = null
    private var selectedCityList: ArrayList<ConditionBean>? = null
    /**
     * Option lists fetched lazily on the first tab click; null or empty triggers a fetch, whose
     * result arrives in setCountry or setField.
     */
    private var cityList: ArrayList<String>? = null
    private var domainList: ArrayList<FieldBean>? = null
    /**
     * Loading dialog, created once by showLoading and reused afterwards.
     */
    private var dialog: Dialog? = null
    private lateinit var presenter: EnterpriseLibPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, typeParam stays 0 and fromPageParam stays null.
        arguments?.let {
            fromPageParam = it.getString("fromPage")
            typeParam = it.getInt("type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGovernmentBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Registration happens on every resume, and the isRegistered guard prevents a second
     * registration, which EventBus rejects. Because onEvent is sticky, registering also delivers
     * any pending SearchEvent at once.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * Sets up listeners, the list and the presenter, then loads the first page. The presenter must
     * be assigned before the final loadData call.
     */
    fun initData() {
        // Retry from the error view clears the no-more-data state and reloads page one.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            binding.refreshLayout.resetNoMoreData()
            loadData("load")
        }
        binding.closeView.setOnClickListener(this)
        binding.searchView.setOnClickListener(this)
        binding.cityView.setDefaultText("全国")
        binding.domainView.setDefaultText("领域")
        // An empty or missing city list is fetched first; setCountry then opens the selector, so
        // one click reaches the selector either way.
        binding.cityView.setOnTabClickListener {
            if (cityList == null) {
                presenter.getCity()
            } else {
                cityList?.let {
                    if (it.size > 0) {
                        gotoCitySelector()
                    } else {
                        presenter.getCity()
                    }
                }
            }
        }
        binding.domainView.setOnTabClickListener {
            if (domainList == null) {
                presenter.getFieldType()
            } else {
                domainList?.let {
                    if (it.size > 0) {
                        gotoDomainSelector()
                    } else {
                        presenter.getFieldType()
                    }
                }

            }
        }

        // Pull-to-refresh is off; new data arrives only through load-more paging or a full "load".
        binding.refreshLayout.setEnableRefresh(false)

        binding.refreshLayout.setOnLoadMoreListener {
            loadData("load_more")
        }

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        //条目分割线
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If context is null, the decoration keeps its default divider.
        var divider: Drawable?
        context?.let {
            divider =
                AppCompatResources.getDrawable(it, R.drawable.divider_rect)
            if (divider != null) {
                decoration.setDrawable(divider!!)
            }
        }

        binding.recyclerView.addItemDecoration(decoration)
        adapter = CompanyLibAdapter(R.layout.item_daily_commpany, typeParam)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Guards against positions outside the adapter data before casting the item to
                // DailyCompanyBean.
                if (position >= 0 && position <= adapter.data.size - 1) {
                    LogUtils.e("点击了")
                    val item = adapter.getItem(position)
                    val bean = item as DailyCompanyBean
                    // Type 0 passes an extra trailing argument 1 to gotoWebViewCompany; other
                    // types use the four-argument overload.
                    if (typeParam == 0) {
                        WebRouteUtils.gotoWebViewCompany(
                            context,
                            bean.id,
                            position,
                            "企业库",
                            1
                        )
                    } else {
                        WebRouteUtils.gotoWebViewCompany(
                            context,
                            bean.id,
                            position,
                            "企业库"
                        )
                    }


                }
            }

        })


        // subscribeView toggles the subscription. A subscribed bean is unsubscribed directly,
        // keeping its current type and passing false. An unsubscribed one first goes through the
        // type picker dialog. bidLayout opens the bid page only when bidding_id is positive.
        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position]
            val bean = item as DailyCompanyBean
            val has_subscription = bean.has_subscription
            val id = view.id
            when (id) {
                R.id.subscribeView -> {
                    LogUtils.e("定制 ---点击了")
                    if (has_subscription) {
                        LogUtils.e("取消定制 ---点击了")
                        presenter.subscribeCompany(
                            bean.id,
                            bean.type,
                            position,
                            bean.name,
                            bean.logo,
                            false
                        )
                    } else {
                        LogUtils.e("定制 ---点击了")
                        context?.let {
                            subscribeCompanyButton(it, "首页_日推")
                        }
                        showCompanyTypeDialog(bean.id, position, bean.name, bean.logo)
                    }
                }
                R.id.bidLayout -> {

                    if (bean.bidding_id > 0) {
                        WebRouteUtils.gotoWebViewBid(context, bean.bidding_id, -1, "首页_日推")
                    }
                }
            }

        })
        // Created here, before the first loadData, because loadData and the tab listeners use the
        // lateinit presenter.
        presenter = EnterpriseLibPresenter(this)
        loadData("load")


    }

    /**
     * Called after a subscription needs configuring. Confirm either hands the param back by
     * EventBus and closes the activity (subscribePage) or opens the subscribe manager in "manage"
     * mode.
     */
    override fun showConfigDialog(param: UpdateCompanyParam) {
        val contentView = View.inflate(context, R.layout.dialog_company_config, null)
        val dialog = DialogUtils.showBottomDialog(context, contentView, true)
        dialog.show()

        val cancelView = contentView.findViewById<TextView>(R.id.cancelView)
        val confirmView = contentView.findViewById<TextView>(R.id.confirmView)
        cancelView.setOnClickListener {
            dialog.dismiss()
        }

        confirmView.setOnClickListener {
            dialog.dismiss()
            if ("subscribePage" == fromPageParam) {
                LogUtils.e("定制pagesubscribePage")
                EventBus.getDefault().post(param)
                activity?.finish()
            } else {
                WebRouteUtils.gotoSubscribeManagerActivityWithCompanyParam(
                    context,
                    "manage",
                    param
                )
            }
        }
    }

    /**
     * Lets the user pick a company type from a two-item wheel before subscribing. The selected
     * index, 0 or 1, is the type passed to subscribeCompany. If the wheel is never moved, type
     * stays 0. Example: scrolling to the second item sets type 1, so analytics records the second
     * label and subscribeCompany receives 1.
     */
    private fun showCompanyTypeDialog(id: Long, position: Int, name: String, logo: String) {
        val contentView = View.inflate(context, R.layout.dialog_company_type, null)
        val dialog = DialogUtils.showBottomDialog(context, contentView, true)
        dialog.show()

        val cancelView = contentView.findViewById<TextView>(R.id.cancelView)
        val confirmView = contentView.findViewById<TextView>(R.id.confirmView)
        val wheelView = contentView.findViewById<WheelView>(R.id.wheelView)
        val mOptionsItems = ArrayList<String>()
        mOptionsItems.add("采购单位")
        mOptionsItems.add("供应商")
        wheelView.adapter = ArrayWheelAdapter(mOptionsItems)

        wheelView.setCyclic(false)
        wheelView.currentItem = 0
        wheelView.setTextSize(16F)

        wheelView.setLineSpacingMultiplier(3.0F);
        var type = 0
        wheelView.setItemsVisibleCount(2)
        wheelView.setOnItemSelectedListener {
            type = it
        }

        cancelView.setOnClickListener {
            dialog.dismiss()
        }
        confirmView.setOnClickListener {
            dialog.dismiss()
            val map = HashMap<String, Any>()
            val talkType = if (type == 0) {
                "采购单位"
            } else {
                "供应商"
            }
            map["CompanyClassButton_type"] = talkType
            TalkingDataSDK.onEvent(context, "CompanyClassButton", 0.0, map)
            presenter.subscribeCompany(id, type, position, name, logo, true)
        }
    }

    /**
     * Opens the selector in "companyDomain" mode with the options, a limit of 5 and the current
     * selection. The launcher handles the result.
     */
    private fun gotoDomainSelector() {
        context?.let {
            val intent = Intent(it, ConditionSelectorActivity::class.java)
            intent.putExtra("type", "companyDomain")
            intent.putExtra("data", domainList)
            intent.putExtra(Const.LIMIT, 5)
            intent.putExtra(Const.SELECTED_DATA, selectedDomainList)
            launcher.launch(intent)
        }
    }

    /**
     * City selection sends no limit extra, unlike the domain selector.
     */
    private fun gotoCitySelector() {
        context?.let {
            val intent = Intent(it, ConditionSelectorActivity::class.java)
            intent.putExtra("type", "city")
            intent.putExtra("data", cityList)
            intent.putExtra(Const.SELECTED_DATA, selectedCityList)
            launcher.launch(intent)
        }

    }

    /**
     * Rebuilds request parameters from scratch on each call: city names and domain ids. Example:
     * two selected cities named A and B give cityParam [A, B]. No selection gives empty lists.
     * "load" also resets the no-more-data flag so paging can resume, and mode is passed on to the
     * presenter unchanged.
     */
    private fun loadData(mode: String) {
        var cityParam: ArrayList<String> = ArrayList()
        selectedCityList?.let {
            for (bean in it) {
                cityParam.add(bean.name)
            }
        }

        var domainParam: ArrayList<Long> = ArrayList()
        selectedDomainList?.let {
            for (bean in it) {
                domainParam.add(bean.id)
            }
        }


        if ("load" == mode) {
            binding.refreshLayout.resetNoMoreData()
        }

        // The search analytics event is sent only when a keyword is active.
        if (!TextUtils.isEmpty(keyword)) {
            val map = HashMap<String, Any>()
            map["Search_position"] = "企业库"
            TalkingDataSDK.onEvent(context, "Search", 0.0, map);
        }

        presenter.getCompanyList(mode, typeParam == 0, keyword, cityParam, domainParam)
    }


    override fun dismissLoading() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * The first call creates the dialog through DialogUtils; later calls re-show the same
     * instance.
     */
    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(context)
        } else {
            dialog?.show()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(context, message, 0)
    }

    override fun showEmptyView() {
        dealEmpty()
    }

    /**
     * Renders a first page. It makes the list visible, hides the empty and error views, replaces
     * the adapter data and scrolls to the top. An empty or null list switches to the empty view
     * and disables load-more. Example: total 8 with page_size 10 shows the contact footer and
     * stops paging; total 25 keeps load-more enabled.
     */
    override fun rendView(result: EnterpriseResult) {
        LogUtils.e("page_size = ${result.page_size}")
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.visibility = View.VISIBLE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.emptyView.view.visibility = View.GONE
        if (result.list == null || result.list?.size!! <= 0) {
            binding.refreshLayout.setEnableLoadMore(false)
            dealEmpty()
        } else {
            val service = result.total
            val list = result.list
            adapter.setNewData(list)
            binding.recyclerView.scrollToPosition(0)
            if (service <= result.page_size) {
                setFooterText()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }

        }

    }


    /**
     * Shows only the empty view; the list and error view are hidden.
     */
    private fun dealEmpty() {
        binding.emptyView.view.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
    }


    /**
     * Appends a following page. A null list ends paging without setting footer text. Paging also
     * stops when a short page arrives while total is under 30, or once the adapter holds 30 or
     * more items. Example: page_size 10 with 10 items per page stops after the third page (30
     * items); a page of 4 with total 14 stops at once.
     */
    override fun addList(result: EnterpriseResult) {
        if (result.list == null) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            binding.recyclerView.setItemViewCacheSize(adapter.itemCount)
        } else {
            val service = result.total
            val list = result.list
            adapter.addData(list!!)
            if (result.page_size > list.size && service < 30) {
                setFooterText()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else if (adapter.data.size >= 30) {
                LogUtils.e("测试 = serivice = $service")
                setFooterText()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * Colours characters 7 to 11, the last five of the twelve-character footer text. Tapping the
     * footer calls gotoWxCustomer with the context. Each call replaces the previous click
     * listener.
     */
    private fun setFooterText() {
        val sBuilder = SpannableStringBuilder("查看更多信息，请联系我们")
        //前景色
        sBuilder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_0ca448, null)),
            7, 12,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.footerView.setNoMoreText(sBuilder)

        binding.footerView.setOnClickListener {
            context?.let {
                gotoWxCustomer(it)
            }
        }
    }

    override fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Ends the load-more spinner so the user can trigger paging again.
     */
    override fun loadFail() {
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * Unregisters and drops any sticky SearchEvent, so a fragment created later does not start
     * with a stale keyword.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        val event = EventBus.getDefault().getStickyEvent(SearchEvent::class.java)
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * When rows are already shown they stay, and only a toast reports the failure. The full-screen
     * error view appears only when the list is empty.
     */
    override fun dealRefreshFail(mode: String) {
        if (adapter.data.size > 0) {
            binding.errorView.errorNetView.visibility = View.GONE
            showToast("网络链接失败，请检查网络")
        } else {
            binding.errorView.errorNetView.visibility = View.VISIBLE
        }

        //如果是空才用列表显示网络异常，不是空走弹窗。
    }

    /**
     * Caches the fetched cities and opens the selector immediately, completing the tab click that
     * asked for them.
     */
    override fun setCountry(list: ArrayList<String>) {
        this.cityList = list
        gotoCitySelector()
    }

    override fun setField(resultList: ArrayList<FieldBean>) {
        this.domainList = resultList
        gotoDomainSelector()
    }

    /**
     * Flips has_subscription rather than setting it from isSub, and stores the chosen type. The
     * cast requires the host activity to be CompanyLibActivity. The id is added to its
     * subCompanyList on both subscribe and unsubscribe, and only once.
     */
    override fun subscribeSuccess(position: Int, type: Int, id: Long, isSub: Boolean) {
        val data = adapter.data[position]
        val bean = data as DailyCompanyBean
        bean.has_subscription = !bean.has_subscription
        bean.type = type
        adapter.setData(position, bean)
        val subList = (activity as CompanyLibActivity).subCompanyList
        if (!subList.contains(id)) {
            subList.add(id)
        }

    }

    /**
     * Runs on the main thread and accepts any event type, so it filters with is checks. A
     * SearchEvent applies only when its type equals typeParam. Example: a type-0 fragment posts
     * SearchEvent(1, key), which only a type-1 fragment acts on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: Any) {
        if (event is DeleteHomeEvent) {
            deleteItem(event)
        } else if (event is SearchEvent) {
            if (event.type == typeParam) {
                keyword = event.key
                binding.search.setText(keyword)
                if (!TextUtils.isEmpty(keyword)) {
                    binding.closeView.visibility = View.VISIBLE
                } else {
                    binding.closeView.visibility = View.GONE
                }
                loadData("load")
            }

        }
    }

    /**
     * Only operationType 6 is handled. The first row whose id matches is removed, and the
     * range-changed notification refreshes the positions of later rows for click callbacks. An
     * unknown id changes nothing.
     */
    private fun deleteItem(event: DeleteHomeEvent) {
        when (event.operationType) {
            6 -> {
                //删除企业库
                val id: Long = event.id
                var position = -1
                for (i in 0 until adapter.data.size) {
                    val bean = adapter.data[i] as DailyCompanyBean
                    if (id == bean.id) {
                        position = i
                        break
                    }
                }
                if (position != -1) {
                    if (adapter.data.size > position) {
                        adapter.data.removeAt(position)
                        adapter.notifyItemRemoved(position)
                        adapter.notifyItemRangeChanged(position, adapter.data.size - position)
                    }
                }
            }
        }
    }

    override fun showBottomDialog(type: Int) {
    }

    /**
     * closeView clears the keyword and posts it to the sibling type before reloading. searchView
     * opens SearchSugActivity with any current text under Const.KEY, and the result comes back as
     * "key".
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeView -> {
                keyword = ""
                binding.search.setText("")
                binding.closeView.visibility = View.GONE
                EventBus.getDefault()
                    .postSticky(SearchEvent(if (typeParam == 0) 1 else 0, keyword))
                loadData("load")
            }
            R.id.searchView -> {
                context?.let {
                    val intent = Intent(it, SearchSugActivity::class.java)
                    intent.putExtra("type", "company")
                    val text = binding.search.text
                    if (!TextUtils.isEmpty(text)) {
                        intent.putExtra(Const.KEY, text)
                    }
                    launcher.launch(intent)
                }
            }
        }
    }


    /**
     * Registered during construction, as registerForActivityResult requires before the fragment is
     * created. Results without data are ignored. Otherwise the "type" extra routes the update:
     * "companyDomain", "city" or "key". Each branch updates state and reloads page one. A "key"
     * result shows closeView only for a non-empty keyword and never hides it.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.let {
                val type = it.getStringExtra("type")
                LogUtils.e("类型 = type = $type")
                when (type) {
                    "companyDomain" -> {
                        this.selectedDomainList = it.getParcelableArrayListExtra("data")
                        binding.domainView.setTabList(selectedDomainList)
                        loadData("load")
                    }
                    "city" -> {
                        this.selectedCityList = it.getParcelableArrayListExtra("data")
                        binding.cityView.setTabList(selectedCityList)
                        loadData("load")
                    }
                    "key" -> {
                        keyword = it.getStringExtra(Const.KEY)
                        binding.search.setText(keyword)
                        if (!TextUtils.isEmpty(keyword)) {
                            binding.closeView.visibility = View.VISIBLE
                        }
                        EventBus.getDefault()
                            .postSticky(SearchEvent(if (typeParam == 0) 1 else 0, keyword))
                        loadData("load")
                    }

                }
            }

        }

    /**
     * Stores type and fromPage under the same keys onCreate reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(type: Int, fromPage: String) =
            GovernmentFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putString("fromPage", fromPage)
                }
            }
    }
}
