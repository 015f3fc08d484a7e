/*
 * Runs a paged article search, plus vote and not-interested actions, for a search results view.
 * search first moves the page counter through initPage according to mode, then sends the query.
 * dealSuccess or dealFailed receives the same mode and decides whether to replace the list, append
 * to it, or step the page back. Mode "load" is a first load with a loading indicator, "refresh"
 * reloads page 1 without one, and any other value requests the next page.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.home.bean.SearchArticleResult
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.view.ISearchAitrcleFragmentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

class SearchArticleFragmentPresenter(view:ISearchAitrcleFragmentView) : AppBasePresenter<ISearchAitrcleFragmentView>(view) {

    /**
     * One-based page of the most recent search; only initPage and the step back in dealFailed
     * change it.
     */
    var page = 1


    fun search(key:String?,mode:String){
        initPage(mode)

        var map = HashMap<String,String>()

        // With a null key no request is sent, and neither dealSuccess nor dealFailed runs,
        // although initPage has already adjusted page.
        key?.let {
            map["type"] = "8"
            map["query"] = it
            map["page"] = page.toString()
            appService.searchArticle(map).enqueue(object : LoginHttpCallBack<SearchArticleResult>(){
                override fun succeeded(result: BaseResult<SearchArticleResult>) {
                    dealSuccess(mode,result)
                }

                override fun failed(errorcode: String?) {
                    dealFailed(mode)
                }
            })
        }
    }

    fun initPage(mode:String){
        if (view == null) {
            return
        }
        if ("load" == mode) {
            page = 1
            view?.showLoading()
        } else if ("refresh" == mode) {
            page = 1
        } else {
            // Any mode other than load or refresh moves to the next page, e.g. page 2 becomes 3
            // for a load_more call.
            page++
        }
    }

    fun dealSuccess(mode:String,result: BaseResult<*>) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        if (result.isSuccessed) {
            // Load and refresh replace the whole list with page 1, while other modes append the
            // new page. The cast expects the payload to be a SearchArticleResult.
            if ("load" == mode || "refresh" == mode) {
                view?.rendView(result.result as SearchArticleResult)
            } else {
                view?.addList(result.result as SearchArticleResult)
            }
        } else {
            // Only the first load shows the empty view; a failed refresh or next page keeps the
            // current list.
            if ("load" == mode) {
                view?.showEmptyView()
            }
            view?.showToast(result.message)
        }
    }

    fun dealFailed(mode: String) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        // Only the exact mode load_more steps the page back, so a retry asks for the same page
        // again, e.g. a failed page 3 returns page to 2.
        if ("load_more" == mode) {
            page--
            view?.loadFail()
        } else {
            view?.dealRefreshFail(mode)
        }
    }


    /**
     * Posts {"id": item.id} and passes the returned VoteBean, with the original item and position,
     * to voteSuccess. Error 20004 gets the fixed deleted-content toast.
     */
    fun voteArticle(item: ArticleBean, position: Int) {
        var map = HashMap<String, Any>()
        map["id"] = item.id
        val gson = Gson()
        val json = gson.toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                json)
        appService.voteArticle(requestBody).enqueue(object : LoginHttpCallBack<VoteBean>() {
            override fun succeeded(result: BaseResult<VoteBean>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.voteSuccess(result.result, item, position)
                } else {
                    if ("20004" == result.code) {
                        view?.showToast("内容已删除")
                    } else {
                        view?.showToast(result.message)
                    }
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    fun uninterest(id: Long, position: Int, type: Long) {
        //		{"id":972008208,"type":4}
        val params = hashMapOf<String, Any>()
        params["id"] = id
        params["type"] = type
        val gson = Gson()
        val json = gson.toJson(params)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                json)
        // Loading is shown only after the body is built and is dismissed in both callbacks;
        // position is used only on success.
        view?.showLoading()
        appService.uninterest(requestBody).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.uninterestSuccess(position)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

}
