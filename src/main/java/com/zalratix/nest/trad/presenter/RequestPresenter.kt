/*
 * Pages through received or sent friend requests for an IRequestView. Each fetch sets the shared
 * page counter through initPage from the mode, then enqueues the service call, whose callback
 * hands the same mode to dealSuccess or dealFailed. "load" and "refresh" replace the list, other
 * modes append to it.
 */
package com.zalratix.nest.trad.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.trad.bean.FriendsRequestResult
import com.zalratix.nest.trad.view.IRequestView
import com.sylabex.base.retrofit.logiclayer.BaseResult

class RequestPresenter(view: IRequestView) : AppBasePresenter<IRequestView>(view) {
    /**
     * Shared by both lists; set by initPage before each call and lowered again by dealFailed after
     * a failed "load_more".
     */
    var page = 0
    fun getApplyFriendsList(mode:String) {
        initPage(mode)
        appService
            .getApplyFriendsList(page)
            .enqueue(object : LoginHttpCallBack<FriendsRequestResult>() {
                // A null result is dropped, so loading and refresh indicators stay as they are.
                override fun succeeded(result: BaseResult<FriendsRequestResult>?) {
                    if (result != null) {
                        dealSuccess(mode,result)
                    }
                }

                override fun failed(errorcode: String?) {
                    dealFailed(mode)
                }
            })
    }
    fun getSendFriendsList(mode:String) {
        initPage(mode)
        appService
            .getSendFriendsList(page)
            .enqueue(object : LoginHttpCallBack<FriendsRequestResult>() {
                override fun succeeded(result: BaseResult<FriendsRequestResult>?) {
                    if (result != null) {
                        dealSuccess(mode,result)
                    }
                }

                override fun failed(errorcode: String?) {
                    dealFailed(mode)
                }
            })
    }
    // "load" and "refresh" restart at the first page; any other mode moves to the next page
    fun initPage(mode:String){
        // With no view the page is left unchanged, yet the caller still sends the request.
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
    fun dealSuccess(mode:String,result:BaseResult<FriendsRequestResult>) {
        if (view == null) {
            return
        }
        // Indicators are cleared before the outcome is checked, so success and error results both
        // end them.
        view?.dismissLoading()
        view?.refreshFinish()
        if (result.isSuccessed) {
            if ("load" != mode && "refresh" != mode) {
                view?.addList(result.result)
            } else {
                view?.renderView(result.result)
            }
        } else {
            if ("load" == mode) {
                view?.showEmptyView()
            }
            view?.showToast(result.message)
        }
    }

    fun dealFailed(mode:String) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        // Example: a "load_more" that raised page from 2 to 3 fails, page drops back to 2, and the
        // next "load_more" asks for page 3 again.
        if ("load_more" == mode) {
            page--
            view?.loadFail()
        } else {
            view?.showEmptyView()
        }
    }
}
