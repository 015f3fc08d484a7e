/*
 * An activity that hosts a two-tab ViewPager backed by GPTMainAdapter, with a TabLayout bound to
 * it. The selected tab is drawn with a bold custom TextView, and unselecting a tab removes that
 * view. Swipe-to-refresh is turned off while the pager is dragged and turned back on when the
 * pager settles, so a sideways drag does not start a refresh. initData builds the views before it
 * creates the presenter and calls getDomain. The rendView and createSessionSuccess callbacks do
 * nothing here.
 */
package com.zalratix.nest.gpt

import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.databinding.ActivityGptmainBinding
import com.zalratix.nest.gpt.adapter.GPTMainAdapter
import com.zalratix.nest.gpt.bean.ChatResult
import com.zalratix.nest.gpt.bean.CreateSessionInfo
import com.zalratix.nest.gpt.presenter.GPTMainPresenter
import com.zalratix.nest.gpt.view.IGPTMainView
import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager

class GPTMainActivity : BaseActivity(), IGPTMainView {
    private lateinit var binding: ActivityGptmainBinding

    private lateinit var presenter: GPTMainPresenter

    /**
     * These are the tab labels, passed to the adapter. Their count, two, sets how many pages there
     * are.
     */
    private val names = arrayOf("会话", "应用")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGptmainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        initView()
        presenter = GPTMainPresenter(this)
        presenter.getDomain()
    }

    /**
     * Every access here goes through binding, which onCreate assigns, so this must run after
     * onCreate.
     */
    private fun initView() {
        // A limit of 2 retains pages up to two away. With only two tabs, neither page is torn down
        // when switching.
        binding.viewpager.offscreenPageLimit = 2
        binding.viewpager.adapter = GPTMainAdapter(supportFragmentManager, 1, names)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val textView = TextView(this@GPTMainActivity)
                // Converting with COMPLEX_UNIT_PX returns the value unchanged, so the size set
                // here is 20sp.
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX,
                        20f,
                        resources.displayMetrics
                    )
                )
                textView.setTextColor(resources.getColor(R.color.color_333333, null))
                textView.paint.isFakeBoldText = true
                textView.text = tab.text
                // Each selection creates a new TextView and replaces the tab's view with it.
                tab.customView = textView
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Clearing the custom view makes the tab fall back to its built-in label.
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.run {
            tabLayout.setupWithViewPager(viewpager)
            viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {}
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        // Refresh is blocked while a horizontal drag is in progress, so the
                        // refresher does not take the gesture.
                        ViewPager.SCROLL_STATE_DRAGGING -> swipeRefresher.isEnabled = false
                        // It is re-enabled once the pager starts settling. Idle leaves the current
                        // setting as it is.
                        ViewPager.SCROLL_STATE_SETTLING -> swipeRefresher.isEnabled = true
                        else -> {}
                    }
                }
            })
            viewpager.currentItem = 0
        }
    }

    override fun analysisName(): String {
        return ""
    }

    override fun rendView(result: List<ChatResult>) {
    }

    override fun createSessionSuccess(result: CreateSessionInfo) {
    }
}
