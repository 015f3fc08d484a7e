/*
 * Declares 13 callbacks with no default bodies, so any concrete implementer must override all of
 * them. Most result parameters are nullable, but the CommentBean item passed to voteCommentSuccess
 * and detelteChildComment is not.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.home.bean.CommentResult
import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.VoteBean

interface ICommentView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    /**
     * bean is nullable here, unlike in the matching callback of IArticleDetailView. position and
     * commentType are unconstrained Ints.
     */
    fun voteCommentSuccess(bean: VoteBean?,item: CommentBean,position : Int,commentType : Int)
    fun deleteCommentSuccess(id : Long)
    fun detelteChildComment(item : CommentBean)
    fun commentSuccess(result: CommentBean?, parent: CommentBean?)
    fun aliSuccess(s: String,parent: CommentBean?)
    fun addChildList(result: CommentResult?)
    fun nothing()
    fun showEmptyView()
    fun rendChildView(item: CommentBean?,result: CommentResult?)
    fun rendIdentityView(result : IdentityResult?,item: CommentBean?)
}
