/*
 * Sends a like for an article and reports the outcome to the daily moment view, together with the
 * item and its list position. The request body is a JSON object holding the article id. On success
 * the server's vote data is passed back. Rejections show a toast, and network failures only hide
 * the loader.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.view.IDailyMomentFragmentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 *  便签点赞presenter
 */
class DailyArticleFragmentPresenter(view: IDailyMomentFragmentView) : AppBasePresenter<IDailyMomentFragmentView>(view) {
    /**
     * 赞
     */
    fun voteArticle(item: ArticleBean, position: Int) {
        val param = HashMap<String, Any?>()
        param["id"] = item.id
        val  json = Gson().toJson(param)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.voteArticle(body)
                .enqueue(object : LoginHttpCallBack<VoteBean>() {
                    override fun succeeded(result: BaseResult<VoteBean>) {
                        view?.dismissLoading()
                        if(result.isSuccessed){
                            // The item and position come from the caller through the closure, so
                            // the view receives the exact row the like was made on.
                            view?.voteSuccess(result.result,item,position)
                        }else {
                            // This one result code gets a fixed toast instead of the server's
                            // message.
                            if(result.code == "20004"){
                                view?.showToast("内容已删除")
                            }else {

                                view?.showToast(result.message)
                            }

                        }
                    }

                    override fun failed(errorcode: String?) {
                        view?.dismissLoading()
                    }
                })
    }
}
