/*
 * Loads a paged article list for a subscription screen and handles two actions on single items,
 * voting and marking as uninteresting. Each list request first sets the page counter through
 * initPage. The asynchronous callback then calls dealSuccess or dealFailed, and both use the same
 * mode string to decide whether to replace the list, append to it or roll the page back. The page
 * field is the only state kept between calls. The two item actions send a small JSON body and
 * report back to the view with the item's position.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.home.bean.SearchArticleResult
import com.zalratix.nest.home.bean.SubscribeParam
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.view.ISubAitrcleFragmentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

class SubArticleFragmentPresenter(view: ISubAitrcleFragmentView) : AppBasePresenter<ISubAitrcleFragmentView>(view) {

    /**
     * Page used by the next list request; load and refresh reset it to 1, and any other mode moves
     * it on by one.
     */
    var page: Int = 1

    fun getSubscribe(mode: String, params: SubscribeParam) {
        // Runs before the request is built, so the call below reads the updated page.
        initPage(mode)
        getAppService().subscribeArticle(page, params.industrys).enqueue(
            object : LoginHttpCallBack<SearchArticleResult>() {
                override fun succeeded(result: BaseResult<SearchArticleResult>) {
                    dealSuccess(mode, result)
                }

                override fun failed(errorcode: String?) {
                    dealFailed(mode)
                }
            })
    }

    fun initPage(mode: String) {
        // With no view attached the page is left as it was, but the request below is still sent.
        getView() ?: return
        // For example, with page at 3, "load_more" falls to the last branch and gives 4; only
        // "load" also shows the loading indicator.
        if ("load" == mode) {
            page = 1
            getView()?.showLoading()
        } else if ("refresh" == mode) {
            page = 1
        } else {
            page++
        }
    }

    fun dealSuccess(mode: String, result: BaseResult<*>) {
        getView() ?: return
        // Both indicators are cleared before the outcome is checked, so they end on every path.
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        if (result.isSuccessed) {
            // Load and refresh replace the whole list; any other mode appends the returned page.
            if ("load" == mode || "refresh" == mode) {
                getView()?.rendView(result.result as SearchArticleResult)
            } else
                getView()?.addList(result.result as SearchArticleResult)

        } else {
            // Only a first load falls back to the empty view; refresh and paging keep what is on
            // screen and just show the message.
            if ("load" == mode) {
                getView()?.showEmptyView()
            }
            getView()?.showToast(result.message)
        }
    }

    fun dealFailed(mode: String) {
        getView() ?: return
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        // Undoes the increment from initPage so a retry asks for the same page: page 4 fails, page
        // returns to 3, and the next "load_more" requests 4 again. Other modes go to the view's
        // refresh-failure handler along with the mode.
        if ("load_more" == mode) {
            page--
            getView()?.loadFail()
        } else
            getView()?.dealRefreshFail(mode)

    }

    fun voteArticle(item: ArticleBean, position: Int) {
        val map = HashMap<String, Any?>()
        map["id"] = item.id
        // The body is a JSON object holding only the article id, sent as UTF-8 JSON.
        val str = Gson().toJson(map)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            str
        )

        getAppService().voteArticle(body).enqueue(object : LoginHttpCallBack<VoteBean>() {
            override fun succeeded(result: BaseResult<VoteBean>) {
                getView()?.dismissLoading()
                if (result.isSuccessed()) {
                    getView()?.voteSuccess(result.result as VoteBean, item, position)
                } else {
                    // Code "20004" gets a fixed message instead of the server's message.
                    if (result.code == "20004") {
                        getView()?.showToast("内容已删除")
                    } else
                        getView()?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
            }
        })
    }

    fun uninterest(id: Long, position: Int, type: Long) {
        val map = HashMap<String, Any>()
        map["id"] = id
        // The type goes alongside the id as a second JSON field.
        map["type"] = type
        val str = Gson().toJson(map)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            str
        )

        getView()?.showLoading()
        getAppService().uninterest(body).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                getView()?.dismissLoading()
                if (result.isSuccessed) {
                    // Only the position is passed back, so the view decides which row to remove.
                    getView()?.uninterestSuccess(position)

                } else {

                    getView()?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
            }
        })
    }


}
