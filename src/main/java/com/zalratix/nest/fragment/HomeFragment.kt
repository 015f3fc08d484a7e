/*
 * Hosts the home screen: a two-page ViewPager showing HomeRecommendFragment and LingoFragment,
 * linked to a tab indicator, plus search and publish buttons. The publish button toggles its icon
 * and opens a popup menu when a token is stored; without a token it opens the login screen
 * instead. Choosing the menu's first item starts an identity request through IdentityPresenter,
 * which answers in rendView and possibly setUserInfo. Those callbacks open either the profession
 * publish screen or a bottom dialog linking to the education or work experience web page. The
 * presenter must exist before any menu click reaches it, and the view binding exists only after
 * onCreateView.
 */
package com.zalratix.nest.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import co.tinode.tinodesdk.model.Push

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.bean.HomePopuBean
import com.zalratix.nest.databinding.FragmentHomeBinding
import com.zalratix.nest.home.HomeRecommendFragment
import com.zalratix.nest.home.LingoFragment
import com.zalratix.nest.home.PublishNewActivity
import com.zalratix.nest.home.SearchActivity
import com.zalratix.nest.home.adapter.PopupWindowAdapter
import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.UserResult
import com.zalratix.nest.home.presenter.IdentityPresenter
import com.zalratix.nest.home.view.IdentityView
import com.zalratix.nest.login.LoginActivity
import com.zalratix.nest.net.RetrofitConfig
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.widget.TrianglePopupWindow

import java.util.ArrayList

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.EventBus

class HomeFragment : BaseLazyFragment(), View.OnClickListener, IdentityView {

    /**
     * Holds the layout inflated in onCreateView; binding dereferences it with !!, so any view
     * access before onCreateView throws.
     */
    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!

    /**
     * Tab titles; their count sets both the indicator's tab count and the pager's page count, and
     * any extra title would get a LingoFragment, since getItem treats every position other than 0
     * that way.
     */
    private val names = arrayOf("推荐", "行言")
    private var commonNavigator: CommonNavigator? = null;
    private var commonNavigatorAdapter: CommonNavigatorAdapter? = null

    /**
     * Tracks whether the publish menu is open; each publish click flips it, and dismissing the
     * popup resets it to false.
     */
    private var isOpen: Boolean = false

    /**
     * Created in initData; it is lateinit, so a menu choice that reaches it before initData runs
     * throws.
     */
    private lateinit var presenter: IdentityPresenter

    /**
     * Loading dialog, built on the first showLoading call and reused after that.
     */
    private var dialog: Dialog? = null

    companion object {
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        LogUtils.e("初始化 onHomeFragment初始化了")
        _binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initData() {
        presenter = IdentityPresenter(this)
    }

    override fun initView() {
        binding.search.setOnClickListener(this)
        binding.publish.setOnClickListener(this)

        // With only two pages, a limit of 2 keeps both page fragments alive when switching tabs.
        binding.viewpager.offscreenPageLimit = 2
        val adapter = ViewPagerAdapter(childFragmentManager)
        binding.viewpager.adapter = adapter
        commonNavigator = CommonNavigator(context)
        commonNavigator?.setAdjustMode(true)//标题按权重平分宽度
        commonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return names.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#B6DEBC")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#ffffff")
                colorTransitionPagerTitleView.normalStyle = 0
                colorTransitionPagerTitleView.selectedStyle = 1
                colorTransitionPagerTitleView.text = names[index]
                colorTransitionPagerTitleView.textSize = 17.0f
                // Tapping a title moves the pager to that title's index.
                colorTransitionPagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // 点击切换页面
                        binding.viewpager.setCurrentItem(index);
                    }
                })
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(this@HomeFragment.resources.getColor(R.color.white1))
                indicator.roundRadius = 5f
                indicator.mode = 1
                indicator.setYOffset(ScreenUtil.dip2px(7.0f).toFloat())
                indicator.setLineWidth(ScreenUtil.dip2px(15.0f).toFloat())
                return indicator
            }

            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1.0f
            }
        }
        commonNavigator!!.adapter = commonNavigatorAdapter
        binding.magicIndicator.navigator = commonNavigator
        // Links the indicator to the pager so it follows swipes and selections.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewpager)
        // 滑动监听
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                LogUtils.e("onPageScrolled=$position")
            }
            // Only selecting page 0 posts a Push with sub_type homeRecommend on the default
            // EventBus; selecting page 1 posts nothing.
            override fun onPageSelected(position: Int) {
                LogUtils.e("onPageSelected$position")
                if(position==0){
                    val push: Push = Push()
                    push.sub_type="homeRecommend"
                    EventBus.getDefault().post(push)
                }
            }
        })
        binding.viewpager.setCurrentItem(0)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.search -> {
                gotoSearchActivity()
            }
            R.id.publish -> {
                // The flag and icon flip before dealPub runs, so the icon shows its down state
                // while the popup is open.
                isOpen = !isOpen
                changeOpen(isOpen)
                dealPub()
            }

        }
    }

    /**
     * Sets both the flag and the publish icon; the popup's dismiss listener calls it with false,
     * so closing the menu by any path restores the icon.
     */
    fun changeOpen(isShow: Boolean) {
        this.isOpen = isShow
        if (isShow) {
            binding.publish.setImageResource(R.mipmap.ic_publish_down)
        } else {
            binding.publish.setImageResource(R.mipmap.ic_publish)
        }
    }

    /**
     * 未登录时跳转登录，否则弹出发布菜单
     *
     */
    private fun dealPub() {
        // A null or empty token is treated as logged out, and the popup is not built.
        var token = SharePreUtils.getToken()
        if (TextUtils.isEmpty(token)) {
            //跳转登录页面
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            requireActivity().startActivity(intent)
            return
        }

        val popupWindow = TrianglePopupWindow(requireContext())

        // Item order matters: onItemClick maps position 0 to the identity check and position 1 to
        // the news publish screen.
        var lists: MutableList<HomePopuBean> = ArrayList()
        var bean1 = HomePopuBean("发行言", R.mipmap.ic_pro)
        var bean2 = HomePopuBean("发动态", R.mipmap.ic_new)
        lists.add(bean1)
        lists.add(bean2)
        popupWindow.adapter = PopupWindowAdapter(R.layout.recycler_item_trinagle_popup, lists)
        popupWindow.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int
            ) {
                // The cast fails if the clicked item view's tag is not a HomePopuBean; here the
                // bean is used only for logging.
                val bean: HomePopuBean = view.tag as HomePopuBean
                LogUtils.e("name=" + bean.content)
                when (position) {
                    0 -> {
                        // Starts the identity request; the result arrives later in rendView, not
                        // here.
                        presenter.getIdentity()
                    }
                    1 -> {
                        gotoPublishNewActivity(PublishNewActivity.NEWS)
                    }
                }
                if (popupWindow != null && popupWindow!!.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        })
        popupWindow.showAtBottom(binding.publish)
        // Registered after the popup is shown; it fires on any later dismissal, including the
        // dismiss in onItemClick, and resets the publish icon.
        popupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                changeOpen(false)
            }
        })


    }

    private fun gotoPublishNewActivity(type: String) {
        val intent = Intent(requireContext(), PublishNewActivity::class.java);
        // Passes the publish type under the key publishType, for example PublishNewActivity.NEWS
        // from the menu's second item.
        intent.putExtra("publishType", type);
        requireActivity().startActivity(intent);
        // Must come after startActivity so the custom animation applies to this transition.
        requireActivity().overridePendingTransition(R.anim.in_activity, R.anim.silent_activity);
    }

    private fun gotoSearchActivity() {
        val intent = Intent(requireContext(), SearchActivity::class.java);
        startActivity(intent)
    }

    /**
     * ViewPager clamps the position to the page range, so with two pages a value of 5 selects
     * index 1.
     */
    fun switchFragment(position: Int) {
        binding.viewpager.setCurrentItem(position)
    }

    /**
     * Creates page fragments on demand through the child fragment manager; each fragment gets a
     * type argument, home for position 0 and lingo for every other position.
     */
    private inner class ViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return names.size
        }

        override fun getItem(position: Int): androidx.fragment.app.Fragment {
            val fragment: androidx.fragment.app.Fragment
            if (position == 0) {
                fragment = HomeRecommendFragment.newInstance()
                var args: Bundle = Bundle()
                args.putString("type", "home")
                fragment.setArguments(args)
                return fragment
            } else {
                fragment = LingoFragment.newInstance()
                var args: Bundle = Bundle()
                args.putString("type", "lingo")
                fragment.setArguments(args)
                return fragment
            }

        }

    }

    /**
     * Builds the dialog only on the first call; later calls show the same instance again.
     */
    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(context)
        } else if (dialog != null) {
            dialog?.show()
        }
    }

    override fun dismissLoading() {
        // dialog是我用来显示加载框的，下面把dialog隐藏
        if (null != dialog && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(context, message, 0)
    }

    /**
     * No-op: this screen shows no empty state for identity results.
     */
    override fun showEmptyView() {

    }

    /**
     * A non-empty identity list goes straight to the profession publish screen; a null or empty
     * list triggers getUserInfo, whose answer arrives in setUserInfo.
     */
    override fun rendView(list: IdentityResult) {
        if (list.list != null && list.list.size > 0) {
            //跳转发布界面
            gotoPublishNewActivity(PublishNewActivity.PROFESSION)
        } else {
            //获取用户信息
            presenter.getUserInfo()
        }
    }

    /**
     * A null result is ignored and no dialog appears; otherwise the identity type is saved before
     * the dialog is shown with the type name.
     */
    override fun setUserInfo(result: UserResult?) {
        if (result != null) {
            SharePreUtils.setUserIdentityType(result.id_type)
            showBottomDialog(result.id_type_name)
        }
    }

    /**
     * The go button opens the education experience web page only when type is exactly education;
     * any other value, including a differently cased one, opens the work experience page.
     */
    fun showBottomDialog(type: String) {
        val view = View.inflate(requireContext(), R.layout.dialog_publish_bottom, null);
        val bottomSheetDialog = DialogUtils.showBottomDialog(requireContext(), view, true)
        bottomSheetDialog.show()
        view.findViewById<View>(R.id.goView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (type.equals("education")) {
                    // context is null once the fragment is detached; then nothing is launched, but
                    // the sheet still closes.
                    context?.let {
                        //跳转到教育经历界面
                        BaseWebActivity.lauch(
                            it,
                            "",
                            RetrofitConfig.CENTER_EDU_EXPERIENCE,
                            ""
                        )
                    }
                } else {
                    //跳转到工作经历界面
                    context?.let {
                        BaseWebActivity.lauch(
                            it,
                            "",
                            RetrofitConfig.CENTER_WORK_EXPERIENCE,
                            ""
                        )
                    }
                }
                bottomSheetDialog.dismiss()
            }

        })
        view.findViewById<View>(R.id.cancelView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bottomSheetDialog.dismiss()
            }

        })
        bottomSheetDialog.show()
    }
}
