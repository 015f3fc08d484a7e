/*
 * Declares the callbacks for a detail screen that shows one item with its comments and child
 * comments, and reports the results of deleting, commenting, voting and following. Global loading
 * is kept separate from plain loading.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.home.bean.CommentResult
import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.LingoDetailResult

interface IAnswerDetailView {
    fun showGlobalLoading()
    fun dismissGlobalLoading()
    fun showLoading()
    fun dismissLoading()
    fun showEmptyView()
    fun showToast(message: String)
    fun dealMomentView(result: LingoDetailResult)
    fun rendAllView(result: CommentResult)
    fun addList(result: CommentResult)
    fun nothing()
    fun deleteCommentSuccess()
    fun deleteSuccess()
    /**
     * Receives the new comment together with the parent comment it was posted under.
     */
    fun commentSuccess(result: CommentBean, parent: CommentBean)
    fun addChildList(result: CommentResult)
    fun rendIdentityView(result: IdentityResult, item: CommentBean)
    fun voteCommentSuccess(item: CommentBean, position: Int, commentType: Int)
    fun voteSuccess()
    fun followSuccess()
    fun allCommentFail()
}
