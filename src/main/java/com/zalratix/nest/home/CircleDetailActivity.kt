/*
 * Shows one circle's detail screen. initData reads a numeric id from the launching intent and asks
 * CircleDetailPresenter for the detail, and rendCircleView fills in the title, introduction and
 * follow button when it is called back. Two tabs, a ViewPager and a MagicIndicator navigator kept
 * in step, each host a CricleLingoFragment that gets the same id and a different type. onClick
 * routes the follow, share, refresh and publish buttons. The publish path goes through
 * IdentityPresenter, and share results open a bottom sheet with two WeChat targets. mResult holds
 * the last rendered detail, and the follow, share and publish paths read it.
 */
package com.zalratix.nest.home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivitySocialDetailBinding
import com.zalratix.nest.event.CricleCollectEvent
import com.zalratix.nest.event.CricleCollectParam
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.home.bean.CircleDetailResult
import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.UserResult
import com.zalratix.nest.home.presenter.CircleDetailPresenter
import com.zalratix.nest.home.presenter.IdentityPresenter
import com.zalratix.nest.home.presenter.SharePresenter
import com.zalratix.nest.home.view.ICircleDetailView
import com.zalratix.nest.home.view.IShareView
import com.zalratix.nest.home.view.IdentityView
import com.zalratix.nest.jpush.ShareHelper
import com.zalratix.nest.net.RetrofitConfig
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import kotlin.properties.Delegates
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the callback view for three presenters and as the single click listener for the refresh,
 * follow, publish and share buttons.
 */
class CircleDetailActivity : BaseActivity(), ICircleDetailView, View.OnClickListener, IShareView,
    IdentityView {


    /**
     * ViewPagerAdapter.getItem reads this when it builds a page's fragment, so that must happen
     * after initData assigns it; reading a notNull delegate before assignment throws
     * IllegalStateException.
     */
    private var id by Delegates.notNull<Long>()



    /**
     * Loading dialog, created on the first showLoading and then reused.
     */
    private var dialog: Dialog? = null

    private lateinit var presenter: CircleDetailPresenter
    private lateinit var sharePresenter: SharePresenter
    /**
     * Tab titles. Both adapters take their page count from this array's size, so the pager and the
     * indicator always have the same number of tabs.
     */
    private val names = arrayOf("最新回复","最新发布")
    private lateinit var commonNavigator: CommonNavigator
    private lateinit var commonNavigatorAdapter: CommonNavigatorAdapter

    /**
     * Local follow state, seeded from result.is_follow in rendCircleView and flipped in
     * followSuccess.
     */
    private var isFollow = false
    /**
     * Last detail passed to rendCircleView; null until then.
     */
    private var mResult:CircleDetailResult?=null
    private lateinit var binding: ActivitySocialDetailBinding


    private lateinit var identityPresenter:IdentityPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivitySocialDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
    }

    /**
     * initView runs first so the pager and listeners exist before any data arrives. The presenters
     * are created before the zero check, so the lateinit fields are initialized even when the
     * screen returns early.
     */
    override fun initData() {
        initView()
        // getLongExtra returns the default 0 when "id" is absent, so 0 is treated as no id.
        id=intent.getLongExtra("id",0)
        presenter = CircleDetailPresenter(this)
        sharePresenter = SharePresenter(this)
        identityPresenter= IdentityPresenter(this)
        if (id == 0L) {
            LogUtils.e("id 为null")
            return
        }
        presenter.getCircleDetail(id)
    }

    fun initView() {
        binding.btnBack.setOnClickListener { finish() }
        // The content stays hidden until rendCircleView, and the error view stays hidden until
        // showEmptyView.
        binding.relativeView.visibility = View.GONE
        binding.errorView.errorNetView.visibility = View.GONE
        binding.errorView.refreshView.setOnClickListener(this)
        binding.followView.setOnClickListener(this)
        binding.publishLingoView.setOnClickListener(this)
        binding.shareView.setOnClickListener(this)


        val viewPagerAdapter= ViewPagerAdapter(supportFragmentManager)
        binding.viewpager!!.adapter =viewPagerAdapter

        commonNavigator = CommonNavigator(this)
        // In adjust mode the titles share the bar's width; with getTitleWeight returning 1.0 for
        // each, the two tabs split it evenly.
        commonNavigator!!.isAdjustMode = true

        commonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return names.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#888888") //未选中字体颜色
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#202020") //选中的颜色
                colorTransitionPagerTitleView.text = names[index] //切换的tab标题
                colorTransitionPagerTitleView.textSize = 17f //字体大小
                // Tapping a title switches the pager to that page. Pager scrolling is fed back to
                // the indicator by ViewPagerHelper.bind below.
                colorTransitionPagerTitleView.setOnClickListener { binding.viewpager!!.currentItem = index }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                //指示器
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.setColors(
                    resources.getColor(
                        R.color.color_00A040,
                        null
                    )
                ) //设置滚动条的颜色，selectedColor不生效
                linePagerIndicator.roundRadius = 5f
                // In MODE_EXACTLY the line is always lineWidth wide, here 24dp converted to pixels
                // by dip2px, whatever the title's width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY //滚动条宽度固定为lineWidth
                linePagerIndicator.lineHeight = ScreenUtil.dip2px(1.5f).toFloat() //滚动条的高度
                linePagerIndicator.lineWidth = ScreenUtil.dip2px(24f).toFloat() //滚动条的宽度
                return linePagerIndicator
            }

            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1.0f
            }
        }
        commonNavigator!!.adapter = commonNavigatorAdapter

        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewpager)

        // Also forwards each selected page to the indicator.
        binding.viewpager.addOnPageChangeListener(InitViewPageChangeListener())
        binding.viewpager.currentItem=0
    }



    private inner class ViewPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return names.size
        }

        /**
         * Position 0 gets type Const.NEW and any other position gets Const.HOT, both with this
         * screen's id. For example, page 1 builds a fragment with arguments type=HOT and id=id.
         */
        override fun getItem(position: Int): Fragment {
            return if (position ==0){
                 CricleLingoFragment.newInstance().apply {
                    val bundle= Bundle()
                    bundle.putString("type",Const.NEW)
                    bundle.putLong("id",this@CircleDetailActivity.id)
                    setArguments(bundle)
                }
            }else{
                 CricleLingoFragment.newInstance().apply {
                    val bundle= Bundle()
                    bundle.putString("type",Const.HOT)
                    bundle.putLong("id",this@CircleDetailActivity.id)
                    setArguments(bundle)
                }
            }
        }
    }

    /**
     * 页面选中自动切换
     */
    inner class InitViewPageChangeListener:ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        /**
         * Passes the selected index to the indicator so its highlight follows swipes.
         */
        override fun onPageSelected(position: Int) {
            binding.magicIndicator.onPageSelected(position)
        }
    }


    /**
     * With a null or empty img_url the sheet opens at once with a null bitmap. Otherwise Glide
     * loads the image, and both onResourceReady and onLoadFailed open the sheet, so it appears
     * either way, with a null bitmap after a failed load. The one-element array lets the anonymous
     * target store the loaded bitmap.
     */
    override fun shareSuccess(result: ShareResult) {
        //分享弹窗
        val item = result
        val bitmap = arrayOfNulls<Bitmap>(1)
        if (item.img_url.isNullOrEmpty()) showBottomShare(item, bitmap[0])
        else Glide.with(this)
            .asBitmap()
            .load(item.img_url)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    bitmap[0] = resource
                    showBottomShare(item, bitmap[0])
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    showBottomShare(item, bitmap[0])
                }
            })
    }



    override fun dismissLoading() {
        // Dismisses only a dialog that exists and is currently showing.
        if (dialog!=null&&dialog!!.isShowing)
            dialog!!.dismiss()
    }

    override fun showLoading() {
        if (dialog==null)
            dialog=  DialogUtils.showLoading(this)
        else
            dialog!!.show()
    }

    /**
     * Swaps the content for the error view, whose refresh button asks for the detail again.
     */
    override fun showEmptyView() {
        binding.errorView.errorNetView.visibility = View.VISIBLE
        binding.relativeView.visibility = View.GONE
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this,message,Toast.LENGTH_SHORT)
    }

    /**
     * Reveals the content, stores the result for later clicks, then copies is_follow into isFollow
     * and restyles the follow button to match.
     */
    override fun rendCircleView(result: CircleDetailResult) {
        binding.relativeView.visibility = View.VISIBLE
        mResult=result
        if (result!=null){
            binding.nameView.text= result.title
            binding.introduceView.text= result.content
            isFollow=result.is_follow
            changeMomentFollow(result.is_follow)
        }
    }

    /**
     * Toggles the local flag rather than reading a server value, e.g. false becomes true. Posts a
     * CricleCollectEvent "updateFollowStatus" carrying the id and the new state, plus
     * EventConfig.cricleFollow, then restyles the button. The id parameter shadows the field.
     */
    override fun followSuccess(id:Long) {
        isFollow=!isFollow
        val params  = CricleCollectParam(id,isFollow)
        val event  =CricleCollectEvent("updateFollowStatus",params)
        EventBus.getDefault().post(event)
        EventBus.getDefault().post(EventConfig.cricleFollow)
        changeMomentFollow(isFollow)
    }

    /**
     * Not following gives green "+关注" with white text; following gives grey "已关注" with dark text.
     */
    private fun changeMomentFollow(isFollow: Boolean) {
        if (!isFollow) {
            binding.followView.setText("+关注")
            binding.followView.setTextColor(resources.getColor(R.color.white,null))
            binding.followView.setBackground(resources.getDrawable(R.drawable.green_radius_rect11,null))
        } else {
            binding.followView.setText("已关注")
            binding.followView.setBackground(resources.getDrawable(R.drawable.grey_radius_rect11,null))
            binding.followView.setTextColor(resources.getColor(R.color.color_333333,null))
        }
    }

    /**
     * These IShareView callbacks are implemented with empty bodies; only shareSuccess reacts.
     */
    override fun shareSuccessItem(result: ShareResult, shareType: Int) {
    }

    override fun shareWeChatFriendsSuccess(result: ShareResult, type: String) {
    }

    override fun shareWeChatCricleSuccess(result: ShareResult, type: String) {
    }

    override fun shareLinkSuccess(result: ShareResult, type: String) {
    }

    override fun onClick(v: View) {
        // The publish, follow and share branches dereference mResult with !!, so they require
        // rendCircleView to have run first.
        when (v.getId()){
            R.id.publishLingoView ->{
                publishView(mResult!!)
            }
            R.id.followView ->{
                presenter.followTopic(mResult!!.id)
            }
            R.id.refreshView ->{
                // Hides the error view again and repeats the detail request with the same id.
                binding.errorView.errorNetView.visibility = View.GONE
                presenter.getCircleDetail(id)
            }
            R.id.shareView -> {
                sharePresenter.circleShare(mResult!!.id)
            }
        }
    }

    /**
     * 分享好友，朋友圈
     */
    fun showBottomShare(item: ShareResult, bitmap: Bitmap?) {
        // Inflates dialog_bottom_share and hides its line and bottomView. The two targets pass the
        // share item and the possibly-null bitmap to ShareHelper, and each one and the cancel
        // button close the sheet.
        val inflate = View.inflate(this, R.layout.dialog_bottom_share, null)
        val line = inflate.findViewById<View>(R.id.line)
        val line1 = inflate.findViewById<View>(R.id.bottomView)
        line.visibility = View.GONE
        line1.visibility = View.GONE
        val bottomDialog = DialogUtils.showBottomDialog(this, inflate, true)
        bottomDialog.show()
        val shareWechatFriendsLinear = inflate.findViewById<View>(R.id.shareWechatF)
        val shareWechatCircleLinear = inflate.findViewById<View>(R.id.shareWechatC)
        val helper = ShareHelper(this)
        shareWechatFriendsLinear.setOnClickListener {
            LogUtils.e("lingoFragment","wechat是否有效 = "+helper.isWechatValid)
            helper.shareWechatLink(item, bitmap)
            bottomDialog.dismiss()
        }
        shareWechatCircleLinear.setOnClickListener {
            LogUtils.e("lingoFragment","wechat是否有效 = "+helper.isWechatValid)
            helper.shareWechatMomentsLink(item, bitmap)
            bottomDialog.dismiss()
        }
        inflate.findViewById<View>(R.id.cancelView).setOnClickListener{ bottomDialog.dismiss() }

    }

    /**
     * Does nothing without a detail; otherwise it asks for the user's identity list, and the flow
     * continues in rendView.
     */
    private fun publishView(result:CircleDetailResult?){
        if (result==null)
            return
        identityPresenter.getIdentity()
    }

    /**
     * A non-empty list opens PublishNewActivity with publishType "profession" and the circle's
     * title and id. An empty list asks for user info instead, and the flow continues in
     * setUserInfo.
     */
    override fun rendView(list: IdentityResult) {
        if (list.list!=null&&list.list.size>0){
            val intent=Intent(this,PublishNewActivity::class.java)
            intent.putExtra("publishType","profession")
            intent.putExtra("cricle",mResult!!.title)
            intent.putExtra("id",mResult!!.id)
            startActivity(intent)
        }else{
            identityPresenter.getUserInfo()
        }
    }

    /**
     * Stores id_type in shared preferences, then offers the matching experience page. A null
     * result is ignored.
     */
    override fun setUserInfo(result: UserResult?) {
        if (result!=null){
            SharePreUtils.setUserIdentityType(result.id_type)
            showBottomDialog( result.id_type_name)
        }
    }

    /**
     * Only the exact string "education" opens CENTER_EDU_EXPERIENCE; any other type, for example
     * "work", opens CENTER_WORK_EXPERIENCE. The sheet is dismissed after launching.
     */
    fun showBottomDialog(type: String) {
        val inflate= View.inflate(this,R.layout.dialog_publish_bottom,null)
        val bottomDialog= DialogUtils.showBottomDialog(this,inflate,true)
        bottomDialog.show()
        inflate.findViewById<View>(R.id.goView).setOnClickListener{
            if (type.equals("education")) {
                BaseWebActivity.lauch(this,"", RetrofitConfig.CENTER_EDU_EXPERIENCE,"")
            } else {
                BaseWebActivity.lauch(this,"",RetrofitConfig.CENTER_WORK_EXPERIENCE,"")
            }
            bottomDialog.dismiss()
        }
        inflate.findViewById<View>(R.id.cancelView).setOnClickListener{
            bottomDialog.dismiss()
        }
        bottomDialog.show()
    }

    override fun analysisName(): String? {
        return null
    }
}
