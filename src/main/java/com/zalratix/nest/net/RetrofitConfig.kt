/*
 * Builds every h5 page address by appending a relative path to the site root. The root is read
 * from SharePreUtils on each access, so a root changed through setWebBaseUrl applies on the next
 * property read. The page properties are getters, not stored strings. GPTUrl is a separate mutable
 * root for the GPT endpoints.
 */
package com.zalratix.nest.net

import com.sylabex.base.utils.SharePreUtils

/**
 * 接口和 h5 页面的地址.
 * h5 页面都在 h5 站点的根地址(webBaseUrl)下, 根地址由运行环境设置(setWebBaseUrl), 不写死域名.
 */
object RetrofitConfig {

    //GPT 接口的根地址, 以 / 结尾; 没有设置时 GPT 接口和其它接口在同一个域名下
    @JvmField
    var GPTUrl = ""

    //h5 站点的根地址是 SharePreUtils 里接口域名旁的一个设置
    @JvmStatic
    fun setWebBaseUrl(url: String) {
        // Persisted through SharePreUtils rather than held here. getWebBaseUrl adds a trailing
        // slash when reading, so a stored "h5" comes back as "h5/". An empty root stays empty,
        // which leaves pages as bare relative paths such as "agreement/user".
        SharePreUtils.setWebBaseUrl(url)
    }

    /** h5 站点的根地址(离线包下载、拦截缓存), 以 / 结尾 */
    @JvmStatic
    fun getWebBaseUrl(): String = SharePreUtils.getWebBaseUrl().let { if (it.isEmpty() || it.endsWith("/")) it else "$it/" }

    /** h5 页面的地址前缀, 相对地址拼在它后面 */
    @JvmStatic
    fun getWebUrl(): String = getWebBaseUrl()

    /**
     * Exposes getWebUrl under the JVM name webUrl for Java callers; like the other properties it
     * is computed on every read.
     */
    val webUrl: String
        @JvmName("webUrl") get() = getWebUrl()

    //协议
    val USER_AGREEMENT get() = getWebUrl() + "agreement/user"
    val PRIVACY_AGREEMENT get() = getWebUrl() + "agreement/privacy"

    //个人中心
    val PERSON_CENTER get() = getWebUrl() + "mine/center"
    /**
     * The same page as PERSON_CENTER with preview=1 already in the query, so further parameters
     * must be joined with & rather than ?.
     */
    val PREVIEW_CENTER get() = getWebUrl() + "mine/center?preview=1"
    val CENTER_FOLLOW get() = getWebUrl() + "mine/follow"
    val CENTER_PROGRESS get() = getWebUrl() + "mine/progress"
    val CENTER_ORDER get() = getWebUrl() + "mine/order"
    val CENTER_DYNAMIC get() = getWebUrl() + "mine/dynamic"
    val CENTER_VISITOR get() = getWebUrl() + "mine/visitor"
    val CENTER_SUBSCRIBE get() = getWebUrl() + "mine/subscribe"
    val CENTER_SUBSCRIBE_PACKAGE get() = getWebUrl() + "mine/subscribe/package"
    val CENTER_COLLECTION get() = getWebUrl() + "mine/collection"
    val CENTER_FEEDBACK get() = getWebUrl() + "mine/feedback"
    val CENTER_EDU_EXPERIENCE get() = getWebUrl() + "mine/experience/education"
    val CENTER_WORK_EXPERIENCE get() = getWebUrl() + "mine/experience/work"
    val CERTIFICATION_RECORD get() = getWebUrl() + "mine/certification/record"
    val MANAGE_REQUEST get() = getWebUrl() + "mine/request"
    val QR_CODE get() = getWebUrl() + "mine/qrcode"
    val REPORT_URL get() = getWebUrl() + "report"

    //详情, 后面拼 id
    val ARICLE_DETAIL get() = getWebUrl() + "article/detail?id="
    val ARICLE_SHARE_DETAIL get() = getWebUrl() + "article/share?id="
    /**
     * Uses the moment share path, like ARICLE_SHARE_DETAIL, not a detail path.
     */
    val MOMENT_DETAIL get() = getWebUrl() + "moment/share?id="
    val POLICY_DETAIL get() = getWebUrl() + "policy/detail?id="
    val POLICY_EXPLAIN_DETAIL get() = getWebUrl() + "policy/explain?id="
    val POLICY_LEADERSPEECH_DETAIL get() = getWebUrl() + "policy/speech?id="
    val POLICY_REFERENCE_DETAIL get() = getWebUrl() + "policy/reference?id="
    val WEEKLY_DETAIL get() = getWebUrl() + "report/weekly?id="
    val MONTH_DETAIL get() = getWebUrl() + "report/monthly?id="
    /**
     * Ends in type= rather than id=; the caller appends the type value.
     */
    val HOME_SELECTED get() = getWebUrl() + "home/selected?type="

    //详情, 后面拼 ?id=&source=
    val QUESTION_DETAIL get() = getWebUrl() + "question/detail"
    /**
     * These end at the path; callers add the whole query, starting with ?id=.
     */
    val ANSWER_DETAIL get() = getWebUrl() + "answer/detail"
    val BID_DETAIL get() = getWebUrl() + "bidding/detail"
    val PROJECT_DETAIL get() = getWebUrl() + "project/detail"
    val PATENT_DETAIL get() = getWebUrl() + "patent/detail"
    val TECHNOLOG_DETAIL get() = getWebUrl() + "technology/detail"
    val STANDARD_DETAIL get() = getWebUrl() + "standard/detail"
    val COMPANY_DETAIL get() = getWebUrl() + "company/detail"
    val TRADE_DETAIL get() = getWebUrl() + "trade/detail"
    val SPECIAL_DETAIL get() = getWebUrl() + "special/detail"

    //其它页面
    val SUBREPORT_URL get() = getWebUrl() + "subscribe/report"
    val ENTERPRISE_ANALYSIS get() = getWebUrl() + "enterprise/analysis"
    val MARK_ANALYSIS get() = getWebUrl() + "market/analysis"
    val INDUSTRY_CLASS get() = getWebUrl() + "industry/class"
    val COMPREHENSIVE_DIRECTORY get() = getWebUrl() + "directory"
}
