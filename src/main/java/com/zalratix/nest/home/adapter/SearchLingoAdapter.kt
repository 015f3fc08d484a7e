/*
 * Binds each search-result post into one list row: author header, comment and like counts,
 * shortened text, images, link card, video cover and circle label. convert sends every row through
 * dealRealNameNews, which runs dealCommon, dealImageView, dealLinkView and dealVideoLingo in that
 * order and then sets the circle label. Click handlers forward to the LingoSearchFragment in
 * mFragment, so setFragment must be called before taps do anything. Image taps cast mContext to
 * SearchDetailActivity, so the adapter has to be hosted in that activity. Rows are recycled, so
 * each branch sets visibility both ways and replaces old listeners.
 */
package com.zalratix.nest.home.adapter

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.LingoSearchFragment
import com.zalratix.nest.home.SearchDetailActivity
import com.zalratix.nest.home.bean.LingoBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.getImageWidthAndHeight
import com.zalratix.nest.widget.RecommendGridSpaceDecoration
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.NumberUtils
import com.sylabex.base.utils.ScreenUtil
import com.wanglu.photoviewerlibrary.PhotoViewer
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicReference

class SearchLingoAdapter(layoutRes: Int) :
    BaseQuickAdapter<LingoBean, BaseViewHolder>(layoutRes) {
    /**
     * Stays null until setFragment runs; every handler calls through it with ?., so taps made
     * before then are ignored.
     */
    var mFragment: LingoSearchFragment? = null

    fun setFragment(fragment: LingoSearchFragment) {
        mFragment = fragment
    }

    /**
     * Character count at which post text is cut. A 100-character post shows its first 80
     * characters, then "...", then the green 全文 marker. Because the check uses >=, an 80-character
     * post is also cut.
     */
    var limit = 80
    /**
     * BaseQuickAdapter calls this once for each bind, including rebinds of recycled rows.
     */
    override fun convert(helper: BaseViewHolder, item: LingoBean) {
        dealRealNameNews(helper, item)
    }

    private fun dealRealNameNews(helper: BaseViewHolder, item: LingoBean) {
        dealCommon(helper, item)
        dealImageView(helper, item)
        dealLinkView(helper, item)
        dealVideoLingo(helper, item)

        // The label is hidden when circle_name is empty, so a reused row never shows the previous
        // item's circle.
        val circleView = helper.getView<TextView>(R.id.circleView)

        if (TextUtils.isEmpty(item.circle_name)) {
            circleView.visibility = View.GONE
        } else {
            circleView.visibility = View.VISIBLE
            circleView.text = item.circle_name
            circleView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mFragment?.gotoCricleActivity(item.circle_id)
                }
            })
        }


    }

    /**
     * The AtomicReference holders let the closure on the background thread and the play-button
     * listener share the same views and orientation flag. The flag starts false and is read only
     * when the button is tapped.
     */
    private fun dealVideoLingo(helper: BaseViewHolder, item: LingoBean) {
        val mIsHorizontalScreen = AtomicReference<Boolean?>(false)
        val videoPlayView = AtomicReference<View?>(helper.getView<View>(R.id.videoPlayView))
        val videoView = AtomicReference<View?>(helper.getView<ImageView>(R.id.videoView))
        val videoTimeView = helper.getView<TextView>(R.id.videoTimeView)

        if (item.video != null) {
            videoPlayView.get()!!.visibility = View.VISIBLE
            // Duration text is set only when a video exists. The whole play view is hidden
            // otherwise, so stale text from an earlier bind is not visible.
            videoTimeView.text = NumberUtils.totalMoney(item.video!!.duration)
            // The tag is assigned even when cover_img is null, which clears a tag left on a
            // recycled view by an earlier item.
            videoView.get()!!.tag = item.video?.cover_img
            if (item.video?.cover_img != null) {
                // A new thread is started on every bind that has a cover URL, including repeated
                // binds of the same row while scrolling.
                Thread(SearchLingoAdapterDealVideoLingoClosure(this, item, mIsHorizontalScreen, videoPlayView, videoView)).start()
            }

            videoPlayView.get()!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // layoutPosition is read at tap time, so the position passed to playVideo
                    // reflects the row's current place in the list.
                    mFragment?.playVideo(item, helper.layoutPosition, mIsHorizontalScreen.get() == true)
                }
            })

        } else {
            videoPlayView.get()!!.visibility = View.GONE
        }

    }

    /**
     * Fills the author header, counters, action buttons and post text. All listeners capture this
     * bind's item and replace those set for an earlier item.
     */
    private fun dealCommon(helper: BaseViewHolder, item: LingoBean) {
        val timeView = helper.getView<TextView>(R.id.timeView)
        timeView.text = item.created_at
        val headImage = helper.getView<ImageView>(R.id.headImage)
        headImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                LogUtils.e("是不是自己  = " + item.is_owner)
                // Avatar taps do nothing unless is_real is set. The owner's own post passes an
                // empty string and any other post passes user_id.
                if (item.is_real) {
                    if (item.is_owner) {
                        mFragment?.gotoWebViewCenter("")
                    } else {
                        mFragment?.gotoWebViewCenter(item.user_id)
                    }
                }
            }
        })
        // Clearing Glide first stops a still-pending avatar load for a previous item from
        // replacing this placeholder in a reused row.
        if (item.user_avatar != null) {
            GlideTool.loadBitmap(mContext, headImage, item.user_avatar, 34.0f, 34.0f, R.mipmap.ic_small_head)
        } else {
            Glide.with(mContext).clear(headImage)
            headImage.setImageResource(R.mipmap.ic_small_head)
        }
        val moreView = helper.getView<View>(R.id.moreView)
        moreView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mFragment?.showBottom(item, helper.adapterPosition)
            }
        })

        // INVISIBLE, unlike GONE, keeps the button's space, so the header layout stays the same
        // for the owner's posts.
        if (item.is_owner) {
            moreView.visibility = View.INVISIBLE
        } else {
            moreView.visibility = View.VISIBLE
        }

        val nickNameView = helper.getView<TextView>(R.id.nickNameView)
        val doubleView = helper.getView<View>(R.id.doubleView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        // Null parts become empty strings before joining, so company plus title picks the two-line
        // name layout whenever either one is non-empty.
        val content = (item.user_company ?: "") + (item.user_title ?: "")
        if (content.length > 0 && content != "nullnull") {
            nickNameView.visibility = View.GONE
            doubleView.visibility = View.VISIBLE
            nameView.text = item.nickname
            commpanyView.text = content
            AppUiUtils.dealAuth(item.verify_type, commpanyView)
        } else {
            nickNameView.visibility = View.VISIBLE
            doubleView.visibility = View.GONE
            nickNameView.text = item.nickname
            AppUiUtils.dealAuth(item.verify_type, nickNameView)
        }

        val contentView = helper.getView<TextView>(R.id.contentView)
        // Turns the two-character sequence backslash-n in the stored text into real line breaks
        // before the length check.
        val content_text = item.content.replace("\\n", "\n")
        val commentView = helper.getView<TextView>(R.id.commentView)
        helper.getView<View>(R.id.comment).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mFragment?.openDetailActivity(item, helper.layoutPosition, "comment");
            }
        })
        // Counts below 10000 are shown exactly as the number.
        var comment_numStr: String = item.comment_num.toString()

        // 一万及以上按“万”显示，例如 1.2W
        if (item.comment_num >= 10000) {
            // Worked example: 12345 is divided by 10000 to two decimals with HALF_DOWN rounding,
            // giving "1.23". The first three characters, "1.2", then get "W" added, showing
            // "1.2W".
            var bb = BigDecimal(comment_numStr.toDouble()).divide(BigDecimal(10000.0), 2, BigDecimal.ROUND_HALF_DOWN).toString()
            comment_numStr = bb.substring(0, 3) + "W"
        }
        commentView.text = comment_numStr
        val likeView = helper.getView<TextView>(R.id.likeView)
        val voteImageView = helper.getView<ImageView>(R.id.voteImage)
        var vote_numStr: String = item.vote_num.toString()

        // Same conversion as for comments, e.g. 15000 likes become "1.50", then "1.5W".
        if (item.vote_num >= 10000) {
            var bb = BigDecimal(vote_numStr.toDouble()).divide(BigDecimal(10000.0), 2, BigDecimal.ROUND_HALF_DOWN).toString()
            vote_numStr = bb.substring(0, 3) + "W"
        }
        likeView.text = vote_numStr

        // The icon is set in both branches so a reused row never keeps the previous item's like
        // state.
        if (item.is_vote) {
            voteImageView.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_green_like))
        } else {
            voteImageView.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_like))
        }
        helper.getView<View>(R.id.share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                LogUtils.e("点击了")
                mFragment?.share(item)
            }
        });
        helper.getView<View>(R.id.like).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // adapterPosition is taken at tap time, so the vote updates the row's current
                // position even after items above it change.
                mFragment?.dealVote(item, helper.adapterPosition)
            }
        });

        // Html.fromHtml turns the font tag into a coloured span. The SpannableStringBuilder keeps
        // that colour after the plain "..." prefix.
        if (content_text.length >= limit) {

            val firstContent = content_text.substring(0, limit)
            val content = "<font color= '#02A460'>全文</font> "

            val textParse = Html.fromHtml(content)
            LogUtils.e("content =" + textParse)

            val editable = SpannableStringBuilder(firstContent + "...").append(textParse)
            contentView.text = editable
        } else {
            val editable = SpannableStringBuilder(content_text)
            contentView.text = editable
            LogUtils.e("content =" + content_text)
        }
        // Checks the final text, so a post with empty content collapses the view instead of
        // leaving a blank gap.
        if (TextUtils.isEmpty(contentView.text)) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE

        }
    }


    /**
     * Chooses one of three layouts: nothing when img_url is empty, one sized image when the
     * home-list count is 1, otherwise a three-column grid.
     */
    private fun dealImageView(helper: BaseViewHolder, item: LingoBean) {
        val gridView = AtomicReference<RecyclerView?>(helper.getView<RecyclerView>(R.id.gridView))
        val singleImageView = AtomicReference<ImageView?>(helper.getView<ImageView>(R.id.singleImageView))
        // The touch listener is installed on every bind, whichever of the three layouts is shown.
        gridView.get()!!.setOnTouchListener(SearchLingoAdapterDealImageViewClosure(gridView))
        if (TextUtils.isEmpty(item.img_url)) {
            gridView.get()!!.visibility = View.GONE
            singleImageView.get()!!.visibility = View.GONE
        } else if (item!!.getHomeListTotalCount() == 1) {
            // Passes the URL split at "?" to getImageWidthAndHeight. The !! on width and height
            // throws if the returned map lacks either key.
            var map = getImageWidthAndHeight(item?.img_url?.split("?")!!)
            var width = map.get("width")!!
            var height = map.get("height")!!
            LogUtils.e("图片的宽高= " + width + " -- " + height)
            var layoutParams = singleImageView.get()!!.layoutParams
            // Landscape images get a 232x174 dp box. Portrait and square images (width not greater
            // than height) get 130x188 dp.
            if (width > height) {
                layoutParams.width = ScreenUtil.dip2px(232.0f)
                layoutParams.height = ScreenUtil.dip2px(174f)

            } else {
                layoutParams.width = ScreenUtil.dip2px(130.0f)
                layoutParams.height = ScreenUtil.dip2px(188f)
            }


            singleImageView.get()!!.layoutParams = layoutParams
            gridView.get()!!.visibility = View.GONE
            singleImageView.get()!!.visibility = View.VISIBLE
            // thumbnail(0.2f) shows a 20%-scale version first; the corners are rounded after
            // CenterCrop fills the resized box.
            Glide.with(singleImageView.get()!!.context).asBitmap().load(item.img_url).thumbnail(0.2f)
                .placeholder(R.mipmap.ic_pic_def_large)
                .transforms(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4.0f)))
                .dontAnimate().into(singleImageView.get()!!)
            // The cast throws ClassCastException if the adapter's context is not a
            // SearchDetailActivity.
            var mActivity = AtomicReference<SearchDetailActivity?>(mContext as SearchDetailActivity)
            singleImageView.get()!!.setOnClickListener(SearchLingoAdapterDealImageViewClosure2(item, singleImageView, mActivity))
        } else {
            gridView.get()!!.visibility = View.VISIBLE
            singleImageView.get()!!.visibility = View.GONE
            // A recycled row may already hold a grid adapter from an earlier item; the two
            // branches below either build one or reuse it.
            var imageAdapter = gridView.get()!!.adapter

            if (imageAdapter == null) {
                LogUtils.e("RecommendAdapter", "imageAdapter == null")
                // The grid uses three columns.
                var layoutManager = GridLayoutManager(mContext, 3);
                var imageAdapter = RecycleImageAdapter(R.layout.item_image)
                imageAdapter.setHasStableIds(true)
                imageAdapter.totalCount = item.getHomeListTotalCount()
                var decoration = RecommendGridSpaceDecoration(10f)
                // The decoration is added only while the grid has none, so rebinding does not
                // stack spacing.
                if (gridView.get()!!.getItemDecorationCount() < 1) {
                    gridView.get()!!.addItemDecoration(decoration)
                }

                gridView.get()!!.layoutManager = layoutManager
                imageAdapter.setNewData(item.getHomeList())
                gridView.get()!!.adapter = imageAdapter
                // Tapping grid image i opens the photo viewer on the full preview list at page i,
                // with the grid as the image container.
                imageAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                        var mActivity = mContext as SearchDetailActivity
                        val preImageList = item?.getPreImageList()
                        PhotoViewer.setData(preImageList).setImgContainer(gridView.get()!!)
                            .setOnPhotoViewerCreatedListener(SearchLingoAdapterDealImageViewClosure3x1).setCurrentPage(i)
                            .setShowImageViewInterface(SearchLingoAdapterDealImageViewClosure3x2()).start(mActivity)
                    }
                }

            } else {
                // When the adapter is reused, its count, data and click listener are all replaced,
                // so taps open the current item's images, not those of the item it was first built
                // for.
                LogUtils.e("RecommendAdapter", "imageAdapter ==不为null")
                (imageAdapter as RecycleImageAdapter).totalCount = item.getHomeListTotalCount()
                (gridView.get()!!.adapter as RecycleImageAdapter).setNewData(item.getHomeList())
                imageAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                        var mActivity = mContext as SearchDetailActivity
                        val preImageList = item?.getPreImageList()
                        PhotoViewer.setData(preImageList).setImgContainer(gridView.get()!!)
                            .setOnPhotoViewerCreatedListener(SearchLingoAdapterDealImageViewClosure4x1).setCurrentPage(i)
                            .setShowImageViewInterface(SearchLingoAdapterDealImageViewClosure4x2()).start(mActivity)

                    }
                }
            }
        }
    }


    /**
     * Shows the link card only when link_url is non-empty. Title and thumbnail are still bound in
     * both cases.
     */
    private fun dealLinkView(helper: BaseViewHolder, item: LingoBean) {
        val articLayout = helper.getView<View>(R.id.artic)
        if (!TextUtils.isEmpty(item.link_url)) {
            LogUtils.e("linkUrl = " + "VISIBLE" + item.link_url + "---")
            articLayout.visibility = View.VISIBLE
            articLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The link is validated at tap time; an invalid one shows a toast instead of
                    // opening the web view.
                    if (AppUiUtils.isAvailabLink(item.link_url)) {
                        mFragment?.gotoWebView(item.link_title, item.link_url)
                    } else {
                        mFragment?.showToast("链接不正确")
                    }
                }
            })
        } else {
            LogUtils.e("linkUrl = " + item.link_url + "---")
            articLayout.visibility = View.GONE
        }
        val linkClose = helper.getView<View>(R.id.linkClose)
        // The close control is hidden on every row of this list.
        linkClose.visibility = View.GONE

        val small_link = helper.getView<ImageView>(R.id.small_link)

        if (!TextUtils.isEmpty(item.link_img_url)) {
            // DiskCacheStrategy.NONE keeps these link thumbnails out of Glide's disk cache, so
            // each load fetches the image again.
            val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(ScreenUtil.dip2px(4.0f))).diskCacheStrategy(
                DiskCacheStrategy.NONE
            ).placeholder(R.drawable.ic_small_link)
            Glide.with(mContext).asBitmap().apply(requestOptions).load(item.link_img_url).into(small_link)
        }
        val titleView = helper.getView<TextView>(R.id.titleView)

        // The title is set even when the card is hidden, so a card that becomes visible on a later
        // bind gets fresh text.
        titleView.text = item.link_title

    }


}
