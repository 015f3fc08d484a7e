/*
 * Binds each entry of the follow feed to a row layout chosen by the entry's item type: moments,
 * personal articles, company articles and bidding notices. convert dispatches on the holder's view
 * type to a deal* method. That method takes the matching nested bean out of the FollowBean and
 * hands shared pieces to smaller helpers: author line, bottom action bar, images, link card, video
 * and forwarded card. Taps on registered child views reach the base adapter's child-click
 * listener, while topic taps, link taps and likes call the owning FollowFragment directly. Because
 * rows are recycled, many helpers set a view's visibility on both branches of a check.
 */
package com.zalratix.nest.home.adapter

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.home.FollowFragment
import com.zalratix.nest.home.bean.ArticleNewBean
import com.zalratix.nest.home.bean.FollowBean
import com.zalratix.nest.home.bean.MomentNewBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.VideoBean
import com.zalratix.nest.mentions.edit.TagSpan
import com.zalratix.nest.talkdata.pictureCheck
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.ImagePreviewUtils
import com.zalratix.nest.utils.dealBidTag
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

/**
 * The list goes to the base multi-item adapter, which reads each FollowBean's item type to pick
 * the layout registered in init. The fragment is kept for callbacks from rows.
 */
class FollowAdapter(data: List<FollowBean>, fragment: FollowFragment) :
    BaseMultiItemQuickAdapter<FollowBean, BaseViewHolder>(data) {
    /**
     * Receiver for topic taps, web-link navigation, toasts and vote handling started from rows.
     */
    var mFragment: FollowFragment = fragment
    var minWidth = ScreenUtil.dip2px(60f)
    /**
     * Upper bounds in pixels for the article cover box that dealArticleImageView fits images into.
     * maxHeight is also the fallback height for a single moment image whose size cannot be read.
     */
    var maxWidth = ScreenUtil.dip2px(232f)
    var minHeight = ScreenUtil.dip2px(65f)
    var maxHeight = ScreenUtil.dip2px(188f)

    /**
     * helper is nullable in the base signature; a null helper matches no branch and nothing is
     * bound. The non-null assertions in each branch come after the when has matched a view type,
     * and the empty branch leaves the row as inflated.
     */
    override fun convert(helper: BaseViewHolder?, item: FollowBean) {
        when (helper?.itemViewType) {
            FollowBean.DYNAMIC -> dealMoment(helper!!, item)
            FollowBean.ARTICLE -> dealArticle(helper!!, item)
            FollowBean.COMPANY_ARTICLE -> dealCompanyArticle(helper!!, item)
            FollowBean.BID -> dealBid(helper!!, item)
            RecommendBean.OTHER -> {
            }
        }
    }

    /**
     * Company articles reuse the article layout but show the company logo, with a company-logo
     * fallback. The author line is replaced by the company name plus a fixed badge. The article
     * field is asserted non-null; a missing company only logs the article id and leaves the name
     * views untouched.
     */
    private fun dealCompanyArticle(helper: BaseViewHolder, data: FollowBean) {
        val article = data.article!!
        val company = article.company
        val headImage = helper.getView<ImageView>(R.id.headImage)
        helper.addOnClickListener(R.id.headImage)
        if (company != null) {
            GlideTool.loadBitmap(
                mContext,
                headImage,
                company.logo,
                34F,
                34F,
                R.mipmap.ic_company_logo
            )

        } else {
            LogUtils.e("user == null id=" + article.id)
        }
        dealBottomOper(helper, article)
        val nickNameView = helper.getView<TextView>(R.id.nickNameView)
        val doubleView = helper.getView<View>(R.id.doubleView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        // Shows the two-line name block instead of the single nickname and styles the badge with
        // 4dp by 1dp padding. AppUiUtils.dealCompanyAuth then adjusts the badge for the company's
        // verify_type.
        if (article.company != null) {
            nickNameView.setVisibility(View.GONE)
            doubleView.setVisibility(View.VISIBLE)
            nameView.setText(company?.name)
            commpanyView.setText("企业号")
            commpanyView.setBackgroundResource(R.drawable.green_radius_rect2)
            commpanyView.setTextColor(mContext.getColor(R.color.color_0ca448))
            commpanyView.setPadding(
                ScreenUtil.dip2px(4f), ScreenUtil.dip2px(1f),
                ScreenUtil.dip2px(4f), ScreenUtil.dip2px(1f)
            )
            AppUiUtils.dealCompanyAuth(article.company!!.verify_type, commpanyView)
        }
        dealArticleLinkView(helper, article)
    }

    /**
     * Bidding notices use their own layout, and the card padding and rounded white background are
     * applied in code on every bind. Taps on the logo and on the invite and win areas go to the
     * adapter's child-click listener.
     */
    private fun dealBid(helper: BaseViewHolder, item: FollowBean) {
        val bidding = item.bidding!!
        val itemView = helper.getView<View>(R.id.itemView)
        val headImage = helper.getView<ImageView>(R.id.headImage)
        helper.addOnClickListener(R.id.headImage)
        itemView.setPadding(
            ScreenUtil.dip2px(10f), ScreenUtil.dip2px(15f),
            ScreenUtil.dip2px(13f), ScreenUtil.dip2px(15f)
        )
        itemView.setBackgroundResource(R.drawable.white_radius_rect8)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        // Logo, name and badge are filled only when the notice has a company.
        if (bidding.company != null) {
            GlideTool.loadBitmap(
                mContext,
                headImage,
                bidding.company!!.logo,
                34F,
                34F,
                R.mipmap.ic_company_logo
            )
            nameView.setText(bidding.company?.name)
            commpanyView.setText("企业号")
            AppUiUtils.dealCompanyAuth(bidding.company!!.verify_type, commpanyView)
        }
        val titleView = helper.getView<TextView>(R.id.titleView)
        val cityView = helper.getView<TextView>(R.id.cityView)
        val moneyView = helper.getView<TextView>(R.id.moneyView)
        val bottomLayout = helper.getView<View>(R.id.bottomLayout)
        helper.addOnClickListener(R.id.inviteLayout)
        helper.addOnClickListener(R.id.winLayout)
        // dealBidTag is given the notice type's enum name, the title and the title view.
        dealBidTag(mContext, bidding.notice_type.name, bidding.title, titleView)
        if (TextUtils.isEmpty(bidding.region)) {
            cityView.setVisibility(View.GONE)
        } else {
            cityView.setVisibility(View.VISIBLE)
            cityView.setText(bidding.region)
        }
        if (TextUtils.isEmpty(bidding.budget)) {
            moneyView.setVisibility(View.GONE)
        } else {
            moneyView.setVisibility(View.VISIBLE)
            moneyView.setText(bidding.budget)
        }
        // The footer row is hidden only when budget, region and release date are all empty. For
        // example, a notice with only released_at set keeps the footer visible, while the city and
        // money views are both gone.
        if (TextUtils.isEmpty(bidding.budget)
            && TextUtils.isEmpty(bidding.region)
            && TextUtils.isEmpty(bidding.released_at)
        ) {
            bottomLayout.setVisibility(View.GONE)
        } else {
            bottomLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Personal articles make the avatar clickable only when a user is attached, with the small
     * default head as placeholder. The shared bottom bar, author line and article card are bound
     * afterwards.
     */
    private fun dealArticle(helper: BaseViewHolder, data: FollowBean) {
        val article = data.article!!
        val user = article.user
        val headImage = helper.getView<ImageView>(R.id.headImage)
        if (user != null) {
            helper.addOnClickListener(R.id.headImage)
            GlideTool.loadBitmap(
                mContext,
                headImage,
                user.avatar,
                34F,
                34F,
                R.mipmap.ic_small_head
            )
        } else {
            LogUtils.e("user == null id=" + article.id)
        }
        dealBottomOper(helper, article)
        dealRealName(helper, article)
        dealArticleLinkView(helper, article)
    }

    /**
     * Sizes the article cover to fit inside maxWidth by maxHeight while keeping its aspect ratio,
     * using the width and height values read from the URL. For example, 800 by 400 is landscape,
     * so the box is maxWidth wide and maxWidth/800*400 (half of maxWidth) tall. A 300 by 600 image
     * gets maxHeight tall and half of maxHeight wide.
     */
    private fun dealArticleImageView(helper: BaseViewHolder, url: String) {
        val imageView = helper.getView<ImageView>(R.id.singleImageView)
        if (TextUtils.isEmpty(url)) {
            imageView.visibility = View.GONE
        } else {
            val width = getValueByName(url, "width")
            val height = getValueByName(url, "height")
            var widths = 0
            var heights = 0
            // A missing or non-numeric value leaves that dimension at zero. The next check then
            // swaps in the full maxWidth by maxHeight box, even if the other dimension parsed.
            try {
                widths = Integer.parseInt(width)
                heights = Integer.parseInt(height)
            } catch (e: Exception) {
            }
            if (widths == 0 || heights == 0) {
                widths = maxWidth
                heights = maxHeight
            }
            LogUtils.e("图片的宽高= $widths -- $heights")
            val params = imageView.layoutParams
            // Square images take the else branch, so 500 by 500 becomes maxHeight by maxHeight.
            if (widths > heights) {
                params.width = maxWidth
                params.height = (maxWidth.toDouble() / widths.toDouble() * heights.toDouble()).toInt()
            } else {
                params.height = maxHeight
                params.width = (maxHeight.toDouble() / heights.toDouble() * widths.toDouble()).toInt()
            }
            imageView.layoutParams = params
            imageView.visibility = View.VISIBLE
            val context = imageView.context
            // Glide starts from the image view's own context. The placeholder shows until the
            // bitmap arrives, and the crop is applied before the 4dp rounded corners.
            Glide.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.mipmap.ic_pic_def_large)
                .transforms(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f)))
                .dontAnimate()
                .into(imageView)
        }
    }

    /**
     * Picks one of two article card styles. With no abstract, the card shows a large single cover
     * image; with an abstract, it shows the text plus a small thumbnail. The abstract view's tag
     * is set to the holder's layout position.
     */
    private fun dealArticleLinkView(helper: BaseViewHolder, item: ArticleNewBean) {
        helper.getView<View>(R.id.artic).setVisibility(View.VISIBLE)
        val linkImage = helper.getView<ImageView>(R.id.small_link)
        val singleImage = helper.getView<ImageView>(R.id.singleImageView)
        val abstrView = helper.getView<TextView>(R.id.abstractView)
        abstrView.tag = helper.getLayoutPosition()
        // This branch passes cover_img with a non-null assertion, so an article without an
        // abstract needs a non-null cover string; an empty string only hides the image.
        if (TextUtils.isEmpty(item.abstract)) {
            abstrView.setVisibility(View.GONE)
            linkImage.setVisibility(View.GONE)
            LogUtils.e("文章图片 = " + item.cover_img)
            dealArticleImageView(helper, item.cover_img!!)
        } else {
            singleImage.setVisibility(View.GONE)
            abstrView.setVisibility(View.VISIBLE)
            // The thumbnail uses the article default image both as placeholder and on load error.
            if (!TextUtils.isEmpty(item.cover_img)) {
                linkImage.setVisibility(View.VISIBLE)

                Glide.with(mContext).asBitmap().load(item.cover_img)
                    .transform(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4F)))
                    .placeholder(R.mipmap.ic_article_def)
                    .error(R.mipmap.ic_article_def)
                    .dontAnimate()
                    .into(linkImage)
            } else {
                linkImage.setVisibility(View.GONE)
            }
        }
        // The abstract text is set on both branches; in the no-abstract case the view is already
        // hidden.
        abstrView.setText(item.abstract)
        helper.getView<TextView>(R.id.titleView).setText(item.title)
    }

    /**
     * Moments bind the most parts: avatar, collapsible content text with topic tags, bottom bar,
     * author line, images, link card, video and forwarded card. Both the whole row and the avatar
     * are registered for child clicks.
     */
    private fun dealMoment(helper: BaseViewHolder, data: FollowBean) {
        val headImage = helper.getView<ImageView>(R.id.headImage)
        helper.addOnClickListener(R.id.itemView)
        helper.addOnClickListener(R.id.headImage)
        val moment = data.moment!!
        val user = moment.user
        // The avatar is loaded only when the user has an avatar URL.
        if (user?.avatar != null) {
            GlideTool.loadBitmap(
                mContext,
                headImage,
                user?.avatar,
                34F,
                34F,
                R.mipmap.ic_small_head
            )
        }

        var contentView = helper.getView<ShowAllTextView>(R.id.contentView)
        // Content collapses after five lines, and focus and click are turned off on the text view
        // itself. Text between a pair of # marks is styled as a green tag, and tapping it calls
        // mFragment.onClickTopic with the moment's topic list.
        contentView.setMaxShowLines(5)
        contentView.setFocusable(false)
        contentView.setClickable(false)
        contentView.tagColor(R.color.green).tag("#", "#")
        contentView.setCallback(object : TagSpan.Callback<String> {
            override fun onClick(tag: String?) {
                mFragment.onClickTopic(tag, moment.topics)
            }
        })
        // Text longer than 60 characters fills the row width; shorter text wraps, so a
        // 20-character moment gets a narrow text view. content is asserted non-null here and
        // below.
        if (moment.content!!.length > 60) {
            val params = contentView.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            contentView.layoutParams = params
        } else {
            val params = contentView.layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            contentView.layoutParams = params
        }
        contentView.setMyText(moment.content!!)
        // Visibility is decided by what the view shows after setMyText, not by the raw content
        // string.
        if (TextUtils.isEmpty(contentView.getText())) {
            contentView.setVisibility(View.GONE)
        } else {
            contentView.setVisibility(View.VISIBLE)
        }

        dealBottomOper(helper, moment)
        dealRealName(helper, moment)
        // img_url is asserted non-null; an empty string is the case that hides both the grid and
        // the single image.
        dealImageView(helper, moment.img_url!!)
        dealLinkView(helper, moment)
        dealVideo(helper, moment.video)
        dealForward(helper, moment)
    }

    /**
     * Binds the embedded card for a forwarded entity. dealForwardImage and dealForwardOnClick
     * handle the image and the tap target for every entity type. The when block then sets title
     * line limits and decides which footer views appear.
     */
    private fun dealForward(helper: BaseViewHolder, item: MomentNewBean) {
        val forwardView = helper.getView<View>(R.id.forwardView)
        val forward = item.forward
        if (forward == null) {
            forwardView.setVisibility(View.GONE)
        } else {
            LogUtils.e("不为null for = " + item.id)
            forwardView.setVisibility(View.VISIBLE)
            val image = helper.getView<ImageView>(R.id.imageView)
            val forwardTitleView = helper.getView<TextView>(R.id.forwardTitleView)
            val descView = helper.getView<TextView>(R.id.descView)
            val cityView = helper.getView<TextView>(R.id.cityView)
            val moneyView = helper.getView<TextView>(R.id.moneyView)
            val legalView = helper.getView<TextView>(R.id.legalView)
            val bottomLayout = helper.getView<View>(R.id.bottomLayout)
            val legalViewNote = helper.getView<View>(R.id.legalViewNote)

            dealForwardImage(mContext, forward.entity_type, image, forward.image)
            // The tap on the whole forwarded card is wired by dealForwardOnClick from the entity
            // type and id.
            dealForwardOnClick(
                mContext, forwardView,
                forward.entity_type, 0,
                forward.entity_id,
                "职友圈"
            )
            when (forward.entity_type) {
                // Text-style entities get a one-line title, up to two lines of content and no
                // footer; the description is hidden when content is empty.
                RecommendBean.REAL_NAME_NEWS,
                RecommendBean.ARTICLE,
                RecommendBean.PATENT,
                RecommendBean.TRADE -> {
                    forwardTitleView.setMaxLines(1)
                    descView.setMaxLines(2)
                    bottomLayout.setVisibility(View.GONE)
                    descView.setVisibility(View.VISIBLE)
                    forwardTitleView.setText(forward.title)
                    if (TextUtils.isEmpty(forward.content)) {
                        descView.setVisibility(View.GONE)
                    } else {
                        descView.setVisibility(View.VISIBLE)
                        descView.setText(forward.content)
                    }
                }
                // Winning-bid forwards show a two-line title and a footer with city and price,
                // with the corporation views hidden. City and price are each hidden when empty, so
                // a forward with a price but no city shows only the money view.
                RecommendBean.WIN_BID -> {
                    forwardTitleView.setMaxLines(2)
                    descView.setVisibility(View.GONE)
                    bottomLayout.setVisibility(View.VISIBLE)
                    legalView.setVisibility(View.GONE)
                    legalViewNote.setVisibility(View.GONE)
                    moneyView.setVisibility(View.VISIBLE)
                    forwardTitleView.setText(forward.title)
                    cityView.setText(forward.safeCity)
                    moneyView.setText(forward.price)
                    if (TextUtils.isEmpty(forward.safeCity)) {
                        cityView.setVisibility(View.GONE)
                    } else {
                        cityView.setVisibility(View.VISIBLE)
                        cityView.setText(forward.safeCity)
                    }
                    if (TextUtils.isEmpty(forward.price)) {
                        moneyView.setVisibility(View.GONE)
                    } else {
                        moneyView.setVisibility(View.VISIBLE)
                        moneyView.setText(forward.price)
                    }
                }
                // Projects hide the description and the footer and show just the two-line title.
                RecommendBean.PROJECT -> {
                    forwardTitleView.setMaxLines(2)
                    descView.setVisibility(View.GONE)
                    bottomLayout.setVisibility(View.GONE)
                    legalView.setVisibility(View.GONE)
                    legalViewNote.setVisibility(View.GONE)
                    moneyView.setVisibility(View.VISIBLE)
                    forwardTitleView.setText(forward.title)
                }
                // Company forwards use the footer for the city and for the corporation text, which
                // goes in legalView with its legalViewNote label. Money is hidden, and the label
                // and value appear together only when corporation is non-empty.
                RecommendBean.COMAPNY -> {
                    forwardTitleView.setMaxLines(2)
                    descView.setVisibility(View.GONE)
                    bottomLayout.setVisibility(View.VISIBLE)
                    moneyView.setVisibility(View.GONE)
                    forwardTitleView.setText(forward.title)
                    if (TextUtils.isEmpty(forward.safeCity)) {
                        cityView.setVisibility(View.GONE)
                    } else {
                        cityView.setVisibility(View.VISIBLE)
                        cityView.setText(forward.safeCity)
                    }
                    if (TextUtils.isEmpty(forward.corporation)) {
                        legalViewNote.setVisibility(View.GONE)
                        legalView.setVisibility(View.GONE)
                    } else {
                        legalViewNote.setVisibility(View.VISIBLE)
                        legalView.setVisibility(View.VISIBLE)
                        legalView.setText(forward.corporation)
                    }
                }
            }
        }
    }

    /**
     * The link card appears only when the moment has a link_url. A tap checks the URL with
     * AppUiUtils.isAvailabLink, then opens it in the fragment's web view or shows a toast.
     */
    private fun dealLinkView(helper: BaseViewHolder, item: MomentNewBean) {
        val linkView = helper.getView<View>(R.id.artic)
        if (!TextUtils.isEmpty(item.link_url)) {
            linkView.visibility = View.VISIBLE

            linkView.setOnClickListener {
                if (AppUiUtils.isAvailabLink(item.link_url)) {
                    mFragment.gotoWebView(item.link_title, item.link_url)
                } else {
                    mFragment.showToast("链接不正确")
                }
            }
        } else {
            linkView.visibility = View.GONE
        }
        val close = helper.getView<View>(R.id.linkClose)
        close.visibility = View.GONE//不显示了
        val linkImage = helper.getView<ImageView>(R.id.small_link)
        // The thumbnail is fetched with disk caching off and a 0.2 thumbnail request, so a
        // low-resolution version can appear first. The 4dp rounded corners are applied through the
        // request options.
        if (!TextUtils.isEmpty(item.link_img_url)) {
            val options = RequestOptions
                .bitmapTransform(RoundedCorners(ScreenUtil.dip2px(4f)))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ic_small_link)
            Glide.with(mContext).asBitmap().apply(options).load(item.link_img_url).thumbnail(0.2f).into(linkImage)
        }
        helper.getView<TextView>(R.id.titleView).setText(item.link_title)
    }

    /**
     * Chooses between a single nickname line and a two-line block of name plus company-and-title.
     * The user is asserted non-null. When company and title are both null, string concatenation
     * yields the text nullnull, and the single-line form is used. Company A with title B gives AB
     * in commpanyView, and the verification badge is drawn on whichever view is showing.
     */
    private fun dealRealName(helper: BaseViewHolder, item: MomentNewBean) {
        val nickNameView = helper.getView<TextView>(R.id.nickNameView)
        val doubleView = helper.getView<View>(R.id.doubleView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        val second = item.user!!.company + item.user!!.title
        if (second.isNullOrEmpty() || second == "nullnull") {
            nickNameView.setVisibility(View.VISIBLE)
            doubleView.setVisibility(View.GONE)
            nickNameView.setText(item.user!!.name)
            AppUiUtils.dealAuth(item.user!!.verify_type, nickNameView)
        } else {
            nickNameView.setVisibility(View.GONE)
            doubleView.setVisibility(View.VISIBLE)
            nameView.setText(item.user!!.name)
            commpanyView.setText(second)
            AppUiUtils.dealAuth(item.user!!.verify_type, commpanyView)
        }
    }

    /**
     * Article variant: nothing is changed when the article has no user. The second line comes from
     * the article's secondStr, and verification uses the article's verify_type rather than the
     * user's.
     */
    private fun dealRealName(helper: BaseViewHolder, item: ArticleNewBean) {
        val nickNameView = helper.getView<TextView>(R.id.nickNameView)
        val doubleView = helper.getView<View>(R.id.doubleView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        if(item.user!=null) {
            val second = item.secondStr
            val isEmpty = second.isNullOrEmpty()
            if (isEmpty || second == "nullnull") {
                nickNameView.setVisibility(View.VISIBLE)
                doubleView.setVisibility(View.GONE)
                nickNameView.setText(item.user?.name)
                AppUiUtils.dealAuth(item.verify_type, nickNameView)
            } else {
                nickNameView.setVisibility(View.GONE)
                doubleView.setVisibility(View.VISIBLE)
                nameView.setText(item.user?.name)
                commpanyView.setText(second)
                AppUiUtils.dealAuth(item.verify_type, commpanyView)
            }
        }
    }

    /**
     * Bottom action bar for moments. Taps on more, comment and share go to the adapter's
     * child-click listener, and the more button is hidden on the user's own moment. is_owner and
     * is_vote are asserted non-null.
     */
    private fun dealBottomOper(helper: BaseViewHolder, item: MomentNewBean) {
        val moreView = helper.getView<View>(R.id.moreView)
        helper.addOnClickListener(R.id.moreView)
        helper.addOnClickListener(R.id.comment)
        helper.addOnClickListener(R.id.share)

        if (item.is_owner!!) {
            moreView.setVisibility(View.GONE)
        } else {
            moreView.setVisibility(View.VISIBLE)
        }

        val commentView = helper.getView<TextView>(R.id.commentView)
        commentView.setText(item.getCommentNumString())

        val likeView = helper.getView<TextView>(R.id.likeView)
        val voteImage = helper.getView<ImageView>(R.id.voteImage)
        likeView.setText(item.getVoteNumString())
        // A liked moment shows the green icon and a green count; otherwise the plain icon and a
        // grey count.
        if (item.is_vote!!) {
            voteImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_green_like))
            likeView.setTextColor(mContext.getColor(R.color.green))

        } else {
            voteImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_like))
            likeView.setTextColor(mContext.getColor(R.color.grey))
        }

        // Likes bypass the child-click mechanism and call the fragment directly with the moment,
        // the current adapter position and the holder. AppUiUtils.isFastDoubleClick drops rapid
        // repeat taps.
        helper.getView<View>(R.id.like).setOnClickListener {
            if (AppUiUtils.isFastDoubleClick()) return@setOnClickListener
            mFragment.dealVote(item, helper.adapterPosition,helper)
        }
    }

    /**
     * Same bar for articles. Counts come from the article's formatted strings, and the icons are
     * loaded through ResourcesCompat with no theme.
     */
    private fun dealBottomOper(helper: BaseViewHolder, item: ArticleNewBean) {
        val moreView = helper.getView<View>(R.id.moreView)
        helper.addOnClickListener(R.id.moreView)
        helper.addOnClickListener(R.id.comment)
        helper.addOnClickListener(R.id.share)
        if (item.is_owner!!) {
            moreView.setVisibility(View.GONE)
        } else {
            moreView.setVisibility(View.VISIBLE)
        }

        val commentView = helper.getView<TextView>(R.id.commentView)
        commentView.setText(item.commentNumString)

        val likeView = helper.getView<TextView>(R.id.likeView)
        val voteImage = helper.getView<ImageView>(R.id.voteImage)
        likeView.setText(item.voteNumString)
        if (item.is_vote!!) {
            voteImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    mContext.getResources(),
                    R.mipmap.ic_green_like,
                    null
                )
            )
            likeView.setTextColor(mContext.getColor(R.color.green))
        } else {
            voteImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    mContext.getResources(),
                    R.mipmap.ic_like,
                    null
                )
            )
            likeView.setTextColor(mContext.getColor(R.color.grey))
        }

        helper.getView<View>(R.id.like).setOnClickListener {
            if (AppUiUtils.isFastDoubleClick()) return@setOnClickListener
            mFragment.dealVote(item, helper.adapterPosition,helper)
        }
    }

    /**
     * The image field holds image URLs joined by ~. An empty field shows no images, and exactly
     * one URL shows a single sized image. Two or more show a three-column grid with at most three
     * cells, while the grid adapter is told the full count.
     */
    private fun dealImageView(helper: BaseViewHolder, imgUrl: String) {
        val gridView = helper.getView<RecyclerView>(R.id.gridView)
        // Nested scrolling is turned off so the inner grid does not take scroll gestures from the
        // outer list.
        gridView.setNestedScrollingEnabled(false)
        val singleImageView = helper.getView<ImageView>(R.id.singleImageView)
        gridView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // touches on the grid's empty area are handed to the enclosing item view
                return (gridView.parent as? View)?.onTouchEvent(event) ?: false
            }
        })
        if (TextUtils.isEmpty(imgUrl)) {
            gridView.setVisibility(View.GONE)
            singleImageView.visibility = View.GONE
        } else if (getHomeListTotalCount(imgUrl) ==1) {
            // Single image: dimensions come from the URL. When either is missing or not a number,
            // the box falls back to 130dp by maxHeight before resetImageSize sizes and loads the
            // image.
            val width = getValueByName(imgUrl, "width")
            val height = getValueByName(imgUrl, "height")
            var widths = 0
            var heights = 0
            try {
                widths = Integer.parseInt(width)
                heights = Integer.parseInt(height)
            } catch (e: Exception) {
            }
            LogUtils.e("图片的宽高= $widths -- $heights")
            if (widths == 0 || heights == 0) {

                widths = ScreenUtil.dip2px(130f)
                heights = maxHeight
            }
            gridView.visibility = View.GONE
            singleImageView.visibility = View.VISIBLE
            val context = singleImageView.context
            resetImageSize(context, widths, heights, singleImageView, imgUrl)

            // The context is cast to MainActivity here, so this path needs the adapter to be built
            // with a MainActivity context. A tap opens the preview at index 0.
            val activity = mContext as MainActivity

            singleImageView.setOnClickListener {
                pictureCheck(mContext,"职友圈")
                val arrayList=getPreImageInfo(getImageList(imgUrl))
                ImagePreviewUtils.showImageInfo(activity, arrayList, 0)
            }
        }else{
            gridView.visibility = View.VISIBLE
            singleImageView.visibility = View.GONE
            // A recycled row may already own a grid adapter. The first bind creates the adapter,
            // layout manager and spacing decoration; later binds only replace the data and the
            // click listener.
            val gridAdapter = gridView.adapter as RecycleImageAdapter?
            if (gridAdapter == null) {
                LogUtils.e("RecommendAdapter", "imageAdapter == null")
                val gridLayoutManager = GridLayoutManager(mContext, 3)
                var    imageAdapter = RecycleImageAdapter(R.layout.item_image)
                imageAdapter.setHasStableIds(true)
                // totalCount gets the full count while the data gets at most three URLs; for
                // a~b~c~d~e the grid receives a, b and c with totalCount 5.
                imageAdapter.totalCount = getHomeListTotalCount(imgUrl)
                val dividerItemDecoration =
                    RecommendGridSpaceDecoration(10F)

                // The decoration count check keeps the 10-unit spacing from being added more than
                // once to the same RecyclerView.
                if (gridView.getItemDecorationCount() < 1) {
                    gridView.addItemDecoration(dividerItemDecoration)
                }
                gridView.setLayoutManager(gridLayoutManager)
                imageAdapter.setNewData(getHomeList(imgUrl))//只显示界面显示的总数
                gridView.adapter = imageAdapter
                // The preview gets the full URL list from getImageList, not only the three cells
                // shown, and starts at the tapped position.
                imageAdapter.setOnItemClickListener { adapter, view, position ->
                    val activity = mContext as MainActivity
                    pictureCheck(mContext,"职友圈")
                    ImagePreviewUtils.showImageInfo(activity,getPreImageInfo(getImageList(imgUrl)),position)
                }
            } else {
                LogUtils.e("RecommendAdapter", "imageAdapter ==不为null")
                gridAdapter.totalCount = getHomeListTotalCount(imgUrl)
                (gridView.getAdapter() as RecycleImageAdapter).setNewData(getHomeList(imgUrl))
                // On a reused adapter the preview goes through showImage with the URLs stripped of
                // query strings by getPreImageList. The first bind uses showImageInfo built from
                // the full URLs.
                gridAdapter.setOnItemClickListener { adapter, view, position ->
                    pictureCheck(mContext,"职友圈")

                    val activity = mContext as MainActivity
                    ImagePreviewUtils.showImage(activity,getPreImageList(imgUrl),position)
                }
            }
        }
    }

    /**
     * Splits the joined URLs on ~ and keeps at most the first three: a~b~c~d returns a, b and c,
     * while a~b returns both. Empty input yields one empty string, because split always returns at
     * least one piece.
     */
    fun getHomeList(img_url: String): List<String> {//只显示界面显示的总数
        val originList=img_url.split("~").toTypedArray()
        val arrayList=ArrayList<String>()
        for(index in originList){
            arrayList.add(index)
        }
        if(arrayList.size>3) {
            val newList = mutableListOf<String>()
            for (index in 0..2) {
                newList.add(arrayList[index])
            }
            return newList
        }else{
            return arrayList
        }
    }

    /**
     * Cuts each URL at its first ?, so p.jpg?width=1 becomes p.jpg; order and count match
     * getImageList.
     */
    fun getPreImageList(img_url: String): ArrayList<String>{
        val arrayList = ArrayList<String>()
        val imageInfo = getImageList(img_url)
        imageInfo.forEach {
            val imageList = it.split("?").toTypedArray()
            if (imageList.size > 0) {
                arrayList.add(imageList[0])
            }
        }
        return arrayList
    }

    /**
     * Returns every piece of the ~-joined string in order, including empty pieces between
     * consecutive separators.
     */
    fun getImageList(img_url: String): ArrayList<String>{
        val imageInfo = img_url.split("~").toTypedArray()
        val arrayList = ArrayList<String>()
        imageInfo.forEach {
            arrayList.add(it)
        }
        return arrayList
    }

    /**
     * Counts the pieces of the ~-joined string; an empty string counts as 1, which is why
     * dealImageView tests for emptiness before calling this.
     */
    fun getHomeListTotalCount(img_url: String): Int {//这里返回后台返回的总数
        val originList=img_url.split("~").toTypedArray()
        return originList.size
    }

    /**
     * Shows the video block only when the moment has a video, with the duration text formatted by
     * NumberUtils.totalMoney. The cover box is landscape, 285 by 165 dp, when the width from the
     * URL exceeds the height; otherwise it is portrait, 232 by 269 dp, which also covers
     * unparseable or equal sizes. The chosen orientation is written back through
     * setIsIsHorizontalScreen. The play view is registered for child clicks whenever a video
     * exists, even without a cover.
     */
    private fun dealVideo(helper: BaseViewHolder, item: VideoBean?) {

        val videoPlayView = helper.getView<View>(R.id.videoPlayView)
        val videoView = helper.getView<ImageView>(R.id.videoView)
        val videoTimeView = helper.getView<TextView>(R.id.videoTimeView)

        if (item != null) {
            videoPlayView.visibility = View.VISIBLE
            videoTimeView.setText(NumberUtils.totalMoney(item.duration))
            if (item.cover_img != null) {
                LogUtils.e("视频地址= " + item.cover_img)
                var wid = 0
                var hei = 0
                if (item.cover_img != null) {
                    val width = getValueByName(item.cover_img!!, "width")
                    val height = getValueByName(item.cover_img!!, "height")
                    try {
                        wid = Integer.parseInt(width)
                        hei = Integer.parseInt(height)
                    } catch (e: Exception) {

                    }

                }
                LogUtils.e("视频的宽高= $wid -- $hei")
                var isIsHorizontalScreen = false
                if (wid > hei) {
                    // The cover and its container get the same size, and the container gets 10dp
                    // top and right margins and a 43dp left margin.
                    val layoutParams1 = RelativeLayout.LayoutParams(
                        ScreenUtil.dip2px(285f),
                        ScreenUtil.dip2px(165f)
                    )
                    videoView.layoutParams = layoutParams1
                    val params = LinearLayout.LayoutParams(
                        ScreenUtil.dip2px(285f),
                        ScreenUtil.dip2px(165f)
                    )
                    params.topMargin = ScreenUtil.dip2px(10f)
                    params.leftMargin = ScreenUtil.dip2px(43f)
                    params.rightMargin = ScreenUtil.dip2px(10f)
                    videoPlayView.layoutParams = params
                    isIsHorizontalScreen = true
                } else {
                    val layoutParams1 = RelativeLayout.LayoutParams(
                        ScreenUtil.dip2px(232f),
                        ScreenUtil.dip2px(269f)
                    )
                    videoView.layoutParams = layoutParams1
                    val params = LinearLayout.LayoutParams(
                        ScreenUtil.dip2px(232f),
                        ScreenUtil.dip2px(269f)
                    )
                    params.topMargin = ScreenUtil.dip2px(10f)
                    params.leftMargin = ScreenUtil.dip2px(43f)
                    params.rightMargin = ScreenUtil.dip2px(10f)
                    videoPlayView.layoutParams = params
                }
                item.setIsIsHorizontalScreen(isIsHorizontalScreen)

                // The placeholder and error image match the chosen orientation.
                val res = if (isIsHorizontalScreen)
                    R.mipmap.ic_video_horizontal else R.mipmap.ic_video_vertical


                Glide.with(mContext)
                    .asBitmap()
                    .load(item.cover_img)
                    .transforms(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f)))
                    .placeholder(res)
                    .error(res)
                    .dontAnimate()
                    .into(videoView)
            }
            helper.addOnClickListener(R.id.videoPlayView)
        } else {
            videoPlayView.visibility = View.GONE
        }

    }

    /**
     * Maps each FollowBean type to the layout the base adapter inflates for it. Both article types
     * share item_home_article, so dealArticleLinkView and the author helpers find the same view
     * ids for either.
     */
    init {
        addItemType(FollowBean.DYNAMIC, R.layout.item_real_name_news)
        addItemType(FollowBean.ARTICLE, R.layout.item_home_article)
        addItemType(FollowBean.COMPANY_ARTICLE, R.layout.item_home_article)
        addItemType(FollowBean.BID, R.layout.item_follow_bid)
        addItemType(FollowBean.COMPANY_ARTICLE, R.layout.item_home_article)
        addItemType(FollowBean.OTHER, R.layout.item_other)
    }


}
