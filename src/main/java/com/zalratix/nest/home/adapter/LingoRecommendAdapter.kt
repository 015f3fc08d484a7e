/*
 * Binds a mixed home feed into RecyclerView rows, choosing one of three layouts for each item by
 * its view type. Each bind fills a recycled row from a LingoRecommendBean. A post row runs a
 * series of helpers for avatar, text, counters, images, link card and video; a circle row gets a
 * horizontal nested list; an empty row only shows its placeholder. Clicks either go straight to
 * the owning LingoFragment (profile, circle, vote, link) or are registered as child clicks for the
 * adapter's listener. Because rows are reused, the helpers reset visibility and content on each
 * bind, and onViewRecycled cancels pending image loads.
 */
package com.zalratix.nest.home.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.home.LingoFragment
import com.zalratix.nest.home.bean.LingoRecommendBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.login.SocialCircleActivity
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.getImageWidthAndHeight
import com.zalratix.nest.utils.setHeader
import com.zalratix.nest.widget.RecommendGridSpaceDecoration
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.NumberUtils
import com.sylabex.base.utils.ScreenUtil
import com.wanglu.photoviewerlibrary.PhotoViewer
import java.util.concurrent.atomic.AtomicReference

/**
 * Items supply their own view type, and the base adapter looks up the layout registered for it in
 * init.
 */
class LingoRecommendAdapter(data: MutableList<LingoRecommendBean>, fragment: LingoFragment) : BaseMultiItemQuickAdapter<LingoRecommendBean, BaseViewHolder>(data) {

    /**
     * Receives the navigation, toast and vote calls made from row click handlers.
     */
    var mFragment = fragment
    private var isScolling: Boolean = false
    /**
     * Set through setType. It is read only when a post's image grid adapter is first created, to
     * pick which activity the photo viewer is started from.
     */
    private var type: String? = null

    /**
     * Each type constant needs a layout registered here, or the base adapter has nothing to
     * inflate for items of that type.
     */
    init {
        addItemType(LingoRecommendBean.TOPIC_DISCUSS, R.layout.item_lingo_news)
        addItemType(LingoRecommendBean.CRICLE, R.layout.item_lingo_cricle)
        addItemType(LingoRecommendBean.EMPTY, R.layout.view_empty)
    }

    /**
     * The base adapter calls this on every bind, including rebinds of recycled holders, so each
     * branch must set every view it touches. A view type outside these three constants gets no
     * binding here.
     */
    override fun convert(helper: BaseViewHolder, item: LingoRecommendBean) {
        val type = helper.itemViewType
        if (type == LingoRecommendBean.TOPIC_DISCUSS) {
            dealLingo(helper,item!!)
        } else if (type == LingoRecommendBean.CRICLE) {
            dealCiricle(helper,item!!)
        } else if (type == LingoRecommendBean.EMPTY) {
            dealEmpty(helper,item!!)
        }
    }

    /**
     * Only makes the placeholder view visible; the item's fields are not read.
     */
    private fun dealEmpty(helper: BaseViewHolder, item: LingoRecommendBean) {
        val view = helper!!.getView<View>(R.id.view)
        view.visibility = View.VISIBLE
    }

    /**
     * Builds a horizontal nested list of the item's topics. A fresh SocialCircleAdapter is created
     * on each bind. When topicList is null, the nested adapter is set to null, which clears topics
     * left over from the row's previous item.
     */
    private fun dealCiricle(helper: BaseViewHolder, item: LingoRecommendBean) {
        val toptList = item.topicList

        val recyclerView = helper!!.getView<RecyclerView>(R.id.recycleviewHeader)




        recyclerView.visibility = View.VISIBLE
        var layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        var decoration = DividerItemDecoration(mContext!!, DividerItemDecoration.HORIZONTAL)
        decoration.setDrawable(mContext!!.resources.getDrawable(R.drawable.divider_rect_h))
        // Holders are reused, so without this check each rebind would add another divider and the
        // spacing would keep growing.
        if (recyclerView.itemDecorationCount < 1) {
            recyclerView.addItemDecoration(decoration)
        }
        var adapter: SocialCircleAdapter? = null
        if (toptList!=null) {
            adapter = SocialCircleAdapter(toptList!!)
        }
        recyclerView.adapter = adapter

    }


    private fun dealLingo(helper: BaseViewHolder, item: LingoRecommendBean) {
        //头像
        dealCommon(helper, item)
        //底部操作
        dealBottomOper(helper, item)

        dealLingoName(helper, item)
        //图片
        dealImageView(helper, item)
        //链接相关
        dealLinkView(helper, item)
        //视频相关
        dealVideo(helper, item)
        // The circle tag is hidden when circle_name is empty. Otherwise it shows the name, and a
        // tap opens that circle through the fragment using circle_id.
        var circleView = helper!!.getView<TextView>(R.id.circleView)
        if (TextUtils.isEmpty(item.circle_name)) {
            circleView.visibility = View.GONE
        } else {
            circleView.visibility = View.VISIBLE
            circleView.text = item.circle_name
            circleView?.setOnClickListener {
                mFragment.gotoCricleActivity(item.circle_id)
            }
        }
    }

    /**
     * Styling of the nickname for verified users is delegated to AppUiUtils.dealAuth with
     * verify_type.
     */
    private fun dealLingoName(helper: BaseViewHolder, item: LingoRecommendBean) {
        var nickNameView = helper.getView<TextView>(R.id.nickNameView)
        nickNameView.text = item.nickname
        AppUiUtils.dealAuth(item.verify_type, nickNameView)
        var circleView = helper.getView<View>(R.id.circleView) as TextView
        circleView.text = item.circle_name
    }

    /**
     * moreView, comment and share are registered as child clicks, so their handling lives in the
     * item-child listener set on this adapter; the like button is handled here instead. The more
     * button is hidden on the viewer's own posts.
     */
    private fun dealBottomOper(helper: BaseViewHolder, item: LingoRecommendBean) {
        var moreView = helper.getView<View>(R.id.moreView)
        helper?.addOnClickListener(R.id.moreView)
        helper?.addOnClickListener(R.id.comment)
        helper?.addOnClickListener(R.id.share)

        if (item.is_owner) {
            moreView.visibility = View.GONE
        } else {
            moreView.visibility = View.VISIBLE
        }
        //评论点赞数
        var commentView = helper.getView<TextView>(R.id.commentView)
        commentView.text = item.getCommentNumString()
        var likeView = helper.getView<TextView>(R.id.likeView)
        val voteImage = helper.getView<ImageView>(R.id.voteImage)
        likeView.text = item.getVoteNumString()
        // Voted posts show the green icon and green count, and other posts show the grey pair.
        // Both branches set both views, so a recycled row never keeps the previous item's state.
        if (item.is_vote) {
            voteImage.setImageDrawable(mContext!!.resources.getDrawable(R.mipmap.ic_green_like))
            likeView.setTextColor(mContext!!.getColor(R.color.green))
        } else {
            voteImage.setImageDrawable(mContext!!.resources.getDrawable(R.mipmap.ic_like))
            likeView.setTextColor(mContext!!.getColor(R.color.grey))
        }
        // Fast repeated taps are dropped. adapterPosition is read at click time rather than bind
        // time, so it matches the row's current place in the list.
        helper.getView<View>(R.id.like).setOnClickListener {
            if (AppUiUtils.isFastDoubleClick())
                return@setOnClickListener
            mFragment.dealVote(item, helper!!.adapterPosition, helper)
        }
    }

    /**
     * On TOPIC_DISCUSS items, tapping the avatar opens a profile only when is_real is true; on
     * other types it always does. For the viewer's own posts an empty id is passed instead of
     * user_id.
     */
    private fun dealCommon(helper: BaseViewHolder, item: LingoRecommendBean) {
        //头像
        var headImage = helper.getView<ImageView>(R.id.headImage)
        headImage.setOnClickListener {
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
        // The avatar is loaded at 34 by 34 through setHeader.
        setHeader(mContext, headImage, item.user_avatar, 34f, 34f)

        var contentView = helper.getView<TextView>(R.id.contentView)
        contentView.text = item.getContentStr()
        // This checks the text that was actually set, so a post without content collapses its text
        // view.
        if (TextUtils.isEmpty(contentView.text)) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
        }
    }

    /**
     * Chooses between a single sized image and a three-column grid according to
     * getHomeListTotalCount. The views are wrapped in AtomicReference so that the listener objects
     * created here can hold them.
     */
    private fun dealImageView(helper: BaseViewHolder, item: LingoRecommendBean) {
        val imageRecyclerView = AtomicReference<RecyclerView?>(helper!!.getView<RecyclerView>(R.id.gridView))
        val singleImageView = AtomicReference<ImageView?>(helper.getView<ImageView>(R.id.singleImageView))
        imageRecyclerView.get()!!.setOnTouchListener(LingoRecommendAdapterDealImageViewClosure(imageRecyclerView))
        // An empty img_url hides both image views.
        if (TextUtils.isEmpty(item.img_url)) {
            imageRecyclerView.get()!!.visibility = View.GONE
            singleImageView.get()!!.visibility = View.GONE
        } else {
            if (item.getHomeListTotalCount() == 1) {
                // The URL is split at "?" and the parts are passed to getImageWidthAndHeight. Its
                // "width" and "height" entries must be present and numeric, or the !! and toInt
                // calls throw.
                var urls = item.img_url.split("?")
                val widthAndHeight = getImageWidthAndHeight(urls)
                val width = widthAndHeight["width"]!!.toInt()
                val height = widthAndHeight["height"]!!.toInt()
                LogUtils.e("图片的宽高= $width -- $height")
                val params = singleImageView.get()!!.layoutParams
                // Landscape images get a 232 by 174 dp box and all others get 130 by 188 dp. For
                // example, 800 by 600 takes the first branch, while a square 500 by 500 is not
                // wider than tall and gets the portrait box.
                if (width > height) {
                    params.width = ScreenUtil.dip2px(232f)
                    params.height = ScreenUtil.dip2px(174f)
                } else {
                    params.width = ScreenUtil.dip2px(130f)
                    params.height = ScreenUtil.dip2px(188f)
                }
                singleImageView.get()!!.setLayoutParams(params)
                imageRecyclerView.get()!!.visibility = View.GONE
                singleImageView.get()!!.visibility = View.VISIBLE
                // The image is loaded as a bitmap, center-cropped and then given 4 dp rounded
                // corners, with animation turned off.
                Glide.with(singleImageView.get()!!.context)
                    .asBitmap()
                    .load(item.img_url)
                    .placeholder(R.mipmap.ic_pic_def_large)
                    .transforms(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f)))
                    .dontAnimate()
                    .into(singleImageView.get()!!)
                // mContext must be a MainActivity here, or the cast throws.
                val activity = AtomicReference<MainActivity?>(mContext as MainActivity)
                singleImageView.get()!!.setOnClickListener(LingoRecommendAdapterDealImageViewClosure2(item, singleImageView, activity))
            } else {
                imageRecyclerView.get()!!.visibility = View.VISIBLE
                singleImageView.get()!!.visibility = View.GONE
                var imageAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null

                // A recycled grid keeps its adapter, so the adapter is created once per grid view.
                // Later binds only swap its data, total count and click listener.
                if (imageRecyclerView.get()!!.adapter == null) {
                    LogUtils.e("RecommendAdapter", "imageAdapter == null")
                    // The grid has three columns. The spacing decoration is added once, for the
                    // same reason as the divider in the circle row.
                    var layoutManager = GridLayoutManager(mContext, 3)
                    imageAdapter = RecycleImageAdapter(R.layout.item_image)
                    imageAdapter.setHasStableIds(true)
                    (imageAdapter as RecycleImageAdapter).totalCount = item.getHomeListTotalCount()

                    if (imageRecyclerView.get()!!.itemDecorationCount < 1) {
                        imageRecyclerView.get()!!.addItemDecoration(
                            RecommendGridSpaceDecoration(10f))
                    }

                    imageRecyclerView.get()!!.layoutManager = layoutManager
                    imageAdapter.setNewData(item.getHomeList())
                    imageRecyclerView.get()!!.adapter = imageAdapter
                    // Opens the photo viewer at the tapped index i over getPreImageList, anchored
                    // to the grid view. When type is "type_publish" or "type_new", the context is
                    // cast to SocialCircleActivity; otherwise it is cast to MainActivity, and
                    // either cast throws for any other activity.
                    imageAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                            var mActivity: AppCompatActivity? = null
                            if (type == "type_publish" ||
                                type == "type_new" ) {
                                 mActivity = mContext as SocialCircleActivity
                            } else {
                                mActivity =   mContext as MainActivity
                            }
                            PhotoViewer.setData(item.getPreImageList())
                                    .setImgContainer(imageRecyclerView.get()!!)
                                    .setOnPhotoViewerCreatedListener(LingoRecommendAdapterDealImageViewClosure3x1)
                                    .setCurrentPage(i)
                                    .setShowImageViewInterface(LingoRecommendAdapterDealImageViewClosure3x2())
                                    .start(mActivity)
                        }
                    })
                } else {
                    LogUtils.e("RecommendAdapter", "imageAdapter ==不为null")
                    // The listener is replaced on each bind so taps use the current item's images,
                    // not those of the row's earlier item. This branch always casts the context to
                    // MainActivity.
                    imageAdapter = imageRecyclerView.get()!!.adapter as RecycleImageAdapter
                    (imageAdapter as RecycleImageAdapter).totalCount = item.getHomeListTotalCount()
                    (imageRecyclerView.get()!!.adapter as RecycleImageAdapter).setNewData(item.getHomeList())
                    imageAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                            var mActivity = mContext as MainActivity
                            PhotoViewer.setData(item.getPreImageList())
                                    .setImgContainer(imageRecyclerView.get()!!)
                                    .setOnPhotoViewerCreatedListener(LingoRecommendAdapterDealImageViewClosure4x1)
                                    .setCurrentPage(i)
                                    .setShowImageViewInterface(LingoRecommendAdapterDealImageViewClosure4x2())
                                    .start(mActivity)
                        }
                    })
                }

            }
        }
    }

    /**
     * The article card shows only when link_url is non-empty. Tapping it checks the link with
     * AppUiUtils.isAvailabLink, then either opens it in the fragment's web view with link_title or
     * shows a toast.
     */
    private fun dealLinkView(helper: BaseViewHolder, item: LingoRecommendBean) {
        var artic = helper.getView<View>(R.id.artic)

        if (!TextUtils.isEmpty(item.link_url)) {
            artic.visibility = View.VISIBLE
            artic.setOnClickListener {
                if (AppUiUtils.isAvailabLink(item.link_url)) {
                    mFragment.gotoWebView(item.link_title, item.link_url)
                } else {
                    mFragment.showToast("链接不正确")
                }

            }
        } else {
            artic.visibility = View.GONE
        }

        // The close button is always hidden in this list.
        var link_close = helper.getView<View>(R.id.linkClose)
        link_close.visibility = View.GONE

        var small_link = helper.getView<ImageView>(R.id.small_link)
        // The thumbnail is loaded without disk caching, with a 20% size version requested first.
        // When link_img_url is empty nothing is loaded here, and the default image put back in
        // onViewRecycled is what shows.
        if (!TextUtils.isEmpty(item.link_img_url)) {
            val options = RequestOptions.bitmapTransform(RoundedCorners(ScreenUtil.dip2px(4f)))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.ic_small_link)
            Glide.with(mContext)
                    .asBitmap()
                    .apply(options)
                    .load(item.link_img_url)
                    .thumbnail(0.2f)
                    .into(small_link)
        }
        var titleView = helper.getView<View>(R.id.titleView) as TextView
        titleView.text = item.link_title
    }

    /**
     * Only grids whose adapter is created after this call use the new value.
     */
    fun setType(type: String) {
        this.type = type
    }

    /**
     * Clears Glide requests on the avatar, link thumbnail and video cover, so a load that finishes
     * late cannot land on a view now showing another item. The avatar and thumbnail are reset to
     * their default images. The null checks cover holders whose layout lacks one of these views.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        var headImage = holder.getView<ImageView>(R.id.headImage)
        if (headImage != null) {
            Glide.with(mContext)
                    .clear(headImage)
            headImage.setImageResource(R.mipmap.ic_small_head)
        }

        var small_link = holder.getView<ImageView>(R.id.small_link)
        if (small_link != null) {
            Glide.with(mContext)
                    .clear(small_link)
            small_link.setImageResource(R.drawable.ic_small_link)
        }


        val videoView = holder.getView<ImageView>(R.id.videoView)
        if (videoView != null) {
            Glide.with(mContext)
                    .clear(videoView)
        }
        super.onViewRecycled(holder)
    }

    /**
     * The video block is shown only when item.video is non-null, and it is registered as a child
     * click. The duration text is formatted by NumberUtils.totalMoney.
     */
    private fun dealVideo(helper: BaseViewHolder, item: LingoRecommendBean) {
        val videoPlayView = helper.getView<View>(R.id.videoPlayView)
        val videoView = helper.getView<ImageView>(R.id.videoView)
        val videoTimeView = helper.getView<TextView>(R.id.videoTimeView)
        if (item.video != null) {
            videoPlayView.visibility = View.VISIBLE
            videoTimeView.text = NumberUtils.totalMoney(item.video!!.duration)
            var width = 0
            var height = 0
            // Without a cover_img, the block keeps whatever size and cover the recycled row
            // already had.
            if (item.video?.cover_img != null) {
                LogUtils.e("视频地址= ${item.video?.cover_img}")
                val urls = item.video!!.cover_img!!.split("?")
                LogUtils.e("视频的宽高= $width -- $height")
                val widthAndHeight = getImageWidthAndHeight(urls)
                val videoWidth = widthAndHeight["width"]!!.toInt()
                val videoHeight = widthAndHeight["height"]!!.toInt()
                val params: LinearLayout.LayoutParams
                // Landscape covers span the full width at 165 dp tall, and all others are 232 by
                // 269 dp. Both get 10 dp top and right margins and a 43 dp left margin. For
                // example, a 1280 by 720 cover takes the first branch, and the item is marked
                // horizontal through setIsIsHorizontalScreen.
                if (videoWidth > videoHeight) {
                    params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(165f))
                    params.topMargin=ScreenUtil.dip2px(10f)
                    params.leftMargin = ScreenUtil.dip2px(43f)
                    params.rightMargin = ScreenUtil.dip2px(10f)
                    videoPlayView.layoutParams = params
                    item.setIsIsHorizontalScreen(true)
                } else {
                    params = LinearLayout.LayoutParams(ScreenUtil.dip2px(232f), ScreenUtil.dip2px(269f))
                    params.topMargin=ScreenUtil.dip2px(10f)
                    params.leftMargin = ScreenUtil.dip2px(43f)
                    params.rightMargin = ScreenUtil.dip2px(10f)
                    videoPlayView.layoutParams= params
                    item.setIsIsHorizontalScreen(false)
                }
                Glide.with(mContext)
                        .asBitmap()
                        .load(item.video?.cover_img)
                        .dontAnimate()
                        .into(videoView)
            }

            helper!!.addOnClickListener(R.id.videoPlayView)
        } else {
            videoPlayView.visibility = View.GONE
        }
    }

    fun setScrolling(scrolling: Boolean) {
        this.isScolling = scrolling
    }
}
