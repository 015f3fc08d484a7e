/*
 * Drives a home feed screen through an ILingoView. Each public method builds a request, enqueues
 * it on the Retrofit AppService, and turns the asynchronous callback into view calls, using safe
 * calls because the view may be null. Feed loading is the main path: initPage moves the page
 * counter by mode, the feed call runs (getAllData first fetches topics into mTopicResult), and
 * dealLingoSuccess or dealFailed close the loading and refresh states. The page counter and
 * mTopicResult carry state between calls. Vote, share, hide, friend request, video auth and count
 * calls are independent one-shot requests.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.HomeRecommendNumResult
import com.zalratix.nest.home.bean.LingoRecommendBean
import com.zalratix.nest.home.bean.LingoRecommendResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.TopicBean
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.view.ILingoView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import okhttp3.MediaType
import okhttp3.RequestBody

class LingoPresenter(view: ILingoView<LingoRecommendResult>) : BasePresenter<ILingoView<LingoRecommendResult>>(view){
    /**
     * Typed client obtained once per presenter; every request method below enqueues on it.
     */
    var appService = RetrofitUtils.getClient(AppService::class.java) as AppService
    /**
     * Page number sent to the feed endpoint. It is reset to 1 on load or refresh, incremented for
     * any other mode, and rolled back by dealFailed after a failed "load_more".
     */
    var page = 0
    /**
     * Topic list cached by getAllData and read by dealLingoSuccess to build the header item. It
     * stays null until a topic response arrives, and a failed topic fetch leaves the previous
     * value.
     */
    private var mTopicResult: TopicResult? = null

    /**
     * Must run before the request is built, since the request reads page. Any mode other than
     * "load" or "refresh" counts as the next page, so page 3 becomes 4. Only "load" shows the
     * loading indicator, and with no view the counter is left unchanged.
     */
    fun initPage(mode: String) {
        if(view == null) return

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
     * Undoes initPage's increment only for "load_more". A failed load of page 4 leaves page at 3,
     * so the next attempt asks for 4 again; other modes go to dealRefreshFail with the counter as
     * it is.
     */
    fun dealFailed(mode: String) {
        if(view == null) return

        view?.dismissLoading()
        view?.refreshFinish()
        if("load_more" == mode){
            page--
            view?.loadFail()
        }else{
            view?.dealRefreshFail(mode)
        }
    }

    /**
     * Feed request without a topic fetch. The header item built in dealLingoSuccess uses whatever
     * mTopicResult holds from an earlier getAllData, or only the placeholder. last_id, last_type
     * and last_time are passed through unchanged alongside page.
     */
    fun getHomeLingo(
        mode: String,
        last_id: Long,
        last_type: Long,
        last_time: Long
    ){
        initPage(mode)
        val map = HashMap<String, Long>()
        map["page"] = page.toLong()
        map["last_id"] = last_id
        map["last_type"] = last_type
        map["last_time"] = last_time
        appService.getHomeLingo(map).enqueue(object :
            LoginHttpCallBack<LingoRecommendResult>() {
            override fun succeeded(result: BaseResult<LingoRecommendResult>?) {
                // A null result is ignored, and no view call is made for it.
                if(result != null) dealLingoSuccess(mode, result)
            }

            override fun failed(errorcode: String?) {
                dealFailed(mode)
            }
        })
    }

    /**
     * Sends topics straight to the view without touching mTopicResult, so the feed header is not
     * affected.
     */
    fun getTopicRecommend() {
        val topicResultCall = appService.homeTopic
        topicResultCall?.enqueue(object : LoginHttpCallBack<TopicResult>(){
            override fun succeeded(result: BaseResult<TopicResult>?) {
                if(result != null){
                    view?.renderTopic(result.result)
                }
            }

            override fun failed(errorcode: String?) {
                view?.renderTopicFailed()
            }
        })
    }

    /**
     * Sends {"id": item.id} as a JSON body. position is only echoed back to voteSuccess together
     * with the item.
     */
    fun votelingo(item: LingoRecommendBean, position: Int) {
        val map = HashMap<String, Any>()
        LogUtils.e("点赞id = " + item.id)
        map["id"] = item.id
        val requestLoginJson = Gson().toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestLoginJson)

        // Loading is dismissed in both callbacks. When the server rejects the vote, its message is
        // shown instead of calling voteSuccess.
        view?.showLoading()
        appService.voteLingo(body).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.voteSuccess(item, position)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(code: String?) {
                view?.dismissLoading()
            }

        })
    }

    /**
     * Shows no loading indicator and ignores failures. The view is told only when the server
     * succeeds and returns a non-null ShareResult.
     */
    fun lingoShare(item: LingoRecommendBean) {
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = item.id
        val requestLoginJson = Gson().toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestLoginJson)
        appService.lingoShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun succeeded(result: BaseResult<ShareResult>) {
                if (result.isSuccessed && result.result != null) {
                    view?.shareSuccess(item, result.result)
                }
            }

            override fun failed(code: String?) {}
        })
    }

    /**
     * The body carries both id and type. On success only position is handed to the view.
     */
    fun uninterest(id: Long, position: Int, type: Long) {
        val map = HashMap<String, Any>()
        map["id"] = id
        map["type"] = type
        val requestLoginJson = Gson().toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestLoginJson)
        view?.showLoading()
        appService.uninterest(body).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.uninterestSuccess(position)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(code: String?) {
                view?.dismissLoading()
            }

        })
    }

    /**
     * Passes only the total field of the count result to the view. Failures and empty results
     * produce no view call.
     */
    fun getHomeRecommendNum() {
        appService.homeRecommendNum.enqueue(object : LoginHttpCallBack<HomeRecommendNumResult>() {
            override fun succeeded(result: BaseResult<HomeRecommendNumResult>) {
                if (result.isSuccessed && result.result != null) {
                    view?.setHomeRecommendNum(result.result.total)
                }
            }

            override fun failed(code: String?) {}
        })
    }

    fun addFriend(id: Long) {
        val requestMap: MutableMap<String, Any> = HashMap()
        requestMap["id"] = id
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(requestMap))
        appService.sendFriendRequest(body).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                // Two specific error codes each open a different bottom dialog variant, 1 or 2.
                // Other rejections toast the server message, and transport failures show nothing.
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

            override fun failed(code: String?) {}
        })
    }

    /**
     * A null videoId sends an empty query map. The original videoId, title and orientation flag
     * are passed back to videoAuthSuccess along with the auth result.
     */
    fun getVideoAuth(videoId: String?, title: String, mIsHorizontalScreen: Boolean) {
        view?.showLoading()
        val map = HashMap<String, String>()
        videoId?.let { map.put("video_id", it) }

        appService.getVideoAuth(map).enqueue(object:LoginHttpCallBack<VideoAuthBean>(){
            override fun succeeded(result: BaseResult<VideoAuthBean>) {
                view?.dismissLoading()

                if(result.isSuccessed){
                    view?.videoAuthSuccess(result.result, videoId, title, mIsHorizontalScreen)
                }else{
                    view?.showToast("获取视频失败")
                }
            }

            override fun failed(code: String?) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * Chains two requests: the topic fetch runs first, and the feed fetch starts inside its
     * callback on success or failure, so mTopicResult is set before dealLingoSuccess reads it.
     * page is read when the inner request is built, after initPage has already run.
     */
    fun getAllData(
        mode: String,
        last_id: Long,
        last_type: Long,
        last_time: Long
    ) {
        initPage(mode)
        val call = appService.getHomeTopic()
        call?.enqueue(object : LoginHttpCallBack<TopicResult?>() {
            override fun succeeded(result: BaseResult<TopicResult?>?) {
                if (result != null) {
                    mTopicResult = result.getResult()
                }

                val map = java.util.HashMap<String, Long>()
                map["page"] = page.toLong()
                map["last_id"] = last_id
                map["last_type"] = last_type
                map["last_time"] = last_time
                appService.getHomeLingo(map).enqueue(object : LoginHttpCallBack<LingoRecommendResult>() {
                    override fun succeeded(result: BaseResult<LingoRecommendResult>?) {
                        if(result != null) dealLingoSuccess(mode, result)
                    }

                    override fun failed(errorcode: String?) {
                        LogUtils.e("发生了错误 === $errorcode")
                        dealFailed(mode)
                    }

                })
            }

            // A failed topic fetch still loads the feed, and mTopicResult keeps its earlier value.
            override fun failed(errorcode: String?) {
                val map = java.util.HashMap<String, Long>()
                map["page"] = page.toLong()
                map["last_id"] = last_id
                map["last_type"] = last_type
                map["last_time"] = last_time
                appService.getHomeLingo(map).enqueue(object : LoginHttpCallBack<LingoRecommendResult>() {
                    override fun succeeded(result: BaseResult<LingoRecommendResult>?) {
                        if(result != null) dealLingoSuccess(mode, result)
                    }

                    override fun failed(errorcode: String?) {
                        LogUtils.e("发生了错误 === $errorcode")
                        dealFailed(mode)
                    }
                })
            }
        })
    }

    /**
     * Only "load" and "refresh" replace the list and get the header item; any other mode appends
     * through addList. Example: a load with 10 feed items and 3 cached topics renders 11 rows, the
     * first holding 4 topic entries including the placeholder.
     */
    fun dealLingoSuccess(
        mode: String,
        result: BaseResult<LingoRecommendResult>
    ){
        if(view == null) return

        view?.dismissLoading()
        view?.refreshFinish()

        if (result.isSuccessed) {
            if ("load" == mode || "refresh" == mode) {
                val lingoRecommendResult = result.result
                //添加一条动态:LingoRecommendBean , 这个东西包含topic的数据和 圈子数据
                val bean = LingoRecommendBean(LingoRecommendBean.CRICLE)
                if (mTopicResult != null && mTopicResult!!.list != null) {
                    // Copies the cached list, so appending the placeholder does not change
                    // mTopicResult between refreshes.
                    bean.topicList = ArrayList<TopicBean>(mTopicResult!!.list)
                } else {
                    bean.topicList = ArrayList<TopicBean>()
                }
                //在话题列表末尾追加一个占位项
                val topicBean = TopicBean(1, -1, "", "", "")
                bean.topicList!!.add(topicBean)
                // A null feed list is replaced so the header item still renders on an empty page.
                if (lingoRecommendResult.list == null) {
                    lingoRecommendResult.list = ArrayList<LingoRecommendBean>()
                    lingoRecommendResult.list.add(0, bean)
                } else {
                    lingoRecommendResult.list.add(0, bean)
                }
                view?.renderView(result.result)
            } else {
                view?.addList(result.result)
            }
        } else {
            // The empty view is shown only for the first load. Refresh and paging rejections keep
            // the current list and only show a toast.
            if ("load" == mode) {
                view?.showEmptyView()
            }
            view?.showToast(result.message)
        }
    }
}
