/*
 * Handles the response to an article's all-comments request and passes it to the presenter's view.
 * The modes "load" and "refresh" replace the list, and every other mode appends to it. Rejected
 * responses and network failures both tell the view the comments failed.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.home.bean.CommentResult
import com.zalratix.nest.home.view.IArticleDetailView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

/**
 * ArticleDetail 接口返回实现类
 */
class ArticleDetailPresenterGetArticleAllCommentClosure(private val mode:String,private val presenter: ArticleDetailPresenter):LoginHttpCallBack<CommentResult>() {
    override fun succeeded(result: BaseResult<CommentResult>) {
        if(result.isSuccessed) {
            // Any other mode string, such as a next-page mode, falls into the append branch.
            if("load"==mode||"refresh"==mode){
                this.presenter.view?.rendAllView(result.result)
            }else {
                this.presenter.view?.addList(result.result)
            }
        }else {
            this.presenter.view?.allCommentFail()
            this.presenter.view?.showToast(result.message)
        }

    }

    override fun failed(errorcode: String?) {
        this.presenter.view?.allCommentFail()
    }
}
