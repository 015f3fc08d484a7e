/*
 * Callbacks for share outcomes, each carrying the ShareResult; some also take a position string or
 * an integer share type. The RecommendBean overload has an empty default body, so implementers
 * need not override it.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.ShareResult

interface IShareView {

    fun showToast(msg: String)
    fun dismissLoading()
    fun showLoading()
    fun shareSuccess(result: ShareResult)
    fun shareWeChatCricleSuccess(result: ShareResult,position:String)
    fun shareWeChatFriendsSuccess(result: ShareResult,position:String)
    fun shareLinkSuccess(result: ShareResult,position:String)
    fun shareSuccessItem(result: ShareResult,shareType:Int)

    /** 行言分享(SharePresenter.lingoShare)的结果 */
    fun shareSuccess(item: RecommendBean, result: ShareResult) {}

}
