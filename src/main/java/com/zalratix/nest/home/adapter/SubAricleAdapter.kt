/*
 * Binds each ArticleBean into a feed row in three steps: the author header, then the body with
 * either an abstract and small thumbnail or a large cover image sized from its url, then a bottom
 * bar with comment and like counts and action buttons. The first bound item that has a full_url is
 * also loaded into a WebView taken from WebViewPool. Head, more, comment and share taps go through
 * the adapter's child click mechanism, while like taps go straight to the AricleAdapterVote set
 * through setFragment. Each branch sets visibility and style on the shared views both ways,
 * because rows are recycled between articles.
 */
package com.zalratix.nest.home.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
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

class SubAricleAdapter : BaseQuickAdapter<ArticleBean, BaseViewHolder> {
    /**
     * Receives like taps; while it is null, a like tap does nothing.
     */
    var mFragment: AricleAdapterVote? = null
    var limit: Int = 80;
    /**
     * These form the bounding box for the large cover image, converted to pixels once when the
     * adapter is created.
     */
    var maxHeight: Int = ScreenUtil.dip2px(188F)
    var maxWidth: Int = ScreenUtil.dip2px(232F)
    /**
     * Cleared only after an item with a non-null full_url is bound, so items without a url leave
     * the next item eligible; nothing in this class sets it back to true.
     */
    var isFirstPreLoad = true

    constructor(
        layoutRes: Int
    ) : super(layoutRes) {

    }

    fun setFragment(fragment: AricleAdapterVote) {
        this.mFragment = fragment
    }


    override fun convert(helper: BaseViewHolder, item: ArticleBean) {
        dealArtcle(helper, item)
    }

    private fun dealArtcle(helper: BaseViewHolder, item: ArticleBean) {
        // preload the first article with a url into a pooled WebView
        if (isFirstPreLoad) {
            item.full_url?.let {
                LogUtils.e("预加载了 = $it")
                WebViewPool.getInstance().getWebView(mContext).loadUrl(item.full_url)
                isFirstPreLoad = false
            }
        }
        dealArticleName(helper, item)
        dealAritlcLinkView(helper, item)
        dealBottomOper(helper, item)
    }

    private fun dealArticleName(helper: BaseViewHolder, item: ArticleBean) {
        val headImage = helper.getView<ImageView>(R.id.headImage)
        // Registers headImage with the adapter's child click handling, so the item child click
        // listener set on the adapter receives taps on it.
        helper.addOnClickListener(R.id.headImage)

        val nickView = helper.getView<TextView>(R.id.nickNameView)
        val doubleView = helper.getView<View>(R.id.doubleView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        // A company with a positive id takes over the header, with its logo, its name and a green
        // fixed badge replacing the user's details, and the early return skips the user branch.
        if (item.companies != null && item.companies!!.id > 0) {
            GlideTool.loadBitmap(
                mContext, headImage, item.companies!!.logo, 34f, 34f,
                R.mipmap.ic_company_logo
            )
            nickView.visibility = View.GONE
            doubleView.visibility = View.VISIBLE
            nameView.setText(item.companies!!.name)
            commpanyView.setText("企业号")
            commpanyView.setBackgroundResource(R.drawable.green_radius_rect2)
            commpanyView.setTextColor(mContext.getColor(R.color.color_0ca448))
            commpanyView.setPadding(
                ScreenUtil.dip2px(4f), ScreenUtil.dip2px(1f), ScreenUtil.dip2px(4f),
                ScreenUtil.dip2px(1f)
            )

            val verify_type = item.companies!!.verify_type
            AppUiUtils.dealCompanyAuth(verify_type, commpanyView)
            return
        }

        GlideTool.loadBitmap(
            mContext, headImage, item.user_avatar, 34f, 34f,
            R.mipmap.ic_small_head
        )
        val secondStr = item.getSecondStr()
        // "nullnull" is treated like an empty second line
        val emtpy = secondStr.isNullOrEmpty() || secondStr == "nullnull"
        if (emtpy) {
            nickView.visibility = View.VISIBLE
            doubleView.visibility = View.GONE
            nickView.text = item.user_name

            val verify_type = item.verify_type
            AppUiUtils.dealAuth(verify_type, nickView)
        } else {
            nickView.visibility = View.GONE
            doubleView.visibility = View.VISIBLE

            nameView.text = item.user_name
            commpanyView.text = secondStr
            // Clears the badge background, colour and padding that the company branch may have
            // left on this recycled view.
            commpanyView.background = null
            commpanyView.setTextColor(mContext.getColor(R.color.grey))
            commpanyView.setPadding(0, 0, 0, 0)

            val verify_type = item.verify_type
            AppUiUtils.dealAuth(verify_type, commpanyView)
        }
    }

    private fun dealBottomOper(helper: BaseViewHolder, item: ArticleBean) {
        val moreView = helper.getView<View>(R.id.moreView)
        helper.addOnClickListener(R.id.moreView)
        helper.addOnClickListener(R.id.comment)
        helper.addOnClickListener(R.id.share)
        // INVISIBLE rather than GONE keeps the button's space, so the bar lays out the same way
        // for the owner's own articles.
        if (item.is_owner) {
            moreView.visibility = View.INVISIBLE
        } else {
            moreView.visibility = View.VISIBLE
        }

        val commentView = helper.getView<TextView>(R.id.commentView)
        commentView.text = item.getCommentNumString()

        val likeView = helper.getView<TextView>(R.id.likeView)
        val voteImage = helper.getView<ImageView>(R.id.voteImage)
        likeView.text = item.getVoteNumString()
        if (item.is_vote) {
            voteImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_green_like, null))
            likeView.setTextColor(mContext.getColor(R.color.green))
        } else {
            voteImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_like, null))
            likeView.setTextColor(mContext.getColor(R.color.grey))
        }

        // Set on every bind so the current item and adapterPosition are captured; the double-click
        // guard drops a tap that comes too soon after the previous one, before dealVote is called.
        helper.getView<View>(R.id.like).setOnClickListener {
            if (AppUiUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            mFragment?.dealVote(item, helper.adapterPosition)
        }


    }

    private fun dealAritlcLinkView(
        helper: BaseViewHolder, item: ArticleBean
    ) {

        val articleLay = helper.getView<View>(R.id.artic)
        articleLay.visibility = View.VISIBLE
        val smallLinkIcon = helper.getView<ImageView>(R.id.small_link)
        val singleImageView = helper.getView<ImageView>(R.id.singleImageView)
        val abstractView = helper.getView<TextView>(R.id.abstractView)
        abstractView.setTag(helper.layoutPosition);
        // Without an abstract, the row shows only the large cover image; with one, it shows the
        // abstract and, if a cover exists, a small rounded thumbnail, and each branch hides the
        // other's views.
        if (TextUtils.isEmpty(item.abstract)) {
            abstractView.visibility = View.GONE
            smallLinkIcon.visibility = View.GONE

            val cover_img = item.cover_img
            LogUtils.e("文章图片 = $cover_img")
            dealArticleImageView(helper, cover_img)
        } else {
            singleImageView.visibility = View.GONE
            abstractView.visibility = View.VISIBLE
            if (TextUtils.isEmpty(item.cover_img)) {
                smallLinkIcon.visibility = View.GONE
            } else {
                smallLinkIcon.visibility = View.VISIBLE
                Glide.with(mContext).asBitmap().load(item.cover_img).transform(
                    CenterCrop(),
                    RoundedCorners(ScreenUtil.dip2px(4f))
                )
                    .placeholder(R.mipmap.ic_article_def).error(R.mipmap.ic_article_def)
                    .dontAnimate().into(smallLinkIcon)
            }
        }


        abstractView.text = item.abstract
        helper.getView<TextView>(R.id.titleView).setText(item.content)
    }

    private fun dealArticleImageView(helper: BaseViewHolder, url: String) {
        val singleImageView = helper.getView<ImageView>(R.id.singleImageView)
        if (TextUtils.isEmpty(url)) {
            singleImageView.visibility = View.GONE
        } else {
            // image size comes from the url's width/height query values
            val widthString = getValueByName(url, "width")
            val heightString = getValueByName(url, "height")
            // A value that fails to parse leaves that dimension at 0; if width parses and height
            // does not, width keeps its number, but the zero check below still replaces both.
            var width = 0
            var height = 0
            try {
                width = widthString.toInt()
                height = heightString.toInt()
            } catch (e: Exception) {
            }

            // The fallback gives the full box: with width maxWidth and height maxHeight, either
            // branch below yields exactly maxWidth by maxHeight.
            if (width == 0 || height == 0) {
                width = maxWidth
                height = maxHeight
            }
            val imageParams = singleImageView.layoutParams

            // Scales to the longer side. A 1000 by 500 url gets width maxWidth and height
            // maxWidth/1000*500, which is half of maxWidth, and a 300 by 600 url gets height
            // maxHeight and width maxHeight/2. A square image takes the else branch and becomes
            // maxHeight on both sides.
            if (width > height) {
                imageParams.width = maxWidth
                imageParams.height = (maxWidth.toDouble() / width * height).toInt()
            } else {
                imageParams.height = maxHeight
                imageParams.width = (maxHeight.toDouble() / height * width).toInt()
            }
            // The layout params are written back so the new size applies before Glide loads the
            // bitmap into the view.
            singleImageView.layoutParams = imageParams
            singleImageView.visibility = View.VISIBLE
            Glide.with(singleImageView.context).asBitmap().load(url)
                .placeholder(R.mipmap.ic_pic_def_large)
                .transform(
                    CenterCrop(),
                    RoundedCorners(ScreenUtil.dip2px(4f))
                ).dontAnimate().into(singleImageView)
        }
    }
}
