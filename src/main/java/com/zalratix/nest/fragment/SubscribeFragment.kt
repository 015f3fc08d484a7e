/*
 * Hosts the subscription ("定制") home page: it asks a SubscribePresenter whether the user has a
 * subscription, then fills a ViewPager2 plus TabLayout with either three subscribed pages or two
 * fallback pages. Presenter results come back through the ISubscribeView callbacks this class
 * implements: renderView, showEmptyView, setScreen and dealRefreshFail. Filter choices live in
 * per-tab ConditionBean lists and are cached as JSON in SharePreUtils. dealParams turns the
 * choices into the shared SubscribeParam, which is passed to the matching child page's getData. A
 * ClearSubscribeBean arriving over EventBus wipes the caches and rebuilds the page from a fresh
 * request.
 */
package com.zalratix.nest.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment

import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.databinding.FragmentSubscribeBinding
import com.zalratix.nest.home.SearchActivity
import com.zalratix.nest.home.SubArticleFragment
import com.zalratix.nest.home.SubBidFragment
import com.zalratix.nest.home.SubProjectFragment
import com.zalratix.nest.home.SubscribeEmptyFragment
import com.zalratix.nest.home.SubscribeScreenFragment
import com.zalratix.nest.home.bean.ClearSubscribeBean
import com.zalratix.nest.home.bean.SelectedData
import com.zalratix.nest.home.bean.SubscribeLocal
import com.zalratix.nest.home.bean.SubscribeParam
import com.zalratix.nest.home.bean.SubscribeResult
import com.zalratix.nest.home.bean.SubscribeScreenResult
import com.zalratix.nest.home.presenter.SubscribePresenter
import com.zalratix.nest.home.view.ISubscribeView
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.talkdata.subscriptionManagementButton
import com.zalratix.nest.utils.PermissionUtil
import com.zalratix.nest.utils.WebRouteUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK

import java.util.ArrayList

import kotlin.jvm.JvmStatic
import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubscribeFragment : BaseLazyFragment(), View.OnClickListener, ISubscribeView {

    private val TAG = "SubscribeFragment"

    private var _binding: FragmentSubscribeBinding? = null
    /**
     * Non-null accessor for the view binding assigned in onCreateView; reading it before that
     * assignment throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Created in initData; any earlier use, such as a tap on the refresh button, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SubscribePresenter

    /**
     * Loading dialog built on the first showLoading call and reused after that, so at most one
     * instance exists.
     */
    private var dialog: Dialog? = null

    /**
     * Taken from ClearSubscribeBean.type. The value 1 makes the next render jump to the materials
     * page, which is page 2 in subscribed mode and page 1 in fallback mode.
     */
    private var clearType = 0  //清除订阅时 需要跳转到的tab

    /**
     * One request object shared by all three tabs. Each dealParams branch rewrites only its own
     * fields, and the rest keep whatever the last call left. It is replaced with a new
     * SubscribeParam when the clear event arrives.
     */
    var params = SubscribeParam()
    /**
     * Copied from the last SubscribeResult, and forced to false by showEmptyView. It decides which
     * tab behaviour runs and which child list setSelectedData targets for the article tab.
     */
    private var hasSubscription = false
    /**
     * Tab titles in subscribed mode; their index order matches the fragments list built in
     * initFragmentList.
     */
    val strArray = arrayOf("招投标", "拟建", "资料")
    /**
     * Tab titles in fallback mode; their index order matches emptyFragments.
     */
    private val emptyArray = arrayOf("项目", "资料")

    /**
     * True while the app bar is fully collapsed, so onResume can restore the matching status bar
     * colour when the page comes back.
     */
    private var isCollapse: Boolean = false

    //筛选相关
    val bid: String = "bid"
    /**
     * Tab keys compared against currentTab. They are also handed to SelectedData.currentTab so the
     * filter dialog knows which tab opened it.
     */
    val project: String = "project"
    val article: String = "article"
    /**
     * Bid-tab selections, loaded from the cache by getLocalSelectedParams or replaced wholesale by
     * setSelectedData.
     */
    private var selectedAreaList = ArrayList<ConditionBean>()
    private var selectedFieldList = ArrayList<ConditionBean>()
    private var selectedCategoryList = ArrayList<ConditionBean>()
    private var selectedCompanyList = ArrayList<ConditionBean>()
    private var selectedKeywordList = ArrayList<ConditionBean>()
    private var selectedDateList = ArrayList<ConditionBean>()

    /**
     * Project-tab selections. The company and keyword lists here are only ever reset to empty and
     * are never filled from the cache or from setSelectedData.
     */
    private var selectedProjectAreaList = ArrayList<ConditionBean>()
    private var selectedProjectFieldList = ArrayList<ConditionBean>()
    private var selectedProjectCategoryList = ArrayList<ConditionBean>()
    private var selectedProjectCompanyList = ArrayList<ConditionBean>()
    private var selectedProjectKeywordList = ArrayList<ConditionBean>()
    private var selectedProjectDateList = ArrayList<ConditionBean>()

    /**
     * The article tab filters on fields only, so it needs a single list.
     */
    private var selectedArticleFieldList = ArrayList<ConditionBean>()

    /**
     * Starts on the bid tab and is switched by the tab listeners. It decides which filter request
     * is sent and which lists setScreen and setSelectedData use.
     */
    private var currentTab = bid

    /**
     * Kept so the previous listener can be removed before a new one is added; otherwise every
     * re-render would stack another listener on the TabLayout.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    companion object {
        @JvmStatic
        fun newInstance() = SubscribeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtils.e(TAG, "onCreateView")
        // Inflated with attachToParent false, because the fragment manager attaches the returned
        // root view itself.
        _binding = FragmentSubscribeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if the same subscriber registers twice, and onViewCreated runs again
        // whenever the view is recreated, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        LogUtils.e("刷新 == onViewCreated")

        initView()
    }

    override fun initData() {
        LogUtils.e(TAG, "initData---")
        // Creates the presenter with this fragment as its view, then requests the subscription
        // state with the current params.
        presenter = SubscribePresenter(this)
        presenter.getSubscribe(params)

    }

    override fun onResume() {
        super.onResume()
        // The host is cast to MainActivity, so any other host activity throws ClassCastException
        // here. The status bar colour is only touched when the host reports currentPage 2.
        if ((activity as MainActivity).currentPage == 2) {  //当前activity选中的是定制页面时才去处理状态栏问题
            if (isCollapse) {
                (activity as MainActivity).setStatusBarColor(R.color.white)
            } else {
                (activity as MainActivity).setStatusBarColor(R.color.color_99DDB9)
            }
        }

        // Recolours the title bar from the app bar's scroll offset. With totalScrollRange 300, an
        // offset of -300 gives abs 300 >= 300, so the bar counts as collapsed: white title and
        // status bar, divider shown. An offset of -120 takes the expanded branch instead.
        binding.appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if ((activity as MainActivity).currentPage == 2) {
                    val offset = abs(verticalOffset)
                    if (offset >= appBarLayout.totalScrollRange) {
                        binding.titleLayout.setBackgroundResource(R.color.white)
                        (activity as MainActivity).setStatusBarColor(R.color.white)
                        binding.lineView.visibility = View.VISIBLE
                        isCollapse = true
                    } else {
                        isCollapse = false
                        // At offset 0 only the flag is cleared and the styling is left as it was.
                        if (verticalOffset == 0)
                            return
                        binding.titleLayout.setBackgroundResource(R.color.color_background)
                        (activity as MainActivity).setStatusBarColor(R.color.color_99DDB9)
                        binding.lineView.visibility = View.GONE
                    }
                }

            }

        })
    }

    override fun initView() {
        // Hides the network error panel and retries the same request with the current params.
        binding.errorView.refreshView.setOnClickListener {
            binding.errorView.errorNetView.visibility = View.GONE
            presenter.getSubscribe(params)
        }

        binding.managerView.setOnClickListener(this) //跳转到订阅管理页面
        binding.screenView.setOnClickListener(this) //筛选
        binding.search.setOnClickListener(this)
        binding.markLayout.setOnClickListener(this)
        binding.needLayout.setOnClickListener(this)
        binding.reportLayout.setOnClickListener(this)
        // The pager stays empty until renderView or showEmptyFragment installs an adapter.
        binding.viewpager.setAdapter(null)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.managerView -> {
                //管理页面埋点
                context?.let {
                    // Sends an analytics event tagged with the page label before opening the
                    // management page.
                    subscriptionManagementButton(
                        it,
                        "首页定制"
                    )
                }
                WebRouteUtils.gotoSubscribeManagerActivityWithParam(context, "manage", "")
            }

            R.id.screenView -> { //筛选
                //防止连续点击时多次筛选
                val date = System.currentTimeMillis()
                //一千毫秒内不处理
                if (date - (SharePreUtils.getClickTime()) > 1000L) {
                    // Each tab logs its own TalkingData event and asks the presenter for its own
                    // filter options; the answer comes back through setScreen.
                    if (currentTab == bid) {
                        TalkingDataSDK.onEvent(
                            context, "SubscribeProjectScreenButton", 0.00, null
                        )
                        presenter.getScreen()
                    } else if (currentTab == project) {
                        TalkingDataSDK.onEvent(
                            context,
                            "SubscribeProposeScreenButton",
                            0.00,
                            null
                        )
                        presenter.getProjectScreen()
                    } else if (currentTab == article) {
                        TalkingDataSDK.onEvent(
                            context,
                            "SubscribeArticleScreenButton",
                            0.00,
                            null
                        )
                        presenter.getArticleScreen()
                    }
                } else {
                    LogUtils.e("连续点击了")
                }
                SharePreUtils.setClickTime(date)

            }
            R.id.search -> {
                // activity is null once the fragment is detached, in which case nothing is
                // launched.
                activity?.let { startActivity(Intent(it, SearchActivity::class.java)) }
            }
            R.id.markLayout -> {  //行情
                context?.let {
                    // The remaining shortcuts open web pages and do nothing when the fragment has
                    // no context.
                    WebRouteUtils.gotoWebViewMarket(it)
                }

            }
            R.id.needLayout -> {
                context?.let {
                    WebRouteUtils.gotoWebView(
                        it, RetrofitConfig.ENTERPRISE_ANALYSIS
                    )
                }

            }
            R.id.reportLayout -> {  //订阅用户报告
                context?.let {
                    WebRouteUtils.gotoWebView(
                        it,
                        RetrofitConfig.SUBREPORT_URL
                    )
                }

            }
        }
    }

    override fun dismissLoading() {
        // Safe to call before any dialog exists; it also skips the dismiss when the dialog is not
        // showing.
        dialog?.apply {
            if (isShowing)
                dismiss()
        }
    }

    override fun showLoading() {
        // The first call builds and shows the dialog; later calls re-show the same instance.
        // Without a context nothing happens.
        context?.let { cdlg ->
            if (dialog == null)
                dialog = DialogUtils.showLoadingWithIm(cdlg)
            else
                dialog?.show()
        }

    }

    override fun showToast(message: String) {
        // requireContext throws if the fragment is detached when the presenter reports a message.
        ToastUtils.show_middle(requireContext(), message, 0)
    }

    /**
     * Switches to fallback mode with two pages, a placeholder and the article page. The filter
     * button starts hidden by setting its width to 0, because the first page has nothing to
     * filter.
     */
    private fun showEmptyFragment() {
        initEmptyFragmentList()
        val layoutParams = binding.screenView.layoutParams
        layoutParams.width = ScreenUtil.dip2px(0F)
        binding.screenView.layoutParams = layoutParams
        binding.viewpager.adapter = SubscribeFragmentShowEmptyFragmentClosure(this)
        // Removes any listener left from renderView or an earlier fallback render before a new one
        // is added.
        if (tabSelectedListener != null) {
            binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener!!)
        }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The selected tab gets a bold custom TextView. applyDimension with
                // COMPLEX_UNIT_PX returns 20 unchanged, so the text ends up at 20sp.
                val textView = TextView(activity)
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX,
                        20F,
                        resources.displayMetrics
                    )
                )
                textView.setTextColor(resources.getColor(R.color.color_333333, null))
                val paint = textView.paint
                paint.isFakeBoldText = true
                textView.text = tab!!.text
                tab.customView = textView
                // Only in fallback mode does this listener resize the filter button: page 0 hides
                // it, and any other page shows it at 20dp and switches currentTab to article. Page
                // 0 leaves currentTab unchanged.
                if (!hasSubscription) {
                    val layoutParams = binding.screenView.layoutParams
                    if (tab.position == 0) {
                        layoutParams.width = ScreenUtil.dip2px(0F)
                        binding.screenView.layoutParams = layoutParams
                    } else {
                        currentTab = article
                        layoutParams.width = ScreenUtil.dip2px(20F)
                        binding.screenView.layoutParams = layoutParams
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Removing the custom view lets the tab fall back to its default text style.
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }

        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener!!)

        // Tab titles come from emptyArray by page position.
        TabLayoutMediator(binding.tabLayout, binding.viewpager){ tab, position ->
            tab.text = emptyArray[position]
        }.attach()
        // After a clear event with type 1, the pager opens on the materials page, which is index 1
        // here.
        if (clearType == 1) { //跳转到资料
            binding.viewpager.setCurrentItem(1)
        }
    }

    private fun initEmptyFragmentList() {
        // A new list with new fragment instances is built on every call. setSelectedData reads
        // index 1 as the SubArticleFragment.
        emptyFragments = ArrayList()
        val emptyFragment = SubscribeEmptyFragment.newInstance()
        val articleEmptyFragment = SubArticleFragment.newInstance()

        emptyFragments.add(emptyFragment)
        emptyFragments.add(articleEmptyFragment)

    }

    private fun initFragmentList() {
        // A new list is built on every call. Its order must stay bid, project, article, because
        // setSelectedData casts fragments[0], [1] and [2] to those types.
        fragments = ArrayList()
        val bidFragment = SubBidFragment.newInstance()
        val projectFragment = SubProjectFragment.newInstance()
        val articleFragment = SubArticleFragment.newInstance()

        fragments.add(bidFragment)
        fragments.add(projectFragment)
        fragments.add(articleFragment)
    }

    override fun renderView(result: SubscribeResult) {
        // Drops the old tab listener first so the modes do not both react to tab changes.
        if (tabSelectedListener != null) {
            binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener!!)
        }
        hasSubscription = result.has_subscription
        if (result.has_subscription) {
            initFragmentList()
            val layoutParams = binding.screenView.layoutParams
            // In subscribed mode the filter button is always shown at 20dp.
            layoutParams.width = ScreenUtil.dip2px(20F)
            binding.screenView.layoutParams = layoutParams
            binding.viewpager.adapter = SubscribeFragmentRenderViewClosure(this)
            tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    LogUtils.e("onTabSelected index = " + tab?.position)
                    val textView = TextView(activity)
                    textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX,
                            20F,
                            resources.displayMetrics
                        )
                    )
                    textView.setTextColor(resources.getColor(R.color.color_333333))
                    val paint = textView.paint
                    paint.isFakeBoldText = true
                    textView.text = tab!!.text
                    tab.customView = textView
                    if (hasSubscription) {
                        LogUtils.e("SubscribeonTabSelected = " + tab.position)
                        // Position 0 selects bid and position 1 selects project; any other
                        // position selects article. Each refreshes the filter icon from that tab's
                        // cache.
                        when (tab.position) {
                            0 -> {
                                currentTab = bid
                                setScreenBidDrawble()
                            }
                            1 -> {
                                currentTab = project
                                setScreenProjectDrawble()
                            }
                            else -> {
                                currentTab = article
                                setScreenArticleDrawble()
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView = null
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            }

            binding.tabLayout.addOnTabSelectedListener(tabSelectedListener!!)

            TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
                LogUtils.e("mediator", "position = $position")
                tab.text = strArray[position]
            }.attach()
            // After a clear event with type 1, the pager opens on the materials page, which is
            // index 2 in this mode.
            if (clearType == 1) { //跳转到资料
                binding.viewpager.setCurrentItem(2)
            }
        } else {
            showEmptyFragment()
        }

    }

    /**
     * Shows the highlighted filter icon if the cached bid JSON has any non-empty list among its
     * six. For example, five empty lists and one keyword still count as selected. An empty cache
     * gives the plain icon. The !! asserts rely on setSelectedData always writing all six lists
     * for this entry.
     */
    private fun setScreenBidDrawble() {
        val subscribeParam = SharePreUtils.getSubscribeParam()
        LogUtils.e("getLocalSelectedParams = $subscribeParam")
        if (!TextUtils.isEmpty(subscribeParam)) {
            val subscribeLocal = Gson().fromJson(subscribeParam,
                SubscribeLocal::class.java
            )
            if (subscribeLocal.citys!!.size != 0 || subscribeLocal.category_ids!!.size != 0
                || subscribeLocal.date!!.size != 0 || subscribeLocal.industrys!!.size != 0
                || subscribeLocal.keywords!!.size != 0 || subscribeLocal.companys!!.size != 0) {
                context?.let {
                    binding.screenView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            it,
                            R.mipmap.ic_qa_selected
                        )
                    )
                }
            } else {
                context?.let {
                    binding.screenView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            it,
                            R.mipmap.ic_qa_unselected
                        )
                    )
                }
            }
        } else {
            context?.let {
                binding.screenView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        it,
                        R.mipmap.ic_qa_unselected
                    )
                )
            }
        }
    }

    /**
     * Checks only the cities, categories, dates and industries lists; the company and keyword
     * lists saved for this tab do not affect the icon.
     */
    private fun setScreenProjectDrawble() {
        val subscribeProjectParam = SharePreUtils.getSubscribeProjectParam()
        LogUtils.e("getLocalSelectedParams = $subscribeProjectParam")
        if (!TextUtils.isEmpty(subscribeProjectParam)) {
            val subscribeLocal = Gson().fromJson(subscribeProjectParam,
                SubscribeLocal::class.java
            )
            if (subscribeLocal.citys!!.size != 0 || subscribeLocal.category_ids!!.size != 0
                || subscribeLocal.date!!.size != 0 || subscribeLocal.industrys!!.size != 0) {
                context?.let {
                    binding.screenView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            it,
                            R.mipmap.ic_qa_selected
                        )
                    )
                }
            } else {
                context?.let {
                    binding.screenView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            it,
                            R.mipmap.ic_qa_unselected
                        )
                    )
                }
            }
        } else {
            context?.let {
                binding.screenView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        it,
                        R.mipmap.ic_qa_unselected
                    )
                )
            }
        }
    }

    /**
     * The article cache holds only industries, so that list alone decides the icon.
     */
    private fun setScreenArticleDrawble() {
        val subscribeArticleParam = SharePreUtils.getSubscribeArticleParam()
        LogUtils.e("getLocalSelectedParams = $subscribeArticleParam")
        if (!TextUtils.isEmpty(subscribeArticleParam)) {
            val subscribeLocal = Gson().fromJson(subscribeArticleParam,
                SubscribeLocal::class.java
            )
            if (subscribeLocal.industrys!!.size != 0) {
                context?.let {
                    binding.screenView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            it,
                            R.mipmap.ic_qa_selected
                        )
                    )
                }
            } else {
                context?.let {
                    binding.screenView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            it,
                            R.mipmap.ic_qa_unselected
                        )
                    )
                }
            }
        } else {
            context?.let {
                binding.screenView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        it,
                        R.mipmap.ic_qa_unselected
                    )
                )
            }
        }
    }

    /**
     * Called with the presenter's filter options. It reloads the current tab's cached choices,
     * packs them into SelectedData, and shows SubscribeScreenFragment through the child fragment
     * manager. The project branch passes no company or keyword lists, and the article branch
     * passes fields only.
     */
    override fun setScreen(result: SubscribeScreenResult) {
        val selectedData = SelectedData()
        if (currentTab == bid) {
            getLocalSelectedParams()
            selectedData.selectedAreaList = selectedAreaList
            selectedData.selectedFieldList = selectedFieldList
            selectedData.selectedCategoryList = selectedCategoryList
            selectedData.selectedCompanyList = selectedCompanyList
            selectedData.selectedKeywordList = selectedKeywordList
            selectedData.selectedDateList = selectedDateList
            selectedData.currentTab = bid
        } else if (currentTab == project) {
            getProjectLocalSelectedParams()
            selectedData.selectedAreaList = selectedProjectAreaList
            selectedData.selectedFieldList = selectedProjectFieldList
            selectedData.selectedCategoryList = selectedProjectCategoryList
            selectedData.selectedDateList = selectedProjectDateList
            selectedData.currentTab = project
        } else if (currentTab == article) {
            getArticleLocalSelectedParams()
            selectedData.selectedFieldList = selectedArticleFieldList
            selectedData.currentTab = article
        }
        val screenFragment = SubscribeScreenFragment.newInstance(result, selectedData)
        screenFragment.show(childFragmentManager, "screenFragment")
    }

    /**
     * 设置选中的筛选数据
     */
    fun setSelectedData(
        selectedAreaList: ArrayList<ConditionBean>,
        selectedFieldList: ArrayList<ConditionBean>,
        selectedCategoryList: ArrayList<ConditionBean>,
        selectedCompanyList: ArrayList<ConditionBean>,
        selectedKeywordList: ArrayList<ConditionBean>,
        selectedDateList: ArrayList<ConditionBean>
    ) {
        // Applies a new filter choice for the current tab. The steps run in a fixed order: store
        // the lists, rebuild params, reload the child page, cache the choice as JSON, then refresh
        // the icon. dealParams must run before getData so the request carries the new choice, and
        // the icon must be refreshed last because it reads the freshly written cache.
        if (currentTab == bid) {
            this.selectedAreaList = selectedAreaList
            this.selectedFieldList = selectedFieldList
            this.selectedCategoryList = selectedCategoryList
            this.selectedCompanyList = selectedCompanyList
            this.selectedKeywordList = selectedKeywordList
            this.selectedDateList = selectedDateList

            // Reloads the bid page at index 0 with the updated params.
            dealParams(currentTab)
            (fragments[0] as SubBidFragment).getData(params)


            //将招投标的数据缓存下来
            val subscribeLocal = SubscribeLocal()
            // All six lists are written, which the !! checks in setScreenBidDrawble depend on.
            subscribeLocal.citys = selectedAreaList
            subscribeLocal.industrys = selectedFieldList
            subscribeLocal.category_ids = selectedCategoryList
            subscribeLocal.companys = selectedCompanyList
            subscribeLocal.keywords = selectedKeywordList
            subscribeLocal.date = selectedDateList
            SharePreUtils.setSubscribeParam(Gson().toJson(subscribeLocal))

            setScreenBidDrawble()
        } else if (currentTab == project) {
            // In memory only the area, field, category and date lists are kept for the project
            // tab, but the cache below still stores all six arguments.
            this.selectedProjectAreaList = selectedAreaList
            this.selectedProjectFieldList = selectedFieldList
            this.selectedProjectCategoryList = selectedCategoryList
            this.selectedProjectDateList = selectedDateList
            dealParams(currentTab)
            (fragments[1] as SubProjectFragment).getData(params)


            //将拟建的数据缓存下来
            val subscribeLocal = SubscribeLocal()
            subscribeLocal.citys = selectedAreaList
            subscribeLocal.industrys = selectedFieldList
            subscribeLocal.category_ids = selectedCategoryList
            subscribeLocal.companys = selectedCompanyList
            subscribeLocal.keywords = selectedKeywordList
            subscribeLocal.date = selectedDateList
            val json = Gson().toJson(subscribeLocal)
            LogUtils.e("保存数据 = json = $json")
            SharePreUtils.setSubscribeProjectParam(json)

            setScreenProjectDrawble()
        } else if (currentTab == article) {
            this.selectedArticleFieldList = selectedFieldList
            dealParams(currentTab)
            // The article page sits at index 2 in subscribed mode and at index 1 of emptyFragments
            // in fallback mode.
            if (hasSubscription) {
                (fragments[2] as SubArticleFragment).getData(params)
            } else {
                (emptyFragments[1] as SubArticleFragment).getData(params)
            }


            //将资料的数据缓存下来
            val subscribeLocal = SubscribeLocal()
            subscribeLocal.industrys = selectedFieldList
            val json = Gson().toJson(subscribeLocal)
            LogUtils.e("保存数据 = json = $json")
            SharePreUtils.setSubscribeArticleParam(json)

            setScreenArticleDrawble()
        }
    }

    /**
     * 赋值params
     */
    internal fun dealParams(type: String) {
        // Converts the selected ConditionBeans into request fields for one tab. Bid cities are
        // sent by id and project cities by name: a bean with id 5 and name "X" yields ["5"] for
        // bid and ["X"] for project. Only the first date entry's name is used, and an empty list
        // gives "".
        LogUtils.e("dealParams", "type = $type")
        if (type == bid) {
            val citys = ArrayList<String>()
            selectedAreaList.forEach {
                citys.add(it.id.toString())
                LogUtils.e("城市参数 = " + it.id)
            }
            params.citys = citys

            val industrys = ArrayList<Long>()
            selectedFieldList.forEach {
                industrys.add(it.id.toLong())
            }
            params.industrys = industrys

            val category_ids = ArrayList<Long>()
            selectedCategoryList.forEach {
                category_ids.add(it.id.toLong())
            }
            params.category_ids = category_ids

            val companys = ArrayList<Long>()
            selectedCompanyList.forEach {
                companys.add(it.id.toLong())
            }
            params.companys = companys

            val keywords = ArrayList<String>()
            selectedKeywordList.forEach {
                keywords.add(it.name)
            }
            params.keywords = keywords

            if (selectedDateList != null && selectedDateList.size > 0)
                params.date = selectedDateList[0].name
            else
                params.date = ""

        } else if (type == project) {
            val citys = ArrayList<String>()
            selectedProjectAreaList.forEach {
                citys.add(it.name.toString())
                LogUtils.e("城市参数 = " + it.name)
            }
            params.citys = citys

            val industrys = ArrayList<Long>()
            selectedProjectFieldList.forEach {
                industrys.add(it.id.toLong())
            }
            params.industrys = industrys

            val category_ids = ArrayList<Long>()
            selectedProjectCategoryList.forEach {
                category_ids.add(it.id.toLong())
            }
            params.category_ids = category_ids

            if (selectedProjectDateList != null && selectedProjectDateList.size > 0)
                params.date = selectedProjectDateList[0].name
            else
                params.date = ""

        } else if (type == article) {
            // The article tab sets industrys only; the other fields of params keep their previous
            // values.
            val industrys = ArrayList<Long>()
            selectedArticleFieldList.forEach {
                industrys.add(it.id.toLong())
            }
            params.industrys = industrys
        }
    }

    /**
     * Delivered on the main thread by EventBus. A ClearSubscribeBean wipes all three cached
     * filters, replaces params with a fresh object and re-requests the subscription state.
     * clearType is kept so the next render can open the right page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {
        if (event is ClearSubscribeBean) {
            clearType = event.type
            SharePreUtils.setSubscribeParam("")
            SharePreUtils.setSubscribeProjectParam("")
            SharePreUtils.setSubscribeArticleParam("")
            params = SubscribeParam()
            presenter.getSubscribe(params)
        }
    }

    /**
     * 获取招投标的缓存数据 并赋值
     */
    internal fun getLocalSelectedParams() {
        // Gson returns null for an empty string, so after a clear this takes the else branch and
        // every bid list becomes empty. Lists from the parsed object are stored as-is, and a
        // missing field becomes a new empty list.
        val subscribeParam = SharePreUtils.getSubscribeParam()
        LogUtils.e("getLocalSelectedParams = $subscribeParam")
        val subscribeLocal = Gson().fromJson(subscribeParam,
            SubscribeLocal::class.java
        )
        if (subscribeLocal != null) {
            this.selectedAreaList =
                if (subscribeLocal.citys != null)
                    subscribeLocal.citys!!
                else
                    ArrayList<ConditionBean>()
            this.selectedFieldList =
                if (subscribeLocal.industrys != null)
                    subscribeLocal.industrys!!
                else
                    ArrayList<ConditionBean>()
            this.selectedCompanyList =
                if (subscribeLocal.companys != null)
                    subscribeLocal.companys!!
                else
                    ArrayList<ConditionBean>()
            this.selectedKeywordList =
                if (subscribeLocal.keywords != null)
                    subscribeLocal.keywords!!
                else
                    ArrayList<ConditionBean>()
            this.selectedDateList =
                if (subscribeLocal.date != null)
                    subscribeLocal.date!!
                else
                    ArrayList<ConditionBean>()
            this.selectedCategoryList =
                if (subscribeLocal.category_ids != null)
                    subscribeLocal.category_ids!!
                else
                    ArrayList<ConditionBean>()
        } else {
            this.selectedAreaList = ArrayList<ConditionBean>()
            this.selectedFieldList = ArrayList<ConditionBean>()
            this.selectedCompanyList = ArrayList<ConditionBean>()
            this.selectedDateList = ArrayList<ConditionBean>()
            this.selectedCategoryList = ArrayList<ConditionBean>()
            this.selectedKeywordList = ArrayList<ConditionBean>()
        }
    }

    /**
     * 获取拟建的缓存数据 并赋值
     */
    internal fun getProjectLocalSelectedParams() {
        // Same pattern for the project tab. The company and keyword lists are reset only when no
        // cache exists.
        val subscribeProjectParam = SharePreUtils.getSubscribeProjectParam()
        LogUtils.e("getProjectLocalSelectedParams = $subscribeProjectParam")
        val subscribeLocal = Gson().fromJson(subscribeProjectParam,
            SubscribeLocal::class.java
        )
        if (subscribeLocal != null) {
            this.selectedProjectAreaList =
                if (subscribeLocal.citys != null)
                    subscribeLocal.citys!!
                else
                    ArrayList<ConditionBean>()
            this.selectedProjectFieldList =
                if (subscribeLocal.industrys != null)
                    subscribeLocal.industrys!!
                else
                    ArrayList<ConditionBean>()
            this.selectedProjectDateList =
                if (subscribeLocal.date != null)
                    subscribeLocal.date!!
                else
                    ArrayList<ConditionBean>()
            this.selectedProjectCategoryList =
                if (subscribeLocal.category_ids != null)
                    subscribeLocal.category_ids!!
                else
                    ArrayList<ConditionBean>()
        } else {
            this.selectedProjectAreaList = ArrayList<ConditionBean>()
            this.selectedProjectFieldList = ArrayList<ConditionBean>()
            this.selectedProjectCompanyList = ArrayList<ConditionBean>()
            this.selectedProjectDateList = ArrayList<ConditionBean>()
            this.selectedProjectCategoryList = ArrayList<ConditionBean>()
            this.selectedProjectKeywordList = ArrayList<ConditionBean>()
        }
    }

    /**
     * 获取资料的缓存数据 并赋值
     */
    internal fun getArticleLocalSelectedParams() {
        // Same pattern for the article tab's single field list.
        val subscribeArticleParam = SharePreUtils.getSubscribeArticleParam()
        LogUtils.e("getProjectLocalSelectedParams = $subscribeArticleParam")
        val subscribeLocal = Gson().fromJson(subscribeArticleParam,
            SubscribeLocal::class.java
        )
        if (subscribeLocal != null) {
            this.selectedArticleFieldList =
                if (subscribeLocal.industrys != null)
                    subscribeLocal.industrys!!
                else
                    ArrayList<ConditionBean>()

        } else {
            this.selectedArticleFieldList = ArrayList<ConditionBean>()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so the fragment stops receiving clear
        // events once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun showEmptyView() {
        // Clears the bid and project caches and leaves the article cache as it is, then switches
        // to fallback mode.
        hasSubscription = false
        SharePreUtils.setSubscribeParam("")
        SharePreUtils.setSubscribeProjectParam("")
        showEmptyFragment()
    }

    override fun dealRefreshFail(mode: String) {
        // The mode argument is not used. The error panel stays visible until the refresh button
        // hides it.
        binding.errorView.errorNetView.visibility = View.VISIBLE
    }

    /**
     * 获取viewpager的当前界面
     */
    fun getCurrentItem() = binding.viewpager.currentItem

    /**
     * Pages for subscribed mode, rebuilt by initFragmentList; setSelectedData addresses them by
     * index.
     */
    var fragments = ArrayList<Fragment>() //定制
    /**
     * Pages for fallback mode: index 0 is the placeholder and index 1 is the article page.
     */
    var emptyFragments = ArrayList<Fragment>()  //无定制
    //提示打开通知dialog
    internal fun showNotifyDialog() {
        // Shows a bottom sheet asking the user to enable notifications. "Open" goes to the app's
        // system settings page, and both buttons close the sheet. The local dialog here shadows
        // the loading-dialog field, which it does not touch.
        context?.let { cdlg ->
            val view = View.inflate(cdlg, R.layout.dialog_notify, null)
            val dialog = DialogUtils.showBottomDialog(cdlg, view, true)
            val cancelView = view.findViewById<TextView>(R.id.cancelView)
            val openView = view.findViewById<TextView>(R.id.openView)

            cancelView.setOnClickListener {
                dialog.dismiss()
            }
            openView.setOnClickListener {
                context?.let {
                    PermissionUtil.gotoAppDetailSettingIntent(it)
                }
                dialog.dismiss()
            }
            dialog.show()
        }

    }
}
