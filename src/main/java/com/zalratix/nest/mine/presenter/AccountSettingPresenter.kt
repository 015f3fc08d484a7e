/*
 * Drives the account settings screen through four requests: loading account info, unbinding and
 * binding WeChat, and cancelling the account. Each method shows the view's loading indicator,
 * enqueues one call on appService and, in the callback, dismisses the indicator before anything
 * else. A successful BaseResult goes to a method on IAccountSettingView, an unsuccessful one shows
 * its message as a toast, and a transport failure only dismisses the indicator with no message.
 * The view is nullable, so every call on it is guarded.
 */
package com.zalratix.nest.mine.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.mine.bean.AccountInfoResult
import com.zalratix.nest.mine.bean.WXBindResult
import com.zalratix.nest.mine.view.IAccountSettingView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

class AccountSettingPresenter(view: IAccountSettingView) : AppBasePresenter<IAccountSettingView>(view) {
    /**
     * Hands result.result to rendView unchanged, so a null payload in a successful response
     * reaches the view as null.
     */
    fun getAccountInfo() {
        if (view != null) {
            view?.showLoading()
        }
        appService
            .accountInfo
            .enqueue(object : LoginHttpCallBack<AccountInfoResult?>() {
                override fun succeeded(result: BaseResult<AccountInfoResult?>) {
                    if (view != null) {
                        view?.dismissLoading()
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

                // errorcode is ignored; the user sees the loading indicator disappear but no
                // toast, in this and the other three failure callbacks.
                override fun failed(errorcode: String?) {
                    if (view != null) {
                        view?.dismissLoading()
                    }
                }
            })
    }

    /**
     * The unbind call carries no body or parameters, and unBindSuccess receives nothing from the
     * response.
     */
    fun unbind() {
        if (view != null) {
            view?.showLoading()
        }
        appService.unbindWx()
            .enqueue(object : LoginHttpCallBack<Any?>() {
                override fun succeeded(result: BaseResult<Any?>) {
                    if (view != null) {
                        view?.dismissLoading()
                    }
                    if (result.isSuccessed) {
                        if (view != null) {
                            view?.unBindSuccess()
                        }
                    } else {
                        if (view != null) {
                            view?.showToast(result.message)
                        }
                    }
                }

                override fun failed(errorcode: String?) {
                    if (view != null) {
                        view?.dismissLoading()
                    }
                }
            })
    }

    fun bindWechat(code: String) {
        if (view != null) {
            view?.showLoading()
        }
        // The code is sent as a JSON object with one key, so code "abc" becomes the body
        // {"code":"abc"}, typed as UTF-8 JSON.
        val param: MutableMap<String, String?> = HashMap()
        param["code"] = code
        val json = Gson().toJson(param)
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"), json
        )
        appService.bindWx(body)
            .enqueue(object : LoginHttpCallBack<WXBindResult>() {
                override fun succeeded(result: BaseResult<WXBindResult>) {
                    if (view != null) {
                        view?.dismissLoading()
                    }
                    // On success the parsed WXBindResult is passed to bindSuccess; on a
                    // server-side rejection only the message is shown and nothing is passed to the
                    // view's bind handling.
                    if (result.isSuccessed) {
                        if (view != null) {
                            view?.bindSuccess(result.result)
                        }
                    } else {
                        if (view != null) {
                            view?.showToast(result.message)
                        }
                    }
                }

                override fun failed(errorcode: String?) {
                    if (view != null) {
                        view?.dismissLoading()
                    }
                }
            })
    } //注销

    /**
     * Cancels the account with a request that has no parameters and passes the untyped payload of
     * a successful response straight to cancelSuccess.
     */
    fun getCancelAccount() {
        if (view != null) {
            view?.showLoading()
        }
        appService.cancelAccount
            .enqueue(object : LoginHttpCallBack<Any?>() {
                override fun succeeded(result: BaseResult<Any?>) {
                    if (view != null) {
                        view?.dismissLoading()
                    }
                    if (result.isSuccessed) {
                        if (view != null) {
                            view?.cancelSuccess(result.result)
                        }
                    } else {
                        if (view != null) {
                            view?.showToast(result.message)
                        }
                    }
                }

                override fun failed(errorcode: String?) {
                    if (view != null) {
                        view?.dismissLoading()
                    }
                }
            })
    }
}
