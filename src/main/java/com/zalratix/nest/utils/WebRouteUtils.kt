/*
 * Routes the app to in-app web pages and detail screens by building page addresses from base
 * addresses in RetrofitConfig plus query parameters, then handing them to one of several web
 * activity launchers. Most helpers take a nullable Context and do nothing when it is null. dealUrl
 * normalises raw link text into a URL. dealBanner turns a tapped banner into one of these routes,
 * depending on its numeric source code.
 */
package com.zalratix.nest.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.base.BaseWebCompanyActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.home.ArticleDetailActivity
import com.zalratix.nest.home.PostDetailActivity
import com.zalratix.nest.home.bean.BannerBean
import com.zalratix.nest.lib.AnswerDetailWebViewActivity
import com.zalratix.nest.lib.bean.UpdateCompanyParam
import com.zalratix.nest.net.RetrofitConfig
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils

/**
 * Stateless holder: every helper sits in the companion object, so callers use
 * WebRouteUtils.gotoX(...) without creating an instance.
 */
class WebRouteUtils {

    companion object {
        fun gotoWebTradeView(context: Context?, id: Long, source: String?) {
            // The address is built by plain string concatenation, so a null source appears as the
            // text null in the query, for example id 5 gives TRADE_DETAIL?id=5&source=null.
            context?.let { BaseWebActivity.lauch(it, "需求详情", RetrofitConfig.TRADE_DETAIL + "?id=" + id + "&source=" + source, "business", id) }
        }

        fun gotoWebTradeView(context: Context?, id: Long, position: Int?, source: String?) {
            // Same address as the overload above. The extra position is forwarded to the launcher
            // alongside the id.
            context?.let { BaseWebActivity.lauch(it, "需求详情", RetrofitConfig.TRADE_DETAIL + "?id=" + id + "&source=" + source, "business", id, position) }
        }

        fun gotoReportWebView(context: Context?, id: Long, type: Int) {
            context?.let { BaseWebActivity.lauch(it, "举报", RetrofitConfig.REPORT_URL + "?id=" + id + "&type=" + type, "举报") }
        }

        /**
         * TextUtils.isEmpty treats both null and "" as empty, so either one opens PERSON_CENTER
         * with no id query.
         */
        fun gotoCenterWebView(context: Context?, id: String?) {
            context?.let {
                if (TextUtils.isEmpty(id)) {
                    BaseWebCenterActivity.lauch(it, "", RetrofitConfig.PERSON_CENTER, "center")
                } else {
                    BaseWebCenterActivity.lauch(it, "", RetrofitConfig.PERSON_CENTER + "?id=" + id, "center")
                }
            }
        }

        fun gotoWebViewWithType(context: Context, url: String, type: String) {
            BaseWebActivity.lauch(context, "", url, type)
        }

        fun gotoWebView(context: Context, url: String) {
            BaseWebActivity.lauch(context, "", url, "")
        }

        fun gotoWebView(context: Context, title: String, url: String) {
            BaseWebActivity.lauch(context, title, url, "")
        }

        fun gotoWebViewMarket(context: Context) {
            // The guide value is read from SharePreUtils each time this is called, so the page
            // reflects the stored setting at launch time.
            val url = "${RetrofitConfig.MARK_ANALYSIS}?guide=${SharePreUtils.getMarketGuide()}"
            BaseWebActivity.lauch(context, "", url, "")
        }

        /**
         * The caller supplies the full address. Only the type, id and position are passed through
         * unchanged.
         */
        fun gotoWebViewPolicy(context: Context, url: String, id: Long, type: String, position: Int?) {
            BaseWebActivity.lauch(context, "", url, type, id, position)
        }

        fun gotoWebViewStandard(context: Context?, id: Long, position: Int?, source: String?) {
            context?.let {
                BaseWebActivity.lauch(it, "", "${RetrofitConfig.STANDARD_DETAIL}?id=$id&source=$source", "standard", id, position)
            }
        }

        fun gotoWebViewBid(context: Context?, id: Long, position: Int?, source: String?) {
            context?.let {
                BaseWebActivity.lauch(it, "", "${RetrofitConfig.BID_DETAIL}?id=$id&source=$source", "bid", id, position)
            }
        }

        fun gotoWebViewProject(context: Context?, id: Long, position: Int?, source: String?) {
            context?.let {
                BaseWebActivity.lauch(it, "", "${RetrofitConfig.PROJECT_DETAIL}?id=$id&source= $source", "project", id, position)
            }
        }

        /**
         * Ids of zero or below are dropped silently, so nothing opens and the caller gets no
         * signal.
         */
        fun gotoWebViewCompany(context: Context?, id: Long, position: Int?, source: String?, type: Int = 0) {
            context?.let {
                if (id > 0)
                    BaseWebCompanyActivity.lauch(it, "", "${RetrofitConfig.COMPANY_DETAIL}?type=$type&id=$id&source= $source", "company", id, position)
            }
        }

        fun gotoWebViewCompany(context: Context?, id: Long, source: String?) {
            context?.let {
                if (id > 0)
                    BaseWebCompanyActivity.lauch(it, "", "${RetrofitConfig.COMPANY_DETAIL}?id=$id&source=$source", "company", id)
            }
        }
        /**
         * Unlike the overload with a default type, this one always writes type into the query and
         * passes no position to the launcher.
         */
        fun gotoWebViewCompanyWithType(context: Context?, id: Long,type:Int, source: String?) {
            context?.let {
                if (id > 0)
                    BaseWebCompanyActivity.lauch(it, "", "${RetrofitConfig.COMPANY_DETAIL}?type=$type&id=$id&source=$source", "company", id)
            }
        }

        fun gotoWebViewPatent(context: Context?, id: Long, position: Int?, source: String?) {
            context?.let {
                BaseWebActivity.lauch(it, "", "${RetrofitConfig.PATENT_DETAIL}?id=$id&source=$source", "patent", id, position)
            }
        }

        fun gotoWebViewTechnolog(context: Context?, id: Long, position: Int?, source: String?) {
            context?.let {
                BaseWebActivity.lauch(it, "", "${RetrofitConfig.TECHNOLOG_DETAIL}?id=$id&source=$source", "technolog", id, position)
            }
        }

        /**
         * isSelf is forwarded to AnswerDetailWebViewActivity, the only launcher here that takes
         * it.
         */
        fun gotoWebViewQuestionDetail(context: Context?, id: Long, position: Int?, source: String?, isSelf: Boolean) {
            context?.let {
                AnswerDetailWebViewActivity.lauch(it, "", "${RetrofitConfig.QUESTION_DETAIL}?id=$id&source=$source", "question", id, position, isSelf)
            }
        }

        /**
         * This is the only detail route whose page title comes from the caller.
         */
        fun gotoWebViewAnswerDetail(context: Context?, id: Long, position: Int?, source: String?,title:String ,isSelf: Boolean) {
            context?.let {
                 AnswerDetailWebViewActivity.lauch(it, title, "${RetrofitConfig.ANSWER_DETAIL}?id=$id&source=$source",
                    "answer", id, position, isSelf)
            }
        }

        fun dealUrl(urlParam: String?): String {
            var url = ""
            urlParam?.let {
                url = it.trim()
                if (url.startsWith("www.")) {
                    url = "http://$url"
                } else if (url.startsWith("ftp.")) {
                    url = "ftp://$url"
                }
            }
            return url
        }

        fun gotoSubscribeManagerActivity(context: Context?) {
            context?.let {
                BaseWebActivity.lauch(
                    it, "定制管理", RetrofitConfig.CENTER_SUBSCRIBE.toString(),
                    "定制管理"
                )
            }
        }

        fun gotoSubscribeManagerActivityWithParam(context: Context?, index: String, param: String) {
            context?.let {
                val domainParam = "?domain=$param"
                BaseWebActivity.lauch(
                    it, "定制管理", "${RetrofitConfig.CENTER_SUBSCRIBE}$domainParam",
                    "subscribe"
                )
            }
        }

        /**
         * Puts index into tab and the numeric param into manage, for example index "1" and param 3
         * give ?tab=1&manage=3.
         */
        fun gotoSubscribeManagerActivityWithParam(context: Context?, index: String, param: Int) {
            context?.let {
                val domainParam = "?tab=$index&manage=$param"
                BaseWebActivity.lauch(
                    it, "定制管理", "${RetrofitConfig.CENTER_SUBSCRIBE}$domainParam",
                    "subscribe"
                )
            }
        }

        fun gotoSubscribeManagerActivityWithCompanyParam(context: Context?, index: String, company: UpdateCompanyParam) {
            context?.let {
                // manage is 2 only when the company list is non-null, non-empty and its first
                // entry has type 0. A null list, an empty list or any other first type gives 4.
                val domainParam = "?tab=$index&manage=${if (company.companys != null && company.companys.size > 0 && company.companys[0].type == 0) 2 else 4}"
                // Unlike the other subscribe routes, this one also hands the whole company object
                // to the launcher.
                BaseWebActivity.lauchWithCompanyParam(
                    it, "定制管理", "${RetrofitConfig.CENTER_SUBSCRIBE}$domainParam",
                    "subscribe",company
                )
            }
        }

        /**
         * Requires a non-null Context. dealBanner relies on this when it passes its activity
         * through for source 3.
         */
        fun gotoWebViewTrade(context: Context, id: Long, source: String?) {
            BaseWebActivity.lauch(context, "", "${RetrofitConfig.TRADE_DETAIL}?id=$id&source=$source", "business", id)
        }

        fun gotoWebViewSpecial(context: Context?, id: Long, position: Int?, source: String?) {
            context?.let {
                BaseWebActivity.lauch(it, "", "${RetrofitConfig.SPECIAL_DETAIL}?id=$id&source=$source", "special", id, position)
            }
        }

        /**
         * A null activity means nothing happens. The source value picks the destination, and
         * source_id is converted to a Long id for every case from 1 to 7.
         */
        fun dealBanner(activity: FragmentActivity?, data: BannerBean, position: Int) {

            activity?.let {
                LogUtils.e("类型 = ${data.link} ${data.source} -- ${data.source_id}  ")
                //source 1:资讯 2:帖子 3:需求 4:招标 5:企业 6:专利 7:专题 其他:外链
                when (data.source) {
                    // Sources 1 and 2 open native screens directly with an Intent instead of a web
                    // page. Both pass the id under the key "id" and a route label under
                    // Const.ROUTE.
                    1 -> {
                        val intent = Intent(it,ArticleDetailActivity::class.java)
                        intent.putExtra("id",data.source_id.toLong())
                        intent.putExtra(Const.ROUTE,"轮播图")
                        it.startActivity(intent)
                    }
                    2 -> {
                        val intent = Intent(it, PostDetailActivity::class.java)
                        intent.putExtra("id", data.source_id.toLong())
                        intent.putExtra(Const.ROUTE,"轮播图")
                        it.startActivity(intent)
                    }
                    3 -> gotoWebViewTrade(it, data.source_id.toLong(),"轮播图")
                    // Banner routes carry no list position, so -1 is passed wherever a position is
                    // expected.
                    4 -> gotoWebViewBid(it, data.source_id.toLong(), -1,"轮播图")
                    // gotoWebViewCompany still applies its id > 0 check, so a banner with a
                    // non-positive company id does nothing.
                    5 -> gotoWebViewCompany(it, data.source_id.toLong(), -1,"轮播图")
                    6 -> gotoWebViewPatent(it, data.source_id.toLong(), -1,"轮播图")
                    7->{
                        gotoWebViewSpecial(it, data.source_id.toLong(), -1,"轮播图")
                    }
                    else -> {
                        // Any other source opens the link only when it is non-empty and contains
                        // "http" anywhere. Otherwise the tap is ignored.
                        if (!TextUtils.isEmpty(data.link) && data.link.contains("http")) {
                            gotoWebView(it, data.link)
                        }
                    }
                }
            }
        }
    }
}
