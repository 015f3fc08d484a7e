/*
 * Declares 25 callbacks with no default bodies, so any concrete implementer must override all of
 * them. rendHotView and dealDetailView require non-null results, while rendAllView, addList and
 * addChildList accept null.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.home.bean.CommentResult
import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.LingoDetailResult

interface ILoginDetailView {
    fun showLoading()
    fun dismissLoading()
    fun showGlobalLoading()
    fun dismissGlobalLoading()
    fun showToast(message: String)
    fun collectSuccess()
    fun followSuccess()
    fun unfollowSuccess()
    fun dealDetailView(result: LingoDetailResult)
    fun rendAllView(result: CommentResult?)
    fun rendHotView(result: CommentResult)
    fun hotCommentFail()
    fun allCommentFail()
    fun voteSuccess()
    /**
     * item is non-null, while position and commentType are plain Ints, so any range checks fall to
     * the implementer.
     */
    fun voteCommentSuccess(item: CommentBean,position : Int,commentType : Int)
    fun deleteSuccess()
    fun deleteCommentSuccess()
    fun detelteChildComment(item : CommentBean)
    /**
     * result and parent are both nullable, so either one may arrive as null.
     */
    fun commentSuccess(result: CommentBean?, parent: CommentBean?)
    fun aliSuccess(s: String,parent: CommentBean?)
    fun addList(result : CommentResult?)
    fun addChildList(result: CommentResult?)
    fun showEmptyView()
    fun nothing()
    fun rendIdentityView(result : IdentityResult?,item: CommentBean?)
}
