/*
 * Runs the moment search screen. It sends paged searches, renders or appends the results, and
 * handles voting, uninterest and video auth for single moments. The page field is shared between
 * initPage, which moves it before each request, and dealFailed, which rolls it back after a failed
 * "load_more". The mode string travels with each request into the callbacks, so "load" and
 * "refresh" replace the list and other modes append to it.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.MomentBean
import com.zalratix.nest.home.bean.SearchMomentResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.view.ISearchMomentFragmentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

public class SearchMomentFragmentPresenter(view: ISearchMomentFragmentView) :
    AppBasePresenter<ISearchMomentFragmentView>(view) {
    /**
     * Current search page, starting at 1. It is reset by "load" and "refresh" and advanced by any
     * other mode.
     */
    var page = 1


    /**
     * Same flow as the other searches, but with type "7". Nothing is sent when key is null.
     */
    fun search(key: String?, mode: String) {
        initPage(mode)
        var map = HashMap<String, String>()
        key?.let {
            map.put("type", "7")
            map.put("query", it)
            map.put("page", "" + page)
            appService.searchMoment(map).enqueue(object : LoginHttpCallBack<SearchMomentResult>() {
                override fun succeeded(result: BaseResult<SearchMomentResult>) {
                    dealSuccess(mode, result)
                }

                override fun failed(errorcode: String) {
                    dealFailed(mode)
                }
            })
        }

    }

    /**
     * Any mode other than "load" or "refresh" counts as paging forward. For example, page 4
     * becomes 5.
     */
    fun initPage(mode: String) {
        if (view == null) {
            return
        }
        if ("load" == mode) {
            page = 1
            view?.showLoading()
        } else if ("refresh" == mode) {
            page = 1
        } else {
            page++
        }
    }

    /**
     * Indicators are cleared first. A successful "load" or "refresh" calls rendView and other
     * modes call addList. The empty view appears only when a first "load" is rejected.
     */
    fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        if (result.isSuccessed()) {
            if ("load" == mode || "refresh" == mode) {
                view?.rendView(result.result as SearchMomentResult)
            } else {
                view?.addList(result.result as SearchMomentResult)
            }
        } else {
            if ("load" == mode) {
                view?.showEmptyView()
            }
            view?.showToast(result.getMessage())
        }
    }

    /**
     * A failed "load_more" moves the page back, so 5 returns to 4 and the next attempt requests 5
     * again.
     */
    fun dealFailed(mode: String) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        if ("load_more" == mode) {
            page--
            view?.loadFail()
        } else {
            view?.dealRefreshFail(mode)
        }
    }

    /**
     * Posts the moment id as JSON. On success the view receives the returned VoteBean together
     * with the item and position. Result code "20004" gets a fixed toast instead of the server
     * message, and any other rejection shows the server message.
     */
    public fun voteMoment(item:MomentBean, position: Int) {
        var map = HashMap<String, Any>()
        map.put("id", item.id)
        var jsonStr = Gson().toJson(map)
        var body: RequestBody =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr)

        appService.voteMoment(body).enqueue(object : LoginHttpCallBack<VoteBean>() {
            override fun succeeded(result: BaseResult<VoteBean>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.voteSuccess(result.result as VoteBean, item, position)

                } else if ("20004" == result.code) {
                    view?.showToast("内容已删除")
                } else {
                    view?.showToast(result.getMessage())
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }

        })
    }

    /**
     * Sends id and type as one JSON object while a loading indicator is shown. The position is
     * passed back on success.
     */
    public fun uninterest(id: Long, position: Int,type : Long){
        var map = HashMap<String, Any>()
        map.put("id", id)
        map.put("type",type)
        var jsonStr = Gson().toJson(map)
        var body: RequestBody = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            jsonStr
        )
        view?.showLoading()
        appService.uninterest(body).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.uninterestSuccess(position)
                } else {
                    view?.showToast(result.getMessage())
                }
            }

            override fun failed(errorcode: String?) {
               view?.let {
                   it.dismissLoading()
               }
            }

        })
    }

    /**
     * video_id is added only when non-null. The callback hands the auth result back together with
     * the captured id, title and orientation flag, and a rejected result gets a fixed toast.
     */
    public fun getVideoAuth(videoId: String?, title: String, mIsHorizontalScreen: Boolean) {
        this@SearchMomentFragmentPresenter.view?.run {
            this.showLoading()
        }
        var map = HashMap<String, String>()
        videoId?.let {
            map.put("video_id", it)
        }
        appService.getVideoAuth(map).enqueue(object : LoginHttpCallBack<VideoAuthBean>() {
            override fun succeeded(result: BaseResult<VideoAuthBean>) {
                this@SearchMomentFragmentPresenter.view?.run { this.dismissLoading() }
                if (result.isSuccessed) {
                    this@SearchMomentFragmentPresenter.view?.run {
                        this.videoAuthSuccess(
                            result.result,
                            videoId,
                            title,
                            mIsHorizontalScreen
                        )
                    }
                } else {
                    this@SearchMomentFragmentPresenter.view?.run { this.showToast("获取视频失败") }
                }
            }

            override fun failed(errorcode: String?) {
                this@SearchMomentFragmentPresenter.view?.run { this.dismissLoading() }
            }

        })
    }
}
