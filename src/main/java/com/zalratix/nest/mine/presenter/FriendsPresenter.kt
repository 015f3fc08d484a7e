/*
 * Loads the friends list for the view, and mode decides which indicator is used: "load" shows and
 * dismisses the loading dialog, while any other value only calls refreshFinish when the reply
 * arrives. Success renders the result, rejection toasts the message and transport failure shows
 * the empty view.
 */
package com.zalratix.nest.mine.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.mine.view.IMyFriendsView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.trad.bean.FriendsResult
import com.sylabex.base.retrofit.logiclayer.BaseResult

class FriendsPresenter(view: IMyFriendsView) : AppBasePresenter<IMyFriendsView?>(view) {
    /**
     * mode is compared by exact string; for example "refresh" sends the request without showing
     * loading and ends with refreshFinish, whether it succeeds or fails.
     */
    fun getFriendList(mode: String) {
        if (mode == "load") {
            if (view != null) {
                view?.showLoading()
            }
        }
        appService
            .friendsList
            .enqueue(object : LoginHttpCallBack<FriendsResult>() {
                override fun succeeded(result: BaseResult<FriendsResult>) {
                    if (mode == "load") {
                        if (view != null) {
                            view?.dismissLoading()
                        }
                    } else {
                        if (view != null) {
                            view?.refreshFinish()
                        }
                    }
                    if (result.isSuccessed) {
                        if (view != null) {
                            view?.rendView(result.result)
                        }
                    } else {
                        if (view != null) {
                            view?.showToast(result.message)
                        }
                    }
                }

                // A failed request shows the empty view regardless of mode, and shows no toast.
                override fun failed(errorcode: String?) {
                    if (mode == "load") {
                        if (view != null) {
                            view?.dismissLoading()
                        }
                    } else {
                        if (view != null) {
                            view?.refreshFinish()
                        }
                    }
                    if (view != null) {
                        view?.showEmptyView()
                    }
                }
            })
    }

    fun searchFriend() {
    }
}
