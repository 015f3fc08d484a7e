/*
 * Binds a mixed list of search results to RecyclerView rows, where each SearchMultipleCustom entry
 * carries a view type and a payload bean in data. The init block maps every view type to a layout,
 * and convert dispatches by the holder's view type to one deal* binder. That binder casts the
 * payload to the matching bean and fills the row's views. Section headers and footers frame groups
 * of results, and several binders read the previous entry in mData to choose spacing, so the data
 * is expected in the order header, items, footer. Taps go either to the optional mFragment or,
 * through addOnClickListener, to the adapter's item-child click listener. Image rows size their
 * views from width and height values read off the image URL before loading with Glide.
 */
package com.zalratix.nest.home.adapter

import android.graphics.Bitmap
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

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
import com.zalratix.nest.R
import com.zalratix.nest.community.bean.SpecialColumnBean
import com.zalratix.nest.home.BidBean
import com.zalratix.nest.home.MultipleSearchFragment
import com.zalratix.nest.home.SearchDetailActivity
import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.home.bean.DailyCompanyBean
import com.zalratix.nest.home.bean.DealBean
import com.zalratix.nest.home.bean.LingoBean
import com.zalratix.nest.home.bean.MomentBean
import com.zalratix.nest.home.bean.PatentBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.SearchMultipleCustom
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.QA
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.QAFooder
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.QAHeader
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.article
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.articleFooter
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.articleHeader
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.bid
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.bidFooter
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.bidHeader
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.column
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.columnFooder
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.columnHeader
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.divider
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.enterprise
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.enterpriseFooter
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.enterpriseHeader
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.lingo
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.lingoFooter
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.lingoHeader
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.moment
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.momentFooter
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.momentHeader
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.patent
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.patentFooter
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.patentHeader
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.person
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.personFooter
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.personHeader
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.project
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.projectFooder
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.projectHeader
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.smallDivide
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.technology
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.technologyFooder
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.technologyHeader
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.trade
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.tradeFooter
import com.zalratix.nest.home.bean.SearchMultipleCustom.Companion.tradeHeader
import com.zalratix.nest.home.bean.UserBean
import com.zalratix.nest.home.view.IBidAdapterView
import com.zalratix.nest.lib.adapter.KeywordsAdapter
import com.zalratix.nest.lib.bean.KeyBean
import com.zalratix.nest.lib.bean.ProposalBean
import com.zalratix.nest.lib.bean.QABean
import com.zalratix.nest.lib.bean.TechnologBean
import com.zalratix.nest.mentions.edit.TagSpan
import com.zalratix.nest.talkdata.pictureCheck
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.ImagePreviewUtils
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.utils.dealBidTag
import com.zalratix.nest.utils.dealBidder
import com.zalratix.nest.utils.dealForwardImage
import com.zalratix.nest.utils.dealForwardOnClick
import com.zalratix.nest.utils.dealTender
import com.zalratix.nest.utils.getPreImageInfo
import com.zalratix.nest.utils.getValueByName
import com.zalratix.nest.utils.gotoWebViewCenter
import com.zalratix.nest.utils.resetImageSize
import com.zalratix.nest.webView.WebViewPool
import com.zalratix.nest.widget.CenterImageSpan
import com.zalratix.nest.widget.RecommendGridSpaceDecoration
import com.zalratix.nest.widget.ShowAllTextView
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.NumberUtils
import com.sylabex.base.utils.ScreenUtil

/**
 * The list becomes the base adapter's data, and the padding helpers read it back through mData by
 * position. Each entry's type must be one registered in init for the row to get a layout.
 */
class SearchMultipleAdapter(list: List<SearchMultipleCustom>) :
    BaseMultiItemQuickAdapter<SearchMultipleCustom, BaseViewHolder>(list) {
    /**
     * Receives navigation, voting, sharing, chat and menu actions from the rows. Most uses go
     * through ?., so while it is null those taps simply do nothing.
     */
    var mFragment: MultipleSearchFragment? = null

    /**
     * Character cutoff used by dealTrade. Content of at least this many characters is cut to its
     * first limit characters and gets the coloured marker appended. For example, with 80 a
     * 100-character text shows characters 0 to 79 plus the marker.
     */
    var limit = 80

    /**
     * Click handlers read mFragment when tapped rather than when bound, so setting it late still
     * reaches rows already on screen. dealBid is the exception: it hands the fragment over during
     * binding.
     */
    fun setFragment(fragment: MultipleSearchFragment) {
        mFragment = fragment
    }

    /**
     * Adapter-wide flag for dealArticle. The first article bound with a non-null full_url starts
     * loading that URL in a pooled WebView, then the flag turns false. Later articles, and rebinds
     * of the same row, do not preload again for the life of this adapter.
     */
    var isFirstPreLoad = true


    /**
     * All twelve header types share item_search_header and all twelve footer types share
     * item_search_footer, so convert must tell them apart by view type. Each result type has its
     * own layout. The two divider types get layouts that no binder touches.
     */
    init {
        addItemType(personHeader, R.layout.item_search_header);
        addItemType(lingoHeader, R.layout.item_search_header);
        addItemType(momentHeader, R.layout.item_search_header);
        addItemType(articleHeader, R.layout.item_search_header);
        addItemType(tradeHeader, R.layout.item_search_header);
        addItemType(enterpriseHeader, R.layout.item_search_header);
        addItemType(patentHeader, R.layout.item_search_header);
        addItemType(bidHeader, R.layout.item_search_header);
        addItemType(projectHeader, R.layout.item_search_header);
        addItemType(technologyHeader, R.layout.item_search_header);
        addItemType(QAHeader, R.layout.item_search_header);
        addItemType(columnHeader, R.layout.item_search_header);

        addItemType(personFooter, R.layout.item_search_footer);
        addItemType(lingoFooter, R.layout.item_search_footer);
        addItemType(momentFooter, R.layout.item_search_footer);
        addItemType(articleFooter, R.layout.item_search_footer);
        addItemType(tradeFooter, R.layout.item_search_footer);
        addItemType(enterpriseFooter, R.layout.item_search_footer);
        addItemType(patentFooter, R.layout.item_search_footer);
        addItemType(bidFooter, R.layout.item_search_footer);
        addItemType(projectFooder, R.layout.item_search_footer);
        addItemType(technologyFooder, R.layout.item_search_footer);
        addItemType(QAFooder, R.layout.item_search_footer);
        addItemType(columnFooder, R.layout.item_search_footer);

        addItemType(person, R.layout.item_search_multip_person);
        addItemType(lingo, R.layout.item_search_multip_lingo);
        addItemType(moment, R.layout.item_search_multip_moment);
        addItemType(article, R.layout.item_search_multip_aricle);
        addItemType(trade, R.layout.item_search_multip_trade);
        addItemType(enterprise, R.layout.item_search_enterprise);
        addItemType(bid, R.layout.item_search_bid);
        addItemType(patent, R.layout.item_search_patent);
        addItemType(project, R.layout.item_search_project);
        addItemType(technology, R.layout.item_search_technolog);
        addItemType(QA, R.layout.item_search_qa);
        addItemType(column, R.layout.item_search_special);
        addItemType(divider, R.layout.item_search_divider);
        addItemType(smallDivide, R.layout.item_search_divider_small);
    }

    /**
     * Called by the base adapter for each row that comes into view, including recycled holders.
     * Every binder therefore has to set or reset each state it changes, otherwise values from the
     * previous item stay visible.
     */
    override fun convert(helper: BaseViewHolder, item: SearchMultipleCustom) {
        // The dispatch uses the holder's view type, not fields of item. divider and smallDivide
        // match no branch, so those rows show their layouts as inflated.
        val type = helper.itemViewType
        if (type == personHeader) {
            // Each header passes its own fixed label to the shared header layout; the label is the
            // only difference between header rows.
            dealHeader(helper, "人物")
        } else if (type == lingoHeader) {
            dealHeader(helper, "行言")
        } else if (type == momentHeader) {
            dealHeader(helper, "动态")
        } else if (type == articleHeader) {
            dealHeader(helper, "文章")
        } else if (type == tradeHeader) {
            dealHeader(helper, "需求")
        } else if (type == enterpriseHeader) {
            dealHeader(helper, "企业")
        } else if (type == patentHeader) {
            dealHeader(helper, "专利")
        } else if (type == bidHeader) {
            dealHeader(helper, "招投标")
        } else if (type == projectHeader) {
            dealHeader(helper, "拟建项目")
        } else if (type == technologyHeader) {
            dealHeader(helper, "技术")
        } else if (type == QAHeader) {
            dealHeader(helper, "问答")
        } else if (type == columnHeader) {
            dealHeader(helper, "专栏")
        } else if (type == personFooter ||
            type == lingoFooter ||
            type == momentFooter ||
            type == articleFooter ||
            type == tradeFooter ||
            type == enterpriseFooter ||
            type == patentFooter ||
            type == bidFooter ||
            type == projectFooder ||
            type == technologyFooder ||
            type == QAFooder ||
            type == columnFooder
        ) {
            // The twelve footer types share one binder. The footer's own type is what reaches the
            // fragment when its more button is tapped.
            dealFooter(helper, item);
        } else if (type == person) {
            dealPerson(helper, item)
        } else if (type == lingo) {
            dealLingo(helper, item)
        } else if (type == moment) {
            dealMoment(helper, item)
        } else if (type == article) {
            dealArticle(helper, item)
        } else if (type == trade) {
            dealTrade(helper, item)
        } else if (type == enterprise) {
            dealEnterPrise(helper, item)
        } else if (type == patent) {
            dealPatent(helper, item)
        } else if (type == bid) {
            dealBid(helper, item)
        } else if (type == project) {
            dealProject(helper, item)
        } else if (type == technology) {
            dealTechnology(helper, item)
        } else if (type == QA) {
            dealQA(helper, item)
        } else if (type == column) {
            dealColumn(helper, item)
        }

    }

    /**
     * Binds a column entry. data must hold a SpecialColumnBean: the as cast throws on any other
     * payload and on a null entry or null data.
     */
    private fun dealColumn(helper: BaseViewHolder, data: SearchMultipleCustom?) {
        val bean = data?.data as SpecialColumnBean
        helper.itemView.setBackgroundResource(R.color.white)
        val timeView = helper.getView<TextView>(R.id.timeView)
        timeView.text = "最后更新时间：${bean.updated_at}"
        val contentImage = helper.getView<ImageView>(R.id.contentImage)
        // Without a cover, the pending Glide request is cleared first. This stops a load started
        // for an earlier item on this recycled view from landing after the default picture is set.
        if (bean.cover_img != null) {
            Glide.with(mContext).load(bean.cover_img).error(R.mipmap.ic_special_def)
                .into(contentImage)
        } else {
            Glide.with(mContext).clear(contentImage)
            contentImage.setImageResource(R.mipmap.ic_special_def)
        }
        val headImage = helper.getView<ImageView>(R.id.headImage)
        // The tap opens the author's page through the fragment's context. It does nothing while
        // mFragment is null.
        headImage.setOnClickListener {
            mFragment?.requireContext()?.let { it1 -> gotoWebViewCenter(it1, "${bean.user.id}") }
        }
        // The same clear-then-default pattern as the cover keeps an old avatar from reappearing on
        // a recycled row.
        if (bean.user.avatar != null) {
            GlideTool.loadBitmap(
                mContext,
                headImage,
                bean.user.avatar,
                28f,
                28f,
                R.mipmap.ic_small_head
            )
        } else {
            Glide.with(mContext).clear(headImage)
            headImage.setImageResource(R.mipmap.ic_small_head)
        }
        val nameView = helper.getView<TextView>(R.id.nameView)
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        // Null company or title becomes empty before joining. The result equals "nullnull" only
        // when both fields hold the literal text null, and that case is handled like no text at
        // all.
        commpanyView.text = (bean.user.company ?: "") + (bean.user.title ?: "")
        // Both branches show the user's name. The verification badge is applied to the company
        // line only when that line has real text.
        if (commpanyView.text.isNullOrEmpty() || commpanyView.text == "nullnull") {
            nameView.text = bean.user.name
        } else {
            nameView.text = bean.user.name
            val verifyType = bean.user.verify_type
            AppUiUtils.dealAuth(verifyType, commpanyView)
        }

        val titleView = helper.getView<TextView>(R.id.titleView)
        titleView.text = bean.name
        val contentView = helper.getView<TextView>(R.id.contentView)
        contentView.text = bean.description
        // The description view is hidden when empty so the card does not keep a blank line between
        // title and count.
        if (TextUtils.isEmpty(contentView.text)) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
        }
        val numberView = helper.getView<TextView>(R.id.numberView)
        // article_num is shown as a count followed by a fixed unit suffix.
        numberView.text = "${bean.article_num.toString()}篇内容"
    }

    /**
     * Binds a question row in four steps that each fill separate views of item_search_qa:
     * background, spacing from the previous row, author with title and content, the action bar,
     * then the name line. data must hold a QABean or the cast throws.
     */
    private fun dealQA(helper: BaseViewHolder, item: SearchMultipleCustom?) {
        val qaBean = item?.data as QABean
        helper.itemView.setBackgroundResource(R.color.white)
        dealTopPadding(helper, QAHeader)
        dealCommon(helper, qaBean);
        dealBottomOper(helper, qaBean);
        dealRealName(helper, qaBean);
    }

    /**
     * This overload is for QABean; another dealCommon handles LingoBean. For the user's own
     * question the tap opens the personal page with an empty id; otherwise it passes the author's
     * user_id.
     */
    private fun dealCommon(helper: BaseViewHolder, qaBean: QABean) {
        val headImage = helper.getView<ImageView>(R.id.headImage)
        headImage.setOnClickListener {
            if (qaBean.is_owner) {
                gotoWebViewCenter(mContext, "")
            } else {
                gotoWebViewCenter(mContext, qaBean.user_id)
            }
        }
        if (qaBean.user_avatar != null) {
            GlideTool.loadBitmap(
                mContext,
                headImage,
                qaBean.user_avatar,
                34f,
                34f,
                R.mipmap.ic_small_head
            )
        } else {
            Glide.with(mContext).clear(headImage)
            headImage.setImageResource(R.mipmap.ic_small_head)
        }
        val titleView = helper.getView<TextView>(R.id.titleView)
        titleView.text = qaBean.title
        val contentView = helper.getView<TextView>(R.id.contentView)
        // Content is set only when present. An empty content hides the view instead of leaving old
        // text from a recycled row on screen.
        if (TextUtils.isEmpty(qaBean.content)) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.text = qaBean.content
        }
    }


    /**
     * moreView, share and collect are registered as child clicks, so their taps reach the
     * adapter's item-child click listener rather than mFragment directly. This overload is for
     * QABean; the ArticleBean one wires its buttons to mFragment instead.
     */
    private fun dealBottomOper(helper: BaseViewHolder, qaBean: QABean) {
        LogUtils.e("----qaBean = " + qaBean.content+"--"+qaBean.is_collect)
        val moreView = helper.getView<View>(R.id.moreView)
        helper.addOnClickListener(R.id.moreView)
        helper.addOnClickListener(R.id.share)
        helper.addOnClickListener(R.id.collect)
        //自己不能点自己的窗口
        if (qaBean.is_owner) {
            moreView.visibility = View.GONE
        } else {
            moreView.visibility = View.VISIBLE
        }
        val commentView = helper.getView<TextView>(R.id.commentView)
        commentView.text = qaBean.commentNumString
        val collectView = helper.getView<TextView>(R.id.collectView)
        val collectImage = helper.getView<ImageView>(R.id.collectImage)
        collectView.text = qaBean.voteNumString
        // The collected state drives both the icon and the count colour: green with the filled
        // icon when collected, grey with the outline icon otherwise.
        if (qaBean.is_collect) {
            collectImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_collected, null))
            collectView.setTextColor(mContext.getColor(R.color.green))
        } else {
            collectImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_collect, null))
            collectView.setTextColor(mContext.getColor(R.color.grey))
        }
    }


    /**
     * Chooses between a single nickname line and a two-line block of name plus secondStr. An empty
     * secondStr, or the literal "nullnull", selects the single line. In both cases the
     * verification badge goes on whichever view ends up holding the user text.
     */
    private fun dealRealName(helper: BaseViewHolder, qaBean: QABean) {
        val nickNameView = helper.getView<TextView>(R.id.nickNameView)
        val doubleView = helper.getView<View>(R.id.doubleView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        val sencondStr = qaBean.secondStr
        if (sencondStr.isNullOrEmpty() || sencondStr == "nullnull") {
            nickNameView.visibility = View.VISIBLE
            doubleView.visibility = View.GONE
            nickNameView.text = qaBean.user_name
            val verifyType = qaBean.verify_type
            AppUiUtils.dealAuth(verifyType, nickNameView)
        } else {
            nickNameView.visibility = View.GONE
            doubleView.visibility = View.VISIBLE
            nameView.text = qaBean.user_name
            commpanyView.text = sencondStr
            val verifyType = qaBean.verify_type
            AppUiUtils.dealAuth(verifyType, commpanyView)
        }
    }

    /**
     * A null payload skips binding entirely and no view is touched. A non-null payload of another
     * class still throws at the cast.
     */
    private fun dealTechnology(helper: BaseViewHolder, item: SearchMultipleCustom?) {
        val techeBean = item?.data
        if (techeBean != null) {
            var bean = techeBean as TechnologBean
            dealTopPadding(helper, technologyHeader)
            dealTechnology(helper, bean)
        }
    }

    /**
     * Fills a technology card. Missing detail hides the content view, and missing department shows
     * a placeholder dash pair.
     */
    private fun dealTechnology(helper: BaseViewHolder, item: TechnologBean) {
        helper.itemView.setBackgroundResource(R.color.white)
        val titleView = helper.getView<TextView>(R.id.titleView)
        val contentView = helper.getView<TextView>(R.id.contentView)
        val departmentView = helper.getView<TextView>(R.id.departmentView)
        val publishTimeView = helper.getView<TextView>(R.id.publishTimeView)
        titleView.text = item.tech_name;
        if (TextUtils.isEmpty(item.tech_detail)) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.text = item.tech_detail
        }
        if (TextUtils.isEmpty(item.document_department)) {
            departmentView.text = "--"
        } else {
            departmentView.text = item.document_department
        }

        // document_year counts as missing both when empty and when it is the string "0"; any other
        // value is shown as given.
        if (TextUtils.isEmpty(item.document_year) || item.document_year == "0") {
            publishTimeView.text = "--"
        } else {
            publishTimeView.text = item.document_year
        }

    }

    /**
     * Project rows use 25dp top and bottom spacing instead of the 16 and 18 default. The first
     * project after its header still gets no top space. data must hold a ProposalBean.
     */
    private fun dealProject(helper: BaseViewHolder, item: SearchMultipleCustom) {
        LogUtils.e("dealProject: postion = " + helper.layoutPosition)
        val bean = item.data as ProposalBean
        dealTopPadding(helper, projectHeader, 25f, 25f)
        val titleView = helper.getView<TextView>(R.id.titleView)
        val cityView = helper.getView<TextView>(R.id.cityView)
        val moneyView = helper.getView<TextView>(R.id.moneyView)
        val timeView = helper.getView<TextView>(R.id.timeView)
        val bottomLayout = helper.getView<View>(R.id.bottomLayout)
        val type1 = bean.project_type
        // project_type picks the icon drawn before the title. Any value other than the three
        // listed strings, null included, gets the generic icon.
        val span = when (type1) {
            "备案" -> CenterImageSpan(
                mContext,
                R.mipmap.ic_project_record
            )
            "审批" -> CenterImageSpan(
                mContext,
                R.mipmap.ic_project_approval
            )
            "核准" -> CenterImageSpan(
                mContext,
                R.mipmap.ic_project_check
            )
            else -> CenterImageSpan(
                mContext,
                R.mipmap.ic_bid_other
            )
        }
        // The span covers characters 0 and 1 of the three-space prefix. The icon is drawn in place
        // of those two, and the third space stays as a gap before project_name.
        var tageImage = "   "
        val word = SpannableString("$tageImage${bean.project_name}")
        word.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleView.text = word
        // Province, investment and crawl time each hide on their own when empty, so a partly
        // filled project shows only the values it has.
        if (TextUtils.isEmpty(bean.province)) {
            cityView.visibility = View.GONE
        } else {
            cityView.visibility = View.VISIBLE
            cityView.text = bean.province
        }
        if (TextUtils.isEmpty(bean.investment)) {
            moneyView.visibility = View.GONE
        } else {
            moneyView.visibility = View.VISIBLE
            moneyView.text = bean.investment
        }
        if (TextUtils.isEmpty(bean.crawled_at)) {
            timeView.visibility = View.GONE
        } else {
            timeView.visibility = View.VISIBLE
            timeView.text = bean.crawled_at
        }
        // The bottom bar collapses only when province, investment and crawled_at are all empty. If
        // any one is present, the bar stays and only the empty ones inside it are hidden.
        if (TextUtils.isEmpty(bean.investment) && TextUtils.isEmpty(bean.province) && TextUtils.isEmpty(
                bean.crawled_at
            )
        ) {
            bottomLayout.visibility = View.GONE
        } else {
            bottomLayout.visibility = View.VISIBLE
        }
    }


    /**
     * Bid rows also use 25dp spacing. mFragment is cast to IBidAdapterView?, so a non-null
     * fragment that does not implement that interface throws here. A null fragment passes through
     * as null.
     */
    private fun dealBid(helper: BaseViewHolder, item: SearchMultipleCustom) {
        val bean = item.data as BidBean
        dealTopPadding(helper, bidHeader, 25f, 25f)
        val titleView = helper.getView<TextView>(R.id.titleView)
        val invitedCompanyView = helper.getView<TextView>(R.id.invitedCompanyView)
        val winCompanyView = helper.getView<TextView>(R.id.winCompanyView)
        val cityView = helper.getView<TextView>(R.id.cityView)
        val moneyView = helper.getView<TextView>(R.id.moneyView)
        val timeView = helper.getView<TextView>(R.id.timeView)
        val bottomLayout = helper.getView<View>(R.id.bottomLayout)
        // Taps on the tenderer and winner blocks go to the adapter's item-child click listener,
        // identified by these view ids.
        helper.addOnClickListener(R.id.inviteLayout)
        helper.addOnClickListener(R.id.winLayout)
        dealTender(mContext, mFragment as IBidAdapterView?, bean, invitedCompanyView)
        dealBidder(mContext, mFragment as IBidAdapterView?, bean, winCompanyView)
        //处理标题以及标签
        val type = bean.notice_type.name
        // The notice type's name and the title go to dealBidTag together, and that helper builds
        // the tagged title text.
        dealBidTag(mContext, type, bean.title, titleView)
        if (TextUtils.isEmpty(bean.region)) {
            cityView.visibility = View.GONE
        } else {
            cityView.visibility = View.VISIBLE
            cityView.text = bean.region
        }
        if (TextUtils.isEmpty(bean.tender_budget)) {
            moneyView.visibility = View.GONE
        } else {
            moneyView.visibility = View.VISIBLE
            moneyView.text = bean.tender_budget
        }
        if (TextUtils.isEmpty(bean.released_at)) {
            timeView.visibility = View.GONE
        } else {
            timeView.visibility = View.VISIBLE
            timeView.text = bean.released_at
        }
        // Same rule as for projects: the bar hides only when budget, region and release time are
        // all empty.
        if (TextUtils.isEmpty(bean.tender_budget) && TextUtils.isEmpty(bean.region) && TextUtils.isEmpty(
                bean.released_at
            )
        ) {
            bottomLayout.visibility = View.GONE
        } else {
            bottomLayout.visibility = View.VISIBLE
        }
    }


    /**
     * Binds a patent. data must hold a PatentBean. The row uses the 25dp spacing variant.
     */
    private fun dealPatent(helper: BaseViewHolder, item: SearchMultipleCustom) {
        val bean = item.data as PatentBean
        dealTopPadding(helper, patentHeader, 25f, 25f)
        val titleView = helper.getView<TextView>(R.id.titleView)
        val titleTransView = helper.getView<TextView>(R.id.titleTransView)
        val abstractView = helper.getView<TextView>(R.id.abstractView)
        val publicAtView = helper.getView<TextView>(R.id.publicAtView)
        titleView.text = bean.title
        // With no translation, the translation view is hidden and the original title gets the
        // green icon over its first prefix character. The span covers only character 0, leaving
        // two spaces as a gap.
        if (TextUtils.isEmpty(bean.title_trans)) {
            titleTransView.visibility = View.GONE
            var tageImage = "   "
            val span = CenterImageSpan(mContext, R.mipmap.ic_title_green)
            val word = SpannableString("$tageImage${bean.title}")
            word.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            titleView.text = word
        } else {
            // With a translation, titleTransView gets the translated title with its own icon. word
            // is then reassigned to a new SpannableString, so the second setSpan does not touch
            // the text already handed to titleTransView. titleView ends with the original title
            // and a third icon.
            titleTransView.visibility = View.VISIBLE
            var tageImage = "   "
            var span = CenterImageSpan(mContext, R.mipmap.ic_title_trans)
            var word = SpannableString("$tageImage${bean.title_trans}")
            word.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            titleView.text = word
            titleTransView.text = word
             span = CenterImageSpan(mContext, R.mipmap.ic_title_icon)
             word = SpannableString("$tageImage${bean.title}")
            word.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            titleView.text = word

        }
        // Visibility is decided by getAbstract, but the shown text comes from getContentStr, which
        // is told whether the patent has no translation.
        if (TextUtils.isEmpty(bean.getAbstract())) {
            abstractView.visibility = View.GONE
        } else {
            abstractView.visibility = View.VISIBLE
            abstractView.text = bean.getContentStr(TextUtils.isEmpty(bean.title_trans), mContext)
        }
        if (TextUtils.isEmpty(bean.public_at)) {
            publicAtView.text = "-"
        } else {
            publicAtView.text = bean.public_at
        }
        //处理国家和关键词
        val nation = bean.nation
        val subject_words = bean.subject_words
        val cityView = helper.getView<TextView>(R.id.cityView)
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        // A new horizontal LinearLayoutManager is set on every bind, replacing the one from the
        // recycled row.
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = manager
        var list: ArrayList<KeyBean> = ArrayList()
        // Keywords are collected only when nation is present. A patent without nation therefore
        // shows neither the country nor its keywords, even when subject_words is filled.
        if (TextUtils.isEmpty(nation)) {
            cityView.visibility = View.GONE
        } else {
            cityView.visibility = View.VISIBLE
            cityView.text = nation
            //处理关键词
            if (subject_words != null && subject_words.size > 0) {
                for (keyword in subject_words) {
                    list.add(KeyBean(0, keyword))
                }
            }
        }
        // The keyword list gets a fresh KeywordsAdapter on each bind. With no keywords the list is
        // hidden rather than left showing the previous item's tags.
        if (list.size > 0) {
            val adapter = KeywordsAdapter(R.layout.item_key)
            adapter.setNewData(list)
            recyclerView.adapter = adapter;
            recyclerView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.GONE
        }

    }


    /**
     * Binds an enterprise card. Unlike most result rows, it sets no background and no spacing from
     * the previous entry. data must hold a DailyCompanyBean.
     */
    private fun dealEnterPrise(helper: BaseViewHolder, item: SearchMultipleCustom) {
        val bean = item.data as DailyCompanyBean
        val headImage = helper.getView<ImageView>(R.id.headImage)
        val nameView = helper.getView<TextView>(R.id.nameView)
        nameView.text = bean.name
        val subscribeView = helper.getView<TextView>(R.id.subscribeView)
        // The subscribe button is a child click, so its handling lives with the adapter's
        // item-child click listener and not here.
        helper.addOnClickListener(R.id.subscribeView)
        val cityView = helper.getView<TextView>(R.id.cityView)
        if (TextUtils.isEmpty(bean.city)) {
            cityView.visibility = View.GONE
        } else {
            cityView.visibility = View.VISIBLE
            cityView.text = bean.city
        }

        val yearView = helper.getView<TextView>(R.id.yearView)
        if (TextUtils.isEmpty(bean.age)) {
            yearView.visibility = View.GONE
        } else {
            yearView.visibility = View.VISIBLE
            yearView.text = bean.age
        }

        val personView = helper.getView<TextView>(R.id.personView)
        if (TextUtils.isEmpty(bean.scale)) {
            personView.visibility = View.GONE
        } else {
            personView.visibility = View.VISIBLE
            personView.text = bean.scale
        }
        val timeView = helper.getView<TextView>(R.id.timeView)
        // The latest bidding time is prefixed with a fixed label and interpolated as given.
        timeView.text = "最新招投标：${bean.bidding_at}"
        val bidView = helper.getView<TextView>(R.id.bidView)
        helper.addOnClickListener(R.id.bidLayout)
        // An empty bidding_name shows a fixed placeholder text. The bid block stays tappable
        // either way through its child click.
        if (TextUtils.isEmpty(bean.bidding_name)) {
            bidView.text = "暂无数据"
        } else {
            bidView.text = bean.bidding_name
        }

        val tagView = helper.getView<RecyclerView>(R.id.tagView)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.HORIZONTAL
        tagView.layoutManager = manager
        // Tags are rebuilt into KeyBean entries with id 0 and shown through a new KeywordsAdapter.
        // A null or empty tag_list hides the row of tags.
        if (bean.tag_list != null && bean.tag_list.size > 0) {
            var list: ArrayList<KeyBean> = ArrayList()
            for (s in bean.tag_list) {
                list.add(KeyBean(0, s))
            }
            val adapter = KeywordsAdapter(R.layout.item_key)
            adapter.setNewData(list)
            tagView.adapter = adapter;
            tagView.visibility = View.VISIBLE
        } else {
            tagView.visibility = View.GONE
        }
        // Subscription state changes only the background and label. The text colour is white in
        // both states.
        if (bean.has_subscription) {
            subscribeView.setBackgroundResource(R.drawable.dfdfdf_radius_rect14)
            subscribeView.text = "已定制"
            subscribeView.setTextColor(mContext.resources.getColor(R.color.white))
        } else {
            subscribeView.setBackgroundResource(R.drawable.green_radius_rect14)
            subscribeView.text = "定制"
            subscribeView.setTextColor(mContext.resources.getColor(R.color.white))
        }

        val numberView = helper.getView<TextView>(R.id.numberView)
        // A total_count of 0 shows "--"; otherwise the count gets a unit suffix, e.g. 12 becomes
        // "12" plus the suffix.
        if (bean.total_count == 0) {
            numberView.text = "--"
        } else {
            numberView.text = "${bean.total_count.toString()}个"
        }

        val moneyView = helper.getView<TextView>(R.id.moneyView)
        // A total_price of exactly 0.0 shows "--". Otherwise the Double's default string gets a
        // suffix, e.g. 3.5 becomes "3.5" plus the suffix.
        if (bean.total_price == 0.0) {
            moneyView.text = "--"
        } else {
            moneyView.text = "${bean.total_price.toString()}万"
        }

        //找到这几个控件
        val numLayout = helper.getView<RelativeLayout>(R.id.numLayout)
        val numImage = helper.getView<ImageView>(R.id.numImage)

        val moneyLayout = helper.getView<RelativeLayout>(R.id.moneyLayout)
        val moneyImage = helper.getView<ImageView>(R.id.moneyImage)

        val tag1View = helper.getView<TextView>(R.id.tag1View)
        val tag2View = helper.getView<TextView>(R.id.tag2View)

        // Gradients, icons and tag colours are set to the same fixed values on every bind, so each
        // enterprise card looks alike regardless of what the recycled view held.
        numLayout.background = mContext.getDrawable(R.drawable.green_gradient)
        numImage.setImageDrawable(mContext.getDrawable(R.mipmap.ic_project_num))

        moneyLayout.background = mContext.getDrawable(R.drawable.purple_gradient)
        moneyImage.setImageDrawable(mContext.getDrawable(R.mipmap.ic_project_money))

        tag1View.setTextColor(mContext.getColor(R.color.color_4a9381))
        tag2View.setTextColor(mContext.getColor(R.color.color_6065c3))

        // The logo is requested without a null check, unlike the avatar binders. GlideTool
        // receives the 30 by 30 size and the company logo fallback.
        GlideTool.loadBitmap(
            mContext,
            headImage,
            bean.logo,
            30f,
            30f,
            R.mipmap.ic_company_logo
        )

    }

    /**
     * Computes its own padding instead of calling dealTopPadding: 13dp on the sides, 16dp at the
     * bottom, and 16dp at the top unless the previous entry is tradeHeader. It reads mData at
     * layoutPosition - 1, so a trade row needs an entry before it.
     */
    private fun dealTrade(helper: BaseViewHolder, data: SearchMultipleCustom?) {
        val itemLayout = helper.getView<LinearLayout>(R.id.itemView)
        val custom = mData.get(helper.layoutPosition - 1)
        val paddingH = ScreenUtil.dip2px(13f)
        val paddingTop = ScreenUtil.dip2px(16f)
        if (custom.type == tradeHeader) {
            itemLayout.setPadding(paddingH, 0, paddingH, paddingTop)
        } else {
            itemLayout.setPadding(paddingH, paddingTop, paddingH, paddingTop)
        }
        // data must hold a DealBean; a null entry or another payload throws at the cast.
        val bean = data?.data as DealBean
        val title = helper.getView<TextView>(R.id.title)
        val contentView = helper.getView<TextView>(R.id.contentView)
        val collectionView = helper.getView<TextView>(R.id.collectionView)
        val timeView = helper.getView<TextView>(R.id.timeView)
        val headView = helper.getView<ImageView>(R.id.headView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val titleView = helper.getView<TextView>(R.id.titleView)

        // Collected state sets the text colour and swaps the left compound drawable; the other
        // three sides are cleared with 0.
        if (bean.is_collected) {
            collectionView.setTextColor(mContext.getColor(R.color.green))
            collectionView.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_trade_collected,
                0,
                0,
                0
            );
        } else {
            collectionView.setTextColor(mContext.getColor(R.color.color_888888))
            collectionView.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_trad_collect,
                0,
                0,
                0
            );
        }
        GlideTool.loadBitmap(mContext, headView, bean.user_avatar, 28f, 28f, R.mipmap.ic_small_head)
        nameView.text = bean.user_name
        // Company and title are joined with no separator. The verification badge is applied to
        // this line further down.
        titleView.text = "${bean.user_company}${bean.user_title}"
        val content = bean.content;
        // The comparison is >=, so content of exactly limit characters also takes this branch: the
        // whole text is kept and the marker is appended. Shorter content is shown as plain text
        // with no HTML parsing.
        if (content.length >= limit) {
            // the user text is escaped so that only the appended "全文" marker is read as markup
            var currentCont = TextUtils.htmlEncode(content.substring(0, limit))
            currentCont += "...<font color= '#02A460'>全文</font> "
            val spannedCont = Html.fromHtml(currentCont)
            LogUtils.e("content =$spannedCont")
            contentView.text = SpannableStringBuilder(spannedCont)
        } else {
            contentView.text = SpannableStringBuilder(content)
            LogUtils.e("content =$content")
        }
        title.text = bean.title;
        val verifyType = bean.verify_type
        AppUiUtils.dealAuth(verifyType, titleView)
        timeView.text = bean.created_at
        // Share uses the trade type constant imported from SearchMultipleCustom, while the other
        // binders pass RecommendBean constants.
        dealShare(helper, bean.id, trade)
        // The position is read at tap time, so it follows the row if entries above it were
        // inserted or removed after binding.
        collectionView.setOnClickListener {
            mFragment?.collectTrade(bean, helper.layoutPosition)
        }
    }

    /**
     * Binds an article. data must hold an ArticleBean. The steps run in order: optional WebView
     * preload, spacing, author line, abstract and images, then the action bar.
     */
    private fun dealArticle(helper: BaseViewHolder, custom: SearchMultipleCustom) {
        val bean = custom.data as ArticleBean
        //预加载
        if (isFirstPreLoad && bean.full_url != null) {
            LogUtils.e("预加载了 = ")
            // The WebView is taken from WebViewPool and starts loading the article page before the
            // user opens it. Only the first eligible article in this adapter does this.
            val webView = WebViewPool.getInstance().getWebView(mContext)
            webView.loadUrl(bean.full_url)
            isFirstPreLoad = false
        }
        dealTopPadding(helper, articleHeader)
        dealArticleName(helper, bean)
        dealAritlcLinkView(helper, bean)//这块处理文章的摘要,单独用一个textview展示
        dealBottomOper(helper, bean)//这块处理 评论,点赞,分享等
    }

    /**
     * Article overload of the action bar; it wires each button to mFragment directly. For the
     * user's own article moreView is INVISIBLE rather than GONE, so the bar keeps its spacing and
     * the old click listener stays but cannot be reached.
     */
    private fun dealBottomOper(helper: BaseViewHolder, item: ArticleBean) {
        val moreView = helper.getView<View>(R.id.moreView)
        if (item.is_owner) {
            moreView.visibility = View.INVISIBLE
        } else {
            moreView.visibility = View.VISIBLE
            moreView.setOnClickListener {
                mFragment?.showBottom(item.id, RecommendBean.ARTICLE, helper.adapterPosition)
            }
        }
        val commentView = helper.getView<TextView>(R.id.commentView)
        val commentLayout = helper.getView<View>(R.id.comment)
        // Opening comments passes true as the last argument. The position is the layout position
        // read at tap time.
        commentLayout.setOnClickListener {
            mFragment?.openDetailActivity(
                item.id,
                RecommendBean.ARTICLE,
                helper.layoutPosition,
                true
            )
        }

        commentView.text = AppUiUtils.getNumByW(item.comment_num)
        val likeView = helper.getView<TextView>(R.id.likeView)
        val voteImage = helper.getView<ImageView>(R.id.voteImage)
        likeView.text = AppUiUtils.getNumByW(item.vote_num)
        // The vote state picks both icon and colour: green with the filled icon when voted, grey
        // otherwise.
        if (item.is_vote) {
            voteImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_green_like))
            likeView.setTextColor(mContext.getColor(R.color.green))
        } else {
            voteImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_like))
            likeView.setTextColor(mContext.getColor(R.color.grey))
        }
        dealShare(helper, item.id, RecommendBean.ARTICLE)
        val likeLayout = helper.getView<View>(R.id.like)
        // Vote and more-menu taps pass adapterPosition, while comment taps pass layoutPosition.
        // Both are read when tapped.
        likeLayout.setOnClickListener {
            mFragment?.dealVoteArticle(item, helper.adapterPosition)
        }
    }

    /**
     * Replaces any earlier listener on share, so a recycled row shares the id and type of its
     * current item.
     */
    private fun dealShare(helper: BaseViewHolder, id: Long, type: Int) {
        val share = helper.getView<View>(R.id.share)
        share.setOnClickListener {
            mFragment?.shareItem(id, type)
        }
    }

    /**
     * Fills the author line of an article, either as a company account or as a person. The two
     * branches restyle the same views, so each must undo the other's styling.
     */
    private fun dealArticleName(helper: BaseViewHolder, item: ArticleBean) {
        val timeView = helper.getView<TextView>(R.id.timeView)
        timeView.text = item.created_at

        val headImage = helper.getView<ImageView>(R.id.headImage)
        headImage.setOnClickListener {
            // A company_id above 0 marks a company-published article. The tap opens the company
            // page with the search source label; otherwise it opens the personal page, with an
            // empty id for the user's own article.
            if (item.company_id > 0) {
                WebRouteUtils.gotoWebViewCompany(mContext, item.company_id, "综合搜索")
            } else {
                if (item.is_owner) {
                    mFragment?.gotoWebViewCenter("")
                } else {
                    mFragment?.gotoWebViewCenter(item.user_id)
                }
            }
        }
        LogUtils.e("文章认证 === " + item.verify_type)
        val nickNameView = helper.getView<TextView>(R.id.nickNameView)
        val doubleView = helper.getView<View>(R.id.doubleView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        // Company branch: shows the company logo and name, and puts a fixed badge label on the
        // company line with green background, green text and small padding.
        if (item.company_id > 0) {
            GlideTool.loadBitmap(
                mContext,
                headImage,
                item.company_logo,
                34f,
                34f,
                R.mipmap.ic_small_head
            )
            nickNameView.visibility = View.GONE
            doubleView.visibility = View.VISIBLE
            nameView.text = item.company_name
            commpanyView.text = "企业号"
            commpanyView.setBackgroundResource(R.drawable.green_radius_rect2)
            commpanyView.setTextColor(mContext.getColor(R.color.color_0ca448))
            commpanyView.setPadding(
                ScreenUtil.dip2px(4f),
                ScreenUtil.dip2px(1f),
                ScreenUtil.dip2px(4f),
                ScreenUtil.dip2px(1f)
            )
            // The company badge is applied with a fixed 0 rather than a value from the article.
            AppUiUtils.dealCompanyAuth(0,commpanyView)
        } else {
            GlideTool.loadBitmap(
                mContext,
                headImage,
                item.user_avatar,
                34f,
                34f,
                R.mipmap.ic_small_head
            )
            if (item.user_avatar != null) {
                GlideTool.loadBitmap(
                    mContext,
                    headImage,
                    item.user_avatar,
                    34f,
                    34f,
                    R.mipmap.ic_small_head
                )
            }
            // Person branch: the company line is company plus title. When that is empty or the
            // literal "nullnull", the single nickname line is shown instead of the name block.
            nickNameView.visibility = View.GONE
            commpanyView.text = (item.user_company ?: "") + (item.user_title ?: "")
            if (commpanyView.text.isNullOrEmpty() || commpanyView.text == "nullnull") {
                doubleView.visibility = View.GONE
                nickNameView.visibility = View.VISIBLE
                nickNameView.text = item.user_name
                val verifyType = item.verify_type
                AppUiUtils.dealAuth(verifyType, nickNameView)
            } else {
                // Removes the green badge background, colour and padding that the company branch
                // may have left on this recycled view, before the person's company text is shown.
                commpanyView.background = null
                commpanyView.setTextColor(mContext.getColor(R.color.grey))
                commpanyView.setPadding(0, 0, 0, 0)
                doubleView.visibility = View.VISIBLE
                nameView.text = item.user_name
                val verifyType = item.verify_type
                AppUiUtils.dealAuth(verifyType, commpanyView)
            }
        }


    }


    /**
     * An empty abstract shows the large cover through dealArticleImageView with no thumbnail. A
     * non-empty abstract hides the large image and shows the abstract, plus a small rounded
     * thumbnail when cover_img exists.
     */
    private fun dealAritlcLinkView(helper: BaseViewHolder, item: ArticleBean) {
        val arLayout = helper.getView<View>(R.id.artic)
        arLayout.visibility = View.VISIBLE
        val smallLink = helper.getView<ImageView>(R.id.small_link)
        val singleImageView = helper.getView<ImageView>(R.id.singleImageView)
        val abstractView = helper.getView<TextView>(R.id.abstractView)
        // The row's layout position at bind time is stored on the abstract view's tag.
        abstractView.tag = helper.layoutPosition
        if (TextUtils.isEmpty(item.`abstract`)) {
            abstractView.visibility = View.GONE
            smallLink.visibility = View.GONE
            LogUtils.e("文章图片 = ${item.cover_img}")
            dealArticleImageView(helper, item.cover_img)
        } else {
            singleImageView.visibility = View.GONE
            abstractView.visibility = View.VISIBLE
            // The thumbnail is centre-cropped and rounded by 4dp, with the article default picture
            // as placeholder and error image.
            if (!TextUtils.isEmpty(item.cover_img)) {
                smallLink.visibility = View.VISIBLE
                Glide.with(mContext)
                    .asBitmap()
                    .load(item.cover_img)
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(ScreenUtil.dip2px(4f))
                    )
                    .placeholder(R.mipmap.ic_article_def)
                    .error(R.mipmap.ic_article_def)
                    .dontAnimate()
                    .into(smallLink)
            } else {
                smallLink.visibility = View.GONE

            }
        }
        abstractView.text = item.`abstract`
        //标题给文章的内容
        val titleView = helper.getView<TextView>(R.id.titleView)
        titleView.text = item?.content
    }

    /**
     * Sizes the large article image to fit inside maxWidth by maxHeight, keeping its aspect ratio.
     * Width and height come from getValueByName on the URL. If either is missing, zero or
     * unparsable, both fall back to maxWidth and maxHeight.
     */
    private fun dealArticleImageView(helper: BaseViewHolder, url: String?) {
        val singleImageView = helper.getView<ImageView>(R.id.singleImageView)
        if (TextUtils.isEmpty(url)) {
            singleImageView.visibility = View.GONE
        } else {
            var width: Int = 0
            var height: Int = 0
            // If parsing width succeeds but height fails, height stays 0 and the zero check below
            // replaces both values.
            val v1 = getValueByName(url!!, "width")
            val v2 = getValueByName(url, "height")
            try {
                width = v1.toInt()
                height = v2.toInt()
            } catch (e: Exception) {
            }
            if (width == 0 || height == 0) {
                width = maxWidth
                height = maxHeight
            }
            LogUtils.e("图片的宽高= $width -- $height")

            val layoutParams: ViewGroup.LayoutParams = singleImageView.layoutParams
            // Landscape images take the full width and scale height, others take the full height
            // and scale width. With maxWidth 232 and maxHeight 188 px (density 1): 800x600 gives
            // 232x174, and 600x900 gives 125x188, since 188/900*600 = 125.3 is truncated.
            if (width > height) {
                layoutParams.width = maxWidth
                layoutParams.height = (maxWidth.toDouble() / width * height).toInt()
            } else {
                layoutParams.height = maxHeight
                layoutParams.width = (maxHeight.toDouble() / height * width).toInt()
            }
            singleImageView.layoutParams = layoutParams
            singleImageView.visibility = View.VISIBLE
            // The load uses the view's own context, centre-crops into the computed box and rounds
            // the corners by 4dp.
            Glide.with(singleImageView.context)
                .asBitmap()
                .load(url)
                .placeholder(R.mipmap.ic_pic_def_large)
                .transforms(
                    CenterCrop(),
                    RoundedCorners(ScreenUtil.dip2px(4f))
                )
                .dontAnimate()
                .into(singleImageView)
        }
    }


    /**
     * Wraps the MomentBean overload with the standard 16/18dp spacing from the previous row. data
     * must hold a MomentBean.
     */
    private fun dealMoment(helper: BaseViewHolder, item: SearchMultipleCustom?) {
        val momentBean = item?.data as MomentBean
        //先在上面添加一个空格
        dealTopPadding(helper, momentHeader)
        dealMoment(helper, momentBean)
    }

    /**
     * With no forward the card is hidden. Otherwise the image and tap target are set for every
     * entity type, and the branch for the type decides line limits and which of description, city,
     * money and legal views show.
     */
    private fun dealForward(helper: BaseViewHolder, item: MomentBean) {
        val forwardView = helper.getView<View>(R.id.forwardView)
        val forward = item.forward
        if (forward == null) {
            forwardView.visibility = View.GONE
        } else {
            forwardView.visibility = View.VISIBLE
            val imageView = helper.getView<ImageView>(R.id.imageView)
            val forwardTitleView = helper.getView<TextView>(R.id.forwardTitleView)
            val descView = helper.getView<TextView>(R.id.descView)
            val cityView = helper.getView<TextView>(R.id.cityView)
            val moneyView = helper.getView<TextView>(R.id.moneyView)
            val legalView = helper.getView<TextView>(R.id.legalView)
            val bottomLayout = helper.getView<View>(R.id.bottomLayout)
            val legalViewNote = helper.getView<View>(R.id.legalViewNote)

            val type = forward.entity_type
            dealForwardImage(mContext, type, imageView, forward.image)
            // The tap target is set up with position 0 and the search source label, independent of
            // this row's position.
            dealForwardOnClick(mContext, forwardView, forward.entity_type, 0, forward.entity_id,"综合搜索")
            // Text-like forwarded types get a one-line title, up to two description lines and no
            // bottom bar. The description hides when content is empty.
            if (type == RecommendBean.REAL_NAME_NEWS || type == RecommendBean.ARTICLE
                || type == RecommendBean.PATENT || type == RecommendBean.TRADE
            ) {
                forwardTitleView.maxLines = 1
                descView.maxLines = 2
                bottomLayout.visibility = View.GONE
                descView.visibility = View.VISIBLE
                forwardTitleView.text = forward.title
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

            } else if (type == RecommendBean.PROJECT) {
                forwardTitleView.maxLines = 2
                descView.visibility = View.GONE
                bottomLayout.visibility = View.GONE
                legalView.visibility = View.GONE
                legalViewNote.visibility = View.GONE
                moneyView.visibility = View.VISIBLE
                forwardTitleView.text = forward.title
            } else if (type == RecommendBean.COMAPNY) {
                forwardTitleView.maxLines = 2
                descView.visibility = View.GONE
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
     * Wraps the LingoBean overload with the standard 16/18dp spacing. data must hold a LingoBean.
     */
    private fun dealLingo(helper: BaseViewHolder, item: SearchMultipleCustom?) {
        val lingoBean = item?.data as LingoBean
        //先在上面添加一个空格
        dealTopPadding(helper, lingoHeader)
        dealLingo(helper, lingoBean)
    }

    /**
     * Fills a moment row in this order: author, text and actions, then images, link card, video,
     * and the forwarded card. Each part owns separate views, so the order does not change the
     * result.
     */
    private fun dealMoment(helper: BaseViewHolder, item: MomentBean) {
        dealMomentCommon(helper, item);
        dealMomentImageView(helper, item);
        dealMomentLinkView(helper, item);//这块处理点开页面和title
        dealVideo(helper, item)
        dealForward(helper, item)
    }

    /**
     * Sizes the video box from width and height read off the cover URL, without fetching the
     * image. No video hides the player. A video without a cover shows the duration but keeps the
     * previous size and picture.
     */
    private fun dealVideo(helper: BaseViewHolder, item: MomentBean) {
        val videoPlayView = helper.getView<View>(R.id.videoPlayView)
        val videoView = helper.getView<ImageView>(R.id.videoView)
        val videoTimeView = helper.getView<TextView>(R.id.videoTimeView)
        var isHorizontal = false //是水平的
        if (item.video != null) {
            videoPlayView.visibility = View.VISIBLE
            videoTimeView.text = NumberUtils.totalMoney(item.video!!.duration)
            if (item.video?.cover_img != null) {
                LogUtils.e("视频地址= " + item.video?.cover_img)
                var width: Int = 0
                var height: Int = 0
                // The same cover URL is parsed twice, once per name. A failed parse leaves that
                // value at 0.
                if (item.video != null && item.video?.cover_img != null) {
                    val v1 = getValueByName(item.video?.cover_img!!, "width")
                    val v2 = getValueByName(item.video?.cover_img!!, "height")
                    try {
                        width = v1.toInt()
                        height = v2.toInt()
                    } catch (e: Exception) {

                    }
                }
                LogUtils.e("视频的宽高= $width -- $height")
                // For example, 1280 by 720 is landscape and gets 285x165dp. If both values are 0
                // after failed parsing, 0 > 0 is false and the box is portrait at 232x269dp. If
                // only height fails, width > 0 and the box is landscape.
                if (width > height) {
                    isHorizontal = true
                    // The LayoutParams types assume videoView sits in a RelativeLayout and
                    // videoPlayView in a LinearLayout. Both boxes get a 10dp top, 43dp left and
                    // 10dp right margin.
                    videoView.layoutParams =
                        RelativeLayout.LayoutParams(
                            ScreenUtil.dip2px(285f),
                            ScreenUtil.dip2px(165f)
                        )

                    val layoutParams = LinearLayout.LayoutParams(
                        ScreenUtil.dip2px(285f),
                        ScreenUtil.dip2px(165f)
                    )
                    layoutParams.topMargin = ScreenUtil.dip2px(10f)
                    layoutParams.leftMargin = ScreenUtil.dip2px(43f);
                    layoutParams.rightMargin = ScreenUtil.dip2px(10f);
                    videoPlayView.layoutParams = layoutParams
                } else {
                    isHorizontal = false
                    videoView.layoutParams =
                        RelativeLayout.LayoutParams(
                            ScreenUtil.dip2px(232f),
                            ScreenUtil.dip2px(269f)
                        )
                    val layoutParams = LinearLayout.LayoutParams(
                        ScreenUtil.dip2px(232f),
                        ScreenUtil.dip2px(269f)
                    )
                    layoutParams.topMargin = ScreenUtil.dip2px(10f)
                    layoutParams.leftMargin = ScreenUtil.dip2px(43f);
                    layoutParams.rightMargin = ScreenUtil.dip2px(10f);
                    videoPlayView.layoutParams = layoutParams
                }
                // The placeholder and error image match the chosen orientation, so the empty frame
                // already has the final proportions.
                val defImage =
                    if (isHorizontal) R.mipmap.ic_video_horizontal else R.mipmap.ic_video_vertical
                Glide.with(mContext)
                    .asBitmap()
                    .load(item.video?.cover_img)
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(ScreenUtil.dip2px(4f))
                    )
                    .placeholder(defImage)
                    .error(defImage)
                    .dontAnimate()
                    .into(videoView)
            }
            // The orientation passed to playVideo was fixed during this bind from the URL values,
            // not from the loaded bitmap.
            videoPlayView.setOnClickListener {
                mFragment?.playVideo(item, helper.layoutPosition, isHorizontal)
            }
        } else {
            videoPlayView.visibility = View.GONE
        }
    }

    /**
     * Unlike dealVideo, this measures the real cover bitmap. A background thread fetches it with
     * Glide's blocking submit().get(), then hands sizing and display to the UI thread through the
     * fragment's activity.
     */
    private fun dealVideoLingo(helper: BaseViewHolder, item: LingoBean) {
        val videoPlayView = helper.getView<View>(R.id.videoPlayView)
        val videoView = helper.getView<ImageView>(R.id.videoView)
        val videoTimeView = helper.getView<TextView>(R.id.videoTimeView)
        var isHorizontal = false //是水平的
        if (item.video != null) {
            videoPlayView.visibility = View.VISIBLE
            videoTimeView.text = NumberUtils.totalMoney(item.video!!.duration)
            // The cover URL is stored on videoView's tag. The UI-thread step compares against it
            // to tell whether the view has been rebound to another item meanwhile.
            videoView.tag = item.video?.cover_img
            if (item.video?.cover_img != null) {
                Thread {
                    try {
                        val bitmap = Glide.with(mContext).asBitmap()
                            .load(item.video?.cover_img)
                            .submit()
                            .get()
                        // If mFragment or its activity is null, the loaded bitmap is dropped and
                        // the view keeps its earlier picture and size.
                        mFragment?.activity?.runOnUiThread {
                            // Stale result: the view now shows a different cover, so nothing is
                            // applied to it.
                            if (videoView.tag != item.video?.cover_img) return@runOnUiThread
                            LogUtils.e("宽高  width = " + bitmap.width + " height = " + bitmap.height)
                            // Landscape covers span the full width at 165dp high; square and
                            // portrait ones get 232x269dp. The margins match dealVideo.
                            if (bitmap.width > bitmap.height) {
                                isHorizontal = true
                                val layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ScreenUtil.dip2px(165f)
                                )
                                layoutParams.topMargin = ScreenUtil.dip2px(10f)
                                layoutParams.leftMargin = ScreenUtil.dip2px(43f);
                                layoutParams.rightMargin = ScreenUtil.dip2px(10f);
                                videoPlayView.layoutParams = layoutParams
                            } else {
                                isHorizontal = false
                                val layoutParams = LinearLayout.LayoutParams(
                                    ScreenUtil.dip2px(232f),
                                    ScreenUtil.dip2px(269f)
                                )
                                layoutParams.topMargin = ScreenUtil.dip2px(10f)
                                layoutParams.leftMargin = ScreenUtil.dip2px(43f);
                                layoutParams.rightMargin = ScreenUtil.dip2px(10f);
                                videoPlayView.layoutParams = layoutParams
                            }
                            videoView.setImageBitmap(bitmap)
                        }
                    } catch (e: Exception) {
                    }
                }.start()
            }
            // isHorizontal is read when tapped. Before the bitmap arrives it is still false;
            // afterwards it holds the measured orientation set on the UI thread.
            videoPlayView.setOnClickListener {
                mFragment?.playVideo(item, helper.layoutPosition, isHorizontal)
            }
        } else {
            videoPlayView.visibility = View.GONE
        }
    }

    /**
     * Author line, content and action bar for a moment; this is the counterpart of dealCommon for
     * LingoBean. The whole row is registered as a child click.
     */
    private fun dealMomentCommon(helper: BaseViewHolder, item: MomentBean) {
        val timeView = helper.getView<TextView>(R.id.timeView)
        helper.addOnClickListener(R.id.itemView)
        timeView.text = item.created_at
        val headImage = helper.getView<ImageView>(R.id.headImage)
        // Own moments open the personal page with an empty id; others pass the author's user_id.
        headImage.setOnClickListener {
            if (item.is_owner) {
                mFragment?.gotoWebViewCenter("")
            } else {
                mFragment?.gotoWebViewCenter(item.user_id)
            }
        }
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
        // The menu listener is set even for the user's own moment, but the view is made INVISIBLE,
        // so it cannot be tapped.
        moreView.setOnClickListener {
            mFragment?.showBottom(item.id, RecommendBean.REAL_NAME_NEWS, helper.adapterPosition)
        }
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
        // Same company-line rule as elsewhere: an empty or literal "nullnull" company plus title
        // falls back to the single nickname line with the badge on it.
        commpanyView.text = (item.user_company ?: "") + (item.user_title ?: "")
        if (commpanyView.text.isNullOrEmpty() || commpanyView.text == "nullnull") {
            doubleView.visibility = View.GONE
            nickNameView.visibility = View.VISIBLE
            nickNameView.text = item.user_name
            val verifyType = item.verify_type
            AppUiUtils.dealAuth(verifyType, nickNameView)
        } else {
            doubleView.visibility = View.VISIBLE
            nameView.text = item.user_name
            val verifyType = item.verify_type
            AppUiUtils.dealAuth(verifyType, commpanyView)

        }

        val contentView = helper.getView<ShowAllTextView>(R.id.contentView)
        var mContent = item.content.replace("\\n", "\n");
        val commentView = helper.getView<TextView>(R.id.commentView)
        val commentLayout = helper.getView<View>(R.id.comment)
        commentLayout.setOnClickListener {
            mFragment?.openDetailActivity(
                item.id,
                RecommendBean.REAL_NAME_NEWS,
                helper.layoutPosition,
                true
            )
        }
        commentView.text = AppUiUtils.getNumByW(item.comment_num)
        val likeView = helper.getView<TextView>(R.id.likeView)
        val voteImage = helper.getView<ImageView>(R.id.voteImage)
        likeView.text = AppUiUtils.getNumByW(item.vote_num)
        if (item.is_vote) {
            voteImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_green_like))
            likeView.setTextColor(mContext.getColor(R.color.green))
        } else {
            voteImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_like))
            likeView.setTextColor(mContext.getColor(R.color.grey))
        }

        dealShare(helper, item.id, RecommendBean.REAL_NAME_NEWS)
        val likeLayout = helper.getView<View>(R.id.like)
        // The holder itself is passed along with the position so the vote handler can work with
        // this row's views.
        likeLayout.setOnClickListener {
            mFragment?.dealVoteMoment(item, helper.adapterPosition, helper)
        }
        // The content shows at most 5 lines. Text delimited by # on both sides is coloured green,
        // and tapping such a tag passes its text and the moment's topics to onClickTopic.
        contentView.setMaxShowLines(5)
        //设置内容里面key的颜色
        contentView.tagColor(R.color.green)
            .tag("#", "#")
        contentView.setCallback(object : TagSpan.Callback<String> {
            override fun onClick(data: String?) {
                mFragment?.onClickTopic(data, item.topics)
            }
        })
        //设置宽度
        if (item.content.length > 60) {
            val layoutParams = contentView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            contentView.layoutParams = layoutParams
        } else {
            val layoutParams = contentView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            contentView.layoutParams = layoutParams
        }
        contentView.setMyText(item.content)
        // Visibility is checked after setMyText, on what the view actually shows.
        if (TextUtils.isEmpty(contentView.text)) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
        }

    }
    /**
     * Size limits in pixels, converted from 188dp and 232dp when the adapter is created.
     * dealArticleImageView fits single images into this box, and the moment and lingo image
     * binders use these values when the URL gives no size.
     */
    var maxHeight: Int = ScreenUtil.dip2px(188f)
    var maxWidth: Int = ScreenUtil.dip2px(232f)

    /**
     * Lingo images: nothing when img_url is empty, one sized image when the total count is 1,
     * otherwise a 3-column grid.
     */
    private fun dealImageView(helper: BaseViewHolder, item: LingoBean) {
        val gridView = helper.getView<RecyclerView>(R.id.gridView)
        val singleImageView = helper.getView<ImageView>(R.id.singleImageView)
        gridView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // a tap on the blank part of the grid goes to the surrounding item
                if (event != null && event.action == MotionEvent.ACTION_UP
                    && gridView.findChildViewUnder(event.x, event.y) == null
                ) {
                    (gridView.parent as? View)?.performClick()
                }
                // Returning false leaves normal touch handling to the RecyclerView. The listener
                // only adds the forwarding of taps that land on empty grid space.
                return false
            }
        })
        if (TextUtils.isEmpty(item.img_url)) {//没有动态的就影藏
            gridView.visibility = View.GONE
            singleImageView.visibility = View.GONE
        } else {//有图片和视频就展示
            // One image: sizes come from the URL, and missing or zero values fall back to 130dp
            // wide by maxHeight. resetImageSize then receives the values together with the view
            // and the URL.
            if (item.getHomeListTotalCount() == 1) { //如果有一张图片
                var width: Int = 0
                var height: Int = 0
                val v1 = getValueByName(item.img_url, "width")
                val v2 = getValueByName(item.img_url, "height")
                try {
                    width = v1.toInt()
                    height = v2.toInt()
                } catch (e: Exception) {
                }
                if (width == 0 || height == 0) {
                    width = ScreenUtil.dip2px(130f)
                    height = maxHeight
                }
                //展示单张图片
                gridView.visibility = View.GONE
                singleImageView.visibility = View.VISIBLE
                resetImageSize(singleImageView.context, width, height, singleImageView, item.img_url)
                LogUtils.e("图片的宽高= $width -- $height")
                // mContext must be a SearchDetailActivity. This cast runs at bind time, so any
                // other host context throws as soon as a single-image lingo is bound.
                val activity = mContext as SearchDetailActivity
                singleImageView.setOnClickListener {
                    pictureCheck(mContext, "综合搜索")
                    ImagePreviewUtils.showImage(activity, item.getPreImageList(), 0)
                }
            } else {//多张图片
                gridView.visibility = View.VISIBLE
                singleImageView.visibility = View.GONE
                // The grid's adapter is created once per recycled view and kept on later binds.
                // Only the data, totalCount and click listener are replaced.
                val imageAdapter = gridView.adapter
                if (imageAdapter == null) {
                    LogUtils.e("RecommendAdapter", "imageAdapter == null")
                    val manager = GridLayoutManager(mContext, 3);
                    val adapter = RecycleImageAdapter(R.layout.item_image)
                    adapter.setHasStableIds(true)
                    adapter.totalCount = item.getHomeListTotalCount()

                    val spaceDecoration = RecommendGridSpaceDecoration(10f)
                    // The spacing decoration is added only when none exists yet, so repeated binds
                    // do not stack extra gaps.
                    if (gridView.itemDecorationCount < 1) {
                        gridView.addItemDecoration(spaceDecoration)
                    }
                    gridView.layoutManager = manager
                    adapter.setNewData(item.getHomeList())
                    gridView.adapter = adapter
                    // Each tap records the picture view under the search source label, then opens
                    // the preview at the tapped index. The cast to SearchDetailActivity happens at
                    // tap time here.
                    adapter.setOnItemClickListener { adapter, view, position ->
                        pictureCheck(mContext, "综合搜索")
                        val activity = mContext as SearchDetailActivity;
                        ImagePreviewUtils.showImage(activity, item.getPreImageList(), position)
                    }
                } else {
                    LogUtils.e("RecommendAdapter", "imageAdapter ==不为null")
                    val adapter = imageAdapter as RecycleImageAdapter
                    adapter.totalCount = item.getHomeListTotalCount()
                    (gridView.adapter as RecycleImageAdapter).setNewData(item.getHomeList())
                    // The listener is set again on the reused adapter so it captures the current
                    // item. Otherwise taps would open the images of whichever item first created
                    // the adapter.
                    adapter.setOnItemClickListener { adapter, view, position ->
                        pictureCheck(mContext, "综合搜索")
                        val activity = mContext as SearchDetailActivity;
                        ImagePreviewUtils.showImage(activity, item.getPreImageList(), position)
                    }
                }
            }
        }
    }

    /**
     * Lingo link card. It is shown and made tappable only for a non-empty link_url, and the close
     * button is hidden on each bind.
     */
    private fun dealLinkView(helper: BaseViewHolder, item: LingoBean) {
        val arLayout = helper.getView<View>(R.id.artic)
        if (!TextUtils.isEmpty(item.link_url)) {
            LogUtils.e("linkUrl = VISIBLE" + item.link_url + "---")
            arLayout.visibility = View.VISIBLE
            arLayout.setOnClickListener {
                mFragment?.gotoWebView(item.link_title, item.link_url)
            }
        } else {
            LogUtils.e("linkUrl = " + item.link_url + "---")
            arLayout.visibility = View.GONE
        }
        val linkClose = helper.getView<View>(R.id.linkClose)
        linkClose.visibility = View.GONE
        val smallLink = helper.getView<ImageView>(R.id.small_link)
        if (!TextUtils.isEmpty(item.link_img_url)) {
            // The thumbnail is rounded by 4dp and skips the disk cache, with a small link icon as
            // placeholder.
            val options = RequestOptions.bitmapTransform(
                RoundedCorners(
                    //圆角的角度
                    ScreenUtil.dip2px(4f)
                )
            )
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不使用磁盘缓存
                .placeholder(R.drawable.ic_small_link);
            Glide.with(mContext)
                .asBitmap()
                .apply(options)
                .load(item.link_img_url)
                .into(smallLink);
        }
        val titleView = helper.getView<TextView>(R.id.titleView)
        titleView.text = item.link_title
    }

    /**
     * Moment images use fixed boxes rather than scaling to the image's ratio. All image URLs are
     * preloaded first so the grid and preview can draw from Glide's caches.
     */
    private fun dealMomentImageView(helper: BaseViewHolder, item: MomentBean) {
        val gridView = helper.getView<RecyclerView>(R.id.gridView)
        val singleImageView = helper.getView<ImageView>(R.id.singleImageView)
        gridView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // a tap on the blank part of the grid goes to the surrounding item
                if (event != null && event.action == MotionEvent.ACTION_UP
                    && gridView.findChildViewUnder(event.x, event.y) == null
                ) {
                    (gridView.parent as? View)?.performClick()
                }
                return false
            }
        })
        if (TextUtils.isEmpty(item.img_url)) {//没有动态的就影藏
            gridView.visibility = View.GONE
            singleImageView.visibility = View.GONE
        } else {//有图片和视频就展示
            preloadImage(item.getPreImageList())
            if (item.getHomeListTotalCount() == 1) { //如果有一张图片
                var width: Int = 0
                var height: Int = 0
                val v1 = getValueByName(item.img_url, "width")
                val v2 = getValueByName(item.img_url, "height")
                try {
                    width = v1.toInt()
                    height = v2.toInt()
                } catch (e: Exception) {
                }
                // Missing sizes fall back to maxWidth by maxHeight, and 232dp > 188dp, so a moment
                // with unknown sizes always gets the landscape box.
                if (width == 0 || height == 0) {
                    width = maxWidth
                    height = maxHeight
                }
                LogUtils.e("图片的宽高= $width -- $height")

                val layoutParams: ViewGroup.LayoutParams = singleImageView.layoutParams
                // Landscape gets 232x174dp and anything else 130x188dp. For example, 1000x1000 is
                // not wider than tall and lands in the portrait box.
                if (width > height) {
                    layoutParams.width = ScreenUtil.dip2px(232f)
                    layoutParams.height = ScreenUtil.dip2px(174f)
                } else {
                    layoutParams.width = ScreenUtil.dip2px(130f)
                    layoutParams.height = ScreenUtil.dip2px(188f)
                }
                singleImageView.layoutParams = layoutParams

                gridView.visibility = View.GONE
                singleImageView.visibility = View.VISIBLE
                Glide.with(singleImageView.context)
                    .asBitmap()
                    .load(item.img_url)
                    .placeholder(R.mipmap.ic_pic_def_large)
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(ScreenUtil.dip2px(4f))
                    )
                    .dontAnimate()
                    .into(singleImageView)
                // Same SearchDetailActivity precondition as in dealImageView, checked at bind
                // time.
                val activity = mContext as SearchDetailActivity
                singleImageView.setOnClickListener {

                    // The single image opens through getImageList and getPreImageInfo with
                    // showImageInfo at index 0.
                    val list = item.getImageList()
                    val infos = getPreImageInfo(list)
                    ImagePreviewUtils.showImageInfo(activity, infos, 0)
                }
            } else {//多张图片
                gridView.visibility = View.VISIBLE
                singleImageView.visibility = View.GONE
                val imageAdapter = gridView.adapter
                // Same adapter reuse as in dealImageView. When the grid adapter is new, a tap
                // opens showImageInfo built from getImageList.
                if (imageAdapter == null) {
                    LogUtils.e("RecommendAdapter", "imageAdapter == null")
                    val manager = GridLayoutManager(mContext, 3);
                    val adapter = RecycleImageAdapter(R.layout.item_image)
                    adapter.setHasStableIds(true)
                    adapter.totalCount = item.getHomeListTotalCount()

                    val spaceDecoration = RecommendGridSpaceDecoration(10f)
                    if (gridView.itemDecorationCount < 1) {
                        gridView.addItemDecoration(spaceDecoration)
                    }
                    gridView.layoutManager = manager
                    adapter.setNewData(item.getHomeList())
                    gridView.adapter = adapter
                    adapter.setOnItemClickListener { adapter, view, position ->
                        val activity = mContext as SearchDetailActivity
                        val list = item.getImageList()
                        val infos = getPreImageInfo(list)
                        ImagePreviewUtils.showImageInfo(activity, infos, position)
                    }
                } else {
                    LogUtils.e("RecommendAdapter", "imageAdapter ==不为null")
                    val adapter = imageAdapter as RecycleImageAdapter
                    adapter.totalCount = item.getHomeListTotalCount()
                    (gridView.adapter as RecycleImageAdapter).setNewData(item.getHomeList())
                    // On a reused adapter the listener is replaced so it captures the current
                    // item. This branch opens the preview with showImage and getPreImageList.
                    adapter.setOnItemClickListener { adapter, view, position ->
                        val activity = mContext as SearchDetailActivity
                        ImagePreviewUtils.showImage(activity, item.getPreImageList(), position)
                    }
                }
            }
        }
    }

    /**
     * Moment link card. The tap first checks the URL with isAvailabLink and shows a toast instead
     * of opening an unusable link.
     */
    private fun dealMomentLinkView(helper: BaseViewHolder, item: MomentBean) {
        val arLayout = helper.getView<View>(R.id.artic)
        if (!TextUtils.isEmpty(item.link_url)) {
            LogUtils.e("linkUrl = VISIBLE" + item.link_url + "---")
            arLayout.visibility = View.VISIBLE
            arLayout.setOnClickListener {
                if (AppUiUtils.isAvailabLink(item.link_url)) {
                    mFragment?.gotoWebView(item.link_title, item.link_url)
                } else {
                    mFragment?.showToast("链接不正确")
                }
            }
        } else {
            LogUtils.e("linkUrl = " + item.link_url + "---")
            arLayout.visibility = View.GONE
        }
        val linkClose = helper.getView<View>(R.id.linkClose)
        linkClose.visibility = View.GONE
        val smallLink = helper.getView<ImageView>(R.id.small_link)
        if (!TextUtils.isEmpty(item.link_img_url)) {
            val options = RequestOptions.bitmapTransform(
                RoundedCorners(
                    //圆角的角度
                    ScreenUtil.dip2px(4f)
                )
            )
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不使用磁盘缓存
                .placeholder(R.drawable.ic_small_link);
            Glide.with(mContext)
                .asBitmap()
                .apply(options)
                .load(item.link_img_url)
                .into(smallLink);
        }
        val titleView = helper.getView<TextView>(R.id.titleView)
        titleView.text = item.link_title

    }

    /**
     * Starts a Glide preload for each URL with no target, filling Glide's caches ahead of display.
     * Both listener callbacks return false, so Glide finishes each request normally. Outcomes are
     * noted in itemMap, a map local to this call.
     */
    private fun preloadImage(list: ArrayList<String>) {
        val itemMap = HashMap<String, Boolean>()
        for (item in list) {
            Glide.with(mContext)
                .asBitmap()
                .load(item)
                .listener(object : RequestListener<Bitmap?>{
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        isFirstResource: Boolean,
                    ): Boolean {//处理失败的
                        // A failure is recorded as false only when the URL has no entry yet. It
                        // never overwrites a success recorded for a duplicate URL in the same
                        // list.
                        var has = itemMap.get(item)
                        if (has == null) {
                            has = false
                            itemMap[item] = has
                        }
                        return false;
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        itemMap.put(item, true)
                        return false
                    }
                })
                .preload()
        }
    }

    /**
     * Binds a person. Spacing comes from dealPersonTopPadding, which adds no bottom padding. The
     * action button depends on whether the entry is the user, a friend, or a pending request.
     */
    private fun dealPerson(helper: BaseViewHolder, data: SearchMultipleCustom?) {
        val bean = data?.data as UserBean
        val headView = helper.getView<ImageView>(R.id.headView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val companyView = helper.getView<TextView>(R.id.companyView)
        dealPersonTopPadding(helper, personHeader)
        GlideTool.loadBitmap(
            mContext,
            headView,
            bean.user_avatar,
            37f,
            37f,
            R.mipmap.ic_small_head
        )
        nameView.text = bean.user_name
        // Company and title are joined with no separator, and the verification badge is applied to
        // this line.
        companyView.text = "${bean.user_company}${bean.user_title}"
        val verifyType = bean.verify_type
        AppUiUtils.dealAuth(verifyType, companyView)
        val addView = helper.getView<View>(R.id.addView)
        val addImageView = helper.getView<View>(R.id.addImageView)
        val statusView = helper.getView<TextView>(R.id.statusView)
        // The current user's own entry gets no action button.
        if (bean.is_user) {
            addView.visibility = View.GONE
        } else {
            addView.visibility = View.VISIBLE
            // Friends get an outlined message button that opens a chat at the position read when
            // tapped.
            if (bean.is_friend) {
                addImageView.visibility = View.GONE
                addView.setBackgroundResource(R.drawable.green_line_rect14)
                statusView.text = "发消息"
                statusView.setTextColor(mContext.resources.getColor(R.color.green))
                addView.setOnClickListener {
                    mFragment?.chat(bean, helper.layoutPosition)
                }
            } else {
                // request_status 0 or 3 shows the add-friend button; 1 shows an applied state with
                // no action; 2 shows the message button like a friend.
                when (bean.request_status) {
                    0, 3 -> {
                        addImageView.visibility = View.VISIBLE
                        addView.setBackgroundResource(R.drawable.green_radius_rect14)
                        statusView.text = "好友"
                        statusView.setTextColor(mContext.resources.getColor(R.color.white))
                        addView.setOnClickListener {
                            // isFastDoubleClick guards against sending two friend requests from a
                            // double tap.
                            if (!AppUiUtils.isFastDoubleClick()) {
                                mFragment?.addFriend(bean, helper.layoutPosition)
                            }
                        }
                    }
                    1 -> {
                        addImageView.visibility = View.GONE
                        addView.setBackgroundResource(R.drawable.fe7e_radius_rect14)
                        // The listener is cleared so a recycled view does not keep an earlier add
                        // or chat action.
                        addView.setOnClickListener(null)
                        statusView.text = "已申请"
                        statusView.setTextColor(mContext.resources.getColor(R.color.color_b4b4b4))
                    }
                    2 -> {
                        addImageView.visibility = View.GONE
                        addView.setBackgroundResource(R.drawable.green_line_rect14)
                        statusView.text = "发消息"
                        statusView.setTextColor(mContext.resources.getColor(R.color.green))
                        addView.setOnClickListener {
                            mFragment?.chat(bean, helper.layoutPosition)
                        }

                    }
                }
            }

        }
    }

    /**
     * Sets 13dp side padding and bottom padding of bottomDp, with top padding of topDp unless the
     * previous entry has the given header type, in which case the top is 0. For example, the first
     * bid right after bidHeader gets 0 top and 25dp bottom, and the next bid gets 25dp top and
     * bottom. It needs an entry before this row.
     */
    private fun dealTopPadding(helper: BaseViewHolder, type: Int, topDp: Float, bottomDp: Float) {
        val itemLayout = helper.getView<LinearLayout>(R.id.itemView)
        val custom = mData.get(helper.layoutPosition - 1)
        val paddingH = ScreenUtil.dip2px(13f)
        val paddingTop = ScreenUtil.dip2px(topDp)
        val paddingBottom = ScreenUtil.dip2px(bottomDp)
        if (custom.type == type) {
            itemLayout.setPadding(paddingH, 0, paddingH, paddingBottom)
        } else {
            itemLayout.setPadding(paddingH, paddingTop, paddingH, paddingBottom)
        }
    }

    /**
     * Default spacing: 16dp top, 18dp bottom and 13dp sides, with no top padding directly under
     * the matching header.
     */
    private fun dealTopPadding(helper: BaseViewHolder, type: Int) {
        val itemLayout = helper.getView<LinearLayout>(R.id.itemView)
        val custom = mData.get(helper.layoutPosition - 1)
        val paddingH = ScreenUtil.dip2px(13f)
        val paddingTop = ScreenUtil.dip2px(16f)
        val paddingBottom = ScreenUtil.dip2px(18f)
        if (custom.type == type) {
            itemLayout.setPadding(paddingH, 0, paddingH, paddingBottom)
        } else {
            itemLayout.setPadding(paddingH, paddingTop, paddingH, paddingBottom)
        }
    }

    /**
     * Person rows get no bottom padding. The 16dp top is dropped directly under personHeader, so
     * consecutive people are spaced only by their top padding.
     */
    private fun dealPersonTopPadding(helper: BaseViewHolder, type: Int) {
        val itemLayout = helper.getView<LinearLayout>(R.id.itemView)
        val custom = mData.get(helper.layoutPosition - 1)
        val paddingH = ScreenUtil.dip2px(13f)
        val paddingTop = ScreenUtil.dip2px(16f)
        if (custom.type == type) {
            itemLayout.setPadding(paddingH, 0, paddingH, 0)
        } else {
            itemLayout.setPadding(paddingH, paddingTop, paddingH, 0)
        }
    }


    /**
     * The footer's padding depends on the row above it. After a person row it gets 18dp above and
     * below, since person rows have no bottom padding; after any other row it gets only 18dp
     * below. Tapping more sends the footer's item type to switchFragment.
     */
    private fun dealFooter(helper: BaseViewHolder, item: SearchMultipleCustom) {
        val moreBottomView = helper.getView<View>(R.id.moreBottomView)
        val moreView = helper.getView<View>(R.id.moreView)
        val custom = mData.get(helper.layoutPosition - 1)
        val paddingV = ScreenUtil.dip2px(18f)
        if (custom.type != person) {
            moreView.setPadding(0, 0, 0, paddingV)
        } else {
            moreView.setPadding(0, paddingV, 0, paddingV)
        }
        moreBottomView.setOnClickListener {
            mFragment?.switchFragment(item.itemType)
        }
    }

    /**
     * Only the label text differs between header types. The null-safe let tolerates a layout
     * without typeView.
     */
    private fun dealHeader(helper: BaseViewHolder, type: String) {
        val typeView = helper.getView<TextView>(R.id.typeView)
        typeView?.let {
            typeView.text = type
        }
    }
    /**
     * Fills a lingo row: author and content, images, link card, video measured from the real
     * cover, then the circle label.
     */
    private fun dealLingo(helper: BaseViewHolder, item: LingoBean) {
        dealCommon(helper, item);
        dealImageView(helper, item);
        dealLinkView(helper, item);//这块处理点开页面和title
        dealVideoLingo(helper, item)
        val circleView = helper.getView<TextView>(R.id.circleView)
        if (TextUtils.isEmpty(item.circle_name)) {
            circleView.visibility = View.GONE
        } else {
            circleView.visibility = View.VISIBLE
            circleView.text = item.circle_name
            // The circle label appears only when circle_name is set, and a tap opens that circle
            // by circle_id.
            circleView.setOnClickListener {
                mFragment?.gotoCricleActivity(item.circle_id)
            }
        }

    }

    /**
     * Author line, content and action bar for LingoBean. A head tap navigates only when is_real is
     * true. In that case own posts open the personal page with an empty id and others open the
     * author's page.
     */
    private fun dealCommon(helper: BaseViewHolder, item: LingoBean) {
        val timeView = helper.getView<TextView>(R.id.timeView)
        timeView.text = item.created_at
        val headImage = helper.getView<ImageView>(R.id.headImage)
        headImage.setOnClickListener {
            LogUtils.e("是不是自己  = ${item.is_owner}")
            if (item.is_real) {
                if (item.is_owner) {
                    mFragment?.gotoWebViewCenter("")
                } else {
                    mFragment?.gotoWebViewCenter(item.user_id)
                }
            }
        }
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
            mFragment?.showBottom(item.id, RecommendBean.TOPIC_DISCUSS, helper.adapterPosition)
        }
        if (item.is_owner) {
            moreView.visibility = View.INVISIBLE
        } else {
            moreView.visibility = View.VISIBLE
        }
        val nickNameView = helper.getView<TextView>(R.id.nickNameView)
        val doubleView = helper.getView<View>(R.id.doubleView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        // Company plus title decides the layout. Empty text or the literal "nullnull" shows the
        // nickname alone; otherwise the nickname and company line are shown with the badge on the
        // company line.
        val sequence = (item.user_company ?: "") + (item.user_title ?: "")
        if (sequence.isNullOrEmpty() || sequence == "nullnull") {
            doubleView.visibility = View.GONE
            nickNameView.visibility = View.VISIBLE
            nickNameView.text = item.nickname
            val verifyType = item.verify_type
            AppUiUtils.dealAuth(verifyType, nickNameView)
        } else {
            doubleView.visibility = View.VISIBLE
            nickNameView.visibility = View.GONE
            nameView.text = item.nickname
            commpanyView.text = sequence
            val verifyType = item.verify_type
            AppUiUtils.dealAuth(verifyType, commpanyView)
        }
        val contentView = helper.getView<ShowAllTextView>(R.id.contentView)
        var mContent = item.content.replace("\\n", "\n");
        val commentView = helper.getView<TextView>(R.id.commentView)
        val commentLayout = helper.getView<View>(R.id.comment)
        commentLayout.setOnClickListener {
            mFragment?.openDetailActivity(
                item.id,
                RecommendBean.TOPIC_DISCUSS,
                helper.layoutPosition,
                true
            )
        }
        commentView.text = AppUiUtils.getNumByW(item.comment_num)
        val likeView = helper.getView<TextView>(R.id.likeView)
        val voteImage = helper.getView<ImageView>(R.id.voteImage)
        likeView.text = AppUiUtils.getNumByW(item.vote_num)
        if (item.is_vote) {
            voteImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_green_like))
            likeView.setTextColor(mContext.getColor(R.color.green))
        } else {
            voteImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_like))
            likeView.setTextColor(mContext.getColor(R.color.grey))
        }

        dealShare(helper, item.id, RecommendBean.TOPIC_DISCUSS)
        val likeLayout = helper.getView<View>(R.id.like)
        likeLayout.setOnClickListener {
            mFragment?.dealVoteLingo(item, helper.adapterPosition)
        }

        // The content is limited to 5 lines like moments but without topic colouring. The view is
        // hidden when it ends up empty.
        contentView.setMaxShowLines(5)
        contentView.setMyText(item.content)
        if (TextUtils.isEmpty(contentView.text)) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
        }

    }
}
