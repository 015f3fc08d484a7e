/*
 * Builds the home tab. It inflates the view binding, asks BannerPresenter for banners (the result
 * comes back through rendView), hosts a DailyRecommenFragment child in frameLayout, and routes
 * tile taps to native activities, web views or FlutterBoost pages. Pull-to-refresh posts an
 * EventBus string, and the refresh animation ends only after "refreshFinish" events are counted up
 * to configSize. A FlutterBoost "shareGPT" listener handles share, quote and policy requests
 * coming from Flutter. The EventBus registration and the Flutter listener are both set up in
 * onViewCreated and released together in onDestroy.
 */
package com.zalratix.nest.fragment

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.databinding.FragmentNewHomeBinding
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.home.DailyRecommenFragment
import com.zalratix.nest.home.ModuleManagementActivity
import com.zalratix.nest.home.MoreFunctionActivity
import com.zalratix.nest.home.SearchActivity
import com.zalratix.nest.home.bean.BannerBean
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.presenter.BannerPresenter
import com.zalratix.nest.home.view.IBannerView
import com.zalratix.nest.jpush.ShareHelper
import com.zalratix.nest.lib.BidNewLibActivity
import com.zalratix.nest.lib.CompanyLibActivity
import com.zalratix.nest.lib.PatentNewLibActivity
import com.zalratix.nest.lib.PersonLibActivity
import com.zalratix.nest.lib.PolicyNewLibActivity
import com.zalratix.nest.lib.StandardLibActivity
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.WebRouteUtils
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.ListenerRemover
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.NetUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tendcloud.tenddata.TalkingDataSDK
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("DEPRECATION")
class NewHomeFragment:Fragment(),View.OnClickListener, IBannerView ,OnRefreshListener{

    /**
     * Created in onViewCreated just after EventBus registration, both on the main thread, so
     * onEvent and the refresh paths can use it.
     */
    private lateinit var presenter: BannerPresenter

    /**
     * Handle returned by addEventListener, kept only so onDestroy can detach the Flutter listener.
     */
    private lateinit var remover:ListenerRemover

    /**
     * Backing field set in onCreateView; binding throws if it is read while this is null.
     */
    private var _binding: FragmentNewHomeBinding? = null
    private val binding: FragmentNewHomeBinding get() = _binding!!

    /**
     * Number of "refreshFinish" events received during the current pull-to-refresh; it is reset to
     * 0 when the animation is finished.
     */
    private var count=0
    /**
     * Expected number of "refreshFinish" events per refresh, supplied from outside through
     * setConfigSize.
     */
    private var configSize=0
    /**
     * Chooses which refresh string onRefresh posts; written through setEmpty or setPageEmpty.
     */
    private var isEmpty=false

    companion object{
        @JvmStatic
        fun newInstance(): NewHomeFragment {
            return NewHomeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentNewHomeBinding.inflate(layoutInflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are dispatched on "method": "share" goes to WeChat sharing, "answerQuote"
        // opens a web view, and any other value is treated as a policy id. toString() on a missing
        // key yields the text "null" rather than failing.
        remover = FlutterBoost.instance().addEventListener("shareGPT") { _, arguments ->
            val method: String = arguments["method"].toString()

            if (method=="share"){
                val type: String = arguments["type"].toString()
                val shareContent = arguments["shareContent"].toString()
                val content = arguments["content"].toString()
                val title = arguments["title"].toString()
                val url = arguments["url"].toString()
                val linkUrl = arguments["linkUrl"].toString()
                val shareResult = ShareResult(shareContent, content, title, url, linkUrl)
                LogUtils.e("获取到的数据 = $content")

                // activity is null once the fragment is detached, so the share is skipped in that
                // case.
                activity?.let {
                    LogUtils.e("获取到的数据 = 真实分享")
                    shareWeChat(it,shareResult,type)
                }
            }else if (method=="answerQuote"){
                val title = arguments["title"].toString()
                val url = arguments["url"].toString()

                context?.let { WebRouteUtils.gotoWebView(it,title,url) }

            }else{
                // Fallback branch requires "id" to hold a number; toLong throws
                // NumberFormatException for anything else, including a missing key.
                val id = arguments["id"].toString().toLong()

                // The detail URL is the id appended to POLICY_DETAIL, e.g. id 42 gives
                // POLICY_DETAIL + "42".
                context?.let { WebRouteUtils.gotoWebViewPolicy(it,
                    RetrofitConfig.POLICY_DETAIL+id,id,"policy", 0) }
            }

        }

        LogUtils.e("NewHomeFragment","onViewCreated")
        // EventBus throws when the same subscriber registers twice, and onViewCreated can run
        // again for a recreated view.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        presenter = BannerPresenter(this)

        presenter.getBannerInfo(1)

        binding.refreshLayout.setOnRefreshListener(this)

        // replace rather than add, so a recreated view does not stack a second recommendation
        // fragment in frameLayout.
        childFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, DailyRecommenFragment.newInstance())
            .commit()

        // lineView appears once the content has scrolled more than 10px. Past one screen height
        // the host bar switches to "top", e.g. with a 2000px screen, scrollY 2100 gives "top" and
        // 1500 gives "normal". The cast assumes the host is MainActivity.
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val screenHeight = ScreenUtil.getScreenHeight(context)

            if(scrollY>10){

                binding.lineView.visibility = View.VISIBLE
            }else{
                binding.lineView.visibility = View.INVISIBLE
            }

            if (scrollY>screenHeight){
                (activity as MainActivity).setBottomBar("top")
            }else{
                (activity as MainActivity).setBottomBar("normal")
            }

        })

        // Every tile shares the single onClick dispatcher below.
        binding.search.setOnClickListener(this)
        binding.patentView.setOnClickListener(this)
        binding.bidView.setOnClickListener(this)
        binding.markView.setOnClickListener(this)
        binding.companyView.setOnClickListener(this)
        binding.enterpriseView.setOnClickListener(this)
        binding.personView.setOnClickListener(this)
        binding.policyView.setOnClickListener(this)
        binding.standardView.setOnClickListener(this)
        binding.limitsView.setOnClickListener(this)
        binding.moreView.setOnClickListener(this)
        binding.module.setOnClickListener(this)
        binding.gptView.setOnClickListener(this)

    }

    /**
     * shareType "0" shares to a WeChat chat and "1" to Moments; any other value sends nothing. The
     * share_gpt bitmap is decoded fresh on each call.
     */
    fun shareWeChat(context: FragmentActivity, result: ShareResult, shareType: String) {
        val shareHelper = ShareHelper(context)

        if (shareType=="0"){
            shareHelper.shareWechatLink(result, BitmapFactory.decodeResource(resources, R.mipmap.share_gpt))
        }else if (shareType=="1"){
            shareHelper.shareWechatMomentsLink(
                result,
                BitmapFactory.decodeResource(resources, R.mipmap.share_gpt)
            )
        }
    }

    private fun gotoPatentLibActivity() {
        context?.let { context ->
            val libActivityPatent = Intent(context, PatentNewLibActivity::class.java)
            startActivity(libActivityPatent)
        }
    }

    private fun gotoBidLibActivity() {
        context?.let { context ->
            val libActivityBid = Intent(context, BidNewLibActivity::class.java)
            startActivity(libActivityBid)
        }
    }

    private fun gotoEnterpriseLibActivity() {
        context?.let { context ->
            val libActivityBid = Intent(context, CompanyLibActivity::class.java)
            startActivity(libActivityBid)
        }
    }

    private fun gotoPersonLibActivity() {
        context?.let { context ->
            val libActivityBid = Intent(context, PersonLibActivity::class.java)
            startActivity(libActivityBid)
        }

    }

    private fun gotoPolicyLibActivity() {
        context?.let { context ->
            val libActivityBid = Intent(context, PolicyNewLibActivity::class.java)
            startActivity(libActivityBid)
        }
    }

    /**
     * Dispatches on the clicked view's id. Most targets go through helpers that do nothing when
     * context is null.
     */
    override fun onClick(v: View?) {
        val id = v?.id

        if (id == R.id.patentView) {
            gotoPatentLibActivity()
        } else if (id == R.id.bidView) {
            gotoBidLibActivity()
        } else if (id == R.id.companyView) {
            context?.let {
                WebRouteUtils.gotoWebViewWithType(it, RetrofitConfig.ENTERPRISE_ANALYSIS, "enterpriseAnalysis")
            }

        } else if (id == R.id.markView) {
            context?.let { WebRouteUtils.gotoWebViewMarket(it) }
        } else if (id == R.id.enterpriseView) {
            gotoEnterpriseLibActivity()
        } else if (id == R.id.personView) {
            gotoPersonLibActivity()
        } else if (id == R.id.policyView) {
            gotoPolicyLibActivity()
        }else if (id == R.id.industryView) {
            context?.let { WebRouteUtils.gotoWebView(it, RetrofitConfig.INDUSTRY_CLASS) }

        } else if (id == R.id.standardView) {
            context?.let {
                gotoStandardActivity()
            }
        } else if (id == R.id.limitsView) {
            gotoLimitActivity()
        }else if (id == R.id.moreView) {
            //更多页面
            gotoMoreFunctionActivity()
        } else if (id == R.id.search||id == R.id.searchView) {
            //跳转到本地搜索页面
            if (AppUiUtils.isFastDoubleClick()){
                return
            }else{
                gotoSearchActivity()
            }
        }else if (id==R.id.module){
            startActivity(Intent(context,ModuleManagementActivity::class.java))
        }else if (id==R.id.gptView){
            // Opens the Flutter page "GPTMainPage", passing the stored login token as its only
            // argument, with request code 1111.
            var arguments:MutableMap<String, Any> = mutableMapOf()
            val token = SharePreUtils.getToken()
            arguments["token"]=token
            val options = FlutterBoostRouteOptions.Builder()
                .pageName("GPTMainPage")
                .arguments(arguments)
                .requestCode(1111)
                .build()
            FlutterBoost.instance().open(options)
        }
    }

    private fun gotoStandardActivity() {
        context?.let { context ->
            val libActivityBid = Intent(context, StandardLibActivity::class.java)
            startActivity(libActivityBid)
        }
    }

    private fun gotoLimitActivity() {

        // Same FlutterBoost pattern as the GPT tile, targeting "LimitPage" with the token.
        var arguments:MutableMap<String, Any> = mutableMapOf()
        val token = SharePreUtils.getToken()
        arguments["token"]=token
        val options = FlutterBoostRouteOptions.Builder()
            .pageName("LimitPage")
            .arguments(arguments)
            .requestCode(1111)
            .build()
        FlutterBoost.instance().open(options)
    }

    private fun gotoMoreFunctionActivity() {
        context?.let { context ->
            val libActivityBid = Intent(context, MoreFunctionActivity::class.java)
            startActivity(libActivityBid)
        }
    }

    private fun gotoSearchActivity() {
        // requireContext throws if the fragment is detached; it is reached only from onClick while
        // the view is live.
        val search = Intent(requireContext(), SearchActivity::class.java)
        startActivity(search)
    }

   /**
    * Receives any posted object on the main thread and matches it against string keys; other
    * objects fall through and are ignored.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event :Any?){

        if (event is String && event== EventConfig.BANNER_REFRESH){
            LogUtils.e("调用了刷新接口")
            presenter.getBannerInfo(1)
        }else if (event=="refreshFinishHOME"){
            LogUtils.e("调用了刷新接口----")
            binding.refreshLayout.finishRefresh()
        }else if (event=="refreshFinish"){

            // Finish events are counted only while a refresh is running, so events arriving when
            // idle do not shift the count.
            if (binding.refreshLayout.state == RefreshState.Refreshing) {
                // Without a network the animation is finished at once and the count is reset
                // before the increment below.
                if (!NetUtils.networkStatusOK(context)){
                    //没有网络
                    binding.refreshLayout.finishRefresh()
                    count=0
                }
                count++

                LogUtils.e("调用了刷新次数 $count ==configSize=$configSize")
                // Example with configSize 3: three finish events take count to 1, 2 and 3, and at
                // 3 the animation stops and count returns to 0.
                if (count == configSize) {
                    // 结束刷新动画
                    binding.refreshLayout.finishRefresh()
                    count = 0
                }
            }
        }else if (event==EventConfig.CALLBACK_TOP){
            LogUtils.e("接收到滑动到顶部")
            scrollToTop()
        }else if (event=="home_refresh"){
            // Ignored while a refresh is already running. Otherwise the page scrolls to the top,
            // banners are reloaded, and autoRefresh starts the animation, which calls onRefresh.
            if (binding.refreshLayout.state != RefreshState.Refreshing){
                scrollToTop()
                presenter.getBannerInfo(1)
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    private fun scrollToTop() {
        binding.nestedScrollView.smoothScrollTo(0,0)
    }

    /**
     * Undoes both registrations made in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        remover.remove()
    }

    /**
     * type "education" opens the education-experience page and any other value opens the
     * work-experience page. Both the go and cancel buttons dismiss the dialog.
     */
    fun showBottomDialog(type:String) {
        val view = View.inflate(requireContext(), R.layout.dialog_publish_bottom, null)

        val mDialog = DialogUtils.showBottomDialog(requireContext(), view, true)
        mDialog.show();

        val goView: View = view.findViewById(R.id.goView);
        goView.setOnClickListener {
            //跳转学习
            if (type=="education"){
                    context?.let {
                        BaseWebActivity.lauch(it,"",
                            RetrofitConfig.CENTER_EDU_EXPERIENCE,"")
                    }

            }else{
                    context?.let {
                        BaseWebActivity.lauch(it,"",
                            RetrofitConfig.CENTER_WORK_EXPERIENCE,"")
                    }

            }
            mDialog.dismiss()
        }


        val cancelView: View = view.findViewById(R.id.cancelView)
        cancelView.setOnClickListener { mDialog.dismiss() }

        mDialog.show()
    }

    /**
     * A null or empty list hides the banner; a list with at least one item shows it and rebuilds
     * the adapter.
     */
    override fun rendView(bannerList: ArrayList<BannerBean>?) {

        if (bannerList!=null){
            if (bannerList.size>0){
                binding.banner.visibility = View.VISIBLE
                initBanner(bannerList)
            }else{
                binding.banner.visibility = View.GONE
            }
        }else{
            binding.banner.visibility = View.GONE
        }

    }

    private fun initBanner(bannerList: ArrayList<BannerBean>) {

        val banner = binding.banner

        // Observing the activity lifecycle lets the banner pause and resume along with the host
        // activity.
        val activity = requireActivity() as LifecycleOwner
        banner.addBannerLifecycleObserver(activity)

        banner.setBannerRound(20f)
        banner.setIndicator(CircleIndicator(requireContext()))
        banner.setAdapter(object : BannerImageAdapter<BannerBean>(bannerList) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: BannerBean,
                position: Int,
                size: Int
            ) {
                // Each slide loads its img_url with Glide into the holder's image view.
                Glide.with(this@NewHomeFragment.requireContext())
                    .load(data.img_url)
                    .into(holder.imageView)

            }
        })
        // A tap first routes through WebRouteUtils.dealBanner, then logs a TalkingData
        // "bannerclick" event with entrance "首页" plus the banner's id and name.
        banner.setOnBannerListener { data, position ->
            val item= data as BannerBean

            LogUtils.e("点击了" +position + " 链接地址 = "+item.link)
            WebRouteUtils.dealBanner(this@NewHomeFragment.activity, item,position)

            val arguments: MutableMap<String, Any> = mutableMapOf()
            arguments["bannerclick_entranceroute"]="首页"
            arguments["bannerclick_bannerid"]=item.id.toString()
            arguments["bannerclick_bannername"]=item.name
            TalkingDataSDK.onEvent(banner.context, "bannerclick", 0.0, arguments)

        }

    }

    /**
     * Switches MainActivity to page 1 with child index 2; the two sibling methods below use child
     * indexes 0 and 1.
     */
    fun setNeedPage() {
        (activity as MainActivity).setCurrentPageWithChild(1,2)
    }

    fun setMomentCurrentPage() {
        (activity as MainActivity).setCurrentPageWithChild(1,0)
    }

    /**
     * Only posts a string; the end of the animation is driven by the events handled in onEvent.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        LogUtils.e("自动刷新调用了-----")

        if (!isEmpty){
            EventBus.getDefault().post("homedailyRefresh")
        }else{
            EventBus.getDefault().post("homedailyRefreshNoNet")
        }
    }

    fun setQaCurrentPage() {
        (activity as MainActivity).setCurrentPageWithChild(1,1)
    }

    /**
     * Must be set before the refresh finishes, because onEvent compares count against this value.
     */
    fun setConfigSize(size: Int) {
        LogUtils.e("setConfigSize size = " + size)
        configSize = size
    }

    fun isEmpty(): Boolean {
        return isEmpty
    }

    /**
     * setEmpty and setPageEmpty write the same flag.
     */
    fun setEmpty(isEmpty:Boolean) {
        this.isEmpty = isEmpty
    }

    fun setPageEmpty(empty: Boolean) {
        this.isEmpty = empty
    }




}
