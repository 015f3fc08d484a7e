/*
 * Hosts a four-page tabbed pager with an optional image banner and a shared keyword search bar.
 * onCreate reads the starting tab index and an optional ConditionBean list from the intent.
 * initView then asks BannerPresenter for banner data, which comes back through rendView, and it
 * builds the pager and tabs. The keyword is kept in three places: the keyword field,
 * KeyWordViewModel, and a SearchEvent posted on the default EventBus with currentTab. These are
 * updated on a tab change, on a search result and on a clear. Searching opens SearchSugActivity
 * with a type string chosen by the current tab, and the chosen keyword comes back through the
 * launcher.
 */
package com.zalratix.nest.lib

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bumptech.glide.Glide
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityPolicyNewLibBinding
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.bean.BannerBean
import com.zalratix.nest.home.presenter.BannerPresenter
import com.zalratix.nest.home.view.IBannerView
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.viewmodel.KeyWordViewModel
import com.google.android.material.tabs.TabLayout
import com.sylabex.base.utils.LogUtils
import com.tendcloud.tenddata.TalkingDataSDK
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import org.greenrobot.eventbus.EventBus

class PolicyNewLibActivity : BaseActivity(), View.OnClickListener, IBannerView {
    /**
     * Tab titles. The array size sets the page count, and each index matches a branch in getItem
     * and in the search type selection.
     */
    private val strArray = arrayOf("政策法规", "政策解读", "领导讲话", "参考案例")
    private lateinit var binding: ActivityPolicyNewLibBinding
    private var keyword: String? = null

    /**
     * Index of the selected page, from 0 to 3. It is set from the intent and then updated by the
     * tab listener, and it is sent with every SearchEvent.
     */
    private var currentTab = 0
    /**
     * Filter conditions passed in by the caller. They are forwarded only to the page that is
     * selected at start.
     */
    private var selectedElementList: ArrayList<ConditionBean>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPolicyNewLibBinding.inflate(
            layoutInflater
        )
        currentTab = intent.getIntExtra(Const.CURRENTTAB, 0)
        LogUtils.e("---currentTag = $currentTab")
        // Both extras are read before any view work, so getItem can already use them when the
        // pager first creates its pages.
        selectedElementList = intent.getParcelableArrayListExtra(Const.ELEMENT)
        setContentView(binding.getRoot())
    }

    override fun initData() {
        initView()
    }

    private val keyWordViewModel: KeyWordViewModel by viewModels()
    private var bannerPresenter: BannerPresenter? = null
    override fun analysisName(): String? {
        return null
    }

    fun initView() {
        //创建Presenter
        bannerPresenter = BannerPresenter(this)
        //请求数据
        bannerPresenter?.getBannerInfo(5)
        binding.titleLayout.leftView.setOnClickListener { finish() }
        binding.titleLayout.titleView.setText("政策智库")
        binding.closeView.setOnClickListener(this)
        binding.searchView.setOnClickListener(this)
        // With four pages and a limit of 3, every page stays alive once created. A tab switch
        // therefore reaches existing fragments through the EventBus instead of recreating them.
        binding.viewPager2.setOffscreenPageLimit(3)
        binding.viewPager2.setAdapter(object :
            FragmentStatePagerAdapter(
                supportFragmentManager,
                BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
            override fun getCount(): Int {
                return strArray.size
            }

            // Each branch builds a new fragment. Only the page whose index equals currentTab when
            // it is created gets a Bundle. That Bundle is empty if no condition list was passed.
            // Other pages get no arguments. For example, with CURRENTTAB 2 and a list, only
            // LeaderSpeechFragment receives the ELEMENT list.
            override fun getItem(position: Int): Fragment {
                when (position) {
                    0 -> {
                        var policyFragment = PolicyFragment.newInstance()
                        if (currentTab == 0) {
                            val bundle = Bundle()
                            if (selectedElementList != null) {
                                bundle.putParcelableArrayList(Const.ELEMENT, selectedElementList)
                            }
                            policyFragment.setArguments(bundle)
                        }
                        return policyFragment
                    }
                    1 -> {
                        var polisyExplainFragment = ExplainFragment.newInstance()
                        if (currentTab == 1) {
                            val bundle = Bundle()
                            if (selectedElementList != null) {
                                bundle.putParcelableArrayList(Const.ELEMENT, selectedElementList)
                            }
                            polisyExplainFragment.setArguments(bundle)
                        }
                        return polisyExplainFragment
                    }
                    2 -> {
                        var leaderSpeechFragment = LeaderSpeechFragment.newInstance()
                        if (currentTab == 2) {
                            val bundle = Bundle()
                            if (selectedElementList != null) {
                                bundle.putParcelableArrayList(Const.ELEMENT, selectedElementList)
                            }
                            leaderSpeechFragment.setArguments(bundle)
                        }
                        return leaderSpeechFragment
                    }
                    else -> {
                        var referenceFragment = ReferenceFragment.newInstance()
                        if (currentTab == 3) {
                            val bundle = Bundle()
                            if (selectedElementList != null) {
                                bundle.putParcelableArrayList(Const.ELEMENT, selectedElementList)
                            }
                            referenceFragment.setArguments(bundle)
                        }
                        return referenceFragment
                    }
                }
            }

            override fun getPageTitle(position: Int): CharSequence {
                return strArray[position]
            }
        })
        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager2)
        currentTab = intent.getIntExtra(Const.CURRENTTAB, 0)
        // The tab listener is added after this call, so the starting selection does not post a
        // SearchEvent.
        binding.viewPager2.setCurrentItem(currentTab)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Records the new tab and tells the pages the current keyword, which may be null, so
            // the newly selected page can apply it.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                LogUtils.e("onTabSelected = ${tab?.getPosition()}")
                tab?.let {
                    currentTab = it.position
                    val event = SearchEvent(it.position, keyword)
                    EventBus.getDefault().post(event)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}

        })
    }

    /**
     * Called by BannerPresenter. A null or empty list hides the banner, and otherwise the banner
     * is shown and filled.
     */
    override fun rendView(list: ArrayList<BannerBean>?) {
        if (list != null && list.size > 0) {
            //设置数据并显示Banner
            binding.banner.visibility = View.VISIBLE
            initBanner(list)
        } else {
            binding.banner.visibility = View.GONE
        }
    }
    /**
     * Registered in a field initializer, so registration happens before the activity reaches
     * STARTED, as the AndroidX result API requires. A result without data, or with a type other
     * than "key", is ignored.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val intent = result.data
        if (intent != null) {
            when (intent.getStringExtra("type")) {
                "key" -> {
                    // The returned keyword may be null or empty. In that case the text is still
                    // cleared and the event still posted, but the close button stays hidden and no
                    // search analytics event is sent.
                    keyword = intent.getStringExtra(Const.KEY)
                    LogUtils.e("keyword = $keyword size = ${keyword?.length}")
                    binding.search.text = keyword
                    if (!TextUtils.isEmpty(keyword)) {
                        binding.closeView.visibility = View.VISIBLE

                        //搜索量
                        val map: MutableMap<String, Any> = HashMap()
                        map["Search_position"] = "政策智库"
                        TalkingDataSDK.onEvent(this, "Search", 0.0, map)
                    }
                    // The keyword is published both to the view model and as an event tagged with
                    // the current tab, so observers of either one see the same value.
                    keyWordViewModel.keyword.value = keyword
                    val event = SearchEvent(currentTab, keyword)
                    EventBus.getDefault().post(event)
                }
            }
        }
    }

    private fun initBanner(list: ArrayList<BannerBean>) {
        binding.apply {
            banner.apply {
                // The lifecycle observer lets the banner follow this activity's lifecycle.
                addBannerLifecycleObserver(this@PolicyNewLibActivity) //添加生命周期观察者
                setBannerRound(20f)
                setIndicator(CircleIndicator(this@PolicyNewLibActivity))

                setAdapter(object : BannerImageAdapter<BannerBean>(list) {
                    override fun onBindView(
                        holder: BannerImageHolder,
                        data: BannerBean,
                        position: Int,
                        size: Int
                    ) {
                        Glide.with(this@PolicyNewLibActivity).load(data.img_url)
                            .into(holder.imageView)
                    }
                })
                setOnBannerListener(object : OnBannerListener<BannerBean> {
                    // The banner's own routing runs first, and then the click is reported with the
                    // banner id and name.
                    override fun OnBannerClick(data: BannerBean, position: Int) {
                        WebRouteUtils.dealBanner(this@PolicyNewLibActivity, data, position)
                        //点击Banner次数
                        val map: MutableMap<String, Any?> = HashMap()
                        map["bannerclick_entranceroute"] = "招投标库"
                        map["bannerclick_bannerid"] = data.id.toString()
                        map["bannerclick_bannername"] = data.name
                        TalkingDataSDK.onEvent(context, "bannerclick", 0.0, map)
                    }
                })
            }
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            // Clearing resets all three keyword holders and posts a null keyword, so the current
            // page drops its filter.
            R.id.closeView -> {
                keyword = null
                binding.search.text = ""
                binding.closeView.visibility = View.GONE
                keyWordViewModel.keyword.value = keyword
                EventBus.getDefault().post(SearchEvent(currentTab, keyword))
            }
            R.id.searchView -> {
                val intent = Intent(this, SearchSugActivity::class.java)
                // The type string tells the suggestion screen which tab started it. Any tab index
                // above 2 maps to the reference type.
                when (currentTab) {
                    0 -> {
                        intent.putExtra("type", "policy")
                    }
                    1 -> {
                        intent.putExtra("type", "policy_explain")
                    }
                    2 -> {
                        intent.putExtra("type", "policy_leaderspeech")
                    }
                    else -> {
                        intent.putExtra("type", "policy_reference")
                    }
                }
                val searchStr = binding.search.text
                // The current search text is forwarded only when it is non-empty.
                if (!TextUtils.isEmpty(searchStr)) {
                    intent.putExtra(Const.KEY, searchStr)
                }
                launcher.launch(intent)
            }
            else -> {}
        }
    }
}
