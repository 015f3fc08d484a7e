/*
 * Declares 18 callbacks with no default bodies, so any concrete implementer must override all of
 * them. rendView receives a MutableList of SearchMultipleCustom. Separate success callbacks carry
 * MomentBean, ArticleBean, LingoBean, DealBean, QABean or UserBean items, each with an Int
 * position.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.home.bean.DealBean
import com.zalratix.nest.home.bean.LingoBean
import com.zalratix.nest.home.bean.MomentBean
import com.zalratix.nest.home.bean.SearchMultipleCustom
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.UserBean
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.lib.bean.QABean
import com.zalratix.nest.lib.bean.UpdateCompanyParam

interface ISearchMultipleFragmentView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    /**
     * list is a non-null MutableList, and nothing in its type rules out an empty list.
     */
    fun rendView(list : MutableList<SearchMultipleCustom>)
    fun loadFail()
    fun showEmptyView()
    /**
     * Unlike the other share callbacks in this package, this one receives only a Long id and not
     * the item.
     */
    fun shareSuccess(id : Long,result : ShareResult)
    fun voteMomentSuccess(bean: VoteBean,item: MomentBean,position : Int)
    fun voteArticleSuccess(bean: VoteBean,item: ArticleBean,position : Int)
    fun voteLingoSuccess(item: LingoBean,position : Int)
    fun videoAuthSuccess(result: VideoAuthBean?,videoId : String?,title: String,mIsHorizontalScreen : Boolean)
    fun collectSuccess(bean : CollectedBean, item : DealBean, position : Int)
    fun collectQaSuccess(bean : CollectedBean, item : QABean, position : Int)
    fun uninterestSuccess(position : Int)
    fun addFriendSuccess(item: UserBean,position : Int)
    fun showBottomDialog(type :Int)
    fun showConfigDialog(params: UpdateCompanyParam)
    /**
     * position, type, id and sub arrive together, and no range is enforced on any of them.
     */
    fun subscribeSuccess(position: Int, type: Int, id: Long, sub: Boolean)
}
