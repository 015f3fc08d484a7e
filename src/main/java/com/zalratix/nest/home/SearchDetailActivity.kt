/*
 * Search results screen with one pager tab per entry in names. Each tab is backed by its own
 * result fragment, which gets the keyword under "action". The keyword starts from the launching
 * intent's "action" extra and is replaced by each non-blank query typed into the edit box. A
 * search is run by posting a SearchEvent with a page index and the keyword over EventBus, both
 * when the keyboard search action fires (for the current page) and whenever a page is selected.
 * switchFragment turns a row type from the combined page into the matching page index.
 */
package com.zalratix.nest.home

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivitySearchDetailBinding
import com.zalratix.nest.event.SearchEvent
import com.zalratix.nest.home.bean.SearchMultipleCustom
import com.sylabex.base.utils.KeyboardUtil
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.ToastUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus

/**
 * 综合搜索结果：搜索框 + 按类型分页（综合、人脉、企业、专利、技术、招投标、拟建项目、需求、动态、资讯、问答、专栏）。
 * 第 i 页的结果页收到 SearchEvent(i, 关键词) 时按关键词搜索；综合页每组的“查看更多”经 switchFragment 切到该类型的页。
 */
class SearchDetailActivity : BaseActivity() {

    private lateinit var binding: ActivitySearchDetailBinding
    /**
     * Null when the intent has no "action" extra, and only non-blank input replaces it.
     */
    private var keyword: String? = null

    /**
     * The order defines the page indexes. getItem, switchFragment and the SearchEvent positions
     * all rely on index 1 being 人脉 through index 11 being 专栏, and the array's size sets both the
     * tab count and the page count.
     */
    private val names = arrayOf("综合", "人脉", "企业", "专利", "技术", "招投标", "拟建项目", "需求", "动态", "资讯", "问答", "专栏")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyword = intent.getStringExtra("action")
        binding = ActivitySearchDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getTitleView(): View = binding.titleLayout

    override fun initData() {
        binding.btnBack.setOnClickListener { finish() }
        binding.editView.setText(keyword)
        binding.editView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Input is trimmed first, so spaces alone count as empty: a toast appears and
                    // the keyword is kept.
                    val content = binding.editView.text.toString().trim()
                    if (content.isEmpty()) {
                        ToastUtils.show_middle(this@SearchDetailActivity, "请输入搜索内容", Toast.LENGTH_SHORT)
                    } else {
                        // Stored before posting so the event, and any page fragment created later,
                        // carry the new text.
                        keyword = content
                        KeyboardUtil.hideInput(binding.editView, this@SearchDetailActivity)
                        search(binding.viewpager.currentItem)
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false
            }
        })

        // Keeps one page on each side of the current one attached.
        binding.viewpager.offscreenPageLimit = 1
        binding.viewpager.adapter = SearchPagerAdapter(supportFragmentManager)

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = names.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.normalColor = Color.parseColor("#888888")
                titleView.selectedColor = Color.parseColor("#202020")
                titleView.text = names[index]
                titleView.textSize = 15f
                // Tapping a title only moves the pager, and the resulting page selection is what
                // triggers the search.
                titleView.setOnClickListener { binding.viewpager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(resources.getColor(R.color.color_00A040, null))
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // dip2px converts dp to pixels. MODE_EXACTLY draws the line at the fixed 24 dp
                // width instead of matching the title width.
                indicator.lineHeight = ScreenUtil.dip2px(1.5f).toFloat()
                indicator.lineWidth = ScreenUtil.dip2px(24f).toFloat()
                return indicator
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // Binds the indicator to the pager so its line and title colours follow page scrolling.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewpager)
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // the page's fragment is in place once the pager has laid it out
                binding.viewpager.post { search(position) }
            }
        })
    }

    /** 让第 position 页按当前关键词搜索 */
    private fun search(position: Int) {
        // post delivers only to subscribers registered at that moment and does not keep the event
        // for later ones. A null keyword is sent as it is.
        EventBus.getDefault().post(SearchEvent(position, keyword))
    }

    /**
     * 综合页里某一组的“查看更多”：itemType 是该组的标题、条目或底部类型，切到对应的结果页
     */
    fun switchFragment(itemType: Int) {
        // The header, row and footer types of one group all map to the same page. For example,
        // enterpriseFooter gives 2, the 企业 tab, and any other type gives -1.
        val page = when (itemType) {
            SearchMultipleCustom.personHeader, SearchMultipleCustom.person, SearchMultipleCustom.personFooter -> 1
            SearchMultipleCustom.enterpriseHeader, SearchMultipleCustom.enterprise, SearchMultipleCustom.enterpriseFooter -> 2
            SearchMultipleCustom.patentHeader, SearchMultipleCustom.patent, SearchMultipleCustom.patentFooter -> 3
            SearchMultipleCustom.technologyHeader, SearchMultipleCustom.technology, SearchMultipleCustom.technologyFooder -> 4
            SearchMultipleCustom.bidHeader, SearchMultipleCustom.bid, SearchMultipleCustom.bidFooter -> 5
            SearchMultipleCustom.projectHeader, SearchMultipleCustom.project, SearchMultipleCustom.projectFooder -> 6
            SearchMultipleCustom.tradeHeader, SearchMultipleCustom.trade, SearchMultipleCustom.tradeFooter -> 7
            SearchMultipleCustom.momentHeader, SearchMultipleCustom.moment, SearchMultipleCustom.momentFooter -> 8
            SearchMultipleCustom.articleHeader, SearchMultipleCustom.article, SearchMultipleCustom.articleFooter -> 9
            SearchMultipleCustom.QAHeader, SearchMultipleCustom.QA, SearchMultipleCustom.QAFooder -> 10
            SearchMultipleCustom.columnHeader, SearchMultipleCustom.column, SearchMultipleCustom.columnFooder -> 11
            else -> -1
        }
        // -1 leaves the current page. A real page change fires onPageSelected, which runs the
        // search for that page.
        if (page >= 0) {
            binding.viewpager.currentItem = page
        }
    }

    override fun analysisName(): String = "综合搜索结果页"

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the other
     * attached pages stop at STARTED.
     */
    private inner class SearchPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = names.size

        /**
         * Positions 0 to 10 are listed, and 11 or any other value gives the column page.
         * FragmentPagerAdapter calls this only for a page it has not created yet, so the "action"
         * argument holds the keyword current at creation. Later searches reach an existing page
         * only through SearchEvent.
         */
        override fun getItem(position: Int): Fragment {
            val fragment: Fragment = when (position) {
                0 -> MultipleSearchFragment.newInstance()
                1 -> PersonSearchFragment.newInstance()
                2 -> EnterpriseSearchFragment.newInstance()
                3 -> PatentSearchFragment.newInstance()
                4 -> TechnologySearchFragment.newInstance()
                5 -> BidSearchFragment.newInstance()
                6 -> ProjectSearchFragment.newInstance()
                7 -> TradeSearchFragment.newInstance()
                8 -> MomentSearchFragment.newInstance()
                9 -> ArticleSearchFragment.newInstance()
                10 -> QASearchFragment.newInstance()
                else -> SpecialColumnSearchFragment.newInstance()
            }
            fragment.arguments = Bundle().apply { putString("action", keyword) }
            return fragment
        }
    }
}
