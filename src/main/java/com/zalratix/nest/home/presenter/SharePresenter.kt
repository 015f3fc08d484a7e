/*
 * Asks the backend for share data about many kinds of items and passes each reply to an
 * IShareView. Every public method follows the same pattern. It shows loading, builds a JSON body
 * with the item id (plus a type or comment id for some kinds) and enqueues the matching
 * app-service call with a LoginHttpCallBack. When the reply arrives, it dismisses loading and
 * sends the ShareResult to one of the view's success callbacks, or shows a toast when the reply is
 * not a success. The view is fetched again inside every callback, because replies arrive
 * asynchronously and the view may be gone by then. The presenter keeps no fields of its own beyond
 * the constants below, so the methods need no call order.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.view.IShareView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Built with the view it reports to; AppBasePresenter supplies getView() and getAppService(),
 * which every method uses to reach the screen and the backend.
 */
class SharePresenter (view: IShareView) :
        AppBasePresenter<IShareView>(view) {

    /**
     * Keys compared with the type argument of articleShareWithType and momentShareWithType. Only
     * WECHATFRIENDS and WECHATCRICLE are matched by name there, so LINK and any other string take
     * the link branch.
     */
    companion object {
        /**
         * The values must match what callers pass exactly, since `when` compares strings with
         * equals; "WeChatFriends" with a different case would not match and would fall through to
         * the link branch.
         */
        val WECHATFRIENDS = "weChatFriends"
        val WECHATCRICLE = "wechatCricle"
        val LINK = "link"
    }


    /**
     * Posts the topic id to the topicShare endpoint and, on success, calls the one-argument
     * shareSuccess. It takes no shareType, unlike the item methods further down.
     */
    fun topicShare(id: Long) {

        // Loading is shown before the body is built so progress appears at once; both callback
        // paths below dismiss it again.
        if (getView() != null)
            getView()!!.showLoading()

        // Example: id 42 is written as {"id":42}; a Long value goes out as a plain JSON number.
        val map = HashMap<String, Any>()
        map.put("id", id)
        var data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        // enqueue returns at once and the reply comes later on the callback, so topicShare ends
        // before either failed or succeeded runs.
        getAppService().topicShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            // On a failed request only loading is dismissed; errorcode is not used and no message
            // is shown from here.
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            // Loading is dismissed first on every reply, success or not, so the spinner does not
            // outlive the request.
            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()
                // isSuccessed alone decides between passing the result to the view and showing a
                // toast.
                if (result!!.isSuccessed) {
                    if (getView() != null)
                        getView()!!.shareSuccess(result!!.result)
                } else {
                    // The code is compared as a string. On "20004" the fixed deleted-content text
                    // replaces the server message; any other code shows result.message as the
                    // server sent it.
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    } else{
                        if (getView() != null)
                            getView()!!.showToast(result!!.message)
                    }

                }
            }
        })

    }

    /**
     * Same body, loading handling and reply routing as topicShare; only the circleShare endpoint
     * differs.
     */
    fun circleShare(id: Long) {

        if (getView() != null)
            getView()!!.showLoading()

        val map = HashMap<String, Any>()
        map.put("id", id)
        var data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        // Success again goes to the one-argument shareSuccess, with nothing added from the caller.
        getAppService().circleShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()

                if (result!!.isSuccessed) {
                    if (getView() != null)
                        getView()!!.shareSuccess(result!!.result)
                } else {
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    } else {
                        if (getView() != null)
                            getView()!!.showToast(result!!.message)
                    }
                }
            }
        })

    }

    /**
     * shareType is not sent to the server. The callback closure keeps it and passes it back with
     * the result, so the view receives the same value the caller gave.
     */
    fun specialShare(id: Long, shareType: Int) {

        if (getView() != null)
            getView()!!.showLoading()

        val map = HashMap<String, Any>()
        map.put("id", id)
        var data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        // The body holds only the id; the server learns nothing about shareType.
        getAppService().specialShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()

                if (result!!.isSuccessed) {
                    if (getView() != null)
                        // shareSuccessItem gets the server result together with the caller's
                        // unchanged shareType.
                        getView()!!.shareSuccessItem(result!!.result, shareType)
                } else {
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    } else {
                        if (getView() != null)
                            getView()!!.showToast(result!!.message)
                    }
                }
            }
        })

    }

    /**
     * Same pattern as specialShare, sent to the service method spelled technologShare.
     */
    fun technologyShare(id: Long, shareType: Int) {
        if (getView() != null)
            getView()!!.showLoading()

        val map = HashMap<String, Any>()
        map.put("id", id)
        var data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        // The reply is handled the same way as in specialShare: dismiss loading, then
        // shareSuccessItem with shareType or a toast.
        getAppService().technologShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()

                if (result!!.isSuccessed) {
                    if (getView() != null)
                        getView()!!.shareSuccessItem(result!!.result, shareType)
                } else {
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    } else {
                        if (getView() != null)
                            getView()!!.showToast(result!!.message)
                    }
                }
            }
        })
    }

    /**
     * questionShare and answerShare call the same questionShare endpoint and differ only in the
     * type field: 0 here, 1 in answerShare.
     */
    fun questionShare(id: Long, shareType: Int) {
        if (getView() != null)
            getView()!!.showLoading()

        val map = HashMap<String, Any>()
        map.put("id", id)
        // Put as the Long 0L so it is written as a number, giving a body such as {"id":7,"type":0}
        // (key order follows the HashMap).
        map.put("type", 0L)
        var data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        // The reply is routed like the other item methods, with shareType passed back to the view.
        getAppService().questionShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()

                if (result!!.isSuccessed) {
                    if (getView() != null)
                        getView()!!.shareSuccessItem(result!!.result, shareType)
                } else {
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    } else {
                        if (getView() != null)
                            getView()!!.showToast(result!!.message)
                    }
                }
            }
        })
    }

    /**
     * Sends the same body shape as questionShare to the same endpoint; only the type value
     * changes.
     */
    fun answerShare(id: Long, shareType: Int) {
        if (getView() != null)
            getView()!!.showLoading()

        val map = HashMap<String, Any>()
        map.put("id", id)
        // This value is the only difference from questionShare; for example id 7 gives a body with
        // "id":7 and "type":1.
        map.put("type", 1L)
        var data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        // Reuses the questionShare service call; no separate answer endpoint is called.
        getAppService().questionShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()

                if (result!!.isSuccessed) {
                    if (getView() != null)
                        getView()!!.shareSuccessItem(result!!.result, shareType)
                } else {
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    } else {
                        if (getView() != null)
                            getView()!!.showToast(result!!.message)
                    }
                }
            }
        })
    }

    /**
     * Takes two ints with separate roles: shareType only chooses the type field sent to the
     * server, while shareWechatType is what the view gets back with the result.
     */
    fun policyShare(id: Long, shareWechatType: Int, shareType: Int) {
        if (getView() != null)
            getView()!!.showLoading()
        LogUtils.e("---- shareType = " + shareType)
        // Starts at 0, so a shareType outside the four mapped values is still sent, as type 0.
        var type: Int = 0
        // Maps shareType to the type field: 14→1, 15→2, 16→3, 19→4. For example, shareType 16
        // sends type 3, and shareType 17 matches no branch and sends 0.
        when (shareType) {
            14 -> type = 1
            15 -> type = 2
            16 -> type = 3
            19 -> type = 4
        }
        val map = HashMap<String, Any>()
        map.put("id", id)
        // Converted to Long like the other numeric body fields; the JSON number is the same either
        // way.
        map.put("type", type.toLong())
        val data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        getAppService().policyShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()

                if (result!!.isSuccessed) {
                    if (getView() != null)
                        // shareWechatType, not shareType, is passed here, so the view receives the
                        // caller's first int argument after id rather than the mapped type.
                        getView()!!.shareSuccessItem(result!!.result, shareWechatType)
                } else {
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    } else {
                        if (getView() != null)
                            getView()!!.showToast(result!!.message)
                    }
                }
            }
        })
    }

    /**
     * Body holds only the id, the call goes to tradeShare, and the result is passed to the view
     * with shareType.
     */
    fun tradeShareItem(id: Long, shareType: Int){
        if (getView() != null)
            getView()!!.showLoading()
        val map = HashMap<String, Any>()
        map.put("id", id)
        val data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        getAppService().tradeShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()

                if (result!!.isSuccessed) {
                    if (getView() != null)
                        getView()!!.shareSuccessItem(result!!.result, shareType)
                } else {
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    } else {
                        if (getView() != null)
                            getView()!!.showToast(result!!.message)
                    }
                }
            }
        })

    }

    /**
     * Sends comment_id alongside id, for example id 5 and commentId 9 give
     * {"id":5,"comment_id":9}. Both parameters are non-null Longs, so a caller must always supply
     * a number for commentId.
     */
    fun articleShareItem(id: Long, commentId: Long, shareType: Int){
        if (getView() != null)
            getView()!!.showLoading()
        val map = HashMap<String, Any>()
        map.put("id", id)
        // The key is written as comment_id; the server sees this name, not the Kotlin parameter
        // name.
        map.put("comment_id", commentId)
        val data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        // Uses the same articleShare endpoint as articleShareWithType, which sends no comment_id.
        getAppService().articleShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()

                if (result!!.isSuccessed) {
                    if (getView() != null)
                        getView()!!.shareSuccessItem(result!!.result, shareType)
                } else {
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    } else {
                        if (getView() != null)
                            getView()!!.showToast(result!!.message)
                    }
                }
            }
        })
    }

    /**
     * Same body shape as articleShareItem, with id and comment_id, but sent to the momentShare
     * endpoint.
     */
    fun momentShareItem(id: Long, commentId: Long, shareType: Int){
        if (getView() != null)
            getView()!!.showLoading()
        val map = HashMap<String, Any>()
        map.put("id", id)
        map.put("comment_id", commentId)
        val data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        // The reply is handled like the other item methods: shareSuccessItem with shareType, or a
        // toast.
        getAppService().momentShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()

                if (result!!.isSuccessed) {
                    if (getView() != null)
                        getView()!!.shareSuccessItem(result!!.result, shareType)
                } else {
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    } else {
                        if (getView() != null)
                            getView()!!.showToast(result!!.message)
                    }
                }
            }
        })

    }

    /**
     * Sends only the item's id to articleShare, with no comment_id. On success it picks one of
     * three view callbacks by type, and each gets the result plus the fixed label "文章".
     */
    fun articleShareWithType(item: RecommendBean,type: String){
        if (getView() != null)
            getView()!!.showLoading()
        val map = HashMap<String, Any>()
        map.put("id", item!!.id)
        val data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        // Shares the articleShare endpoint with articleShareItem; only the body and the reply
        // routing differ.
        getAppService().articleShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()

                if (result!!.isSuccessed) {
                    // Routes by string equality: WECHATFRIENDS goes to shareWeChatFriendsSuccess,
                    // WECHATCRICLE goes to shareWeChatCricleSuccess, and LINK or any other value
                    // goes to shareLinkSuccess.
                    when (type) {
                        WECHATFRIENDS -> {
                             if (getView() != null)
                                 getView()!!.shareWeChatFriendsSuccess(result!!.result,"文章")
                        }
                        WECHATCRICLE -> {
                            if (getView() != null)
                                getView()!!.shareWeChatCricleSuccess(result!!.result,"文章")
                        }
                        else -> {
                            // Reached by every value other than the two WeChat keys, LINK
                            // included.
                            if (getView() != null)
                                getView()!!.shareLinkSuccess(result!!.result,"文章")
                        }
                    }

                } else {
                    // The failure handling matches the other article paths: a fixed text for
                    // "20004", otherwise the server message.
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    } else {
                        if (getView() != null)
                            getView()!!.showToast(result!!.message)
                    }
                }
            }
        })

    }

    /**
     * Uses safe calls in place of the explicit null checks; each view call is still skipped when
     * the view is gone.
     */
    fun lingoShare(item: RecommendBean) {
        getView()?.showLoading()
        val map = HashMap<String, Any>()
        // item is non-null by type, so its id is read directly.
        map.put("id", item.id)
        val data = Gson().toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data)

        // Sent to the lingoShare endpoint with an id-only body.
        getAppService().lingoShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                getView()?.dismissLoading()
                // result is a non-null parameter here, so no !! is needed to read it.
                if (result.isSuccessed) {
                    // Calls the two-argument shareSuccess with the original item, so the view gets
                    // both the item it asked about and the server result.
                    getView()?.shareSuccess(item, result.result)
                } else {
                    // This method has no "20004" case: every reply that is not a success shows the
                    // server message.
                    getView()?.showToast(result.message)
                }
            }
        })
    }

    /**
     * Both parameters are nullable, but item must be non-null: item!! below throws otherwise, and
     * by then showLoading has already run.
     */
    fun momentShareWithType(item: RecommendBean?,type: String?){
        if (getView() != null)
            getView()!!.showLoading()
        val map = HashMap<String, Any>()
        // Only the id goes to momentShare; unlike momentShareItem, no comment_id is sent.
        map.put("id", item!!.id)
        val data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        getAppService().momentShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()

                if (result!!.isSuccessed) {
                    // A null type matches neither WeChat key and takes the else branch, which
                    // calls shareLinkSuccess.
                    when (type) {
                        WECHATFRIENDS -> {
                            if (getView() != null)
                                getView()!!.shareWeChatFriendsSuccess(result!!.result,"动态")
                        }
                        WECHATCRICLE -> {
                            if (getView() != null)
                                getView()!!.shareWeChatCricleSuccess(result!!.result,"动态")
                        }
                        else -> {
                            // Each branch passes the fixed label "动态" with the result, in place of
                            // the "文章" used by articleShareWithType.
                            if (getView() != null)
                                getView()!!.shareLinkSuccess(result!!.result,"动态")
                        }
                    }

                } else {
                    // On a reply that is not a success, only code "20004" shows a toast here; any
                    // other code ends with loading dismissed and no message.
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    }
                }
            }
        })
    }

    /**
     * Same shape as the other item methods: an id-only body to companyShare, with the result
     * passed back with shareType.
     */
    fun companyShare(id: Long, shareType: Int){
        if (getView() != null)
            getView()!!.showLoading()
        val map = HashMap<String, Any>()
        map.put("id", id)
        val data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        // The reply handling below matches tradeShareItem's, so both kinds behave the same toward
        // the view.
        getAppService().companyShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()

                if (result!!.isSuccessed) {
                    if (getView() != null)
                        getView()!!.shareSuccessItem(result!!.result, shareType)
                } else {
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    } else {
                        if (getView() != null)
                            getView()!!.showToast(result!!.message)
                    }
                }
            }
        })
    }

    /**
     * Same shape: an id-only body to projectShare, with the result passed back with shareType.
     */
    fun projectShare(id: Long, shareType: Int){
        if (getView() != null)
            getView()!!.showLoading()
        val map = HashMap<String, Any>()
        map.put("id", id)
        val data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        getAppService().projectShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()

                if (result!!.isSuccessed) {
                    if (getView() != null)
                        getView()!!.shareSuccessItem(result!!.result, shareType)
                } else {
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    } else {
                        if (getView() != null)
                            getView()!!.showToast(result!!.message)
                    }
                }
            }
        })
    }

    /**
     * Same shape: an id-only body to bidShare, with the result passed back with shareType.
     */
    fun bidShare(id: Long, shareType: Int){
        if (getView() != null)
            getView()!!.showLoading()
        val map = HashMap<String, Any>()
        map.put("id", id)
        val data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        getAppService().bidShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()

                if (result!!.isSuccessed) {
                    if (getView() != null)
                        getView()!!.shareSuccessItem(result!!.result, shareType)
                } else {
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    } else {
                        if (getView() != null)
                            getView()!!.showToast(result!!.message)
                    }
                }
            }
        })
    }

    /**
     * Same shape: an id-only body to patentShare, with the result passed back with shareType.
     */
    fun patentShare(id: Long, shareType: Int){
        if (getView() != null)
            getView()!!.showLoading()
        val map = HashMap<String, Any>()
        map.put("id", id)
        val data = Gson().toJson(map)    // 对象转化成json字符串
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data) //转成 RequestBody

        getAppService().patentShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun failed(errorcode: String?) {
                if (getView() != null)
                    getView()!!.dismissLoading()
            }

            override fun succeeded(result: BaseResult<ShareResult>) {
                if (getView() != null)
                    getView()!!.dismissLoading()

                if (result!!.isSuccessed) {
                    if (getView() != null)
                        getView()!!.shareSuccessItem(result!!.result, shareType)
                } else {
                    // As in every method using this branch, "20004" shows the fixed text and other
                    // codes show result.message.
                    if (result!!.code == "20004") {
                        if (getView() != null)
                            getView()!!.showToast("内容已删除")
                    } else {
                        if (getView() != null)
                            getView()!!.showToast(result!!.message)
                    }
                }
            }
        })
    }

}
