/*
 * Top-level helpers that list adapters call to bind feed and bid rows: title badges, forward-card
 * thumbnails and click routing, tender and bidder names, item padding, image-preview URLs, and
 * single-image sizing. Routing for an entity type goes through gotoDetailWithType or
 * dealForwardOnClick, which start an activity directly or call WebRouteUtils. The bid helpers
 * build spans over one text, so each span range must line up with how the text was joined. Each
 * helper writes only to the views and holders passed in, and they share no state except the size
 * values below, which resetImageSize reads.
 */
package com.zalratix.nest.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cc.shinichi.library.bean.ImageInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.ThrouthBean
import com.zalratix.nest.home.ArticleDetailActivity
import com.zalratix.nest.home.BidBean
import com.zalratix.nest.home.PostDetailActivity
import com.zalratix.nest.home.TopicDetailActivity
import com.zalratix.nest.home.bean.ClickableSpanBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.view.IBidAdapterView
import com.zalratix.nest.lib.EnterpriseLibraryActivity
import com.zalratix.nest.widget.CenterImageSpan
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil

/**
 * Target sizes for resetImageSize, from ScreenUtil.dip2px at file load and used as layout width
 * and height; minImageSiz is the square for small or unmeasured images, mduImageSiz the square for
 * exactly square ones.
 */
var minImageSiz = ScreenUtil.dip2px(164f)
var mduImageSiz = ScreenUtil.dip2px(214f)
/**
 * maxHeight with minWidth frames tall images and maxWidth with minHeight frames wide ones; each is
 * a var, so a change here affects every later call.
 */
var maxHeight = ScreenUtil.dip2px(188f)
var maxWidth = ScreenUtil.dip2px(232f)
var minHeight = ScreenUtil.dip2px(87f)
var minWidth = ScreenUtil.dip2px(65f)

/**
 * Puts a type-specific image before the title; the type must match one of the three literals
 * exactly, and any other value, including an empty one, gets the generic icon.
 */
@SuppressLint("CheckResult")
fun dealBidTag(mContext: Context, type: String, title: String, titleView: TextView) {
    // 根据公告类型选择标题前的角标
    val span = when {
        "中标公告" == type -> CenterImageSpan(mContext, R.mipmap.ic_bid_win)
        "招标公告" == type -> CenterImageSpan(mContext, R.mipmap.ic_bid_purchase)
        "采购意向" == type -> CenterImageSpan(mContext, R.mipmap.ic_bid_requirement)
        else -> CenterImageSpan(mContext, R.mipmap.ic_bid_other)
    }
    // The title is prefixed with three spaces and the image span covers only the first two, so the
    // icon replaces those two and the third stays as a gap before the title.
    val string = SpannableString("   $title").apply {
        setSpan(
            span, 0, 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    titleView.text = string
}

/**
 * Unlike gotoDetailWithType, this sets a listener on the view instead of navigating at once,
 * always sends "forward" as the type, and passes -1 instead of position to the bid, patent and
 * project web routes.
 */
fun dealForwardOnClick(
    context: Context,
    view: View,
    entityType: Int, position: Int?,
    id: Long, source: String
) {
    view.apply {
        setOnClickListener {
            LogUtils.e("type = $entityType")
            // A type matching none of these branches leaves a listener that only logs, so the
            // click does nothing visible.
            if (entityType == RecommendBean.REAL_NAME_NEWS) {
                gotoMomentDetailActivity(context, position, "forward", id, source)
            } else if (entityType == RecommendBean.ARTICLE) {
                gotoArticleDetailActivity(context, position, "forward", id, source)
            } else if (entityType == RecommendBean.WIN_BID) {
                WebRouteUtils.gotoWebViewBid(context, id, -1, source)
            } else if (entityType == RecommendBean.COMAPNY) {
                WebRouteUtils.gotoWebViewCompany(context, id, source)
            } else if (entityType == RecommendBean.PATENT) {
                WebRouteUtils.gotoWebViewPatent(context, id, -1, source)
            } else if (entityType == RecommendBean.TRADE) {
                WebRouteUtils.gotoWebViewTrade(context, id, source)
            } else if (entityType == RecommendBean.PROJECT) {
                WebRouteUtils.gotoWebViewProject(context, id, -1, source)
            }
        }
    }
}

/**
 * Opens the detail screen for an entity type at once; type and position come from the caller and
 * are passed unchanged to the moment, article, bid, patent and project routes.
 */
fun gotoDetailWithType(
    context: Context,
    entityType: Int, position: Int?,
    type: String?, id: Long, source: String?
) {
    LogUtils.e("type = $entityType")
    if (entityType == RecommendBean.REAL_NAME_NEWS) {
        gotoMomentDetailActivity(context, position, type, id, source)
    } else if (entityType == RecommendBean.ARTICLE) {
        gotoArticleDetailActivity(context, position, type, id, source)
    } else if (entityType == RecommendBean.WIN_BID) {
        WebRouteUtils.gotoWebViewBid(context, id, position, source)
    } else if (entityType == RecommendBean.COMAPNY) {
        WebRouteUtils.gotoWebViewCompany(context, id, source)
    } else if (entityType == RecommendBean.PATENT) {
        WebRouteUtils.gotoWebViewPatent(context, id, position, source)
    } else if (entityType == RecommendBean.TRADE) {
        WebRouteUtils.gotoWebViewTrade(context, id, source)
    } else if (entityType == 6) {
        gotoTopicDetailActivity(context, id)
    } else if (entityType == RecommendBean.PROJECT) {
        WebRouteUtils.gotoWebViewProject(context, id, position, source)
    } else if (entityType == 10) {
        val intent = Intent(context, EnterpriseLibraryActivity::class.java).apply {
            putExtra("from", "subscribePage")
        }
        context.startActivity(intent)
    }
}

/**
 * 跳转到话题详情页
 */
fun gotoTopicDetailActivity(context: Context, id: Long) {
    // Only the id extra is sent, so the topic screen gets no position, type or route.
    context.startActivity(Intent(context, TopicDetailActivity::class.java).apply {
        putExtra("id", id)
    })
}

/**
 * 跳转到文章详情页
 */
fun gotoArticleDetailActivity(context: Context, position: Int?, type: String?, id: Long, route: String?) {
    // The moment screen receives these same four extras; the route goes in under Const.ROUTE,
    // which gotoDetailWithType fills from its source argument.
    context.startActivity(Intent(context, ArticleDetailActivity::class.java).apply {
        putExtra(Const.POSITION, position)
        putExtra("type", type)
        putExtra("id", id)
        putExtra(Const.ROUTE, route)
    })
}

/**
 * 跳转动态详情页
 */
fun gotoMomentDetailActivity(context: Context, position: Int?, type: String?, id: Long, route: String?) {
    context.startActivity(Intent(context, PostDetailActivity::class.java).apply {
        putExtra(Const.POSITION, position)
        putExtra("type", type)
        putExtra("id", id)
        putExtra(Const.ROUTE, route)
    })
}

/**
 * Loads the thumbnail of a forwarded item as a bitmap, center-cropped with corners rounded by 2
 * dp; the entity type picks the icon shown while loading and on failure.
 */
@SuppressLint("CheckResult")
fun dealForwardImage(mContext: Context, entityType: Int, imageView: ImageView, url: String) {
    // For a type outside these seven branches nothing is loaded, so a recycled ImageView keeps
    // whatever it showed before.
    if (entityType == RecommendBean.REAL_NAME_NEWS) {
        Glide.with(mContext).asBitmap().load(url)
            .transforms(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(2f)))
            .placeholder(R.mipmap.ic_forward_moment)
            .error(R.mipmap.ic_forward_moment)
            .into(imageView)
    } else if (entityType == RecommendBean.ARTICLE) {
        Glide.with(mContext).asBitmap().load(url).transforms(
            CenterCrop(),  RoundedCorners(ScreenUtil.dip2px(2f))
        )
            .placeholder(R.mipmap.ic_forward_article)
            .error(R.mipmap.ic_forward_article)
            .into(imageView)
    } else if (entityType == RecommendBean.WIN_BID) {
        Glide.with(mContext).asBitmap().load(url).transforms(
            CenterCrop(),  RoundedCorners(ScreenUtil.dip2px(2f))
        )
            .placeholder(R.mipmap.ic_forward_bid)
            .error(R.mipmap.ic_forward_bid)
            .into(imageView)
    } else if (entityType == RecommendBean.COMAPNY) {
        Glide.with(mContext).asBitmap().load(url).transforms(
            CenterCrop(),  RoundedCorners(ScreenUtil.dip2px(2f))
        )
            .placeholder(R.mipmap.ic_forward_company)
            .error(R.mipmap.ic_forward_company)
            .into(imageView)
    } else if (entityType == RecommendBean.PATENT) {
        Glide.with(mContext).asBitmap().load(url).transforms(
            CenterCrop(),  RoundedCorners(ScreenUtil.dip2px(2f))
        )
            .placeholder(R.mipmap.ic_forward_patent)
            .error(R.mipmap.ic_forward_patent)
            .into(imageView)
    } else if (entityType == RecommendBean.TRADE) {
        Glide.with(mContext).asBitmap().load(url).transforms(
            CenterCrop(),  RoundedCorners(ScreenUtil.dip2px(2f))
        )
            .placeholder(R.mipmap.ic_forward_trade)
            .error(R.mipmap.ic_forward_trade)
            .into(imageView)
    } else if (entityType == RecommendBean.PROJECT) {
        Glide.with(mContext).asBitmap().load(url).transforms(
            CenterCrop(),  RoundedCorners(ScreenUtil.dip2px(2f))
        )
            .placeholder(R.mipmap.ic_forward_project)
            .error(R.mipmap.ic_forward_project)
            .into(imageView)
    }
}


/**
 * 招标人，更改样式
 */
fun dealTender(context: Context, bidView: IBidAdapterView?, data: ThrouthBean, inviteView: TextView) {
    // A null tender shows "-" and leaves any earlier click listener in place.
    if (data.tender != null) {
        val builder = SpannableStringBuilder()
        builder.append(data.tender!!.company_name)
        // Only a positive company_id makes the name green and clickable; the listener reads
        // data.tender again when clicked, and does nothing when bidView is null.
        if (data.tender!!.company_id > 0) {
            val length = data.tender!!.company_name.length
            builder.setSpan(
                ForegroundColorSpan(
                    context.getColor(R.color.green)
                ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            inviteView.setOnClickListener {
                bidView?.gotoWebViewEntryPrise(data.tender!!.company_id, Const.BIDING)
            }
        } else {
            // Clearing the listener keeps a recycled row from opening a company bound to an
            // earlier item.
            inviteView.setOnClickListener(null)
        }
        // An empty name shows "-" even when company_id is positive, and the listener set above
        // stays attached.
        if (!TextUtils.isEmpty(data.tender!!.company_name)) {
            inviteView.text = builder
        } else {
            inviteView.text = "-"
        }
    } else {
        inviteView.text = "-"
    }
}

/**
 * 招标人，更改样式
 */
fun dealTender(context: Context, bidView: IBidAdapterView?, data: BidBean, inviteView: TextView) {
    // Same steps as the ThrouthBean overload, applied to BidBean's tender; a change to one should
    // be made in the other so both lists behave alike.
    if (data.tender != null) {
        val builder = SpannableStringBuilder()
        builder.append(data.tender!!.company_name)
        if (data.tender!!.company_id > 0) {
            val length = data.tender!!.company_name.length
            builder.setSpan(
                ForegroundColorSpan(
                    context.getColor(R.color.green)
                ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            inviteView.setOnClickListener {
                bidView?.gotoWebViewEntryPrise(data.tender!!.company_id, Const.BIDING)
            }
        } else {
            inviteView.setOnClickListener(null)
        }
        if (!TextUtils.isEmpty(data.tender!!.company_name)) {
            inviteView.text = builder
        } else {
            inviteView.text = "-"
        }
    } else {
        inviteView.text = "-"
    }
}

/**
 * 设置item layout padding
 */
fun dealDailyPadding(
    size: Int, helper: BaseViewHolder,
    firstTop: Int = 0, left: Int = 0, right: Int = 0
) {
    // Padding depends on the holder's layout position: position 0 gets firstTop on top, positions
    // 1 and 2 get 20 dp on top, and all three get 20 dp at the bottom.
    helper.itemView.apply {
        when (helper.layoutPosition) {
            0 ->  setPadding(
                    left,
                    firstTop,
                    right,
                    ScreenUtil.dip2px(20f)
                )
            // Positions from 3 on are not handled, so a recycled item keeps the padding from its
            // last bind at 0, 1 or 2.
            1, 2 ->   {
            setPadding(
                left,
                ScreenUtil.dip2px(20f),
                right,
                ScreenUtil.dip2px(20f)
            )  }
        }
    }
}

/**
 * Shows every named bidder in one TextView, joined by "、"; each name gets a color span and a click
 * span that calls gotoWebViewEntryPrise with that bidder's id and Const.WINBID.
 */
fun dealBidder(context: Context, bidView: IBidAdapterView?, data: BidBean, winCompanyView: TextView) {
    // A null or empty bidder list shows "-".
    if (data.bidder != null && data.bidder!!.size > 0) {
        var k: String = ""
        // Bidders with empty names are left out of the joined text, and the span loop below skips
        // them too, so the offsets stay in step with the text.
        data.bidder!!.forEach {
            if (!TextUtils.isEmpty(it.company_name)) {
                k += (it.company_name + "、")
            }
        }
        // If no bidder has a name the text is "-", and no movement method or spans are set.
        if (TextUtils.isEmpty(k)) {
            winCompanyView.text = "-"
            return
        }
        // Removes the trailing separator, so ["AB", "CDE"] becomes "AB、CDE", 6 characters long.
        k = k.substring(0, k.length - 1)
        val clickSpanList = ArrayList<ClickableSpanBean>()
        var builder = SpannableStringBuilder()
        builder.append(k)

        // start is the offset where the next named bidder begins; each name takes its own length
        // plus one for the separator after it.
        var start = 0
        var end = 0
        // For "AB" with id 5 and "CDE" with id 0: index 0 takes 0 to 3 ("AB、"), then start is 3
        // and index 1 gets the range 3 to 7 saved in its bean, which the click loop later clamps
        // to 6.
        for (i in 0..data.bidder!!.size - 1) {
            if (TextUtils.isEmpty(data.bidder!![i].company_name)) continue
            val bean = ClickableSpanBean()
            if (data.bidder!![i].company_id > 0) {
                // The first bidder starts at 0; the last name has no separator after it, so its
                // end is clamped to the text length.
                if (i == 0) {
                    start = 0
                    end = 0
                    val length = data.bidder!![i].company_name.length
                    //构造文本，设置字体颜色
                    end = start + length + 1
                    if (end > builder.toString().length) {
                        end = builder.toString().length
                    }
                    val company_id = data.bidder!![i].company_id
                    bean.start = start
                    bean.end = end
                    bean.id = company_id
                    builder.setSpan(
                        ForegroundColorSpan(
                            context.getColor(R.color.green)
                        ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    start = end
                } else {
                    // Later bidders with a positive id continue from the previous end; the clamp
                    // only affects the last name, which has no separator.
                    end = start + data.bidder!![i].company_name.length + 1
                    //构造文本，设置字体颜色
                    if (end > builder.toString().length) {
                        end = builder.toString().length
                    }
                    val company_id = data.bidder!![i].company_id
                    bean.start = start
                    bean.end = end
                    bean.id = company_id
                    if (data.bidder!![i].company_id > 0) {
                        LogUtils.e("加颜色 i =$i= start = $start end = $end")
                        builder.setSpan(
                            ForegroundColorSpan(
                                context.getColor(R.color.green)
                            ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        builder.setSpan(
                            ForegroundColorSpan(
                                context.getColor(R.color.color_333333)
                            ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    start = end
                }
            } else {
                // Bidders with no positive id get the grey color; the bean keeps the unclamped
                // end, and the color span's end is cut to one less than the text length when it
                // reaches or passes it.
                end = start + data.bidder!![i].company_name.length + 1
                bean.start = start
                bean.end = end
                bean.id = data.bidder!![i].company_id
                LogUtils.e("第一个数据没有被选中  start = $start" + "end = " + end)
                // With "AB、CDE", the second bidder's end of 7 becomes 5 here, so the grey color
                // covers only "CD".
                if (end >= builder.length) {
                    end = builder.length - 1
                }
                builder.setSpan(
                    ForegroundColorSpan(
                        context.getColor(R.color.color_333333)
                    ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start = end
            }
            clickSpanList.add(bean)
        }
        clickSpanList.forEach {
            LogUtils.e("start = ${it.start} end= ${it.end} id = ${it.id}")
        }
        // Each saved bean, whatever its id, gets a click span; the end is clamped again because a
        // bean may hold an end past the text.
        if (clickSpanList.size > 0) {
            for (item in clickSpanList) {
                val start2 = item.start
                var end2 = item.end
                if (end2 > builder.toString().length) {
                    end2 = builder.toString().length
                }
                // Flag 0 is used in place of SPAN_EXCLUSIVE_EXCLUSIVE; the click is handed to
                // bidView, and nothing happens when it is null.
                builder.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            LogUtils.e("点击事件 = jjjja id= ${item.id}")
                            bidView?.gotoWebViewEntryPrise(
                                item.id,
                                Const.WINBID
                            )
                        }

                        // Not calling super skips ClickableSpan's default link color and
                        // underline, so the green or grey ForegroundColorSpan set above stays
                        // visible.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    },
                    start2,
                    end2,
                    0
                )
            }
        } else {
            builder.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color =
                        context.resources.getColor(R.color.color_333333)
                    ds.isUnderlineText = (false)
                }

                override fun onClick(widget: View) {

                }
            }, 0, 0, 0)
        }
        //设置textView可点击
        winCompanyView.setMovementMethod(LinkMovementMethod.getInstance())
        //加载内容
        winCompanyView.setText(builder, TextView.BufferType.SPANNABLE)
    } else {
        winCompanyView.text = "-"
    }
}

/**
 * Same joining, span and click steps as the BidBean overload, applied to ThrouthBean's bidder
 * list; keep the two in step when changing either.
 */
fun dealBidder(context: Context, bidView: IBidAdapterView?, data: ThrouthBean, winCompanyView: TextView) {
    if (data.bidder != null && data.bidder!!.size > 0) {
        var k: String = ""
        data.bidder!!.forEach {
            if (!TextUtils.isEmpty(it.company_name)) {
                k += (it.company_name + "、")
            }
        }
        if (TextUtils.isEmpty(k)) {
            winCompanyView.text = "-"
            return
        }
        k = k.substring(0, k.length - 1)
        val clickSpanList = ArrayList<ClickableSpanBean>()
        var builder = SpannableStringBuilder()
        builder.append(k)

        var start = 0
        var end = 0
        for (i in 0..data.bidder!!.size - 1) {
            if (TextUtils.isEmpty(data.bidder!![i].company_name)) continue
            val bean = ClickableSpanBean()
            if (data.bidder!![i].company_id > 0) {
                if (i == 0) {
                    start = 0
                    end = 0
                    val length = data.bidder!![i].company_name.length
                    //构造文本，设置字体颜色
                    end = start + length + 1
                    if (end > builder.toString().length) {
                        end = builder.toString().length
                    }
                    val company_id = data.bidder!![i].company_id
                    bean.start = start
                    bean.end = end
                    bean.id = company_id
                    builder.setSpan(
                        ForegroundColorSpan(
                            context.getColor(R.color.green)
                        ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    start = end
                } else {
                    end = start + data.bidder!![i].company_name.length + 1
                    //构造文本，设置字体颜色
                    if (end > builder.toString().length) {
                        end = builder.toString().length
                    }
                    val company_id = data.bidder!![i].company_id
                    bean.start = start
                    bean.end = end
                    bean.id = company_id
                    if (data.bidder!![i].company_id > 0) {
                        LogUtils.e("加颜色 i =$i= start = $start end = $end")
                        builder.setSpan(
                            ForegroundColorSpan(
                                context.getColor(R.color.green)
                            ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        builder.setSpan(
                            ForegroundColorSpan(
                                context.getColor(R.color.color_333333)
                            ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    start = end
                }
            } else {
                end = start + data.bidder!![i].company_name.length + 1
                bean.start = start
                bean.end = end
                bean.id = data.bidder!![i].company_id
                LogUtils.e("第一个数据没有被选中  start = $start" + "end = " + end)
                if (end >= builder.length) {
                    end = builder.length - 1
                }
                builder.setSpan(
                    ForegroundColorSpan(
                        context.getColor(R.color.color_333333)
                    ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start = end
            }
            clickSpanList.add(bean)
        }
        clickSpanList.forEach {
            LogUtils.e("start = ${it.start} end= ${it.end} id = ${it.id}")
        }
        if (clickSpanList.size > 0) {
            for (item in clickSpanList) {
                val start2 = item.start
                var end2 = item.end
                if (end2 > builder.toString().length) {
                    end2 = builder.toString().length
                }
                builder.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            LogUtils.e("点击事件 = jjjja id= ${item.id}")
                            bidView?.gotoWebViewEntryPrise(
                                item.id,
                                Const.WINBID
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    },
                    start2,
                    end2,
                    0
                )
            }
        } else {
            builder.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color =
                        context.resources.getColor(R.color.color_333333)
                    ds.isUnderlineText = (false)
                }

                override fun onClick(widget: View) {

                }
            }, 0, 0, 0)
        }
        //设置textView可点击
        winCompanyView.setMovementMethod(LinkMovementMethod.getInstance())
        //加载内容
        winCompanyView.setText(builder, TextView.BufferType.SPANNABLE)
    } else {
        winCompanyView.text = "-"
    }
}

/**
 * Pairs each thumbnail URL, kept as given, with a preview URL that has its query removed, for the
 * image previewer.
 */
fun getPreImageInfo(urlList: ArrayList<String>): ArrayList<ImageInfo> {
    val imageInfo = ArrayList<ImageInfo>()
    val preImageList = getPreImageList(urlList)
    // The index is shared by both lists, which works because getPreImageList returns exactly one
    // entry for each input.
    for (index in urlList.indices) {
        val info = ImageInfo()
        info.setThumbnailUrl(urlList[index])
        info.setOriginUrl(preImageList[index])
        LogUtils.e("原图：" + info.getOriginUrl() + " 缩略图" + info.getThumbnailUrl())
        imageInfo.add(info)
    }
    return imageInfo
}

/**
 * 获取预览大图url地址
 */
fun getPreImageList(list: ArrayList<String>): ArrayList<String> {
    // split always returns at least one element, so every item adds one entry: "a.jpg?w=200" gives
    // "a.jpg", and an item with no "?" is kept whole.
    val urlList = ArrayList<String>()
    for (item in list) {
        val split = item.split("?")
        if (split.isNotEmpty()) {
            urlList.add(split[0])
        }
    }
    return urlList
}

/**
 * 更改图片的尺寸
 */
fun resetImageSize(context: Context, width: Int, height: Int, singleImageView: ImageView, img_url: String) {
    // width and height are the image's own size; a zero width makes the logged ratio infinite or
    // NaN rather than throwing, since the division is done in Double.
    LogUtils.e("width = $width height = $height  比例： ${height / width.toDouble()}")
    val layoutParams = singleImageView.layoutParams
    // Images with both sides over 100, or that count as long either way, get a shaped frame;
    // anything else, such as 80 by 80 or 0 by 0, gets the 164 dp square.
    if (width > 100 && height > 100 || isLongWidth(width, height) || isLongHeight(width, height)) {
        // Only an exact 1.0 ratio counts as square, so 500 by 501 takes the portrait branch.
        if ((width / height.toDouble()) == 1.0) {
            layoutParams.width = mduImageSiz
            layoutParams.height = mduImageSiz
            singleImageView.layoutParams = layoutParams
        } else if (height > width) {
            layoutParams.height = maxHeight
            if (isLongHeight(width, height)) {
                layoutParams.width = minWidth
            } else {
                layoutParams.width = ScreenUtil.dip2px(130f)
            }
            singleImageView.layoutParams = layoutParams
        } else {
            // Landscape images are 232 dp wide; 4000 by 1000 gets the 87 dp height, and 800 by 600
            // gets 174 dp; here the changed params object is not assigned back to the view.
            layoutParams.width = maxWidth
            if (isLongWidth(width, height)) {
                layoutParams.height = minHeight
            } else {
                layoutParams.height = ScreenUtil.dip2px(174f)
            }
        }
    } else {
        // A zero width with a positive height fails every test in isLongHeight and isLongWidth,
        // and also fails the check for both sides over 100, so it lands here.
        layoutParams.width = minImageSiz
        layoutParams.height = minImageSiz
        singleImageView.layoutParams = layoutParams
    }
    // The image is center-cropped into whichever frame was chosen, rounded by 4 dp, with no
    // fade-in; def_image shows while loading and on error.
    Glide.with(context)
        .asBitmap()
        .load(img_url)
        .placeholder(R.drawable.def_image)
        .error(R.drawable.def_image)
        .transform(
            CenterCrop(),
            RoundedCorners(ScreenUtil.dip2px(4f))
        )
        .dontAnimate()
        .into(singleImageView)
}

/**
 * 是否是长图
 */
private fun isLongHeight(width: Int, height: Int): Boolean {
    // Long means the ratio is strictly over 3 and the long side is at least 900: 300 by 1000
    // qualifies (about 3.33), while 200 by 600 (exactly 3) and 200 by 800 (under 900) do not.
    return height / width.toDouble() > 3 && height >= 900
}

/**
 * Same test with the axes swapped; a zero height makes the ratio infinite, so any width of 900 or
 * more counts as long and the image takes the landscape branch.
 */
private fun isLongWidth(width: Int, height: Int): Boolean {
    return width / height.toDouble() > 3 && width >= 900
}
