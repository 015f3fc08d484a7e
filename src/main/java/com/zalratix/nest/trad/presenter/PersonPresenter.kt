/*
 * Backs the contacts screen: each method sends one asynchronous request through appService and
 * reports the outcome to the nullable view, so a result that arrives after the view is gone is
 * dropped. The two list loads end the pull-to-refresh state in every callback and fall back to an
 * empty-state callback on failure or a missing payload. Most action calls pair showLoading with
 * dismissLoading and show the server's message as a toast when a request is rejected. The two POST
 * calls build their JSON body from a small map with Gson.
 */
package com.zalratix.nest.trad.presenter

import com.google.gson.Gson
import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.trad.bean.FriendShareResult
import com.zalratix.nest.trad.bean.FriendsBean
import com.zalratix.nest.trad.bean.FriendsRequestResult
import com.zalratix.nest.trad.bean.FriendsResult
import com.zalratix.nest.trad.view.IPersonView
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

//人脉: 好友请求、人脉推荐、加好友和邀请好友的分享内容
class PersonPresenter(view: IPersonView) : AppBasePresenter<IPersonView>(view) {

    //收到的好友请求(及好友数)
    fun getApplyFriends() {
        // The argument is fixed at 1. refreshFinish runs first in both callbacks, so the refresh
        // indicator stops whatever the outcome.
        appService
            .getApplyFriendsList(1)
            .enqueue(object : LoginHttpCallBack<FriendsRequestResult>() {
                override fun succeeded(result: BaseResult<FriendsRequestResult>?) {
                    view?.refreshFinish()
                    // A null result, a failed status and a missing payload all lead to the same
                    // empty state, so the view cannot tell them apart.
                    if (result != null && result.isSuccessed && result.result != null) {
                        view?.dealFriendApply(result.result)
                    } else {
                        view?.dealFriendApplyEmpty()
                    }
                }

                override fun failed(errorcode: String?) {
                    view?.refreshFinish()
                    view?.dealFriendApplyEmpty()
                }
            })
    }

    //人脉推荐; mode 为 "load" 时显示加载框
    fun getFriendsRecommendList(mode: String) {
        // Any other mode skips the dialog, but dismissLoading still runs in both callbacks below.
        if ("load" == mode) {
            view?.showLoading()
        }
        appService
            .friendsRecommendList
            .enqueue(object : LoginHttpCallBack<FriendsResult>() {
                override fun succeeded(result: BaseResult<FriendsResult>?) {
                    view?.dismissLoading()
                    view?.refreshFinish()
                    if (result != null && result.isSuccessed && result.result != null) {
                        view?.dealFriendRecommend(result.result)
                    } else {
                        view?.dealFriendRecommendEmpty()
                    }
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                    view?.refreshFinish()
                    view?.dealFriendRecommendEmpty()
                }
            })
    }

    //处理好友请求: type 1同意 2拒绝
    fun handApply(type: Long, id: Long) {
        view?.showLoading()
        // For example type 1 and id 42 produce a JSON object with id 42 and status 1, both written
        // by Gson as numbers.
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = id
        map["status"] = type
        // OkHttp encodes the JSON string with the charset named in this content type.
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(map))
        appService.handleUser(body).enqueue(object : LoginHttpCallBack<String>() {
            override fun succeeded(result: BaseResult<String>) {
                view?.dismissLoading()
                // On a rejected request only the server's message is shown and handApplySuccess is
                // not called.
                if (result.isSuccessed) {
                    view?.handApplySuccess()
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
     * No loading dialog here. On success, item and position are handed back unchanged to
     * addFriendSuccess.
     */
    fun addFriend(item: FriendsBean, position: Int) {
        val map: MutableMap<String, Any> = HashMap()
        // The body carries only the other user's user_id.
        map["id"] = item.user_id
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(map))
        appService.sendFriendRequest(body).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                if (result.isSuccessed) {
                    view?.showToast("好友请求发送成功")
                    view?.addFriendSuccess(item, position)
                } else if ("20121" == result.code) {
                    view?.showBottomDialog(1)
                } else if ("20122" == result.code) {
                    view?.showBottomDialog(2)
                } else {
                    view?.showToast(result.message)
                }
            }

            // A transport failure gives no feedback at all.
            override fun failed(errorcode: String?) {}
        })
    }

    //微信邀请好友的分享信息
    fun getFriendShareInfo() {
        view?.showLoading()
        // setWechatResult runs only when a payload is present; a success without one is handled
        // like a rejection and shows the server's message.
        appService.friendShareInfo.enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun succeeded(result: BaseResult<ShareResult>) {
                view?.dismissLoading()
                if (result.isSuccessed && result.result != null) {
                    view?.setWechatResult(result.result)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    //短信/复制链接邀请好友的内容
    fun getFriendMessageShareInfo() {
        view?.showLoading()
        // Same shape as getFriendShareInfo, with its own endpoint and payload type, delivered
        // through setShareContent.
        appService.friendMessageShareInfo.enqueue(object : LoginHttpCallBack<FriendShareResult>() {
            override fun succeeded(result: BaseResult<FriendShareResult>) {
                view?.dismissLoading()
                if (result.isSuccessed && result.result != null) {
                    view?.setShareContent(result.result)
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
