/*
 * Declares 24 callbacks with no default bodies, so any concrete implementer must override all of
 * them. Every LingoCommentResult parameter is nullable, while single comments and parents are
 * non-null LingoCommentBean values. dealLingoView, dealArticleView and dealMomentView each take a
 * nullable LingoDetailResult.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.LingoCommentBean
import com.zalratix.nest.home.bean.LingoCommentResult
import com.zalratix.nest.home.bean.LingoDetailResult

interface ILingoDetailView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun collectSuccess()
    fun followSuccess()
    fun unfollowSuccess()
    fun dealLingoView(result: LingoDetailResult?)
    fun rendAllView(result: LingoCommentResult?)
    fun rendHotView(result: LingoCommentResult?)
    fun hotCommentFail()
    fun allCommentFail()
    fun voteSuccess()
    /**
     * item is non-null, while position and commentType are unconstrained Ints in this declaration.
     */
    fun voteCommentSuccess(item: LingoCommentBean,position : Int,commentType : Int)
    fun deleteSuccess()
    fun deleteCommentSuccess()
    fun detelteChildComment(item : LingoCommentBean)
    fun commentSuccess(result: LingoCommentBean, parent: LingoCommentBean)
    fun aliSuccess(s: String,parent: LingoCommentBean)
    fun addList(result : LingoCommentResult?)
    fun addChildList(result: LingoCommentResult?)
    fun showEmptyView()
    fun dealArticleView(result: LingoDetailResult?)
    fun nothing()
    fun dealMomentView(result: LingoDetailResult?)
}
