/*
 * Turns article search results into list rows. For each ArticleBean, convert hands the row to
 * dealArtcle. The first bound row that has a full_url loads that URL into a WebView from
 * WebViewPool. The row is then filled in three passes: author header, title and cover or abstract
 * area, and bottom action bar. The large cover is sized from width and height values that
 * getValueByName reads out of the image URL, scaled to fit a maxWidth by maxHeight box. Like taps
 * are debounced and sent to the AricleAdapterVote passed to setFragment, along with the row's
 * adapter position. Avatar, more, comment and share taps go to the base adapter's child click
 * listener.
 */
package com.zalratix.nest.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.base.AricleAdapterVote
import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.getValueByName
import com.zalratix.nest.webView.WebViewPool
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil

class SearchAricleAdapter(layoutRes: Int) : BaseQuickAdapter<ArticleBean, BaseViewHolder>(layoutRes) {
    var limit: Int = 80
    /**
     * Pixel box converted from dp that bounds the single large cover image. At 3x density these
     * are 564 px high and 696 px wide.
     */
    var maxHeight = ScreenUtil.dip2px(188f)
    var maxWidth = ScreenUtil.dip2px(232f)
    /**
     * Cleared after the first successful preload. Nothing in this class sets it back, so only one
     * URL is ever preloaded per adapter instance.
     */
    var isFirstPreLoad = true
    /**
     * Stays null until setFragment is called. While it is null, like taps are swallowed after the
     * double-click check.
     */
    var mFragment: AricleAdapterVote? = null
    fun setFragment(fragment: AricleAdapterVote) {
        mFragment = fragment
    }

    override fun convert(helper: BaseViewHolder, item: ArticleBean) {
        dealArtcle(helper, item)
    }

    private fun dealArtcle(helper: BaseViewHolder, item: ArticleBean) {
            if (isFirstPreLoad) {
                // Only a row with a non-null full_url uses up the one-time preload. Rows without
                // one leave the flag set, so the next bound row tries again.
                item.full_url?.let {
                    LogUtils.e("预加载了 = ${it}")
                    WebViewPool.getInstance().getWebView(mContext).loadUrl(item.full_url)
                    isFirstPreLoad = false
                }
        }
        dealArticleName(helper, item)
        dealAritlcLinkView(helper, item)
        dealBottomOper(helper, item)
    }

    /**
     * 处理作者部分
     */
    private fun dealArticleName(helper: BaseViewHolder, item: ArticleBean) {
        val timeView = helper.getView<TextView>(R.id.timeView)
        timeView.text = item.created_at
        val headImage = helper.getView<ImageView>(R.id.headImage)
        helper.addOnClickListener(R.id.headImage)
        val nickNameView = helper.getView<TextView>(R.id.nickNameView)
        val doubleView = helper.getView<View>(R.id.doubleView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val companyView = helper.getView<TextView>(R.id.commpanyView)

        // A positive company_id marks a company post: logo, company name and a green badge in the
        // two-line layout.
        if (item.company_id > 0) {
            GlideTool.loadBitmap(mContext, headImage, item.company_logo, 34f, 34f, R.mipmap.ic_company_logo)
            nickNameView.visibility = View.GONE
            doubleView.visibility = View.VISIBLE
            nameView.text = item.company_name
            companyView.text ="企业号"
            companyView.setBackgroundResource(R.drawable.green_radius_rect2)
            companyView.setTextColor(mContext.getColor(R.color.color_0ca448))
            companyView.setPadding(ScreenUtil.dip2px(4f), ScreenUtil.dip2px(1f), ScreenUtil.dip2px(4f), ScreenUtil.dip2px(1f))
        } else {
            GlideTool.loadBitmap(mContext, headImage, item.user_avatar,34f, 34f, R.mipmap.ic_small_head)
            nickNameView.visibility = View.GONE
            // Builds the secondary line from user_company followed by user_title, using empty
            // strings for nulls. An empty result, or the literal text "nullnull", falls back to a
            // single nickname line carrying the verification mark.
            companyView .setText((item.user_company ?: "") + (item.user_title ?: ""))
            if (companyView.text.isNullOrEmpty() || companyView.text =="nullnull") {
                doubleView.visibility = View.GONE
                nickNameView.visibility = View.VISIBLE
                nickNameView.text = item.user_name
                AppUiUtils.dealAuth(item.verify_type,nickNameView)
            }else{
                doubleView.visibility = View.VISIBLE
                nameView.text = item.user_name
                // Rows are recycled, so the green badge background and padding left by an earlier
                // company row must be cleared here.
                companyView .setBackground(null)
                companyView .setTextColor(mContext.getColor(R.color.grey))
                companyView.setPadding(0, 0, 0, 0)
                AppUiUtils.dealAuth(item.verify_type,companyView)
            }
        }
    }

    /**
     * 处理底部操作部分
     */
    private fun dealBottomOper(helper: BaseViewHolder, item: ArticleBean) {
        val moreView = helper.getView<View>(R.id.moreView)
        helper.addOnClickListener(R.id.moreView)
        helper.addOnClickListener(R.id.comment)
        helper.addOnClickListener(R.id.share)
        // INVISIBLE rather than GONE, so the more button keeps its space and the bottom bar does
        // not shift for the user's own posts.
        if (item.is_owner ) {
            moreView.visibility = View.INVISIBLE
        } else {
            moreView.visibility =  View.VISIBLE
        }

        val commentView = helper.getView<TextView>(R.id.commentView)
        commentView.text = item.getCommentNumString()

        val likeView = helper.getView<TextView>(R.id.likeView)
        val voteImage = helper.getView<ImageView>(R.id.voteImage)

        likeView.text = item.getVoteNumString()
        if (item.is_vote) {
            voteImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_green_like, null))
            likeView.setTextColor(mContext.getColor(R.color.green))
        } else {
            voteImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_like, null))
            likeView.setTextColor(mContext.getColor(R.color.grey))
        }
        // A plain click listener, replaced on every bind, instead of a child click.
        // adapterPosition is read when the tap happens, so the fragment gets the row's current
        // position.
        helper.getView<View>(R.id.like).setOnClickListener {
            if (AppUiUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            mFragment?.dealVote(item, helper.adapterPosition)
        }
    }

    private fun dealAritlcLinkView(helper: BaseViewHolder, item: ArticleBean) {
        helper.getView<View>(R.id.artic).visibility = View.VISIBLE
        val small_link = helper.getView<ImageView>(R.id.small_link)
        val singleImageView = helper.getView<ImageView>(R.id.singleImageView)
        val abstractView = helper.getView<TextView>(R.id.abstractView)
        abstractView.tag = helper.layoutPosition
        // With no abstract, the row shows the large sized cover alone. With an abstract, it shows
        // the abstract text plus a small rounded thumbnail, hidden when cover_img is empty.
        if (TextUtils.isEmpty(item.abstract)) { //摘要为空
            abstractView.visibility = View.GONE
            small_link.visibility = View.GONE
            LogUtils.e("文章图片 = ${item.cover_img}")
            dealArticleImageView(helper, item.cover_img)
        } else {
            singleImageView.visibility = View.GONE
            abstractView.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(item.cover_img)) {
                small_link.visibility = View.VISIBLE
                Glide.with(mContext).asBitmap().load(item.cover_img)
                        .transform(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f)))
                        .placeholder(R.mipmap.ic_article_def).error(R.mipmap.ic_article_def).dontAnimate().into(small_link)
            } else {
                small_link.visibility = View.GONE
            }
        }

        // Set in both branches; when the abstract is empty the view is already GONE.
        abstractView.text = item.abstract
        helper.getView<TextView>(R.id.titleView).text = item.content
    }

    /**
     * Sizes the view before loading. Example at 3x density, box 696 by 564: a 1200 by 800 URL is
     * wider than tall, so width is 696 and height is 696 / 1200 * 800 = 464. A 600 by 900 URL
     * gives height 564 and width 564 / 900 * 600 = 376. Square images take the height branch.
     */
    private fun dealArticleImageView(helper: BaseViewHolder, url: String) {

        val singleImageView = helper.getView<ImageView>(R.id.singleImageView)
        if (TextUtils.isEmpty(url)) {
            singleImageView.visibility = View.GONE
        } else {
            val width = getValueByName(url, "width")
            val height = getValueByName(url, "height")
            var w = 0
            var h = 0
            // A parse failure leaves the remaining value at 0. For example, a valid width with a
            // bad height gives h = 0 and triggers the fallback below.
            try {
                w = width.toInt()
                h = height.toInt()
            } catch (e: Exception) {
            }
            // Fallback box: with w = maxWidth and h = maxHeight, the landscape branch yields
            // exactly maxWidth by maxHeight.
            if (w == 0 || h == 0) {
                w = maxWidth
                h = maxHeight
            }
            val layoutParams = singleImageView.layoutParams
            if (w > h) {
                layoutParams.width = maxWidth
                layoutParams.height = (maxWidth * 1.0 / w * h).toInt()
            } else {
                layoutParams.height = maxHeight
                layoutParams.width = (maxHeight * 1.0 / h * w).toInt()
            }
            singleImageView.layoutParams = layoutParams
            singleImageView.visibility = View.VISIBLE
            Glide.with(singleImageView.context).asBitmap().load(url)
                    .placeholder(R.mipmap.ic_pic_def_large)
                    .transform(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f)))
                    .dontAnimate()
                    .into(singleImageView)
        }
    }
}
