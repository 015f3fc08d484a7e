/*
 * Drives a follow feed screen through IFollowView. getFollow sets the shared page counter via
 * initPage, sends the page request, and routes the outcome into dealSuccess or dealFailed, which
 * end the loading and refresh indicators and then pick render, append, empty view or toast. The
 * modes "load" and "refresh" reset page to 1, any other mode advances it, and a failed "load_more"
 * steps it back. The remaining methods each send one request (vote on a moment or article, video
 * auth, uninterest), show loading before it, dismiss loading on both outcomes and pass the list
 * position back so the view can update that row.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.ArticleNewBean
import com.zalratix.nest.home.bean.FollowBeanResult
import com.zalratix.nest.home.bean.MomentNewBean
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.view.IFollowView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import okhttp3.MediaType
import okhttp3.RequestBody

open class FollowPresenter(view: IFollowView) : BasePresenter<IFollowView>(view) {
    /**
     * Current feed page shared by initPage, getFollow and dealFailed; for example, a "load" sets
     * it to 1, a "load_more" makes it 2, and if that fails dealFailed puts it back to 1 so the
     * next "load_more" asks for page 2 again.
     */
    var page = 0
    var appService: AppService

    init {
        appService = RetrofitUtils.getClient(AppService::class.java)
    }

    fun getFollow(mode: String) {
        initPage(mode)
        val params = HashMap<String, Long>()
        // initPage has already adjusted page by this point, so the request carries the new value
        // as a Long under the "page" key.
        params["page"] = page.toLong()
        appService.getFollowList(params).enqueue(object : LoginHttpCallBack<FollowBeanResult>() {
            // A null result is dropped, so the loading and refresh indicators stay as they are for
            // that call.
            override fun succeeded(result: BaseResult<FollowBeanResult>?) {
                if (result != null) {
                    dealSuccess(mode, result)
                }
            }

            override fun failed(errorcode: String?) {
                LogUtils.e("发生了错误 === " + errorcode)
                dealFailed(mode)
            }
        })
    }

    /**
     * 点赞朋友圈
     */
    fun voteMoment(item: MomentNewBean, position: Int) {
        getView()?.showLoading()
        val params = HashMap<String, Long>()
        params["id"] = item.id
        // The id is sent as a JSON object body such as {"id": 42} rather than as query parameters.
        val jsonParams = Gson().toJson(params)
        val body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonParams)
        appService.voteMoment(body).enqueue(object : LoginHttpCallBack<VoteBean>() {
            override fun succeeded(result: BaseResult<VoteBean>) {
                getView()?.dismissLoading()
                if (result.isSuccessed) {
                    getView()?.voteSuccess(result.result, item, position)
                } else {
                    // An unsuccessful reply with code "20004" gets the fixed "内容已删除" toast; any
                    // other code shows the server's own message.
                    if ("20004" == result.code) {
                        getView()?.showToast("内容已删除")
                    } else {
                        getView()?.showToast(result.message)
                    }
                }
            }

            // Network failures only clear the loading indicator and show no message.
            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
            }
        })
    }


    /**
     * 点赞文章
     */
    fun voteArticle(item: ArticleNewBean, position: Int) {
        getView()?.showLoading()
        val params = HashMap<String, Long>()
        params["id"] = item.id
        val jsonParams = Gson().toJson(params)
        val body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonParams)
        // Same flow as voteMoment, on the article endpoint; voteSuccess receives the same item and
        // position so the view can update that row.
        appService.voteArticle(body).enqueue(object : LoginHttpCallBack<VoteBean>() {
            override fun succeeded(result: BaseResult<VoteBean>) {
                getView()?.dismissLoading()
                if (result.isSuccessed) {
                    getView()?.voteSuccess(result.result, item, position)
                } else {
                    if ("20004" == result.code) {
                        getView()?.showToast("内容已删除")
                    } else {
                        getView()?.showToast(result.message)
                    }
                }
            }

            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
            }
        })
    }

    /**
     * 初始化页码，根据页码类型
     *
     * @param mode
     */
    fun initPage(mode: String) {
        if (getView() == null) {
            return
        }
        // Only the exact strings "load" and "refresh" reset the page, and only "load" shows the
        // loading indicator; any other string, including "load_more", moves to the next page.
        if ("load" == mode) {
            page = 1
            getView()?.showLoading()
        } else if ("refresh" == mode) {
            page = 1
        } else {
            page++
        }
    }

    /**
     * Open so subclasses can change how results are handled; the cast assumes the payload is a
     * FollowBeanResult, as getFollow requests.
     */
    open fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (getView() == null) {
            return
        }
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        if (result.isSuccessed) {
            // First load and pull-to-refresh replace the list; every other mode appends the new
            // page to it.
            if ("load" == mode || "refresh" == mode) {
                // 根据加载类型，渲染view
                getView()?.renderView(result.result as FollowBeanResult)
            } else {// 加载的数据添加至List
                getView()?.addList(result.result as FollowBeanResult)
            }
        } else {
            // The empty view is shown only when the first load fails; a failed refresh or
            // load-more keeps the current list and only shows the toast.
            if ("load" == mode) {
                getView()?.showEmptyView()
            }
            // 弹出错误提示信息
            getView()?.showToast(result.message)
        }
    }

    /**
     * 请求失败，处理
     *
     * @param mode
     * 页面加载模式
     */
    fun dealFailed(mode: String) {
        if (getView() == null) {
            return
        }
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        // Only exactly "load_more" rolls back the page increment from initPage; other non-reset
        // modes keep the advanced page after a failure.
        if ("load_more" == mode) {
            page--
            getView()?.loadFail()
        } else {
            getView()?.dealRefreshFail(mode)
        }
    }

    fun getVideoAuth(videoId: String?, title: String, mIsHorizontalScreen: Boolean) {
        getView()?.showLoading()
        val params = HashMap<String, String>()
        // With a null videoId the params map is sent empty, and the null is still handed back to
        // videoAuthSuccess.
        if (videoId != null) {
            params["video_id"] = videoId
        }
        appService.getVideoAuth(params).enqueue(object : LoginHttpCallBack<VideoAuthBean>() {
            override fun succeeded(result: BaseResult<VideoAuthBean>) {
                getView()?.dismissLoading()
                if (result.isSuccessed) {
                    // videoId, title and the orientation flag are not used by the request; they
                    // are passed through unchanged so the view can start playback with them.
                    getView()?.videoAuthSuccess(result.result, videoId, title, mIsHorizontalScreen)
                } else {
                    getView()?.showToast("获取视频失败")
                }

            }


            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
            }

        })
    }

    /**
     * 不感兴趣
     */
    fun uninterest(id: Long, position: Int, type: Long) {
        // The map is typed Any so the Long id and Long type go together into one JSON body.
        val params = HashMap<String, Any>()
        params["id"] = id
        params["type"] = type
        val s = Gson().toJson(params)
        val body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), s)
        getView()?.showLoading()
        appService.uninterest(body).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                getView()?.dismissLoading()
                if (result.isSuccessed) {
                    // Only the position is reported, so the view must remove or update the row
                    // itself.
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
