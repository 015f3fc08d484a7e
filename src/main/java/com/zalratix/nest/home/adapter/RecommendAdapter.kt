/*
 * Binds a mixed home feed to row layouts. Each item type gets a layout when the adapter is built,
 * and convert sends each bound row to a routine for its type. Those routines share helpers for the
 * header (avatar, name, badge), content text, image grid or single image, link card, video cover,
 * forwarded block and action bar. Taps go to the owning fragment in mFragment, which handles
 * navigation, voting, topics and toasts. Rows are reused, so each helper sets visibility, text and
 * layout params on every bind, and onViewRecycled cancels image loads and restores placeholders.
 */
package com.zalratix.nest.home.adapter

import android.graphics.Bitmap
import android.graphics.Paint
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.home.BaseHomeFragment
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.login.EntryActivity
import com.zalratix.nest.mentions.edit.TagSpan
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.talkdata.pictureCheck
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.ImagePreviewUtils
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.utils.dealForwardImage
import com.zalratix.nest.utils.dealForwardOnClick
import com.zalratix.nest.utils.getPreImageInfo
import com.zalratix.nest.utils.getValueByName
import com.zalratix.nest.utils.resetImageSize
import com.zalratix.nest.widget.RecommendGridSpaceDecoration
import com.zalratix.nest.widget.ShowAllTextView
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.NumberUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils

/**
 * 首页推荐adapter
 */
class RecommendAdapter(data: List<RecommendBean>, fragment: BaseHomeFragment) : BaseMultiItemQuickAdapter<RecommendBean, BaseViewHolder>(data) {
    /**
     * Fragment that receives every navigation, vote, topic and toast call made from row listeners;
     * assigned once in init from the constructor argument.
     */
    var mFragment: BaseHomeFragment
    /**
     * Set to true in init. The first ARTICLE row bound stores its detail URL and clears the flag,
     * so the store happens once unless the public flag is set true again from outside.
     */
    var isFirstPreLoad: Boolean = false
    /**
     * Read only when a grid image is tapped in a freshly built image adapter. "type_publish" or
     * "type_new" makes the context be cast to EntryActivity; any other value, including null
     * before setType is called, casts it to MainActivity.
     */
    private var type: String? = null
    
    private var isScolling=false

    /**
     * 单张图片最大高度
     */
    var maxHeight: Int = ScreenUtil.dip2px(188f)
    /**
     * Sizes are converted from dp to pixels once, at construction. maxWidth and maxHeight (232dp
     * by 188dp) replace an article cover size that cannot be read, and maxHeight is also the
     * fallback height for a single feed image.
     */
    var maxWidth: Int = ScreenUtil.dip2px(232f)
    var minHeight: Int = ScreenUtil.dip2px(65f)
    var minWidth: Int = ScreenUtil.dip2px(60f)

    fun setScrolling(b: Boolean) {
        isScolling=b
    }

    /**
     * Each addItemType maps an item type to the layout inflated for it. ARTICLE and SPECIAL_COLUMN
     * share one layout, as do INVITE_BID and WIN_BID, so binding code for either pair finds the
     * same view ids.
     */
    init {
        mFragment = fragment
        //前一个不为空，直接进行预加载
        isFirstPreLoad = true
        //真名帖
        addItemType(RecommendBean.REAL_NAME_NEWS, R.layout.item_real_name_news)
        //英雄贴
        addItemType(RecommendBean.TOPIC_DISCUSS, R.layout.item_home_lingo_news)
        //普通文章
        addItemType(RecommendBean.ARTICLE, R.layout.item_home_article)
        //专栏文章
        addItemType(RecommendBean.SPECIAL_COLUMN, R.layout.item_home_article)
        addItemType(RecommendBean.TRADE, R.layout.item_recommend_trade)
        addItemType(RecommendBean.PERSON, R.layout.recycler_item_recommend)
        //招保建标
        addItemType(RecommendBean.INVITE_BID, R.layout.item_invite_bid)
        //中标预告
        addItemType(RecommendBean.WIN_BID, R.layout.item_invite_bid)
        //自己定义的广告的类型
        addItemType(RecommendBean.OTHER, R.layout.item_other)
    }

    //真名帖
    private fun dealRealNameNews(helper: BaseViewHolder, item: RecommendBean) {
        // Each helper owns a separate group of views and hides its group when the item has no
        // matching data, so every call is needed on every bind to clear state left by the previous
        // item in a reused row.
        dealCommon(helper, item)
        dealBottomOper(helper, item)
        dealRealName(helper, item)
        dealImageView(helper, item)
        dealLinkView(helper, item)
        dealVideo(helper, item)
        dealForward(helper,item)

    }

    /**
     * 处理转发的内容
     */
    private fun dealForward(helper: BaseViewHolder, item: RecommendBean) {
        // The forwarded block shows only when item.forward is non-null. Otherwise the whole block
        // is hidden and its child views are left untouched.
        val forwardView=helper.getView<View>(R.id.forwardView)
        val forwardBean=item.forward
        if(forwardBean==null){
            forwardView.visibility=View.GONE
        }else{
            forwardView.visibility=View.VISIBLE

            // Child views are looked up and reset on every bind because the row may last have
            // shown a forward of another entity type, and each branch below sets the visibilities
            // it relies on.
            val imageView=helper.getView<ImageView>(R.id.imageView)
            val titleView=helper.getView<TextView>(R.id.forwardTitleView)
            val descView=helper.getView<TextView>(R.id.descView)
            //公司或中标前面的 城市
            val weizhiView=helper.getView<TextView>(R.id.cityView)
            //价格
            val moneyView=helper.getView<TextView>(R.id.moneyView)
            //"法人"
            val legalView=helper.getView<TextView>(R.id.legalView)
            //中标的信息
            val bidLayout=helper.getView<View>(R.id.bottomLayout)
            //法人描述 "法人代表"
            val legalNote=helper.getView<View>(R.id.legalViewNote)

            // The thumbnail and tap handling both depend on entity_type; the 0 and mFragment.route
            // are passed to dealForwardOnClick as given.
            dealForwardImage(mContext,forwardBean.entity_type, imageView,forwardBean.image)

            //5.处理转发内容的事件
            dealForwardOnClick(mContext,forwardView, forwardBean.entity_type, 0, forwardBean.entity_id, mFragment.route)

            //6.处理中标的逻辑
            when(forwardBean.entity_type){

                //真名帖/专栏文章/公开文章/专利技术
                RecommendBean.REAL_NAME_NEWS,
                RecommendBean.ARTICLE,
                RecommendBean.PATENT,
                RecommendBean.TRADE ->{
                    // Article-like forwards get a one-line title, up to two description lines and
                    // no bid footer. The description is hidden again when content is empty, so a
                    // title-only forward takes a single line.
                    titleView.maxLines=1
                    descView.maxLines=2
                    bidLayout.visibility=View.GONE
                    descView.visibility=View.VISIBLE
                    titleView.text=forwardBean.title
                    if(TextUtils.isEmpty(forwardBean.content)){
                        descView.visibility=View.GONE
                    }else{
                        descView.visibility=View.VISIBLE
                        descView.text=forwardBean.content
                    }
                }

                //中标预告
                RecommendBean.WIN_BID ->{
                    // Bid notice: two-line title plus the footer with only city and price, and the
                    // legal-representative views hidden. City and price are each hidden when
                    // empty. For example, an empty safeCity with a price present shows only the
                    // price in the footer.
                    titleView.maxLines=2
                    descView.visibility=View.GONE
                    bidLayout.visibility=View.VISIBLE
                    legalView.visibility=View.GONE
                    legalNote.visibility=View.GONE
                    moneyView.visibility=View.VISIBLE
                    titleView.text=forwardBean.title
                    weizhiView.text=forwardBean.safeCity
                    moneyView.text=forwardBean.price

                    //对于某些字段没有的情况
                    if(TextUtils.isEmpty(forwardBean.safeCity)){
                        weizhiView.visibility=View.GONE
                    }else{
                        weizhiView.visibility=View.VISIBLE
                        weizhiView.text=forwardBean.safeCity
                    }

                    if(TextUtils.isEmpty(forwardBean.price)){
                        moneyView.visibility=View.GONE
                    }else{
                        moneyView.visibility=View.VISIBLE
                        moneyView.text=forwardBean.price
                    }

                }

                //新建项目
                RecommendBean.PROJECT ->{
                    // New project: only the two-line title is shown; the description and the whole
                    // footer are hidden.
                    titleView.maxLines=2
                    descView.visibility=View.GONE
                    bidLayout.visibility=View.GONE
                    legalView.visibility=View.GONE
                    legalNote.visibility=View.GONE
                    moneyView.visibility=View.VISIBLE
                    titleView.text=forwardBean.title
                }


                //新建企业
                RecommendBean.COMAPNY -> {
                    // New company: the footer shows city and legal representative, each hidden
                    // when its value is empty, while the price is hidden.
                    titleView.maxLines=2
                    descView.visibility=View.GONE
                    bidLayout.visibility=View.VISIBLE
                    moneyView.visibility=View.GONE
                    titleView.text=forwardBean.title

                     //对于某些字段没有的情况
                     if(TextUtils.isEmpty(forwardBean.safeCity)){
                         weizhiView.visibility=View.GONE
                     }else{
                         weizhiView.visibility=View.VISIBLE
                         weizhiView.text=forwardBean.safeCity
                     }

                     if(TextUtils.isEmpty(forwardBean.corporation)){
                         legalNote.visibility=View.GONE
                         legalView.visibility=View.GONE
                     }else{
                         legalNote.visibility=View.VISIBLE
                         legalView.visibility=View.VISIBLE
                         legalView.text=forwardBean.corporation
                     }

                }
            }

        }
    }

    private fun dealArticleName(helper: BaseViewHolder, item: RecommendBean) {
        //1. 头像

        val headImage = helper.getView<ImageView>(R.id.headImage)
        // Avatar tap: a company with an id above 0 opens the company page and returns. Otherwise
        // the owner gets gotoWebViewCenter with an empty id and anyone else with item.user_id.
        headImage.setOnClickListener {
            //如果companyId >0 表示有企业信息
            if (item.companies != null && item.companies?.id!! > 0) {
                WebRouteUtils.gotoWebViewCompany(mContext, item.companies?.id!!, mFragment.route)
                return@setOnClickListener
            }
            if (item.is_owner) {
                mFragment.gotoWebViewCenter("")
            } else {
                mFragment.gotoWebViewCenter(item.user_id)

            }
        }

        val nickNameView = helper.getView<TextView>(R.id.nickNameView)
        val doubleView = helper.getView<View>(R.id.doubleView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)


        // The company branch takes precedence. It shows the logo, the company name and a green
        // badge with fixed text, applies the company verify type to the badge, and returns before
        // the user avatar or name logic runs.
        if (item.companies != null && item.companies?.id!! > 0) {
            GlideTool.loadBitmap(mContext, headImage, item.companies!!.logo, 34f, 34f, R.mipmap.ic_company_logo)

            nickNameView.visibility = View.GONE
            doubleView.visibility = View.VISIBLE
            nameView.text = item.companies!!.name

            //处理v
            commpanyView.text = "企业号"
            commpanyView.setBackgroundResource(R.drawable.green_radius_rect2)
            commpanyView.setTextColor(mContext.getColor(R.color.color_0ca448))
            commpanyView.setPadding(ScreenUtil.dip2px(4f),
                    ScreenUtil.dip2px(1f),
                    ScreenUtil.dip2px(4f),
                    ScreenUtil.dip2px(1f))

            AppUiUtils.dealCompanyAuth(item.companies!!.verify_type, commpanyView)

            return
        }

        // User branch: avatar with the small-head placeholder, then either a single nickname line
        // or a name plus a second line.
        GlideTool.loadBitmap(mContext, headImage, item.user_avatar, 34f, 34f, R.mipmap.ic_small_head)

        //处理 v
        val secondStr = item.getSecondStr()
        // The second line counts as absent when it is null, empty or the literal "nullnull". Then
        // only the nickname view shows, and it carries the verify badge.
        if (secondStr.isNullOrEmpty() || secondStr == "nullnull") {
            nickNameView.visibility = View.VISIBLE
            doubleView.visibility = View.GONE
            nickNameView.text = item.nicknameOrUserName

            AppUiUtils.dealAuth(item.verify_type, nickNameView)



        } else {
            // With a second line, the name and second line both show. Clearing the background,
            // setting grey and zeroing the padding undo what the company branch may have put on
            // this reused badge view.
            nickNameView.visibility = View.GONE
            doubleView.visibility = View.VISIBLE
            nameView.text = item.nicknameOrUserName

            //positon
            commpanyView.text = secondStr
            //去掉背景
            commpanyView.background = null
            commpanyView.setTextColor(mContext.getColor(R.color.grey))
            commpanyView.setPadding(0, 0, 0, 0)

            AppUiUtils.dealAuth(item.verify_type, commpanyView)



        }

    }

    //真名帖
    private fun dealRealName(helper: BaseViewHolder, item: RecommendBean) {


        // Uses the same name and second-line rule as the user branch of dealArticleName, but
        // leaves the badge view's background, color and padding as the layout defines them.
        val nickNameView = helper.getView<TextView>(R.id.nickNameView)
        val doubleView = helper.getView<View>(R.id.doubleView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        val secondStr = item.getSecondStr()
        if (secondStr.isNullOrEmpty() || secondStr == "nullnull") {
            nickNameView.visibility = View.VISIBLE
            doubleView.visibility = View.GONE
            nickNameView.text = item.nicknameOrUserName

            AppUiUtils.dealAuth(item.verify_type, nickNameView)

        } else {
            nickNameView.visibility = View.GONE
            doubleView.visibility = View.VISIBLE
            nameView.text = item.nicknameOrUserName

            //positon
            commpanyView.text = secondStr

            AppUiUtils.dealAuth(item.verify_type, commpanyView)



        }
    }

    /**
     * 底部的
     */
    private fun dealBottomOper(helper: BaseViewHolder, item: RecommendBean) {
        // addOnClickListener registers child ids so their taps reach the adapter's item-child
        // click listener. The more, comment and share buttons are routed that way, while the like
        // button gets its own listener below.
        val moreView = helper.getView<View>(R.id.moreView)
        helper.addOnClickListener(R.id.moreView)
        helper.addOnClickListener(R.id.comment)
        helper.addOnClickListener(R.id.share)

        //如果是自己的 不给举报
        if (item.is_owner) {
            // Own posts (is_owner) hide the more button; the else branch restores it for reused
            // rows.
            moreView.visibility = View.GONE
        } else {
            moreView.visibility = View.VISIBLE
        }


        //评论
        val commentView = helper.getView<TextView>(R.id.commentView)
        commentView.text = item.commentNumString

        //点赞
        val likeView = helper.getView<TextView>(R.id.likeView)
        val voteImage = helper.getView<ImageView>(R.id.voteImage)
        likeView.text = item.voteNumString

        // The like icon and count color follow is_vote. They are set on both branches so a reused
        // row never keeps the previous item's voted look.
        if (item.is_vote) {
            voteImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_green_like, null))
            likeView.setTextColor(mContext.getColor(R.color.green))

        } else {
            voteImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_like, null))
            likeView.setTextColor(mContext.getColor(R.color.grey))
        }

        // Fast repeated taps are dropped. The vote goes to the fragment with the holder's current
        // adapter position and the holder itself, so the fragment can update this row.
        helper.getView<View>(R.id.like).setOnClickListener {
            if (AppUiUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            mFragment.dealVote(item, helper.adapterPosition, helper)
        }
    }

    /**
     * 集团发布逻辑
     */
    private fun dealLingo(helper: BaseViewHolder, item: RecommendBean) {
        // Built from the same parts as a real-name post, except dealLingoName for the header and
        // no forwarded block. A circle label appears only when circle_name is non-empty.
        dealCommon(helper, item)
        dealBottomOper(helper, item)
        dealLingoName(helper, item)
        dealImageView(helper, item)
        dealLinkView(helper, item)
        dealVideo(helper, item)

        //圈子 view
        val circleView = helper.getView<TextView>(R.id.circleView)
        if (TextUtils.isEmpty(item.circle_name)) {
            circleView.visibility = View.GONE
        } else {
            circleView.visibility = View.VISIBLE
            circleView.text = item.circle_name
            //点击 去到 圈子
            circleView.setOnClickListener {
                // Tapping the circle label opens that circle via the fragment with the item's
                // circle_id.
                mFragment.gotoCricleActivity(item.circle_id)
            }
        }
    }

    /**
     * 处理圈子发布
     */
    private fun dealLingoName(helper: BaseViewHolder, item: RecommendBean) {

        // Circle-post header: nickname with its verify badge. The circle text set here is later
        // shown or hidden by dealLingo.
        val nickNameView = helper.getView<TextView>(R.id.nickNameView)
        //集团发帖需要v
        val verifyType = item.verify_type
        nickNameView.text = item.nickname
        AppUiUtils.dealAuth(verifyType, nickNameView)

        helper.getView<TextView>(R.id.circleView).text = item.circle_name
    }

    /**
     * 处理推荐
     */
    private fun dealPerson(helper: BaseViewHolder, item: RecommendBean) {
        // Horizontal nested list of recommended users. A new LinearLayoutManager and
        // RecommendPersonNewAdapter are made on every bind. The divider is added only while the
        // list has none, because decorations stack up across rebinds of a reused row.
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        val manager = LinearLayoutManager(mContext);
        val decoration = DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL)
        decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_rect_h, null));
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration)
        }
        //设置为横向滑动
        manager.setOrientation(RecyclerView.HORIZONTAL);
        //设置布局管理器
        recyclerView.setLayoutManager(manager);

        var adapter = RecommendPersonNewAdapter(mContext, item.user_list)
        //处理需要的参数
        adapter.setFragment(mFragment, helper.layoutPosition)
        recyclerView.adapter = adapter

    }

    /**
     * 处理行业资讯，获取内容的字数决定是否展开全文
     */
    private fun dealTrade(helper: BaseViewHolder, item: RecommendBean) {
        // Title comes from link_title. The body is shortened by a rough character estimate rather
        // than by measuring the laid-out text.
        val titleView = helper.getView<TextView>(R.id.titleView)
        titleView.text = item.link_title
        val contentTextView = helper.getView<TextView>(R.id.contentView)

        //取出的是真实的文字内容
        val text: String = item.content

        val textSize = 12f
        val lineNum = 3
        val maxLineW = ScreenUtil.dip2px(220f);
        val paint = Paint();
        paint.textSize = ScreenUtil.dip2px(textSize).toFloat();
        // Capacity uses the width of "M" as the width of every character. For example, a 440px
        // line and a 20px "M" give 22 per line, times 3 lines is 66; minus the 14 reserved leaves
        // 52.
        val mContentMaxLen = (maxLineW / paint.measureText("M")).toInt() * lineNum// 控件最多能容纳的字体数目
        val mRemainLen = 14 //  控件剩余的数目

        //先去掉所有的换行
        var tempText = text.replace("\n", "")
        // Newlines are removed first so the count covers one run of text. With the 52 of the
        // example, text of 52 or more characters is cut to exactly 52 and followed by "..." and a
        // colored label parsed by Html.fromHtml; shorter text is shown unchanged.
        if (tempText.length >= mContentMaxLen - mRemainLen) {

            //展开全文 注意不要使用格式化
            val subS = tempText.substring(0, mContentMaxLen - mRemainLen)

            val content = "${subS}...<font color= '#0B404E'>全文</font> "

            val spanned = Html.fromHtml(content)
            contentTextView.text = SpannableStringBuilder(spanned)
        } else {
            contentTextView.text = SpannableStringBuilder(tempText)
        }
    }

    /**
     * 处理item的点击事件
     */
    private fun dealCommon(helper: BaseViewHolder, item: RecommendBean) {
        // itemView is registered for item-child clicks. The avatar gets its own listener on every
        // bind, which replaces the one set for the previous item.
        val headImage = helper.getView<ImageView>(R.id.headImage)
        helper.addOnClickListener(R.id.itemView)
        headImage.setOnClickListener {
            // For TOPIC_DISCUSS the avatar tap opens a profile only when is_real. Every other type
            // always opens one, with an empty id for the owner.
            if (item.type == RecommendBean.TOPIC_DISCUSS) {
                if (item.is_real) {
                    if (item.is_owner) {
                        mFragment.gotoWebViewCenter("")
                    } else {
                        mFragment.gotoWebViewCenter(item.user_id)

                    }

                }
            } else {
                if (item.is_owner) {
                    mFragment.gotoWebViewCenter("")
                } else {
                    mFragment.gotoWebViewCenter(item.user_id)

                }
            }
        }
        // The avatar is loaded only when user_avatar is non-null; onViewRecycled puts the
        // small-head placeholder back when a row is recycled.
        if (item.user_avatar != null) {
            GlideTool.loadBitmap(mContext, headImage, item.user_avatar, 34f, 34f, R.mipmap.ic_small_head)
        }

        // The content view shows at most 5 lines. It is made non-focusable and non-clickable so it
        // does not take the tap itself. Text between "#" marks is colored green, and tapping it
        // sends that text and the item's topics to onClickTopic.
        val contentView = helper.getView<ShowAllTextView>(R.id.contentView)
        val maxShowLines: Int = 5
        contentView.maxShowLines=maxShowLines
        contentView.isFocusable = false
        contentView.isClickable = false
        //处理话题的点击事件
        contentView.tagColor(R.color.green).tag("#", "#")
        contentView.setCallback(object : TagSpan.Callback<String> {
            override fun onClick(data: String) {
                mFragment.onClickTopic(data, item.topics)
            }
        })
        val textLayoutParams = contentView.layoutParams
        //60个字
        if (item.content.length > 60) {
            textLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            contentView.layoutParams = textLayoutParams
        } else {
            textLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            contentView.layoutParams = textLayoutParams
        }
        contentView.setMyText(item.content)
        // Visibility depends on the text the view holds after setMyText, not on item.content
        // directly.
        if (TextUtils.isEmpty(contentView.getText().toString())) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
        }
    }

    /**
     * 为单个图片或者多个图片布局
     * 自己封装图片的尺寸的逻辑
     * 第一个模块的 逻辑
     */
    private fun dealImageView(helper: BaseViewHolder, item: RecommendBean) {
        // Chooses between one sized image and a three-column grid, based on homeListTotalCount.
        // Nested scrolling is off so the grid does not scroll on its own inside the feed.
        val gridView = helper.getView<RecyclerView>(R.id.gridView)
        gridView.isNestedScrollingEnabled = false

        val singelImageView = helper.getView<ImageView>(R.id.singleImageView)
        // An ACTION_UP that lands on a gap between grid cells is forwarded as a click on the
        // grid's parent. Returning false lets the grid still handle every touch normally.
        gridView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                //点击图片之间的空白处时 交给外层布局处理
                if (event.action == MotionEvent.ACTION_UP && gridView.findChildViewUnder(event.x, event.y) == null) {
                    (gridView.parent as? View)?.performClick()
                }
                return false
            }
        })
        // With no img_url, both the grid and the single image are hidden and nothing is preloaded.
        if (TextUtils.isEmpty(item.img_url)) {
            gridView.visibility = View.GONE
            singelImageView.visibility = View.GONE

        } else {
            // Starts loading preImageList into Glide's caches before the layout is chosen.
            preloadImage(item.preImageList)

            //根据图片的个数 判断
            if (item.homeListTotalCount == 1) {
                val widthStr = getValueByName(item.img_url, "width")
                val heightStr = getValueByName(item.img_url, "height")
                // Width and height are read by name from img_url. If parsing fails the value stays
                // 0, and if either is 0 both become defaults. For example, width "800" with no
                // height gives 800 and 0, so the size becomes 130dp by maxHeight.
                var width = 0
                var height = 0
                try {
                    width = widthStr.toInt()
                    height = heightStr.toInt()
                } catch (e: Exception) {
                }

                LogUtils.e("图片的宽高= $width -- $height")
                //防错 去默认值
                if (width == 0 || height == 0) {
                    width = ScreenUtil.dip2px(130f)
                    height = maxHeight
                }
                gridView.visibility = View.GONE
                singelImageView.visibility = View.VISIBLE

                //1. 因为数据复用原因 需要复位图片的宽高
                resetImageSize(singelImageView.getContext(), width, height, singelImageView, item.img_url)

                //记得转为 MainActivity
                val activity = mContext as MainActivity
                singelImageView.setOnClickListener {
                    //借用真名帖
                    pictureCheck(mContext, mFragment.route)
                    ImagePreviewUtils.showImageInfo(activity, getPreImageInfo(item.imageList), 0)

                }


            } else {
                // Multi-image path. The grid's adapter is built once per grid view and reused on
                // later binds of the same view.
                gridView.visibility = View.VISIBLE
                singelImageView.visibility = View.GONE

                val imageAdapter = gridView.adapter
                if (imageAdapter == null) {
                    LogUtils.e("RecommendAdapter", "imageAdapter == null")
                    // First build: three columns, stable ids, the item's total count, and the
                    // spacing decoration added only while none exists.
                    val manager = GridLayoutManager(mContext, 3)
                    val imageAdapter = RecycleImageAdapter(R.layout.item_image)
                    imageAdapter.setHasStableIds(true)
                    imageAdapter.totalCount = item.homeListTotalCount
                    //添加分割线
                    val decoration = RecommendGridSpaceDecoration(10f)
                    if (gridView.itemDecorationCount < 1) {
                        gridView.addItemDecoration(decoration)
                    }
                    gridView.layoutManager = manager
                    imageAdapter.setNewData(item.homeList)
                    gridView.adapter = imageAdapter
                    // The listener built here captures this item's imageList. It picks the
                    // activity class from type and previews from the tapped position.
                    imageAdapter.setOnItemClickListener { _, _, position ->
                        //之前会出现类型转换异常
                        val activity = if (type == "type_publish"
                                || type == "type_new") {
                            mContext as EntryActivity
                        } else {
                            mContext as MainActivity
                        }

                        //借用真名帖
                        pictureCheck(mContext, mFragment.route)
                        ImagePreviewUtils.showImageInfo(activity, getPreImageInfo(item.imageList), position)
                    }

                } else {
                    // Reused adapter: totalCount and data are updated, and the listener is
                    // replaced so taps refer to the current item. This path previews preImageList
                    // through showImage with a MainActivity cast.
                    LogUtils.e("RecommendAdapter", "imageAdapter ==不为null")
                    (imageAdapter as RecycleImageAdapter).totalCount = item.homeListTotalCount
                    (gridView.adapter as RecycleImageAdapter).setNewData(item.homeList)
                    imageAdapter.setOnItemClickListener { _, _, position ->
                        //借用真名帖
                        pictureCheck(mContext, mFragment.route)

                        val activity = mContext as MainActivity
                        ImagePreviewUtils.showImage(activity, item.preImageList, position)
                    }
                }
            }
        }
    }

    /**
     * 图片预加载
     */
    private fun preloadImage(list: ArrayList<String>) {
        // Each URL is requested as a bitmap with preload(), which fills Glide's caches without a
        // target. Both listener methods return false, so Glide goes on with its default handling.
        val params = HashMap<String, Any>()

        for (url in list) {
            LogUtils.e("图片地址-- =" + url + " ")

            Glide.with(mContext)
                    .asBitmap()
                    .load(url)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            //记录已经预加载完成的图片
                            if (resource != null) {
                                params[url] = resource
                            }
                            return false
                        }
                    })
                    .preload()
        }
    }

    /**
     * 处理文章 模块的图片
     */
    private fun dealArticleImageView(helper: BaseViewHolder, url: String) {
        // Large article cover. An empty url hides it; otherwise its size is read from the url by
        // name.
        val singelImageView = helper.getView<ImageView>(R.id.singleImageView)
        if (TextUtils.isEmpty(url)) {
            singelImageView.visibility = View.GONE
        } else {
            val picList = ArrayList<String>()
            picList.add(url)

            val widthStr = getValueByName(url, "width")
            val heightStr = getValueByName(url, "height")
            // Unreadable sizes fall back to maxWidth by maxHeight (232dp by 188dp). For example, a
            // url with only a width still ends up 232dp by 188dp because the height stays 0.
            var width = 0
            var height = 0
            try {
                width = widthStr.toInt()
                height = heightStr.toInt()
            } catch (e: Exception) {
            }

            //防错 去默认值
            if (width == 0 || height == 0) {
                width = maxWidth
                height = maxHeight
            }
            LogUtils.e("图片的宽高= $width -- $height")

            singelImageView.visibility = View.VISIBLE

            //1. 因为数据复用原因 需要复位图片的宽高
            resetImageSize(singelImageView.getContext(), width, height, singelImageView, url)

        }
    }

    /**
     * 图文简介
     */
    private fun dealAritlcLinkView(helper: BaseViewHolder, item: RecommendBean) {
        // The article card is always visible for articles. The cover layout depends on whether an
        // abstract exists.
        helper.getView<View>(R.id.artic).visibility = View.VISIBLE
        // small_link stores the row's layout position under its own id key, and abstractView
        // stores it as its plain tag.
        val smallLink = helper.getView<ImageView>(R.id.small_link)

        //设置tag
        smallLink.setTag(R.id.small_link, helper.layoutPosition)
        //文章的话 包含一个大图模式
        val singelImageView = helper.getView<ImageView>(R.id.singleImageView)
        val abstractView = helper.getView<TextView>(R.id.abstractView)
        //设置tag
        abstractView.setTag(helper.layoutPosition)
        // No abstract: the small image and abstract are hidden and the cover is shown large
        // through dealArticleImageView.
        if (TextUtils.isEmpty(item.abstract)) {
            abstractView.visibility = View.GONE
            smallLink.visibility = View.GONE

            LogUtils.e("文章图片 = " + item.cover_img)

            dealArticleImageView(helper, item.cover_img)
        } else {
            // With an abstract, the large image is hidden. A non-empty cover_img is shown small,
            // center-cropped with 4dp corners, and uses the default article image as both
            // placeholder and error image.
            singelImageView.visibility = View.GONE

            abstractView.visibility = View.VISIBLE

            //加上图片
            if (!TextUtils.isEmpty(item.cover_img)) {
                smallLink.visibility = View.VISIBLE
                //处理配图
                Glide.with(mContext)
                        .asBitmap()
                        .load(item.cover_img)
                        .transforms(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f)))
                        .placeholder(R.mipmap.ic_article_def)
                        .error(R.mipmap.ic_article_def)
                        .dontAnimate()
                        .into(smallLink)
            } else {
                smallLink.visibility = View.GONE
            }
        }

        //处理文本
        val titleView = helper.getView<TextView>(R.id.titleView)
        // The abstract text is set even when the view is hidden. The title shows item.content, not
        // link_title.
        abstractView.text = item.abstract
        titleView.text = item.content
    }

    /**
     * 图文简介
     */
    private fun dealLinkView(helper: BaseViewHolder, item: RecommendBean) {
        // The link card shows only for a non-empty link_url. A tap opens it in the web view when
        // isAvailabLink accepts it, and shows a toast otherwise.
        val linkLayout = helper.getView<View>(R.id.artic)
        if (!TextUtils.isEmpty(item.link_url)) {
            linkLayout.visibility = View.VISIBLE
            linkLayout.setOnClickListener {
                //如果链接不正确
                if (AppUiUtils.isAvailabLink(item.link_url)) {
                    mFragment.gotoWebView(item.link_title, item.link_url)
                } else {
                    mFragment.showToast("链接不正确")
                }
            }
        } else {
            linkLayout.visibility = View.GONE
        }

        //隐藏关闭按钮
        helper.getView<View>(R.id.linkClose).visibility = View.GONE
        // The close button is always hidden in the feed.
        val smallLink = helper.getView<ImageView>(R.id.small_link)
        //加载图片
        if (!TextUtils.isEmpty(item.link_img_url)) {
            // Loaded only when link_img_url is non-empty, with 4dp corners and disk caching turned
            // off. thumbnail(0.2f) first shows the same image at a fifth of the size while the
            // full one loads.
            val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(ScreenUtil.dip2px(4f)))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.ic_small_link)

            Glide.with(mContext)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(item.link_img_url)
                    .thumbnail(0.2f)
                    .into(smallLink)
        }

        //处理文本
        val titleView = helper.getView<TextView>(R.id.titleView)
        titleView.text = item.link_title
    }

    private fun dealVideo(helper: BaseViewHolder, item: RecommendBean) {
        // The play button view wraps the cover and is hidden when the item has no video.
        val videoPlayBtn = helper.getView<View>(R.id.videoPlayView)
        val videoView = helper.getView<ImageView>(R.id.videoView)
        val videoTimeView = helper.getView<TextView>(R.id.videoTimeView)
        if (item.video != null) {
            videoPlayBtn.visibility = View.VISIBLE
            //处理时间 秒
            videoTimeView.text = NumberUtils.totalMoney(item.video!!.duration)


            //逻辑处理 配图宽高
            if (item.video?.cover_img != null) {
                LogUtils.e("视频地址= ${item.video?.cover_img}")
                // Both sizes start at 0 and stay 0 when reading the cover url's width or height
                // fails.
                var width = 0
                var height = 0
                if (item.video != null && item.video!!.cover_img != null) {
                    val widthStr = getValueByName(item.video!!.cover_img!!, "width")
                    val heightStr = getValueByName(item.video!!.cover_img!!, "height")
                    try {
                        width = widthStr.toInt()
                        height = heightStr.toInt()
                    } catch (e: Exception) {
                    }
                }

                LogUtils.e("视频的宽高= $width -- $height")
                var isHorizontal = false
                // Wider than tall means horizontal: 285dp by 165dp. Anything else is vertical:
                // 232dp by 269dp. For example, 1280 by 720 is horizontal, while 720 by 1280 or an
                // unreadable 0 by 0 is vertical. Both the cover and the play button are sized,
                // with 10dp top, 43dp left and 10dp right margins on the button.
                if (width > height) {
                    isHorizontal = true
                    val params = LinearLayout.LayoutParams(ScreenUtil.dip2px(285f), ScreenUtil.dip2px(165f))
                    videoView.setLayoutParams(RelativeLayout.LayoutParams(ScreenUtil.dip2px(285f), ScreenUtil.dip2px(165f)))
                    params.topMargin = ScreenUtil.dip2px(10f)
                    params.leftMargin = ScreenUtil.dip2px(43f)
                    params.rightMargin = ScreenUtil.dip2px(10f)
                    videoPlayBtn.setLayoutParams(params)
                } else {
                    isHorizontal = false
                    val params = LinearLayout.LayoutParams(ScreenUtil.dip2px(232f), ScreenUtil.dip2px(269f))
                    videoView.setLayoutParams(RelativeLayout.LayoutParams(ScreenUtil.dip2px(232f), ScreenUtil.dip2px(269f)))
                    params.topMargin = ScreenUtil.dip2px(10f)
                    params.leftMargin = ScreenUtil.dip2px(43f)
                    params.rightMargin = ScreenUtil.dip2px(10f)
                    videoPlayBtn.setLayoutParams(params)
                }
                //存储 是否横向的竖向
                item.setIsIsHorizontalScreen(isHorizontal)

                //横屏频
                val resId = if (isHorizontal) {
                    R.mipmap.ic_video_horizontal
                } else {
                    R.mipmap.ic_video_vertical
                }

                LogUtils.e("视频的宽高= $width -- $height")
                //图片库
                Glide.with(mContext).asBitmap().load(item.video?.cover_img)
                        .transforms(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f)))
                        .placeholder(resId)
                        .error(resId)
                        .dontAnimate()
                        .into(videoView)
            }

            //点击事件
            helper.addOnClickListener(R.id.videoPlayView)
        } else {
            videoPlayBtn.visibility = View.GONE
        }
    }

    /**
     * Dispatches on the row's view type, which comes from the item type registered in init.
     */
    override fun convert(helper: BaseViewHolder, item: RecommendBean) {
        when (helper.itemViewType) {

            //真名帖
            RecommendBean.REAL_NAME_NEWS -> {
                dealRealNameNews(helper, item)
            }

            //英雄贴子
            RecommendBean.TOPIC_DISCUSS -> {
                dealLingo(helper, item)
            }

            RecommendBean.ARTICLE -> {
                dealArtcle(helper, item)
            }

            RecommendBean.TRADE -> {
                dealTrade(helper, item)
            }
            RecommendBean.PERSON -> {
                dealPerson(helper, item)
            }
            RecommendBean.SPECIAL_COLUMN -> {
                dealSpecialColumn(helper, item)
            }
        }
    }

    /**
     * //功能说明:处理专栏文章
     */
    private fun dealSpecialColumn(helper: BaseViewHolder, item: RecommendBean) {
    }

    /**
     * //功能说明:处理文章
     */
    private fun dealArtcle(helper: BaseViewHolder, item: RecommendBean) {
        // Runs only while isFirstPreLoad is true, so just the first article bound after the flag
        // is set stores its detail URL, built from ARICLE_DETAIL and the item id.
        if (isFirstPreLoad) {
            //进行预加载
            val url = RetrofitConfig.ARICLE_DETAIL + item.id
            SharePreUtils.setAritleUrl(url)

            LogUtils.e("预加载了地址 = " + url)
            isFirstPreLoad = false
        }
        //设置公用的
        dealArticleName(helper, item)
        // Header, then the article card, then the action bar; each sets its own views and does not
        // depend on the others.
        dealAritlcLinkView(helper, item)
        dealBottomOper(helper, item)
    }

    /**
     * Sets the value read by the grid tap listener when choosing the activity class.
     */
    fun setType(type: String) {
        this.type = type
    }

    /**
     * Not every row layout has these ids, so getView can return null and each view is checked.
     * Clearing cancels pending Glide loads so a late result does not land in a rebound row. The
     * placeholders are restored before the base class finishes recycling.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        val headImage = holder.getView<ImageView>(R.id.headImage)
        if (headImage != null) {
            Glide.with(mContext).clear(headImage)
            headImage.setImageResource(R.mipmap.ic_small_head)
        }
        val smallLink = holder.getView<ImageView>(R.id.small_link)
        if (smallLink != null) {
            Glide.with(mContext).clear(smallLink)
            smallLink.setImageResource(R.drawable.ic_small_link)
        }
        val videoView = holder.getView<ImageView>(R.id.videoView)
        if (videoView != null) {
            Glide.with(mContext).clear(videoView)
        }
        super.onViewRecycled(holder)
    }
}
