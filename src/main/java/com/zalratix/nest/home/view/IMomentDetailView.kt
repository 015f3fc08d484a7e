/*
 * Declares 21 callbacks with no default bodies, so any concrete implementer must override all of
 * them. collectSuccess, dealMomentView and voteSuccess require non-null values, while comment
 * results and parents may be null.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.home.bean.CommentResult
import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.LingoDetailResult
import com.zalratix.nest.home.bean.VoteBean

interface IMomentDetailView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun showGlobalLoading()
    fun dismissGlobalLoading()
    fun collectSuccess(bean : CollectedBean)
    fun followSuccess()
    fun addList(result : CommentResult?)
    fun dealMomentView(result: LingoDetailResult)
    fun voteSuccess(bean: VoteBean)
    fun deleteSuccess()
    fun allCommentFail()
    fun showEmptyView()
    fun rendAllView(result: CommentResult?)
    fun commentSuccess(result: CommentBean?, parent: CommentBean?)
    fun aliSuccess(s: String,parent: CommentBean?)
    fun addChildList(result: CommentResult?)
    fun nothing()
    /**
     * bean and item are non-null, while position and commentType are unbounded Ints.
     */
    fun voteCommentSuccess(bean: VoteBean,item: CommentBean,position : Int,commentType : Int)
    /**
     * Two Ints arrive here, position and num, and this declaration constrains neither of them.
     */
    fun deleteCommentSuccess(position : Int,num : Int)
    fun rendIdentityView(result : IdentityResult?,item: CommentBean?)
}
