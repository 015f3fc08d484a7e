/*
 * Binds each RecommendBean into one recycled feed row through BaseQuickAdapter. Each convert call
 * runs a fixed chain of helpers, and each helper owns one region of the row: author header with
 * actions and text, name and company line, images, link card, video and forwarded entity. Clicks
 * go to the fragment given at construction, which handles navigation, menus, voting, sharing and
 * topic taps. Image previews are opened through the context, cast to TopicDetailActivity. Rows are
 * reused, so the helpers set visibility in both branches to keep one item's state from showing on
 * another.
 */
package com.zalratix.nest.home.adapter

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.CricleLingoFragment
import com.zalratix.nest.home.TopicDetailActivity
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.talkdata.pictureCheck
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.ImagePreviewUtils
import com.zalratix.nest.utils.dealForwardImage
import com.zalratix.nest.utils.dealForwardOnClick
import com.zalratix.nest.utils.getPreImageInfo
import com.zalratix.nest.utils.getValueByName
import com.zalratix.nest.utils.resetImageSize
import com.zalratix.nest.widget.CustomLinkMovementMethod
import com.zalratix.nest.widget.RecommendGridSpaceDecoration
import com.zalratix.nest.widget.ShowAllTextView
import com.sylabex.base.utils.GlideUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.NumberUtils
import com.sylabex.base.utils.ScreenUtil

import java.util.ArrayList
import java.util.HashMap

/**
 * layRes is the row layout inflated by BaseQuickAdapter, data is the starting list, and fragment
 * receives every row callback through mFragment.
 */
class CricleRecommendAdapter(
    layRes: Int,
    data: List<RecommendBean>,
    fragment: CricleLingoFragment
) : BaseQuickAdapter<RecommendBean, BaseViewHolder>(layRes, data) {

    /**
     * Written only through setType.
     */
    private var type: String? = null
    var limit = 80
    var mFragment: CricleLingoFragment = fragment
    /**
     * Pixel sizes converted from dp once, when the adapter is built; maxHeight is the fallback
     * height of a single image whose size can't be read from its URL.
     */
    var maxHeight = ScreenUtil.dip2px(188f)
    var maxWidth = ScreenUtil.dip2px(232f)
    var minHeight = ScreenUtil.dip2px(65f)
    var minWidth = ScreenUtil.dip2px(60f)

    /**
     * Called by BaseQuickAdapter for each position it binds, with the recycled holder and that
     * position's item.
     */
    override fun convert(helper: BaseViewHolder, item: RecommendBean) {

        LogUtils.e("执行了")
        dealRealNameNews(helper, item)
    }


    /**
     * 实名新闻
     */
    private fun dealRealNameNews(helper: BaseViewHolder, item: RecommendBean) {
        // Each helper writes only its own views and listeners. All of them must run on every bind,
        // or a reused row would keep the previous item's content in that region.
        dealCommon(helper, item)
        dealRealName(helper, item)
        dealImageView(helper, item)
        dealLinkView(helper, item)
        dealVideo(helper, item)
        dealForward(helper, item)
    }

    /**
     * Shows the forwarded-entity card only when item.forward is set. Its layout depends on
     * entity_type: news, article, patent and trade get a one-line title and up to two lines of
     * description; win-bid gets city and price; project gets a title only; company gets city and
     * legal representative.
     */
    private fun dealForward(helper: BaseViewHolder, item: RecommendBean) {
        val forwardView = helper.getView<View>(R.id.forwardView)
        val forward = item.forward
        if (forward == null) {
            forwardView.visibility = View.GONE
        } else {
            forwardView.visibility = View.VISIBLE
            val imageView = helper.getView<ImageView>(R.id.imageView)
            val forwardTitleView = helper.getView<TextView>(R.id.forwardTitleView)
            val descView = helper.getView<TextView>(R.id.descView)
            //城市
            val cityView = helper.getView<TextView>(R.id.cityView)
            //金额
            val moneyView = helper.getView<TextView>(R.id.moneyView)
            //法人
            val legalView = helper.getView<TextView>(R.id.legalView)
            //城市和金额 的下方容器
            val bottomLayout = helper.getView<View>(R.id.bottomLayout)
            //法人代表
            val legalViewNote = helper.getView<View>(R.id.legalViewNote)
            // The image and the click target are both chosen from entity_type; the tap is tagged
            // with the "话题详情页" page label.
            dealForwardImage(mContext, forward.entity_type, imageView, forward.image)
            dealForwardOnClick(mContext, forwardView, forward.entity_type, 0, forward.entity_id, "话题详情页")
            val type = forward.entity_type
            if (type == RecommendBean.REAL_NAME_NEWS
                || type == RecommendBean.ARTICLE
                || type == RecommendBean.PATENT
                || type == RecommendBean.TRADE
            ) {
                forwardTitleView.maxLines = 1
                descView.maxLines = 2
                bottomLayout.visibility = View.GONE
                descView.visibility = View.VISIBLE
                forwardTitleView.text = forward.title
                // An empty content hides the description line instead of leaving a blank two-line
                // gap.
                if (TextUtils.isEmpty(forward.content)) {
                    descView.visibility = View.GONE
                } else {
                    descView.visibility = View.VISIBLE
                    descView.text = forward.content
                }
            } else if (type == RecommendBean.WIN_BID) {
                forwardTitleView.maxLines = 2
                descView.visibility = View.GONE
                bottomLayout.visibility = View.VISIBLE
                legalView.visibility = View.GONE
                legalViewNote.visibility = View.GONE
                moneyView.visibility = View.VISIBLE
                forwardTitleView.text = forward.title
                // City and price are each shown or hidden on their own, so safeCity "" with price
                // "12" hides cityView and shows only moneyView, while bottomLayout stays visible.
                cityView.text = forward.safeCity
                //金额
                moneyView.text = forward.price
                if (TextUtils.isEmpty(forward.safeCity)) {
                    cityView.visibility = View.GONE
                } else {
                    cityView.visibility = View.VISIBLE
                    cityView.text = forward.safeCity
                }
                if (TextUtils.isEmpty(forward.price)) {
                    moneyView.visibility = View.GONE
                } else {
                    moneyView.visibility = View.VISIBLE
                    moneyView.text = forward.price
                }

            } else if (type == RecommendBean.PROJECT) {
                forwardTitleView.maxLines = 2
                descView.visibility = View.GONE
                // bottomLayout is the container of the city, money and legal views, so hiding it
                // keeps the whole row out of view for projects, whatever moneyView's own
                // visibility is.
                bottomLayout.visibility = View.GONE
                legalView.visibility = View.GONE
                legalViewNote.visibility = View.GONE
                moneyView.visibility = View.VISIBLE
                forwardTitleView.text = forward.title
            } else if (type == RecommendBean.COMAPNY) {

                forwardTitleView.maxLines = 2
                descView.visibility = View.GONE
                // Company cards reuse the bottom row for city and legal representative; the label
                // legalViewNote and the value legalView are always toggled together.
                bottomLayout.visibility = View.VISIBLE
                moneyView.visibility = View.GONE
                forwardTitleView.text = forward.title
                if (TextUtils.isEmpty(forward.safeCity)) {
                    cityView.visibility = View.GONE
                } else {
                    cityView.visibility = View.VISIBLE
                    cityView.text = forward.safeCity
                }
                if (TextUtils.isEmpty(forward.corporation)) {
                    legalViewNote.visibility = View.GONE
                    legalView.visibility = View.GONE
                } else {
                    legalViewNote.visibility = View.VISIBLE
                    legalView.visibility = View.VISIBLE
                    legalView.text = forward.corporation
                }

            }
        }

    }

    /**
     * Shows the video block only when item.video is set. It sizes the block by orientation, loads
     * the cover and registers the block for child clicks.
     */
    private fun dealVideo(helper: BaseViewHolder, item: RecommendBean) {
        val videoPlayView = helper.getView<View>(R.id.videoPlayView)
        val imageView = helper.getView<ImageView>(R.id.videoView)
        val textView = helper.getView<TextView>(R.id.videoTimeView)
        if (item.video != null) {
            videoPlayView.visibility = View.VISIBLE
            val video = item.video
            // video!! holds here because of the null check just above; the duration text is
            // produced by NumberUtils.totalMoney.
            textView.text = NumberUtils.totalMoney(video!!.duration)
            if (item.video?.cover_img != null) {
                LogUtils.e("视频地址= ${item.video?.cover_img}")
                var width = 0
                var height = 0
                if (item.video != null && item.video?.cover_img != null) {
                    // Width and height are read from the cover URL's "width" and "height" values.
                    // If either fails to parse, the catch leaves the dimension at 0.
                    val widthValue = getValueByName(item.video?.cover_img!!, "width")
                    val heightValue = getValueByName(item.video?.cover_img!!, "height")
                    try {
                        width = widthValue.toInt()//视频宽度
                        height = heightValue.toInt()//视频高度
                    } catch (e: Exception) {
                    }
                }
                LogUtils.e("视频的宽高= $width -- $height")
                // Landscape only when width is strictly greater: 1280x720 is horizontal, while
                // 720x1280, a square, or an unparsed 0x0 is treated as vertical.
                val horizontal = width > height//是否是横屏
                val params: LinearLayout.LayoutParams
                if (horizontal) {
                    // In landscape the outer block is 285x193dp and the cover 285x165dp, so the
                    // block is 28dp taller than the image. Portrait uses 232x269dp for both. The
                    // margins are the same in both cases.
                    params =
                        LinearLayout.LayoutParams(ScreenUtil.dip2px(285f), ScreenUtil.dip2px(193f))
                    imageView.layoutParams =
                        RelativeLayout.LayoutParams(ScreenUtil.dip2px(285f), ScreenUtil.dip2px(165f))
                    params.topMargin = ScreenUtil.dip2px(10f)
                    params.leftMargin = ScreenUtil.dip2px(43f)
                    params.rightMargin = ScreenUtil.dip2px(10f)
                    videoPlayView.layoutParams = params
                } else {
                    params =
                        LinearLayout.LayoutParams(ScreenUtil.dip2px(232f), ScreenUtil.dip2px(269f))
                    imageView.layoutParams =
                        RelativeLayout.LayoutParams(ScreenUtil.dip2px(232f), ScreenUtil.dip2px(269f))
                    params.topMargin = ScreenUtil.dip2px(10f)
                    params.leftMargin = ScreenUtil.dip2px(43f)
                    params.rightMargin = ScreenUtil.dip2px(10f)
                    videoPlayView.layoutParams = params
                }
                // Stores the chosen orientation on the item itself, next to the row's layout.
                item.setIsIsHorizontalScreen(horizontal)
                // The same orientation-matched drawable serves as both placeholder and error
                // image.
                val errRes: Int = if (horizontal) {
                    R.mipmap.ic_video_horizontal
                } else {
                    R.mipmap.ic_video_vertical
                }
                // Center-crops the cover and then rounds its corners by 4dp. dontAnimate keeps the
                // cover from fading in on each rebind.
                Glide.with(mContext)
                    .asBitmap()
                    .load(item.video?.cover_img)
                    .transforms(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f)))
                    .placeholder(errRes)
                    .error(errRes)
                    .dontAnimate()
                    .into(imageView)
            }
            // Makes taps on the block reach the adapter's child-click listener; it is registered
            // only for items that have a video.
            helper.addOnClickListener(R.id.videoPlayView)
        } else {
            videoPlayView.visibility = View.GONE
        }

    }

    /**
     * Chooses between a two-line layout (name plus company) and a single nickname line.
     */
    private fun dealRealName(helper: BaseViewHolder, item: RecommendBean) {
        val nickName = helper.getView<TextView>(R.id.nickNameView)
        val doubleView = helper.getView<View>(R.id.doubleView)//实名和公司信息容器
        val nameView = helper.getView<TextView>(R.id.nameView)//用户昵称
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)//用户公司
        //返回公司名称
        val secondStr = item.getSecondStr()
        // The literal "nullnull" is treated like an empty company string, so such items fall back
        // to the single nickname line.
        if (!secondStr.isNullOrEmpty() && secondStr != "nullnull") {
            nickName.visibility = View.GONE
            doubleView.visibility = View.VISIBLE
            nameView.text = item.nicknameOrUserName
            commpanyView.text = secondStr
            // The verify badge goes on the company line in the two-line layout and on the nickname
            // in the single-line layout.
            AppUiUtils.dealAuth(item.verify_type, commpanyView)
        } else {
            nickName.visibility = View.VISIBLE
            doubleView.visibility = View.GONE
            nickName.text = item.nicknameOrUserName
            AppUiUtils.dealAuth(item.verify_type, nickName)

        }
    }

    /**
     * Binds the header, the action bar (comment, like, share, more) and the post text, and wires
     * their clicks to mFragment.
     */
    private fun dealCommon(helper: BaseViewHolder, item: RecommendBean) {
        val headImage = helper.getView<ImageView>(R.id.headImage)
        headImage.setOnClickListener {
            // Topic-discussion posts open a profile only when is_real is true. Other posts always
            // do. The owner passes "" and everyone else passes their user_id.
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
        if (item.user_avatar != null) {
            // The avatar is loaded at 34x34 with ic_small_head as fallback, and only when
            // user_avatar is non-null.
            GlideTool.loadBitmap(
                mContext, headImage, item.user_avatar
                , 34f, 34f, R.mipmap.ic_small_head
            )
        }
        val moreViewView = helper.getView<View>(R.id.moreView)
        // adapterPosition is read when the tap happens, not at bind time, so the position stays
        // current after the list changes.
        moreViewView.setOnClickListener { mFragment.showBottom(item, helper.adapterPosition) }
        // Own posts hide the more button.
        if (item.is_owner) {
            moreViewView.visibility = View.GONE
        } else {
            moreViewView.visibility = View.VISIBLE
        }

        val contentView = helper.getView<ShowAllTextView>(R.id.contentView)
        val commentView = helper.getView<TextView>(R.id.commentView)
        val commentLayout = helper.getView<View>(R.id.comment)
        commentLayout.setOnClickListener {
            // Opens the detail screen with the row's layoutPosition; the true flag is passed to
            // openDetailActivity for comment-area taps.
            mFragment.openDetailActivity(
                item,
                helper.layoutPosition,
                true
            )
        }
        // Comment and vote counts are formatted through AppUiUtils.getNumByW.
        commentView.text = AppUiUtils.getNumByW(item.comment_num)
        val likeView = helper.getView<TextView>(R.id.likeView)
        val likeImage = helper.getView<ImageView>(R.id.voteImage)
        likeView.text = AppUiUtils.getNumByW(item.vote_num)
        // is_vote chooses the green icon and text colour; otherwise both are grey.
        if (item.is_vote) {
            likeImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_green_like))
            likeView.setTextColor(mContext.getColor(R.color.green))
        } else {
            likeImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_like))
            likeView.setTextColor(mContext.getColor(R.color.grey))
        }
        val shareLay = helper.getView<View>(R.id.share)
        shareLay.setOnClickListener { mFragment.shareItem(item) }
        val likeLay = helper.getView<View>(R.id.like)
        likeLay.setOnClickListener {
            // The holder itself is passed along with the position, so the fragment gets direct
            // access to this row's views.
            mFragment.dealVote(
                item,
                helper.adapterPosition, helper
            )
        }


        // A link movement method is required for the spans inside the text to receive taps.
        contentView.movementMethod = CustomLinkMovementMethod
            .getInstance()
        // Text between "#" delimiters is coloured green as a topic tag, and a tapped tag is sent
        // with item.topics to onClickTopic.
        contentView.tagColor(R.color.green)
            .tag("#", "#")
        contentView.setCallback { tag -> mFragment.onClickTopic(tag, item.topics) }
        // Long posts are collapsed to five lines by ShowAllTextView.
        contentView.setMaxShowLines(5)
        contentView.setMyText(
            item.content
        )
        // Checks the text the view holds after setMyText, so a post with no text takes up no
        // space.
        if (TextUtils.isEmpty(contentView.text)) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
        }
    }

    //预加载GridView中的图片
    private fun preloadImage(preImageList: ArrayList<String>) {
        //遍历设置图片加载监听
        val imageInfoMap = HashMap<String, Any>()
        // Each URL is requested as a bitmap and preloaded into Glide's cache. Both listener
        // methods return false, so Glide goes on with its default handling either way.
        for (url in preImageList) {
            Glide.with(mContext).asBitmap().load(url).listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A loaded bitmap is stored under its URL in the map created for this call.
                    if (resource != null) {
                        imageInfoMap[url] = resource
                    }
                    return false
                }
            }
            ).preload()
        }
    }

    /**
     * Uses the single ImageView when there is exactly one image, and a three-column grid
     * otherwise.
     */
    private fun dealImageView(helper: BaseViewHolder, item: RecommendBean) {
        //多个图片
        val gridView = helper.getView<RecyclerView>(R.id.gridView)
        // Keeps the inner grid from taking scroll gestures from the outer list.
        gridView.isNestedScrollingEnabled = false
        //单个图片
        val singleImageView = helper.getView<ImageView>(R.id.singleImageView)
        //GridView的OnTouch事件
        gridView.setOnTouchListener { _, event ->
            // Taps on the empty area of the grid go to the parent
            if (event.action == MotionEvent.ACTION_UP
                && gridView.findChildViewUnder(event.x, event.y) == null
            ) {
                (gridView.parent as? View)?.performClick()
            }
            // Returning false leaves the event to the grid, so item taps and scrolling still work;
            // the block above only adds a parent click when a finger lifts over empty space.
            false
        }
        // With no img_url both image views are hidden and nothing is preloaded.
        if (TextUtils.isEmpty(item.img_url)) {
            gridView.visibility = View.GONE
            singleImageView.visibility = View.GONE
        } else {
            preloadImage(item.preImageList)
            if (item.homeListTotalCount == 1) {
                val widthValue = getValueByName(item.img_url, "width")
                val heightValue = getValueByName(item.img_url, "height")
                var width = 0
                var height = 0
                try {
                    width = widthValue.toInt()
                    height = heightValue.toInt()
                } catch (e: Exception) {
                }
                // A missing or unparsable size falls back to 130dp wide by maxHeight (188dp)
                // before resetImageSize fits the view.
                if (width == 0 || height == 0) {
                    width = ScreenUtil.dip2px(130f)
                    height = maxHeight
                }
                gridView.visibility = View.GONE
                singleImageView.visibility = View.VISIBLE
                resetImageSize(singleImageView.context, width, height, singleImageView, item.img_url)
                LogUtils.e("图片的宽高= $width -- $height")
                // Taps on the single image open the preview at index 0, through the context used
                // as TopicDetailActivity.
                val activity = mContext as TopicDetailActivity
                //点击图片
                singleImageView.setOnClickListener {
                    pictureCheck(mContext, "话题详情页")
                    val preImageInfo = getPreImageInfo(item.imageList)
                    ImagePreviewUtils.showImageInfo(activity, preImageInfo, 0)
                }
            } else {
                gridView.visibility = View.VISIBLE
                singleImageView.visibility = View.GONE
                // The grid's adapter persists with the recycled row. It is created on the first
                // bind and only refilled on later binds.
                val imageAdapter = gridView.adapter
                if (imageAdapter == null) {
                    LogUtils.e("RecommendAdapter", "imageAdapter == null")
                    val manager = GridLayoutManager(mContext, 3)
                    val adapter = RecycleImageAdapter(R.layout.item_image)
                    // Stable ids let the grid match its cells across data changes.
                    adapter.setHasStableIds(true)
                    adapter.totalCount = item.homeListTotalCount
                    val recommendGridSpaceDecoration = RecommendGridSpaceDecoration(10f)
                    // The count check stops a second 10f spacing decoration being stacked on the
                    // same grid.
                    if (gridView.itemDecorationCount < 1) {
                        gridView.addItemDecoration(recommendGridSpaceDecoration)
                    }
                    gridView.layoutManager = manager

                    adapter.setNewData(item.homeList)
                    gridView.adapter = adapter
                    // This first-bind listener previews getPreImageInfo(item.imageList) at the
                    // tapped position.
                    adapter.setOnItemClickListener { _, _, position ->
                        pictureCheck(mContext, "话题详情页")
                        val preImageInfo = getPreImageInfo(item.imageList)
                        ImagePreviewUtils
                            .showImageInfo(mContext as TopicDetailActivity, preImageInfo, position)
                    }
                } else {
                    LogUtils.e("RecommendAdapter", "imageAdapter ==不为null")
                    val adapter = imageAdapter as RecycleImageAdapter
                    // The count and data are replaced on each bind. The click listener is set
                    // again here so it refers to the current item, and this path previews
                    // item.preImageList through showImage.
                    adapter.totalCount = item.homeListTotalCount
                    (gridView.adapter as RecycleImageAdapter).setNewData(item.homeList)
                    adapter.setOnItemClickListener { _, _, position ->
                        pictureCheck(mContext, "话题详情页")
                        ImagePreviewUtils
                            .showImage(mContext as TopicDetailActivity, item.preImageList, position)
                    }

                }
            }
        }
    }

    /**
     * Shows the link card only for a non-empty link_url. A tap opens the web view only if
     * AppUiUtils.isAvailabLink accepts the URL, and shows a toast otherwise.
     */
    private fun dealLinkView(helper: BaseViewHolder, item: RecommendBean) {
        val arti = helper.getView<View>(R.id.artic)
        if (!TextUtils.isEmpty(item.link_url)) {
            LogUtils.e("linkUrl = VISIBLE" + item.link_url + "---")
            arti.visibility = View.VISIBLE
            arti.setOnClickListener {
                if (AppUiUtils.isAvailabLink(
                        item.link_url
                    )
                ) {
                    mFragment.gotoWebView(item.link_title, item.link_url)
                } else {
                    mFragment.showToast("链接不正确")
                }
            }
        } else {
            LogUtils.e("linkUrl = " + item.link_url + "---")
            arti.visibility = View.GONE
        }
        val linkClose = helper.getView<View>(R.id.linkClose)
        // The close button on the link card is always hidden in this list.
        linkClose.visibility = View.GONE
        val smallLink = helper.getView<ImageView>(R.id.small_link)
        // The thumbnail is loaded only when link_img_url is non-empty, with ic_small_link as the
        // fallback.
        if (!TextUtils.isEmpty(item.link_img_url)) {
            GlideUtils.loadWith(mContext, item.link_img_url, smallLink, R.mipmap.ic_small_link)
        }
        val titleView = helper.getView<TextView>(R.id.titleView)
        // The title is written whether or not the card is visible.
        titleView.text = item.link_title
    }

    fun setType(type: String) {
        this.type = type
    }

}
