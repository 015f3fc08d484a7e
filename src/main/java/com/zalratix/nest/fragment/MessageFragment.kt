/*
 * Hosts a three-page tabbed screen backed by ViewPager2, with a toolbar whose "more" and search
 * buttons are shown per page, plus two unread-count badges. onCreateView must run first because
 * every other method reads views through binding. initView then wires the clicks, the page
 * adapter, the tab styling, the TabLayoutMediator and the page-change callback. The "more" button
 * toggles isShow, and its icon is switched through changeOpen. dealMore either sends a user
 * without a token to login or opens a one-item popup whose dismissal resets that icon. onEvent
 * turns count events into badge text.
 */
package com.zalratix.nest.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.bean.HomePopuBean
import com.zalratix.nest.databinding.FragmentMessage2Binding
import com.zalratix.nest.event.FriendTopNumEvent
import com.zalratix.nest.event.MessageTopNumEvent
import com.zalratix.nest.home.FollowFragment
import com.zalratix.nest.home.SearchActivity
import com.zalratix.nest.home.adapter.PopupWindowAdapter
import com.zalratix.nest.login.LoginActivity
import com.zalratix.nest.message.SelectContactActivity
import com.zalratix.nest.trad.PersonFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.widget.TrianglePopupWindow
import kotlin.jvm.JvmStatic

/**
 * 消息界面
 */
class MessageFragment : BaseLazyFragment() {
    /**
     * Backing view binding; it is null until onCreateView inflates the layout.
     */
    private var _binding: FragmentMessage2Binding? = null
    /**
     * Non-null accessor that throws if used while _binding is null, so it is only valid between
     * inflation and view teardown.
     */
    private val binding get() = _binding!!

    /**
     * Tracks whether the "more" popup is considered open; it picks the icon in changeOpen.
     */
    private var isShow = false
    /**
     * Tab titles. The array size also fixes the page count (3) used by the pager adapter and the
     * mediator.
     */
    val nameArray = arrayOf("消息", "人脉", "职友圈")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMessage2Binding.inflate(inflater, container, false)
        val root = binding.root

        return root
    }

    /**
     * Stores the state and shows the "down" icon while open and the normal icon while closed.
     */
    private fun changeOpen(isShow: Boolean) {
        this.isShow = isShow
        if (isShow) {
            binding.moreView.setImageResource(R.mipmap.ic_publish_down)
        } else {
            binding.moreView.setImageResource(R.mipmap.ic_publish)
        }
    }

    /**
     * Login gate: an empty token sends the user to LoginActivity and returns before any popup is
     * built.
     */
    private fun dealMore() {
        if (TextUtils.isEmpty(SharePreUtils.getToken())) {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            requireActivity().startActivity(intent)
            return
        }
        val window = TrianglePopupWindow(requireContext())
        // The list holds a single entry, so index 0 is the only position the click handler can
        // receive.
        window.setWidth(163)
        val list: MutableList<HomePopuBean> = ArrayList()
        list.add(HomePopuBean("发起聊天", R.mipmap.ic_sing_msg))
        val adapter = PopupWindowAdapter(R.layout.recycler_item_trinagle_popup, list)
        window.setAdapter(adapter)
        window.setOnItemClickListener { adapter, view, i ->
            val bean = view.tag as HomePopuBean
            LogUtils.e("name=" + bean.content)
            if (i == 0) {
                startMsgActivity()
            }
            if (window.isShowing) {
                window.dismiss()
            }

        }
        // Every way the popup closes, whether by item click or by touching outside, runs this and
        // returns the icon to its closed state.
        window.setOnDismissListener { changeOpen(false) }
        window.showAtBottom(binding.moreView, -5)
    }

    /**
     * Opens contact selection with type "chat" so that screen knows it is starting a conversation.
     */
    private fun startMsgActivity() {
        val intent =
            Intent(requireContext(), SelectContactActivity::class.java)
        intent.putExtra("type","chat")
        startActivity(intent)
    }

    /**
     * 消息的相关操作
     */
    override fun initView() {
        // The flag is flipped before dealMore, so the icon shows "open" while the popup is
        // visible.
        binding.moreView.setOnClickListener {
            isShow = !isShow
            changeOpen(isShow)
            dealMore()
        }
        binding.searchView.setOnClickListener {
            startActivity(
                Intent(
                    context,
                    SearchActivity::class.java
                )
            )
        }
        // Pages are built lazily by position. 0 is chats, 1 is the person list, and every other
        // index (only 2 here, given nameArray.size) is the follow page.
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return nameArray.size
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> ChatsFragment.newInstance()
                    1 -> PersonFragment.newInstance()
                    else -> FollowFragment.newInstance()
                }
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A selected tab gets a bold custom TextView. applyDimension with COMPLEX_UNIT_PX
            // returns 20 unchanged, so the text is 20sp.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val textView = TextView(activity)
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX,
                        20.0f,
                        resources.displayMetrics
                    )
                )
                textView.setTextColor(resources.getColor(R.color.color_333333, null))
                textView.paint.isFakeBoldText = true
                textView.text = tab!!.text
                tab.customView = textView
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Clearing the custom view puts the tab back on its default, non-bold rendering.
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })
        val tabLayoutMediator =
            TabLayoutMediator(
                binding.tabLayout, binding.viewPager2
            ) { tab, position -> tab.text = nameArray[position] }
        // attach() links tabs and pages so swiping and tapping stay in sync; the adapter must
        // already be set at this point.
        tabLayoutMediator.attach()
        binding.viewPager2.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // "More" is visible only on page 0 and search only on page 1. INVISIBLE keeps their
            // layout space, so the toolbar does not shift.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.moreView.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.moreView.visibility = View.INVISIBLE
                    }
                }
                when (position) {
                    1 -> {
                        binding.searchView.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.searchView.visibility = View.INVISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * The pager's current page index, read live from the binding.
     */
    val currentItem: Int
        get() = binding.viewPager2.currentItem

    override fun onEvent(event: Any?) {
        super.onEvent(event)
        // Message badge: 0 hides it, 1–99 shows the number (42 → "42"), and anything above 99
        // shows "99+" (150 → "99+").
        if (event is MessageTopNumEvent) {
            if (event.num == 0) {
                binding.messageNumView.visibility = View.GONE
            } else {
                binding.messageNumView.visibility = View.VISIBLE
                if (event.num > 99) {
                    binding.messageNumView.text = "99+"
                } else {
                    binding.messageNumView.text = event.num.toString()
                }
            }
        }
        // Same rule for the contacts badge.
        if (event is FriendTopNumEvent) {
            if (event.num == 0) {
                binding.personNumView.visibility = View.GONE
            } else {
                binding.personNumView.visibility = View.VISIBLE
                if (event.num > 99) {
                    binding.personNumView.text = "99+"
                } else {
                    binding.personNumView.text = event.num.toString()
                }
            }
        }
    }

    override fun initData() {}

    companion object {
        @JvmStatic
        fun newInstance(): MessageFragment {
            return MessageFragment()
        }
    }
}
