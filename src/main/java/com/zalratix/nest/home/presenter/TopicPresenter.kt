/*
 * Handles the topic moment list and the per-item actions for an ITopicMomentView: it sends each
 * request through AppService and passes the outcome to the view. For the list, getTopicLast first
 * sets the page counter through initPage and then sends the request. The reply goes to
 * dealSuccess, or to dealFailed, which undoes a load_more page step. Each action method builds a
 * JSON body or a query map and sends the request asynchronously. Each one except addFriend shows
 * loading first and hides it in both callbacks.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.TopicMomentResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.view.ITopicMomentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult

import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 主题详情列表 统一逻辑处理类
 */
class TopicPresenter(view: ITopicMomentView) : BasePresenter<ITopicMomentView>(view) {

    /**
     * The client is created once per presenter and shared by every request method below.
     */
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)
    //当前页
    var page: Int = 0

    /**
     * 页面初始化
     * @param mode String :[tag 模式 load:第一次加载 refresh:刷新列表 load_more:加载更多  ]
     */
    fun initPage(mode: String) {
        // With no view attached, the page is left unchanged, and getTopicLast still sends its
        // request with that value.
        if (view == null) return
        if ("load" == mode) {//第一次进入
            // Both load and refresh restart at page 1, but only the first load shows the loading
            // indicator.
            page = 1
            view?.showLoading()
        } else if ("refresh" == mode) {//刷新
            page = 1
        } else {//加载更多
            // Any mode other than "load" or "refresh" counts as loading more, so page 1 becomes 2.
            ++page
        }
    }

    /**
     * 接口异常 错误控制
     * @param mode String :[tag 模式 load:第一次加载 refresh:刷新列表 load_more:加载更多  ]
     */
    fun dealFailed(mode: String) {
        if (view == null) return
        view?.dismissLoading()
        view?.refreshFinish()
        // Failures in load_more step the page back so the next attempt asks for the same page:
        // page 3 fails, the counter returns to 2, and the next load_more requests 3 again.
        if ("load_more" == mode) {
            --page
            view?.loadFail()
        } else {
            // On a load or refresh failure the page stays at 1, and the view gets the mode so it
            // can pick the matching failure display.
            view?.dealRefreshFail(mode)
        }
    }

    /**
     * 投票
     * @param item RecommendBean 当前数据
     * @param position Int 具体下标
     */
    fun voteArticle(item: RecommendBean, position: Int) {
        val body: RequestBody?
        view?.showLoading()
        val bodyMap = HashMap<String, Any?>()
        // The request body is a JSON object whose only key is the item id.
        bodyMap["id"] = item.id
        val paramsJson = Gson().toJson(bodyMap)
        body = RequestBody
            .create(MediaType.parse("application/json;charset=UTF-8"), paramsJson)
        appService.voteArticle(body)
            .enqueue(object : LoginHttpCallBack<VoteBean>() {
                override fun succeeded(result: BaseResult<VoteBean>) {
                    view?.dismissLoading()
                    // The item and position are passed back with the server result so the view can
                    // update that row in place.
                    if (result.isSuccessed) {
                        view?.voteSuccess(result.result, item, position)
                    } else {
                        // Code "20004" shows a fixed deleted-content toast instead of the server
                        // message.
                        if ("20004" == result.code) {
                            view?.showToast("内容已删除")
                        } else {
                            view?.showToast(result.message)
                        }
                    }
                }

                // A transport failure only hides loading and shows no message.
                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }
            })
    }

    /**
     * 点赞瞬间
     * @param item RecommendBean 当前数据
     * @param position Int 具体下标
     */
    fun voteMoment(item: RecommendBean, position: Int) {
        val body: RequestBody?
        view?.showLoading()
        val bodyMap = HashMap<String, Any?>()
        bodyMap["id"] = item.id
        val paramsJson = Gson().toJson(bodyMap)
        body = RequestBody
            .create(MediaType.parse("application/json;charset=UTF-8"), paramsJson)
        // The body and result handling match voteArticle; only the endpoint differs, and both
        // report through voteSuccess.
        appService.voteMoment(body)
                .enqueue(object : LoginHttpCallBack<VoteBean>() {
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

    /**
     * 话题（瞬间内容）列表
     * @param mode String
     * @param cricleId Long?
     * @param type Long
     */
    fun getTopicLast(mode: String, cricleId: Long?, type: Long) {
        // initPage must run before the map is built so that "page" carries the value for this
        // mode.
        initPage(mode)
        // A null cricleId sends no request, but the page change made by initPage stays in place.
        if (cricleId != null) {
            val params = HashMap<String, Long>()
            params["id"] = cricleId
            params["type"] = type
            params["page"] = page.toLong()
            appService.getTopicLast(params)
                    .enqueue(object : LoginHttpCallBack<TopicMomentResult?>() {
                        override fun succeeded(result: BaseResult<TopicMomentResult?>) {
                            dealSuccess(mode, result)
                        }

                        // Both callbacks reuse mode so that success and failure handling match the
                        // kind of load that started the request.
                        override fun failed(errorcode: String?) {
                            dealFailed(mode)
                        }
                    })
        }
    }

    /**
     * 不感兴趣
     * @param id Long
     * @param position Int
     * @param type Long
     */
    fun uninterest(id: Long, position: Int, type: Long) {
        val bodyMap = HashMap<String, Any>()
        // Only id and type are sent; position is kept for uninterestSuccess so the view knows
        // which row to remove.
        bodyMap["id"] = id
        bodyMap["type"] = type
        val paramsJson = Gson().toJson(bodyMap)
        val body = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"), paramsJson)
        view?.showLoading()
        appService.uninterest(body)
                .enqueue(object : LoginHttpCallBack<Any?>() {
                    override fun succeeded(result: BaseResult<Any?>) {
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

    /**
     * 添加好友
     * @param id Long
     */
    fun addFriend(id: Long) {
        // No loading indicator is shown for this request, and its failure callback does nothing.
        val params = HashMap<String, Any>()
        params["id"] = id
        val paramsJson = Gson().toJson(params)
        val body = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"), paramsJson)
        appService.sendFriendRequest(body)
                .enqueue(object : LoginHttpCallBack<Any?>() {
                    override fun succeeded(result: BaseResult<Any?>) {
                        if (result.isSuccessed) {
                            view?.showToast("好友请求发送成功")
                            view?.addFriendSuccess()
                        } else if ("20121" == result.code) {
                            view?.showBottomDialog(1)
                        } else if ("20122" == result.code) {
                            view?.showBottomDialog(2)
                        } else {
                            view?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String?) {}
                })
    }

    /**
     * 获取视频鉴权
     * @param videoId String? 视频id
     * @param title String 视频标题
     */
    fun getVideoAuth(videoId: String?, title: String, mIsHorizontalScreen: Boolean) {
        view?.showLoading()
        val params = HashMap<String, String>()
        // video_id is added only when videoId is non-null, so a null id sends an empty map.
        videoId?.let { params.put("video_id", it) }
        appService.getVideoAuth(params)
                .enqueue(object : LoginHttpCallBack<VideoAuthBean?>() {
                    override fun succeeded(result: BaseResult<VideoAuthBean?>) {
                        view?.dismissLoading()
                        if (result.isSuccessed()) {
                            // videoId, title and the orientation flag pass through unchanged, so
                            // the view has what it needs to start playback.
                            view?.videoAuthSuccess(result.result, videoId, title, mIsHorizontalScreen)
                        } else {
                            view?.showToast("获取视频失败")
                        }
                    }

                    override fun failed(errorcode: String?) {
                        view?.dismissLoading()
                    }
                })
    }

    /**
     * 成功处理
     * @param mode String :[tag 模式 load:第一次加载 refresh:刷新列表 load_more:加载更多  ]
     * @param result BaseResult<TopicMomentResult?>
     */
    fun dealSuccess(mode: String, result: BaseResult<TopicMomentResult?>) {
        // Without a view the reply is dropped and the page keeps its current value.
        if (view == null) return
        view?.dismissLoading()
        // refreshFinish runs for every mode, so the pull-to-refresh or load-more indicator always
        // ends, whatever the outcome.
        view?.refreshFinish()
        if (result.isSuccessed) {
            if ("load" == mode || "refresh" == mode) {//加载、刷新
                // The cast needs a non-null result on success; load and refresh replace the list,
                // while load_more appends to it.
                view?.renderView(result.result as TopicMomentResult)
            } else {//加载更多
                view?.addList(result.result as TopicMomentResult)
            }
        } else {
            // Only a first load shows the empty view; on refresh or load_more the current list
            // stays. Unlike dealFailed, this path does not step the page back.
            if ("load" == mode) {
                view?.showEmptyView()
            }
            view?.showToast(result.message)
        }
    }
}
