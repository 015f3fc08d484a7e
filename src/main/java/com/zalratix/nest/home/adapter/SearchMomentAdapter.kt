/*
 * Binds moment search results into a BaseQuickAdapter list. Each recycled row is filled with the
 * author header, text, counters, an image grid or single image, a link card, a video cover and a
 * forwarded entity card. convert hands every item to dealMoment, which runs five binders on the
 * same MomentBean and BaseViewHolder. Because holders are reused, each binder sets visibility for
 * both the present and the absent case, so views left over from an earlier item never show. Taps
 * are passed to the MomentSearchFragment given through setFragment, and image previews need the
 * adapter's context to be a SearchDetailActivity.
 */
package com.zalratix.nest.home.adapter

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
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
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.MomentSearchFragment
import com.zalratix.nest.home.SearchDetailActivity
import com.zalratix.nest.home.bean.MomentBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.talkdata.pictureCheck
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.ImagePreviewUtils
import com.zalratix.nest.utils.dealForwardImage
import com.zalratix.nest.utils.dealForwardOnClick
import com.zalratix.nest.utils.getPreImageInfo
import com.zalratix.nest.utils.getValueByName
import com.zalratix.nest.utils.gotoWebViewCenter
import com.zalratix.nest.utils.resetImageSize
import com.zalratix.nest.widget.RecommendGridSpaceDecoration
import com.zalratix.nest.widget.ShowAllTextView
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.NumberUtils
import com.sylabex.base.utils.ScreenUtil

/**
 * The caller supplies the row layout id; every binder looks views up by id in it, so that layout
 * must contain each id requested below.
 */
class SearchMomentAdapter(layoutRes: Int) :
    BaseQuickAdapter<MomentBean, BaseViewHolder>(layoutRes) {
    /**
     * Receives the row's user actions; while it is null, every callback that goes through it is
     * skipped because each call uses a safe call.
     */
    var mFragment: MomentSearchFragment? = null
    var limit = 80
    var maxWidth = ScreenUtil.dip2px(232f) //最大宽度
    /**
     * Also serves as the fallback height for a single image whose size cannot be read from its
     * URL.
     */
    var maxHeight = ScreenUtil.dip2px(188f) //最大高度
    var minWidth = ScreenUtil.dip2px(60f) //最小宽度
    var minHeight = ScreenUtil.dip2px(65f) //最小高度

    /**
     * Should be called before rows can be tapped, otherwise the fragment-based callbacks do
     * nothing.
     */
    public fun setFragment(fragment: MomentSearchFragment) {
        this.mFragment = fragment
    }

    override fun convert(helper: BaseViewHolder, item: MomentBean) {
        dealMoment(helper, item)
    }


    /**
     * 对动态的处理
     */
    private fun dealMoment(helper: BaseViewHolder, item: MomentBean) {
        // Every binder runs on each bind, even when the item lacks that part, so each one can
        // reset what the previous item left in this holder.
        dealMomentCommon(helper, item)
        dealMomentImageView(helper, item)
        dealMomentLinkView(helper, item)
        dealVideo(helper, item)
        dealForward(helper, item)
    }

    /**
     * Shows the forwarded entity card only when item.forward exists. dealForwardImage and
     * dealForwardOnClick fill the image and the click target, then the when block picks the text
     * rows by entity type.
     */
    private fun dealForward(helper: BaseViewHolder, item: MomentBean) {
        val forwardView = helper.getView<View>(R.id.forwardView)
        val forward = item.forward
        if (forward == null) {
            forwardView.visibility = View.GONE
        } else {
            forwardView.visibility = View.VISIBLE
            val imageView = helper.getView<ImageView>(R.id.imageView)
            val titleView = helper.getView<TextView>(R.id.forwardTitleView)
            (titleView.layoutParams as LinearLayout.LayoutParams).gravity = -1
            val descView = helper.getView<TextView>(R.id.descView)
            val cityView = helper.getView<TextView>(R.id.cityView)
            val moneyView = helper.getView<TextView>(R.id.moneyView)
            val legalView = helper.getView<TextView>(R.id.legalView)
            val bottomLayout = helper.getView<View>(R.id.bottomLayout)
            val legalViewNote = helper.getView<View>(R.id.legalViewNote)
            val entityType = forward.entity_type
            dealForwardImage(
                mContext,
                entityType,
                imageView,
                forward.image
            )
            dealForwardOnClick(
                mContext,
                forwardView,
                forward.entity_type,
                0,
                forward.entity_id,
                "综合搜索"
            )
            // Each branch sets the line limits and visibility of every row it uses, since a
            // recycled holder may still carry the layout of another entity type.
            when (entityType) {
                // Text-style entities get one title line and up to two description lines, and the
                // description is hidden when the content is empty.
                RecommendBean.REAL_NAME_NEWS, RecommendBean.ARTICLE, RecommendBean.PATENT, RecommendBean.TRADE -> {
                    titleView.maxLines = 1
                    descView.maxLines = 2
                    bottomLayout.visibility = View.GONE
                    descView.visibility = View.VISIBLE
                    titleView.text = forward.title
                    if (TextUtils.isEmpty(forward.content)) {
                        descView.visibility = View.GONE
                    } else {
                        descView.visibility = View.VISIBLE
                        descView.text = forward.content
                    }
                }
                // Bid results show city and price in the bottom row and hide the legal-person
                // fields. City and price are each hidden on their own when empty.
                RecommendBean.WIN_BID -> {
                    titleView.maxLines = 2
                    descView.visibility = View.GONE
                    bottomLayout.visibility = View.VISIBLE
                    legalView.visibility = View.GONE
                    legalViewNote.visibility = View.GONE
                    moneyView.visibility = View.VISIBLE
                    titleView.text = forward.title
                    cityView.text = forward.safeCity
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
                }
                // Projects show only a two-line title, with the description and the bottom row
                // hidden.
                RecommendBean.PROJECT -> {
                    titleView.maxLines = 2
                    descView.visibility = View.GONE
                    bottomLayout.visibility = View.GONE
                    legalView.visibility = View.GONE
                    legalViewNote.visibility = View.GONE
                    moneyView.visibility = View.VISIBLE
                    titleView.text = forward.title
                }
                // Companies show the city and the corporation name with its label, each hidden
                // when its value is empty, and never the price.
                RecommendBean.COMAPNY -> {
                    titleView.maxLines = 2
                    descView.visibility = View.GONE
                    bottomLayout.visibility = View.VISIBLE
                    moneyView.visibility = View.GONE
                    titleView.text = forward.title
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
    }

    /**
     * 动态的公共代码处理
     */
    private fun dealMomentCommon(helper: BaseViewHolder, item: MomentBean) {
        val timeView = helper.getView<TextView>(R.id.timeView)
        // Registers the row root as a child-click view, so BaseQuickAdapter reports taps on it to
        // the item-child click listener set by the adapter's owner.
        helper.addOnClickListener(R.id.itemView)
        timeView.text = item.created_at
        val headImage = helper.getView<ImageView>(R.id.headImage)
        // An owner's avatar opens gotoWebViewCenter with an empty id, while other authors pass
        // their user_id. requireContext throws if the fragment is not attached when tapped.
        headImage.setOnClickListener {
            if (item.is_owner) {
                mFragment?.requireContext()?.let { it1 -> gotoWebViewCenter(it1, "") }
            } else {
                mFragment?.requireContext()?.let { it1 -> gotoWebViewCenter(it1, item.user_id) }
            }
        }
        // With no avatar URL, the pending Glide request on this view is cleared first, so an
        // earlier row's load cannot later replace the default head image.
        if (item.user_avatar != null) {
            GlideTool.loadBitmap(
                mContext,
                headImage,
                item.user_avatar,
                34f,
                34f,
                R.mipmap.ic_small_head
            )
        } else {
            Glide.with(mContext).clear(headImage)
            headImage.setImageResource(R.mipmap.ic_small_head)
        }
        val moreView = helper.getView<View>(R.id.moreView)
        moreView.setOnClickListener {
            mFragment?.let {
                it.showBottom(item)
            }
        }
        // INVISIBLE rather than GONE keeps the space of the menu button on the user's own posts.
        if (item.is_owner) {
            moreView.visibility = View.INVISIBLE
        } else {
            moreView.visibility = View.VISIBLE
        }
        val nickNameView = helper.getView<TextView>(R.id.nickNameView)
        val doubleView = helper.getView<View>(R.id.doubleView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        nickNameView.visibility = View.GONE
        // Both parts fall back to empty strings, so the text is empty only when company and title
        // are both missing or empty. For example, company "A" with no title gives "A".
        commpanyView.text = (item.user_company ?: "") + (item.user_title ?: "")
        // Without company text, the single nickname line is shown and carries the verification
        // badge. Otherwise the two-line name and company block is shown, with the badge on the
        // company line.
        if (commpanyView.text == null || commpanyView.text.isEmpty() || commpanyView.text == "nullnull") {
            doubleView.visibility = View.GONE
            nickNameView.visibility = View.VISIBLE
            nickNameView.text = item.user_name
            AppUiUtils.dealAuth(item.verify_type, nickNameView)
        } else {
            doubleView.visibility = View.VISIBLE
            nameView.text = item.user_name
            AppUiUtils.dealAuth(item.verify_type, commpanyView)
        }
        val contentView = helper.getView<ShowAllTextView>(R.id.contentView)
        val commentView = helper.getView<TextView>(R.id.commentView)
        val commentFlag = helper.getView<View>(R.id.comment)
        // Opens the detail screen at its comment section, passing the position the holder
        // currently has in the layout.
        commentFlag.setOnClickListener {
            mFragment?.let { it.openDetailActivity(item, helper.layoutPosition, "comment") }
        }
        val commentNum = item.comment_num.toString()
        // Counts from 10000 up are shortened by AppUiUtils.getNumByW. For example, 9999 shows as
        // "9999", while 10000 goes through getNumByW; the like count below follows the same rule.
        commentView.text =
            if (item.comment_num >= 10000) AppUiUtils.getNumByW(item.comment_num) else commentNum
        val likeView = helper.getView<TextView>(R.id.likeView)
        val voteImage = helper.getView<ImageView>(R.id.voteImage)
        val voteNum = item.vote_num.toString()
        likeView.text =
            if (item.vote_num >= 10000) AppUiUtils.getNumByW(item.vote_num) else voteNum
        // The icon is set in both cases because a recycled holder may still show the previous
        // item's vote state.
        if (item.is_vote) {
            voteImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_green_like))
        } else {
            voteImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_like))
        }
        val shareFlag = helper.getView<View>(R.id.share)
        shareFlag.setOnClickListener {
            mFragment?.shareItem(item)
        }
        val likeFlag = helper.getView<View>(R.id.like)
        likeFlag.setOnClickListener {
            // Passes the holder's adapter position and the holder itself to the fragment's vote
            // handling.
            mFragment?.dealVote(item, helper.adapterPosition, helper)
        }
        // Collapses the text after five lines and colors topics enclosed between # marks green. A
        // tapped topic goes to the fragment together with the item's topic list.
        contentView.setMaxShowLines(5);
        contentView.tagColor(R.color.green).tag("#", "#")
        contentView.setCallback(object : ShowAllTextView.CallBack {
            override fun onClickTopic(topic: String?) {
                mFragment?.onClickTopic(topic, item.topics)
            }
        })
        // Text longer than 60 characters fills the row width, and shorter text wraps to its
        // content. For example, 61 characters give MATCH_PARENT and 60 give WRAP_CONTENT.
        if (item.content.length > 60) {
            val layoutParams = contentView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            contentView.setLayoutParams(layoutParams)
        } else {
            val layoutParams = contentView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            contentView.setLayoutParams(layoutParams)
        }
        contentView.setMyText(item.content)
        // Visibility is decided from the text the view holds after setMyText, not from
        // item.content directly.
        if (TextUtils.isEmpty(contentView.getText())) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
        }
    }

    private fun dealMomentImageView(helper: BaseViewHolder, item: MomentBean) {
        val gridView = helper.getView<RecyclerView>(R.id.gridView)
        val singleImageView = helper.getView<ImageView>(R.id.singleImageView)

        // 给RecyclerView添加触摸监听器，点击图片以外的空白处时交给父布局处理
        gridView.setOnTouchListener(object : View.OnTouchListener {
            // Returning false leaves the event to the grid and its children, so image taps still
            // work. Only a release over empty grid space is turned into a click on the parent.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP
                    && gridView.findChildViewUnder(event.x, event.y) == null
                ) {
                    (gridView.parent as? View)?.performClick()
                }
                return false
            }
        })
        // An empty image URL hides both the grid and the single image.
        if (TextUtils.isEmpty(item.img_url)) {
            gridView.visibility = View.GONE
            singleImageView.visibility = View.GONE
        } else {
            // Starts Glide loads for the preview images before either layout is bound.
            preloadImage(item.getPreImageList())
            // A total count of one uses the single ImageView, sized from the width and height
            // parameters in img_url; any other count uses the three-column grid.
            if (item.getHomeListTotalCount() == 1) {
                val widthText = getValueByName(item.img_url, "width")
                val heightText = getValueByName(item.img_url, "height")
                var width = 0
                var height = 0
                // A missing or non-numeric value throws here; the exception is swallowed and the
                // size stays at zero.
                try {
                    width = widthText.toInt()
                    height = heightText.toInt()
                } catch (e: Exception) {
                }

                // If either side is zero, the size falls back to 130 dp wide by maxHeight, 188 dp,
                // high. A URL without a height parameter takes this path.
                if (width == 0 || height == 0) {
                    width = ScreenUtil.dip2px(130f)
                    height = maxHeight
                }
                gridView.visibility = View.GONE //隐藏多张图片
                singleImageView.visibility = View.VISIBLE
                resetImageSize(
                    singleImageView.context, width, height, singleImageView, item.img_url
                )
                LogUtils.e("图片的宽高= $width -- $height")
                (mContext as SearchDetailActivity).also {
                    // The context is cast to SearchDetailActivity while binding, so a single-image
                    // row throws ClassCastException under any other host. The preview always opens
                    // at index 0.
                    singleImageView.setOnClickListener { v: View? ->
                        pictureCheck(
                            mContext, "综合搜索"
                        )
                        val preImageInfo = getPreImageInfo(item.getImageList())
                        ImagePreviewUtils.showImageInfo(it, preImageInfo, 0)
                    }
                }
            } else {
                gridView.visibility = View.VISIBLE
                singleImageView.visibility = View.GONE
                // A recycled grid keeps its adapter, so one is created only the first time; later
                // binds put the new item's images into the existing adapter.
                val imageAdapter = gridView.adapter
                if (imageAdapter == null) {
                    LogUtils.e("RecommendAdapter", "imageAdapter == null")
                    //初始化RecyclerView，设置其的布局管理器为GridLayoutManager，每行显示三个条目
                    val recyclerViewLayoutManager = GridLayoutManager(mContext, 3)
                    // Stable ids are turned on, and the adapter gets the item's total image count
                    // as well as the list from getHomeList.
                    val recycleImageAdapter = RecycleImageAdapter(R.layout.item_image)
                    recycleImageAdapter.setHasStableIds(true);
                    recycleImageAdapter.totalCount = item.getHomeListTotalCount()
                    val p = RecommendGridSpaceDecoration(10f) //10代表分割线
                    // The spacing decoration is added only when none exists, so setting up the
                    // same grid again does not stack gaps.
                    if (gridView.itemDecorationCount < 1) {
                        gridView.addItemDecoration(p)
                    }
                    gridView.layoutManager = recyclerViewLayoutManager
                    recycleImageAdapter.setNewData(item.getHomeList())
                    gridView.adapter = recycleImageAdapter
                    // A tap previews the item's full image list, starting at the tapped position.
                    recycleImageAdapter.setOnItemClickListener { adapter, view, position ->
                        val activity = mContext as SearchDetailActivity
                        pictureCheck(
                            mContext, "综合搜索"
                        )
                        val preImageInfo = getPreImageInfo(item.getImageList())
                        ImagePreviewUtils.showImageInfo(activity, preImageInfo, position)
                    }
                } else {
                    LogUtils.e("RecommendAdapter", "imageAdapter ==不为null")
                    (imageAdapter as RecycleImageAdapter).totalCount = item.getHomeListTotalCount()
                    (gridView.adapter as RecycleImageAdapter).setNewData(
                        item.getHomeList()
                    )
                    // The listener is replaced on every rebind, so it captures the current item
                    // rather than the one first bound to this grid. This path previews
                    // getPreImageList through showImage and passes a different page label to
                    // pictureCheck.
                    imageAdapter.setOnItemClickListener { adapter, view, position ->
                        pictureCheck(
                            mContext, "话题详情页"
                        )
                        (mContext as SearchDetailActivity).let {
                            ImagePreviewUtils.showImage(
                                it, item.getPreImageList(), position
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * 对链接的处理
     */
    private fun dealMomentLinkView(helper: BaseViewHolder, item: MomentBean) {

        val artic = helper.getView<View>(R.id.artic)
        // A non-empty link_url shows the link card. The URL is checked again on tap: a valid one
        // opens a web view with the link title, anything else shows a toast.
        if (!TextUtils.isEmpty(item.link_url)) {
            LogUtils.e("linkUrl = VISIBLE" + item.link_url + "---")
            artic.visibility = View.VISIBLE
            artic.setOnClickListener {
                if (AppUiUtils.isAvailabLink(item.link_url)) {
                    mFragment?.gotoWebView(
                        item.link_title,
                        item.link_url
                    )
                } else {
                    mFragment?.showToast(
                        "链接不正确"
                    )
                }
            }
        } else {
            LogUtils.e("linkUrl = " + item.link_url + "---")
            artic.visibility = View.GONE
        }
        val linkClose = helper.getView<View>(R.id.linkClose)
        // The close button is hidden on every bind in these results.
        linkClose.visibility = View.GONE
        val smallLink = helper.getView<ImageView>(R.id.small_link)
        // The thumbnail is loaded with 4 dp rounded corners and no disk caching, and shows the
        // link placeholder while loading.
        if (!TextUtils.isEmpty(item.link_img_url)) {
            val options =
                RequestOptions.bitmapTransform(RoundedCorners(ScreenUtil.dip2px(4f))).diskCacheStrategy(
                    DiskCacheStrategy.NONE
                ).placeholder(R.drawable.ic_small_link)
            Glide.with(mContext).asBitmap().apply(options).load(item.link_img_url)
                .into(smallLink)
        }
        val title = helper.getView<TextView>(R.id.titleView)
        title.setText(item.link_title)
    }

    /**
     * 对视频的处理
     */
    private fun dealVideo(helper: BaseViewHolder, item: MomentBean) {
        val videoPlayView = helper.getView<View>(R.id.videoPlayView)
        val videoView = helper.getView<ImageView>(R.id.videoView)
        val videoTimeView = helper.getView<TextView>(R.id.videoTimeView)
        // Rows without a video hide the player. Otherwise the duration text, frame size and cover
        // are set, and the player is registered as a child-click view for the adapter owner's
        // listener.
        if (item.video != null) {
            videoPlayView.visibility = View.VISIBLE
            val video = item.video
            videoTimeView.setText(NumberUtils.totalMoney(video!!.duration))
            if (item.video!!.cover_img != null) {
                LogUtils.e("视频地址= " + item.video!!.cover_img)
                val coverImg = item.video!!.cover_img
                var width = 0
                var height = 0
                // Width and height come from the cover URL's parameters; a failed parse leaves
                // both at zero.
                if (coverImg != null) {
                    val widthText = getValueByName(coverImg, "width")
                    val heightText = getValueByName(coverImg, "height")
                    try {
                        width = widthText.toInt()
                        height = heightText.toInt()
                    } catch (e: Exception) {
                    }
                }
                LogUtils.e("视频的宽高= $width -- $height")
                //判断是否为横屏视频
                var isHorizontalScreen = false //是否为横屏视频，默认为竖屏视频
                // A video wider than it is tall counts as landscape and gets a 285 by 165 dp
                // frame. Equal sides, or unreadable sizes (both zero), fall to portrait at 232 by
                // 269 dp; for example, 1280 by 720 is landscape. Both views get the same size, and
                // the player keeps top, left and right margins of 10, 43 and 10 dp.
                if (width > height) {
                    isHorizontalScreen = true
                    videoView.layoutParams = RelativeLayout.LayoutParams(
                        ScreenUtil.dip2px(285f), ScreenUtil.dip2px(165f)
                    )
                    val layoutParams = LinearLayout.LayoutParams(
                        ScreenUtil.dip2px(285f), ScreenUtil.dip2px(165f)
                    )
                    layoutParams.topMargin = ScreenUtil.dip2px(10f)
                    layoutParams.leftMargin = ScreenUtil.dip2px(43f)
                    layoutParams.rightMargin = ScreenUtil.dip2px(10f)
                    videoPlayView.setLayoutParams(layoutParams)
                } else {
                    isHorizontalScreen = false
                    videoView.layoutParams = RelativeLayout.LayoutParams(
                        ScreenUtil.dip2px(232f), ScreenUtil.dip2px(269f)
                    )
                    val layoutParams = LinearLayout.LayoutParams(
                        ScreenUtil.dip2px(232f), ScreenUtil.dip2px(269f)
                    )
                    layoutParams.topMargin = ScreenUtil.dip2px(10f)
                    layoutParams.leftMargin = ScreenUtil.dip2px(43f)
                    layoutParams.rightMargin = ScreenUtil.dip2px(10f)
                    videoPlayView.setLayoutParams(layoutParams)
                }
                // Stores the chosen orientation on the bean for code that reads it later.
                item.setIsIsHorizontalScreen(isHorizontalScreen)
                //根据是否横屏选择占位图
                var cover_img_src = R.mipmap.ic_video_horizontal
                if (isHorizontalScreen == false) {
                    cover_img_src = R.mipmap.ic_video_vertical
                }
                // The placeholder for the chosen orientation also serves as the error image. The
                // cover is center-cropped, given 4 dp rounded corners and shown without animation.
                Glide.with(mContext).asBitmap().load(item.video!!.cover_img)
                    .placeholder(cover_img_src).error(cover_img_src).transforms(
                        CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f))
                    ).dontAnimate().into(videoView)
            }
            helper.addOnClickListener(R.id.videoPlayView)
        } else {
            videoPlayView.visibility = View.GONE
        }
    }

    /**
     * Starts a Glide preload for each URL so that later loads can come from Glide's cache, and
     * nothing is displayed here. Both listener callbacks return false, which lets Glide carry on
     * with its normal handling.
     */
    private fun preloadImage(list: ArrayList<String>) {
        val map = HashMap<String, Any>()
        for (imgSrc in list) {
            Glide.with(mContext).asBitmap().load(imgSrc)
                .listener(object : RequestListener<Bitmap> {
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
                        // 记录已预加载完成的图片
                        if (resource != null) {
                            map[imgSrc] = resource
                        }
                        return false
                    }
                }).preload()
        }
    }
}
