/*
 * Shows a topic's detail screen: a header with cover, title, intro and heat/discussion counts
 * above a two-page pager of CricleLingoFragment lists, one for Const.HOT and one for Const.NEW.
 * initData wires the views, reads the topic id from the intent and asks TopicDetailPresenter for
 * the detail, which comes back through rendView or showEmptyView. The title-bar share button goes
 * through SharePresenter to shareSuccess, which opens the WeChat share sheet. Publishing goes
 * through IdentityPresenter: a non-empty identity list opens PublishNewActivity, otherwise user
 * info is fetched and a bottom dialog offers an experience page. The tab titles, pager pages and
 * EventBus posts all follow the same page index, 0 for hot and anything else for new.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityTopicDetailBinding
import com.zalratix.nest.event.TopciEvent
import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.TopicDetailResult
import com.zalratix.nest.home.bean.UserResult
import com.zalratix.nest.home.presenter.IdentityPresenter
import com.zalratix.nest.home.presenter.SharePresenter
import com.zalratix.nest.home.presenter.TopicDetailPresenter
import com.zalratix.nest.home.view.IShareView
import com.zalratix.nest.home.view.ITopicDetailView
import com.zalratix.nest.home.view.IdentityView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.showBottomShareWeChat
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.Delegates
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus

class TopicDetailActivity : BaseActivity(), ITopicDetailView, View.OnClickListener,
    IShareView, IdentityView {
    private lateinit var binding: ActivityTopicDetailBinding
    private lateinit var presenter: TopicDetailPresenter

    private lateinit var sharePresenter: SharePresenter
    private lateinit var identityPresenter: IdentityPresenter

    /**
     * Loading dialog, created on the first showLoading and reused by later show and dismiss calls
     * rather than built again.
     */
    private var dialog: Dialog? = null
    /**
     * Last topic detail passed to rendView; the publish flow reads its title and id, so it must be
     * set before publishing.
     */
    private var mResult: TopicDetailResult? = null

    /**
     * Its size sets the page count of both the tab navigator and the pager adapter, and getItem
     * treats every index other than 0 as the new-order page.
     */
    private val names = arrayOf("热门", "最新")
    /**
     * Set with a notNull delegate, so any read before initData assigns it throws
     * IllegalStateException.
     */
    private var id by Delegates.notNull<Long>()
    private lateinit var commonNavigatorAdapter: CommonNavigatorAdapter
    private lateinit var commonNavigator: CommonNavigator
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTopicDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Views are wired before id is read; the share listener and the fragments read id later, not
     * at wiring time.
     */
    override fun initData() {
        initView()
        id = intent.getLongExtra("id", 0)
        presenter = TopicDetailPresenter(this)
        sharePresenter = SharePresenter(this)
        identityPresenter = IdentityPresenter(this)

        // getLongExtra returns 0 when the extra is missing, so no request is made and the content
        // area stays hidden as initView left it.
        if (id == 0L) {
            LogUtils.e("id 为null")
            return
        }
        presenter.getTopicDetail(id)
    }

    fun initView() {
        binding.titleLayout.leftView.setOnClickListener {
            finish()
        }
        binding.titleLayout.titleView.text = "话题详情"
        binding.titleLayout.rightView.visibility = View.VISIBLE
        binding.titleLayout.rightView.setOnClickListener {
            sharePresenter.topicShare(id)
        }
        // Content and error views both start hidden until the presenter answers with rendView or
        // showEmptyView.
        binding.relativeView.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.errorView.refreshView.setOnClickListener(this)

        val supportFragmentManager = supportFragmentManager
        val adapter = ViewPagerAdapter(supportFragmentManager)
        binding.viewpager.adapter = adapter

        commonNavigator = CommonNavigator(this)

        // Adjust mode spreads the tabs across the full width, with getTitleWeight giving each an
        // equal share.
        commonNavigator.isAdjustMode = true

        commonNavigatorAdapter = object : CommonNavigatorAdapter() {


            override fun getCount(): Int {

                return names.size
            }


            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#888888")
                simplePagerTitleView.selectedColor = Color.parseColor("#202020")
                simplePagerTitleView.text = names[index]

                simplePagerTitleView.textSize = 17F
                simplePagerTitleView.setOnClickListener {
                    // Tapping a title switches the pager; ViewPagerHelper then keeps the indicator
                    // in step with swipes.
                    binding.viewpager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context);
                linePagerIndicator.setColors(resources.getColor(R.color.color_00A040))
                linePagerIndicator.roundRadius = 2.0F
                // MODE_EXACTLY draws the underline at the fixed 20dp lineWidth instead of the
                // title's width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineHeight = ScreenUtil.dip2px(2.5f)
                linePagerIndicator.lineWidth = ScreenUtil.dip2px(20.0f)
                return linePagerIndicator
            }

            override fun getTitleWeight(context: Context, index: Int): Float {

                return 1.0f
            }

        }

        commonNavigator.adapter = commonNavigatorAdapter
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewpager)
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                LogUtils.e("onPageScrolled=$position")
            }

            // Tells the fragments which order is now showing; the HOT and NEW values match the
            // type each fragment got in its arguments.
            override fun onPageSelected(position: Int) {
                LogUtils.e("onPageSelected$position")
                if (position == 0) {
                    EventBus.getDefault().post(TopciEvent(Const.HOT))
                } else {
                    EventBus.getDefault().post(TopciEvent(Const.NEW))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding.viewpager.currentItem = 0
    }

    /**
     * The reference starts empty, so with no image URL the share sheet gets a null bitmap.
     * Otherwise Glide loads the image into a TopicDetailActivityShareSuccessClosure, which
     * receives the reference, this activity and the result.
     */
    override fun shareSuccess(result: ShareResult) {
        val bitmap = AtomicReference<Bitmap?>()
        if (result.img_url.isNullOrEmpty()) {
            showBottomShareWeChat(this, result, bitmap.get())
        } else {
            Glide.with(this).asBitmap().load(result.img_url)
                .into(TopicDetailActivityShareSuccessClosure(bitmap, this, result))
        }
    }

    override fun dismissLoading() {

     dialog?.let {
         if (it.isShowing){
             it.dismiss()
         }
     }
    }

    /**
     * Only the first call builds a dialog; later calls show the same one again after
     * dismissLoading hid it.
     */
    override fun showLoading() {
        if (dialog == null){
            dialog = DialogUtils.showLoading(this)
        }else{
            dialog?.let {
                it.show()
            }
        }
    }

    /**
     * Swaps the content area for the network error view, whose refresh button retries through
     * onClick.
     */
    override fun showEmptyView() {
        binding.errorView.errorNetView.visibility = View.VISIBLE
        binding.relativeView.visibility = View.GONE
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, Toast.LENGTH_SHORT)
    }

    /**
     * Content becomes visible even when result is null; the fields are filled only for a non-null
     * result.
     */
    override fun rendView(result: TopicDetailResult?) {
        binding.relativeView.visibility = View.VISIBLE
        mResult = result
        result?.let {
            GlideTool.loadBitmap(this, binding.image, result.cover, 40f, 40f, R.mipmap.ic_topic)
            // Titles longer than 16 characters are cut: a 20-character title becomes '#', its
            // first 16 characters, '...' and '#', while a 16-character title is only wrapped in
            // '#'.
            val topicName = if (result.title.length > 16) {
                "#" + result.title.substring(0, 16) + "..." + "#"
            } else {
                "#" + result.title + "#"
            }
            binding.nameView.text = topicName
            binding.introduceView.setContent(result.content)
            binding.introduceView.setEndExpandTextColor(R.color.green)
            // Heat and discussion counts are formatted by AppUiUtils.getNumByWChina before being
            // joined into one line.
            binding.dis.text = "热度" + AppUiUtils.getNumByWChina(result.hot) + "  讨论" + AppUiUtils.getNumByWChina(result.discuss_num)
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.refreshView -> {
                binding.errorView.errorNetView.visibility = View.GONE
                // Hides the error view first, so a second failure shows it again through
                // showEmptyView.
                presenter.getTopicDetail(id)
            }
            R.id.publishLingoView -> {
                publishView(mResult!!)
            }
        }
    }

    /**
     * A null detail means no topic has rendered, so no identity request is made.
     */
    private fun publishView(result: TopicDetailResult?) {
        if (result == null) {
            return
        }
        identityPresenter.getIdentity()
    }


    /**
     * A non-empty identity list lets the user publish straight into this topic, passing its title
     * and id to PublishNewActivity. Otherwise the user's info is fetched, and setUserInfo answers
     * with the bottom dialog.
     */
    override fun rendView(list: IdentityResult) {
        if (list.list != null && list.list!!.size > 0) {
            val intent = Intent(this, PublishNewActivity::class.java)
            intent.putExtra("publishType", "profession")
            intent.putExtra("cricle", mResult!!.title)
            intent.putExtra("id", mResult!!.id)
            startActivity(intent)
        } else {
            identityPresenter.getUserInfo()
        }
    }

    override fun analysisName(): String {
        return "话题详情页"
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun shareWeChatFriendsSuccess(result: ShareResult, type: String) {
    }

    override fun shareWeChatCricleSuccess(result: ShareResult, type: String) {
    }

    override fun shareLinkSuccess(result: ShareResult, type: String) {
    }

    override fun shareSuccessItem(result: ShareResult, shareType: Int) {


    }
    /**
     * Stores the identity type before showing the dialog, so later reads of SharePreUtils see the
     * fetched value.
     */
    override fun setUserInfo(result: UserResult?) {
        result?.let { it ->
            SharePreUtils.setUserIdentityType(it.id_type)
            showBottomDialog(it.id_type_name)
        }
    }

    /**
     * The type decides the page: exactly "education" opens the education experience page, and any
     * other value opens the work experience page. The dialog closes after either button.
     */
    fun showBottomDialog(type: String) {
        val view = View.inflate(this, R.layout.dialog_publish_bottom, null)
        val dialog = DialogUtils.showBottomDialog(this, view, true)
        dialog.show()
        view.findViewById<View>(R.id.goView).setOnClickListener {
            if (type == "education") {
                BaseWebActivity.lauch(this, "", RetrofitConfig.CENTER_EDU_EXPERIENCE, "")
            } else {
                BaseWebActivity.lauch(this, "", RetrofitConfig.CENTER_WORK_EXPERIENCE, "")
            }

            dialog.dismiss()

        }
        view.findViewById<View>(R.id.cancelView).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Each call builds a new fragment whose arguments carry the order type and the topic id. Index
     * 0 gets HOT and every other index gets NEW.
     */
    private inner class ViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return names.size
        }

        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                CricleLingoFragment.newInstance().apply {
                    val bundle = Bundle()
                    bundle.putString("type", Const.HOT)
                    bundle.putLong("id", this@TopicDetailActivity.id)
                    arguments = bundle
                }
            } else {
                CricleLingoFragment.newInstance().apply {
                    val bundle = Bundle()
                    bundle.putString("type", Const.NEW)
                    bundle.putLong("id", this@TopicDetailActivity.id)
                    arguments = bundle
                }

            }
        }
    }
}
