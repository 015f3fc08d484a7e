/*
 * Runs the lingo search screen. It builds paged search requests, turns each response into calls on
 * the view, and sends share, vote, uninterest and video-auth requests for single items. The page
 * counter is the shared state: initPage moves it before each search, and the same mode string goes
 * to dealSuccess or dealFailed so the response is handled the way it was requested. Mode "load"
 * shows a loading indicator, "refresh" resets the page quietly, and any other mode pages forward.
 * Share, vote and uninterest post a small JSON object to the server.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.LingoBean
import com.zalratix.nest.home.bean.SearchLingoResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.view.ISearchLingoFragmentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import okhttp3.MediaType
import okhttp3.RequestBody

public class SearchLingoFragmentPresenter(view: ISearchLingoFragmentView) :
    AppBasePresenter<ISearchLingoFragmentView>(view) {

    /**
     * Current search page, starting at 1. initPage sets it before each request, and dealFailed
     * steps it back when a "load_more" request fails.
     */
    var page = 1


    /**
     * The mode is captured by both callbacks, so the response is handled by the same mode that
     * picked the page. This search sends type "6".
     */
    fun search(key: String?, mode: String) {
        initPage(mode)
        var map = HashMap<String, String>()
        // A request is sent only for a non-null key.
        key?.let {
            map.put("type", "6")
            map.put("query", it)
            map.put("page", "" + page)

            appService.searchLingo(map)
                .enqueue(object : LoginHttpCallBack<SearchLingoResult>() {
                    override fun succeeded(result: BaseResult<SearchLingoResult>) {
                        dealSuccess(mode, result)
                    }

                    override fun failed(errorcode: String) {
                        dealFailed(mode)
                    }
                })
        }

    }

    /**
     * Must run before the request map is built, because the "page" parameter reads the counter.
     * For example, page 2 with mode "load_more" becomes 3, while "load" or "refresh" reset it to
     * 1. When the view is gone it returns and leaves the page unchanged.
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
     * Clears both the loading and the pull-refresh indicators before checking the outcome. A
     * successful "load" or "refresh" replaces the list through rendView, and any other mode
     * appends through addList. A rejected result shows the empty view only for "load", and every
     * rejection toasts the server message.
     */
    fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        if (result.isSuccessed()) {
            if ("load" == mode || "refresh" == mode) {
                view?.rendView(result.result as SearchLingoResult)
            } else {
                view?.addList(result.result as SearchLingoResult)
            }
        } else {
            if ("load" == mode) {
                view?.showEmptyView()
            }
            view?.showToast(result.getMessage())
        }
    }

    /**
     * Undoing the increment keeps the counter on the last page that arrived, so the next load_more
     * asks for the same page again. For example, page 3 fails, the counter goes back to 2, and the
     * retry requests 3. Other modes pass the mode to the view, which picks its own failure
     * display.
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
     * Posts {"id": item id} as JSON without showing a loading indicator. The view is called only
     * when the call succeeds and the result is non-null, and failures are ignored.
     */
    fun lingoShare(item: LingoBean) {
        var map = HashMap<String, Any>()
        map.put("id", item.id)
        var jsonStr = Gson().toJson(map)
        var body: RequestBody = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            jsonStr
        )
        appService.lingoShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun succeeded(result: BaseResult<ShareResult>) {
                if (result.isSuccessed && result.getResult() != null) {
                    view?.shareSuccess(item, result.getResult() as ShareResult)
                }
            }

            override fun failed(errorcode: String?) {

            }

        })

    }

    /**
     * Shows a loading indicator before the request and clears it in both callbacks. Position is
     * passed through unchanged, so the view knows which row was voted.
     */
    public fun votelingo(item: LingoBean, position: Int) {
        var map = HashMap<String, Any>()
        LogUtils.e("点赞id = " + item.id)
        map.put("id", item.id)
        var jsonStr = Gson().toJson(map)
        var body: RequestBody = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            jsonStr
        )
        view?.showLoading()
        appService.voteLingo(body).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.voteSuccess(item,position)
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
     * Sends id and type together in one JSON object. On success the view gets back only the
     * position, and a rejected result shows the server message.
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
     * video_id goes into the map only when it is non-null. The id, title and orientation flag are
     * captured by the callback and returned unchanged with the auth result. A rejected result
     * shows a fixed toast instead of the server message.
     */
    public fun getVideoAuth(videoId: String?, title: String, mIsHorizontalScreen: Boolean) {
        this@SearchLingoFragmentPresenter.view?.run {
            this.showLoading()
        }
        var map = HashMap<String, String>()
        videoId?.let {
            map.put("video_id", it)
        }
        appService.getVideoAuth(map).enqueue(object : LoginHttpCallBack<VideoAuthBean>() {
            override fun succeeded(result: BaseResult<VideoAuthBean>) {
                this@SearchLingoFragmentPresenter.view?.run { this.dismissLoading() }
                if (result.isSuccessed) {
                    this@SearchLingoFragmentPresenter.view?.run {
                        this.videoAuthSuccess(
                            result.result,
                            videoId,
                            title,
                            mIsHorizontalScreen
                        )
                    }
                } else {
                    this@SearchLingoFragmentPresenter.view?.run { this.showToast("获取视频失败") }
                }
            }

            override fun failed(errorcode: String?) {
                this@SearchLingoFragmentPresenter.view?.run { this.dismissLoading() }
            }

        })
    }
}
