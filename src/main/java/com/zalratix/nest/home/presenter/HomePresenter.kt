/*
 * Loads the home feed lists and runs the feed's item actions for an IHomeView, reporting each
 * outcome back to that view. The four feed fetchers build a query map, enqueue it on appService
 * and send each answer through dealSuccess or dealFailed with the caller's mode string. That mode
 * decides whether the view replaces or extends its list. The action methods post a small JSON body
 * or query map. Where they show a loading indicator, they dismiss it in both the success and the
 * failure callback. All callbacks reach the view through the nullable view property, so a null
 * view turns them into no-ops.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppListPresenter
import com.zalratix.nest.home.bean.HomeChoiceBean
import com.zalratix.nest.home.bean.HomeRecommendNumResult
import com.zalratix.nest.home.bean.LingoRecommendBean
import com.zalratix.nest.home.bean.LingoRecommendResult
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.RecommendResult
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.view.IHomeView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import okhttp3.MediaType
import okhttp3.RequestBody

class HomePresenter(view: IHomeView<RecommendResult>) : AppListPresenter<IHomeView<RecommendResult>>(view) {

    /**
     * Read only by dealLingoSuccess. There, its list, when present, becomes the topic list of the
     * header bean that is put at the front of the feed.
     */
    private var mTopicResult: TopicResult? = null

    /**
     * Requests the recommend feed, sending the page and the last item's id, type and time as query
     * values.
     */
    fun getHomeRecommend(mode: String, last_id: Long, last_type: Long, last_time: Long) {
        // initPage(mode) runs before page is read, so whatever it sets for this mode is what the
        // map carries.
        initPage(mode)
        val map = hashMapOf(
                "page" to page.toLong(),
                "last_id" to last_id,
                "last_type" to last_type,
                "last_time" to last_time
        )

        appService.getHomeRecommend(map).enqueue(object : LoginHttpCallBack<RecommendResult>() {
            override fun succeeded(result: BaseResult<RecommendResult>?) {
                // A null result is dropped here. Neither dealSuccess nor dealFailed runs, so the
                // view gets no dismiss or refresh-finish call for this request.
                result ?: return
                dealSuccess(mode, result)
            }

            override fun failed(errorcode: String?) {
                // The error code is only logged; dealFailed receives just the mode.
                LogUtils.e("发生了错误 === $errorcode")
                dealFailed(mode)
            }

        })
    }

    /**
     * Same flow as getHomeRecommend, but the query holds only last_id and last_type, with no page.
     */
    fun getHomeHot(mode: String, last_id: Long, last_type: Long) {
        initPage(mode)
        val map = hashMapOf(
                "last_id" to last_id,
                "last_type" to last_type
        )
        appService.getHomeHot(map).enqueue(object : LoginHttpCallBack<RecommendResult>() {
            override fun succeeded(result: BaseResult<RecommendResult>?) {
                result ?: return
                dealSuccess(mode, result)
            }

            override fun failed(errorcode: String?) {
                LogUtils.e("发生了错误 === $errorcode")
                dealFailed(mode)
            }

        })
    }

    /**
     * Same flow as getHomeRecommend, but the query holds only the page number.
     */
    fun getHomeSelected(mode: String, last_id: Long, last_type: Long) {
        initPage(mode)
        val map = hashMapOf(
                "page" to page.toLong()
        )
        appService.getHomeSelected(map).enqueue(object : LoginHttpCallBack<RecommendResult>() {
            override fun succeeded(result: BaseResult<RecommendResult>?) {
                result ?: return
                dealSuccess(mode, result)
            }

            override fun failed(errorcode: String?) {
                LogUtils.e("发生了错误 === $errorcode")
                dealFailed(mode)
            }

        })
    }

    /**
     * Same request shape as getHomeHot: last_id and last_type, with no page.
     */
    fun getHomeNew(mode: String, last_id: Long, last_type: Long) {
        initPage(mode)
        val map = hashMapOf(
                "last_id" to last_id,
                "last_type" to last_type
        )
        appService.getHomeNew(map).enqueue(object : LoginHttpCallBack<RecommendResult>() {
            override fun succeeded(result: BaseResult<RecommendResult>?) {
                result ?: return
                dealSuccess(mode, result)
            }

            override fun failed(errorcode: String?) {
                LogUtils.e("发生了错误 === $errorcode")
                dealFailed(mode)
            }

        })
    }

    /**
     * 获取头部信息
     */
    fun getHeaderChoice() {

        // If appService yields no call for the header, the method returns without sending a
        // request.
        val headerChoice = appService.headerChoice ?: return
        headerChoice.enqueue(object : LoginHttpCallBack<HomeChoiceBean>() {
            override fun succeeded(result: BaseResult<HomeChoiceBean>?) {
                result ?: return

                view?.setHeaderData(result.result)
            }

            // Failures are ignored, so the view is not told anything.
            override fun failed(errorcode: String?) {
            }

        })

    }

    /**
     * 点赞文章
     */
    fun voteArticle(item: RecommendBean, position: Int) {
        // Shows loading first; both callbacks dismiss it before anything else.
        view?.showLoading()
        val map = mapOf(
                "id" to item.id
        )
        // The body is the JSON object {"id": item.id}.
        val json = Gson().toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.voteArticle(requestBody).enqueue(object : LoginHttpCallBack<VoteBean>() {
            override fun succeeded(result: BaseResult<VoteBean>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    // item and position are handed back with the VoteBean so the view can update
                    // that exact row.
                    view?.voteSuccess(result.result, item, position)
                } else if (result.code == "20004") {
                    view?.showToast("内容已删除")
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                // A transport failure only hides the loading indicator and shows no message.
                view?.dismissLoading()
            }

        })
    }

    /**
     * 点赞动态
     */
    fun voteMoment(item: RecommendBean, position: Int) {
        // Same flow and result handling as voteArticle, posted to the moment vote endpoint.
        view?.showLoading()
        val map = mapOf(
                "id" to item.id
        )
        val json = Gson().toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.voteMoment(requestBody).enqueue(object : LoginHttpCallBack<VoteBean>() {
            override fun succeeded(result: BaseResult<VoteBean>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.voteSuccess(result.result, item, position)
                } else if (result.code == "20004") {
                    view?.showToast("内容已删除")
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
     * 不感兴趣
     */
    fun uninterest(id: Long, position: Int, type: Long) {
        // The body is {"id": id, "type": type}.
        val map = mapOf(
                "id" to id,
                "type" to type
        )
        val json = Gson().toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        view?.showLoading()
        appService.uninterest(requestBody).enqueue(object : LoginHttpCallBack<Any?>() {
            override fun succeeded(result: BaseResult<Any?>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    // Only position is passed back, so the view must map it to the row to act on.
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
     * 获取首页推荐推送数量
     */
    fun getHomeRecommendNum() {
        // No loading indicator is shown for this call.
        appService.homeRecommendNum.enqueue(object : LoginHttpCallBack<HomeRecommendNumResult>() {
            override fun succeeded(result: BaseResult<HomeRecommendNumResult>) {
                // Requires both the success flag and a non-null result. The same total goes to
                // both setPushNumber and setHomeRecommendPush.
                if (result.isSuccessed&&result.result!=null) {
                    view?.setPushNumber(result.result.total)
                    view?.setHomeRecommendPush(result.result.total)
                }
            }

            // Failures are silent.
            override fun failed(errorcode: String?) {

            }

        })
    }

    /**
     * 发送好友申请
     */
    fun addFriend(id: Long) {
        // Shows no loading indicator. The body is {"id": id}.
        val map = mapOf(
                "id" to id
        )
        val json = Gson().toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.sendFriendRequest(requestBody).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                if (result.isSuccessed) {
                    view?.showToast("好友请求发送成功")
                    view?.addFriendSuccess()
                } else if (result.code == "20121") {
                    view?.showBottomDialog(1)
                } else if (result.code == "20122") {
                    view?.showBottomDialog(2)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {

            }

        })
    }

    /**
     * 获取视频播放鉴权
     */
    fun getVideoAuth(video_id: String?, title: String, mIsHorizontalScreen: Boolean) {
        view?.showLoading()
        val map = HashMap<String, String>()
        // video_id goes into the query only when it is non-null, so a null id sends an empty map.
        video_id?.let { map["video_id"] = it }
        appService.getVideoAuth(map).enqueue(object : LoginHttpCallBack<VideoAuthBean>() {
            override fun succeeded(result: BaseResult<VideoAuthBean>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    // video_id, title and mIsHorizontalScreen are passed through unchanged,
                    // alongside the auth result.
                    view?.videoAuthSuccess(result.result, video_id, title, mIsHorizontalScreen)
                } else {
                    // Every non-success answer gets the same fixed toast, not the server's
                    // message.
                    view?.showToast("获取视频失败")
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }

        })
    }

    /**
     * This is the shared result handler for the feed fetchers. With no view it returns at once;
     * otherwise it first clears the loading and refresh indicators. On success, "load" and
     * "refresh" replace the list through renderView, and any other mode appends through addList.
     * On failure, only "load" shows the empty view, and every failure shows the server's message.
     * For example, a failed "refresh" results in just showToast.
     */
    override fun dealSuccess(mode: String, result: BaseResult<*>) {
        view ?: return
        view?.dismissLoading()
        view?.refreshFinish()
        if (result.isSuccessed) {
            if ("load" == mode || "refresh" == mode) {
                view?.renderView(result.result as RecommendResult)
            } else {
                view?.addList(result.result as RecommendResult)
            }

        } else {
            if ("load" == mode) {
                view?.showEmptyView()
            }
            view?.showToast(result.message)
        }
    }

    /**
     * Same mode rules as dealSuccess. The difference is that on "load" or "refresh" a header bean
     * of type LingoRecommendBean.CRICLE is put at the front of the list before rendering.
     */
    fun dealLingoSuccess(mode: String, result: BaseResult<LingoRecommendResult>) {
        view ?: return
        view?.dismissLoading()
        view?.refreshFinish()
        if (result.isSuccessed) {
            if ("load" == mode || "refresh" == mode) {
                val lingoRecommendResult: LingoRecommendResult = result.result as LingoRecommendResult
                val bean: LingoRecommendBean = LingoRecommendBean(LingoRecommendBean.CRICLE)
                // topicList is set only when mTopicResult and its list are both non-null;
                // otherwise the bean keeps its default.
                if (mTopicResult != null) {
                    if (mTopicResult?.list != null) {
                        bean.topicList = mTopicResult!!.list
                    }
                }
                // A null list is replaced by a new list holding just the header. Otherwise the
                // header is inserted at index 0, so three items become four with the header first.
                if (lingoRecommendResult.list == null) {
                    lingoRecommendResult.list = ArrayList()
                    lingoRecommendResult.list.add(bean)
                } else {
                    lingoRecommendResult.list.add(0, bean)
                }
                view?.renderView(result.result as RecommendResult)
            } else {
                // Appended pages get no header bean, so it appears only at the top of the first
                // page.
                view?.addList(result.result as RecommendResult)
            }
        } else {
            if ("load" == mode) {
                view?.showEmptyView()
            }
            view?.showToast(result.message)
        }
    }
}
