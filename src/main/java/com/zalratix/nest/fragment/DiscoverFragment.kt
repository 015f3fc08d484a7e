/*
 * Shows a four-page discovery screen: a TabLayout bound to a ViewPager whose adapter builds the
 * recommendation, question, trading web and special column pages as child fragments. initView
 * chooses the first tab's label from the privacy-recommend preference. It makes the publish button
 * open a screen that depends on the current page, and reacts to page changes by hiding that button
 * and timing the column page with TalkingDataSDK. Sticky EventBus events, delivered on the main
 * thread, switch pages, show or clear the demand dot, rename the first tab and update the
 * recommendation count badge. All view access goes through binding, so onCreateView must inflate
 * the layout first.
 */
package com.zalratix.nest.fragment

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import co.tinode.tinodesdk.model.Push

import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.community.QuestionFragment
import com.zalratix.nest.community.RecommendFragment
import com.zalratix.nest.community.SpecialColumnFragment
import com.zalratix.nest.databinding.FragmentDiscoverBinding
import com.zalratix.nest.event.CommunityPositonEvent
import com.zalratix.nest.event.HomeRecommenNumEvent
import com.zalratix.nest.event.RecommentEvent
import com.zalratix.nest.event.RecommentTypeEvent
import com.zalratix.nest.home.PublishNewActivity
import com.zalratix.nest.lib.AskQuestionActivity
import com.zalratix.nest.trad.PublishTradActivity
import com.zalratix.nest.trad.TradingWebFragment
import com.google.android.material.tabs.TabLayout
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.tendcloud.tenddata.TalkingDataSDK

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  发现
 *
 */
public class DiscoverFragment : BaseLazyFragment() {

    /**
     * Page selected before the current one; onPageSelected reads it to end the column page timing
     * only when leaving page 3, then overwrites it.
     */
    var lastPosition = 0

    /**
     * Current label of the first tab, kept in step with it by initView and the RecommentEvent
     * handler.
     */
    private var recomentTag = "推荐"

    /**
     * Tab titles by page index; its size is the adapter's page count, so initView must replace it
     * before the adapter is set.
     */
    private var names = arrayOf("推荐", "问答", "需求", "专栏")

    private var _binding: FragmentDiscoverBinding? = null
    /**
     * Starts as PERSON and changes only through setType.
     */
    private var type = PERSON

    /**
     * Force-unwraps _binding, so reading it before onCreateView has run throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        _binding = FragmentDiscoverBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    /**
     * Resets the status bar to white each time the fragment resumes; the cast requires the host
     * activity to be a BaseActivity.
     */
    override fun onResume() {
        (activity as BaseActivity).setStatusBarColor(R.color.white)
        LogUtils.e("DiscoverFragment onResume")
        super.onResume()
    }
    override fun initData() {
    }

    override fun initView() {

        // Only the first title depends on the preference; the other three stay the same. This must
        // run before the adapter is created, since getCount and getPageTitle read names.
        val isPrivacy = SharePreUtils.getIsPrivacyRecommend()
        LogUtils.e("isPrivacy = " + isPrivacy)
        if (isPrivacy) {
            recomentTag = "综合"
            names =
                arrayOf( "综合","问答", "需求", "专栏")

        } else {
            recomentTag = "推荐"
            names =
                arrayOf( "推荐","问答", "需求", "专栏")
        }


        // Page 0 publishes news, 1 asks a question, 2 publishes a demand; page 3 has no action,
        // and onPageSelected hides the button there.
        binding.publish.setOnClickListener {
            when (binding.viewpager.currentItem) {
                0 -> {
                    gotoPublishNewActivity()
                }
                1//问答
                -> gotoAskQuestionActivity()
                2//需求
                -> publishedRequirement()

            }
        }
        //设置viewPager保持即将展示的数量
        binding.viewpager.offscreenPageLimit = 3
        //这里注意使用嵌套的fragement,所以这里用getChildFragmentManager
        binding.viewpager.adapter = ViewPagerAdapter(childFragmentManager, 1)
        // The selected tab gets a bold custom TextView and loses it again when unselected, so only
        // one tab is styled at a time; the RecommentEvent handler relies on tab 0 holding this
        // TextView while page 0 is shown.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabTextView = TextView(activity)
                // Converting with COMPLEX_UNIT_PX returns the value unchanged, so 20 becomes
                // exactly 20sp on any screen density.
                tabTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20F, resources.displayMetrics)
                )
                tabTextView.setTextColor(resources.getColor(R.color.color_333333, null));

                val paint = tabTextView.paint
                paint.isFakeBoldText = true //设置加粗
                tabTextView.text = tab!!.text
                tab.customView = tabTextView
            }

            /**
             * 未被选择.
             *
             * @param tab
             */
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Without a custom view the tab falls back to TabLayout's default text rendering.
                tab?.setCustomView(null)
            }

            /**
             * 被再次选择.
             *
             * @param tab
             */
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Tabs are created from the adapter's getPageTitle, so their titles come from names.
        binding.tabLayout.setupWithViewPager(binding.viewpager) //最常用的绑定方法
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // A drag disables pull-to-refresh so horizontal swipes are not taken as refresh
                // gestures; settling turns it back on, and other states leave it unchanged.
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING//1
                    -> {
                        binding.swipeRefresher.isEnabled = false
                    }
                    ViewPager.SCROLL_STATE_SETTLING//2
                    -> {
                        binding.swipeRefresher.isEnabled = true
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Example: moving from 3 to 1 shows the button and ends the column timing, 1 to 2
            // makes neither timing call, and 2 to 3 hides the button and starts timing.
            override fun onPageSelected(position: Int) {
                if (position == 3) {
                    binding.publish.visibility = View.INVISIBLE
                } else {
                    binding.publish.visibility = View.VISIBLE
                }
                if (position == 3) {
                    TalkingDataSDK.onPageBegin(context, "专栏列表页")
                } else {
                    if (lastPosition == 3) {
                        TalkingDataSDK.onPageEnd(context, "专栏列表页")
                    }
                }
                // Updated last so the check above compares with the page being left.
                lastPosition = position

            }

        }
        )
        binding.viewpager.currentItem = 0

    }


    private fun gotoAskQuestionActivity() {
        val intent = Intent(activity, AskQuestionActivity::class.java)
        startActivity(intent)
    }


    /**
     * 发布需求
     */
    private fun publishedRequirement() {
        val intent = Intent(activity, PublishTradActivity::class.java)
        startActivity(intent)
    }


    private inner class ViewPagerAdapter(fm: FragmentManager, behavior: Int) :
        FragmentStatePagerAdapter(fm, behavior) {

        /**
         * Four pages, one per title.
         */
        override fun getCount(): Int {
            return names.size
        }

        /**
         * A new fragment is built for each index; indexes past 3 also get a column page, though
         * getCount keeps i within 0 to 3.
         */
        override fun getItem(i: Int): Fragment {

            return when(i){
                0->{
                    RecommendFragment.newInstance()
                }
                1->{
                    QuestionFragment.newInstance()
                }
                2->{
                    TradingWebFragment.newInstance()
                }
                3->{
                    SpecialColumnFragment.newInstance()
                }
                else ->
                    SpecialColumnFragment.newInstance()

            }

        }

        /**
         * Indexes names directly, so position must be below names.size.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return names[position]
        }


    }

    companion object {
         var PERSON = "person"
        const val TRADE_ALL = "trade_all" //需求: 全部
        const val TRADE_USER = "trade_user" //需求: 我的
        fun newInstance(): DiscoverFragment {
            val fragment = DiscoverFragment()
            return fragment
        }

    }

    private fun gotoPublishNewActivity() {
        // The in_activity and silent_activity animations are applied to this transition right
        // after startActivity.
        val intent = Intent(requireContext(), PublishNewActivity::class.java)
        intent.putExtra("publishType", "news")
        requireActivity().startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.in_activity, R.anim.silent_activity)
    }
fun setType(type:String){
    this.type = type
}
    /**
     * sticky = true lets an event posted before registration still reach this method;
     * super.onEvent runs before any branch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        LogUtils.e("接收到了---------event =" + event)
        if (event is String && event == Const.TRADE) {
            binding.viewpager.currentItem = 2
        } else if ((event is CommunityPositonEvent)) {
            binding.viewpager.currentItem = event.position
        } else if (event is Push && event.sub_type == "dealDot"  || event == "TRADNUM" ) {
            LogUtils.e("需求显示点点 -- push")
            binding.noticeView.visibility = View.VISIBLE


        } else if (event == "DealRefreshFinish") {
            LogUtils.e("DisCoverFragmetn onEvent 处理发送完成 发送 SECONDNUMDEALCLEAR")
            binding.noticeView.visibility = View.GONE
                EventBus.getDefault().post("SECONDNUMDEALCLEAR")
        } else if (event is RecommentEvent) {
            val tab = binding.tabLayout.getTabAt(0)
            if (event.isPrivacy) {
                if (binding.viewpager.currentItem == 0) {
                    val textView = tab?.customView as TextView
                    // Already labelled, so return without posting.
                    if (!textView.text.contains("推荐")) return
                    recomentTag = "综合"

                    textView?.text = "综合"
                    tab?.text = "综合"
                    EventBus.getDefault().post(RecommentTypeEvent("综合"))
                } else {
                    val contain = tab?.text?.contains("推荐") ?: false
                    if (contain) {
                        tab?.text = "综合"
                        recomentTag = "综合"
                        EventBus.getDefault().post(RecommentTypeEvent("综合"))
                    }
                }

            } else {
                if (binding.viewpager.currentItem == 0) {

                    val textView = tab?.customView as TextView
                    if (!textView.text.contains("综合")) return
                    textView.text = "推荐"
                    tab.text = "推荐"
                    recomentTag = "推荐"
                    EventBus.getDefault().post(RecommentTypeEvent("推荐"))
                } else {
                    val contain = tab?.text?.contains("综合") ?: false
                    if (contain) {
                        recomentTag = "推荐"
                        tab?.text = "推荐"
                        EventBus.getDefault().post(RecommentTypeEvent("推荐"))
                    }
                }

            }

        } else if (event is HomeRecommenNumEvent) {
            // Adds the stored selected count; e.g. 60 from the event plus 50 stored gives 110,
            // which setRecommenNum shows as "99+".
            var total = event.num
            total += SharePreUtils.getSelectedNum()
            LogUtils.e("测试 total = " + event.num + "--" + SharePreUtils.getSelectedNum())
            setRecommenNum(total)

        }

    }


    /**
     * Despite its name it only hides the dot, then posts the same clear string as the
     * DealRefreshFinish branch.
     */
    fun setNoticeViewVisibility() {
        binding.noticeView.visibility = View.GONE
        EventBus.getDefault().post("SECONDNUMDEALCLEAR")

    }

    fun getCurrentItem(): Int {
        return binding.viewpager.currentItem
    }

    // 需求列表刷新完成：与 DealRefreshFinish 一样清除需求的未读点
    fun refreshFinish() {
        setNoticeViewVisibility()
    }

    /**
     * 0 hides the badge, 1 to 99 show the number, and anything above 99 shows "99+".
     */
    fun setRecommenNum(total: Int) {

        if (total == 0) {
            binding.recommendNumView.visibility = View.GONE
            return
        } else {
            binding.recommendNumView.visibility = View.VISIBLE
        }

        if (total > 99) {
            binding.recommendNumView.text = "99+"
        } else {
            binding.recommendNumView.text = total.toString()
        }

    }


}
