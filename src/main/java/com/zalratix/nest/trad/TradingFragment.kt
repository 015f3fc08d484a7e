/*
 * Shows a two-page trade list, with a tab strip above a ViewPager and a button that opens
 * PublishTradActivity. initView links the pager adapter, the navigator adapter and the indicator.
 * The names array sets the page count for both adapters, so titles and pages stay in step. When a
 * page is selected, the fragment tells its parent DiscoverFragment which list is showing:
 * TRADE_ALL for page 0 and TRADE_USER otherwise. The same two constants go into each page's
 * arguments under "type".
 */
package com.zalratix.nest.trad

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalratix.nest.R
import com.zalratix.nest.databinding.FragmentTradingBinding
import com.zalratix.nest.fragment.DiscoverFragment
import com.zalratix.nest.trad.presenter.TradPresenter
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class TradingFragment : Fragment() {
    /**
     * Set in onCreateView. The binding getter uses !!, so it throws if read before the view
     * exists.
     */
    private var _binding: FragmentTradingBinding? = null
    private val binding: FragmentTradingBinding
        get() = _binding!!
    private var commonNavigator: CommonNavigator? = null
    private var commonNavigatorAdapter: CommonNavigatorAdapter? = null
    private var presenter: TradPresenter? = null

    /**
     * Read from the "type" argument in onViewCreated. It stays null when the fragment has no
     * arguments or the key is missing.
     */
    private var type: String? = null
    /**
     * Index 0 is the all-trades page and index 1 the user's own page, in both the pager adapter
     * and the title strip.
     */
    val names = arrayOf("全部", "我的")


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentTradingBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        type = arguments?.getString("type")
        initView()
    }


    fun initView() {
        binding.publishView.setOnClickListener {
            var intent=Intent(context, PublishTradActivity::class.java)
            startActivity(intent)
        }

        // There are only two pages, so a limit of 2 keeps both page fragments alive while the user
        // switches between them.
        binding.viewpager.offscreenPageLimit = 2
        //初始化viewPager
        var adapter = ViewPagerAdapter(childFragmentManager)
        binding.viewpager.adapter = adapter
        commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the titles across the full width. getTitleWeight gives each title an
        // equal share.
        commonNavigator?.isAdjustMode = true
        commonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return names.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)

                // Each title moves from the normal colour to the selected colour as the pager
                // scrolls toward its page.
                colorTransitionPagerTitleView.normalColor =
                    Color.parseColor("#B6DEBC")
                colorTransitionPagerTitleView.selectedColor =
                    Color.parseColor("#ffffff")


                colorTransitionPagerTitleView.text = names[index]
                colorTransitionPagerTitleView.textSize=17f
                // Tapping a title only moves the pager. The indicator follows through the
                // ViewPagerHelper binding.
                colorTransitionPagerTitleView.setOnClickListener {
                    binding.viewpager.currentItem = index;

                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {

                val navigatorLinePagerIndicator = LinePagerIndicator(context)
                navigatorLinePagerIndicator.setColors(resources.getColor(R.color.white1))
                navigatorLinePagerIndicator.roundRadius = 5f
                navigatorLinePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT;
                // Both the offset and the line width are given in dp and turned into pixels by
                // ScreenUtil.dip2px.
                navigatorLinePagerIndicator.yOffset = ScreenUtil.dip2px(7.0f)
                navigatorLinePagerIndicator.lineWidth = ScreenUtil.dip2px(15.0f)
                return navigatorLinePagerIndicator
            }

            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1.0f
            }
        }

        // The adapter is set on the navigator before the navigator is attached to magicIndicator
        // and bound to the pager.
        commonNavigator!!.adapter = commonNavigatorAdapter
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewpager)
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // This runs on every scroll frame, so it logs many lines for each swipe.
                LogUtils.e("onPageScrolled=" + position);
            }

            override fun onPageSelected(position: Int) {
                LogUtils.e("onPageSelected" + position);
                // The parent must be a DiscoverFragment, or the cast throws. The type sent here
                // matches the "type" argument that getItem gives the page at the same position.
                if (position==0){
                    ((parentFragment as DiscoverFragment)).setType(DiscoverFragment.TRADE_ALL)
                }else{
                    (parentFragment as DiscoverFragment).setType(DiscoverFragment.TRADE_USER);
                }

            }
        })
        binding.viewpager.currentItem = 0


    }


    /**
     * This is an inner class so it can read names for its count.
     */
    private inner class ViewPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return names.size
        }

        /**
         * Each call builds a new fragment. The "type" argument goes in the Bundle, so the page can
         * still read it when the state adapter recreates it. Position 0 gets TradChildFragment
         * with TRADE_ALL, and every other position gets TradMyFragment with TRADE_USER.
         */
        override fun getItem(position: Int): Fragment {
            if (position == 0) {
                var fragment= TradChildFragment.newInstance()

                var bundle= Bundle()
                bundle.putString("type",DiscoverFragment.TRADE_ALL)
                fragment.arguments=bundle
                return fragment
            } else {
                var fragment= TradMyFragment.newInstance()

                var bundle= Bundle()
                bundle.putString("type",DiscoverFragment.TRADE_USER)
                fragment.arguments=bundle
                return fragment
            }

        }
    }


    companion object {
        /**
         * Factory method that creates a new instance of this fragment.
         *
         * @return A new instance of fragment TradingFragment.
         */
        fun newInstance(): TradingFragment {
            // No arguments are set here, so type stays null unless the caller adds them.
            return TradingFragment()
        }

    }


}
