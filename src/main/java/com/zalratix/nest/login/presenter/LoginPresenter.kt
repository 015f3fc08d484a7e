/*
 * Runs the login screen's server calls: an SMS code request, phone-plus-code login, one-click
 * login with a token, and WeChat login with an authorization code. The phone calls add the open id
 * stored in SharePreUtils, and code login also adds the stored WeChat nickname and avatar. A
 * successful reply on each login path reaches loginSuccess with a source tag. All calls except
 * one-click login bracket the request with showLoading and dismissLoading.
 */
package com.zalratix.nest.login.presenter

import android.text.TextUtils
import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.login.bean.LoginResult
import com.zalratix.nest.login.bean.VerifyCodeResult
import com.zalratix.nest.login.view.ILoginView
import com.zalratix.nest.net.HttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.RequestBody

class LoginPresenter(view: ILoginView) : AppBasePresenter<ILoginView>(view) {

    fun getCode(phone: String) {
        getView()?.showLoading()
        val param = HashMap<String, String>()
        param["phone"] = phone
        // The open id is added only when non-empty, so a user without a stored one sends just the
        // phone number.
        var openId = SharePreUtils.getOpenId()
        if (!TextUtils.isEmpty(openId)) {
            param["open_id"] = openId
        }
        getAppService().getVerifyCode(param)
            .enqueue(object : HttpCallBack<VerifyCodeResult>() {
                override fun succeeded(result: BaseResult<VerifyCodeResult>) {
                    getView()?.dismissLoading()
                    if (result.isSuccessed()) {
                        getView()?.sendSuccess()
                    } else if (result.code == "20110"){
                        getView()?.sendFailWithRepeat(result.message)
                    } else if (result.code == "20126"){
                        getView()?.showToast(result.message)
                    }else {
                        getView()?.sendFail()
                        getView()?.showToast(result.message)

                    }
                }

                override fun failed(errorcode: String?) {
                    // A transport failure also calls sendFail, but shows no toast since there is
                    // no server message.
                    getView()?.sendFail()
                    getView()?.dismissLoading()
                }
            })
    }

    fun verifyLogin(phone: String, code: String) {
        getView()?.showLoading()
        val param = HashMap<String, String>()
        param["phone"] = phone
        param["code"] = code
        val openId = SharePreUtils.getOpenId()
        if (openId != null) {
            param["open_id"] = openId
        }
        // Nickname and avatar are checked separately and added only when present; for example, a
        // stored name with no avatar sends wx_nickname alone.
        val wxName = SharePreUtils.getWxName()
        val wxAAvatar = SharePreUtils.getWxAAvatar()
        LogUtils.e("微信信息 "+"=名字= "+wxName +" 图片 = "+wxAAvatar)
        if (!wxName.isNullOrEmpty()) {
            param["wx_nickname"] = wxName
        }
        if (!wxAAvatar.isNullOrEmpty()){
            param["wx_avatar"] = wxAAvatar
        }
        // Gson turns the map into a flat JSON object posted as a UTF-8 JSON body, whereas getCode
        // hands the map to getVerifyCode directly.
        val json = Gson().toJson(param)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            json
        )

        getAppService().verifyLogin(body)
            .enqueue(object : HttpCallBack<LoginResult>() {
                override fun succeeded(result: BaseResult<LoginResult>) {
                    getView()?.dismissLoading()
                    if (result.isSuccessed()) {
                        getView()?.loginSuccess(result.result, 1)
                    } else {
                        getView()?.showToast(result.message)
                        // Both a rejected reply and a transport failure end in loginFail.
                        getView()?.loginFail()
                    }
                }

                override fun failed(errorcode: String?) {
                    getView()?.dismissLoading()
                    getView()?.loginFail()
                }
            })
    }

    /**
     * Unlike the other login calls, this one shows no loading indicator, so there is nothing to
     * dismiss in its callbacks.
     */
    fun oneClickLogin(token: String) {
        val param = HashMap<String, String>()
        param["token"] = token
        val json = Gson().toJson(param)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            json
        )
        getAppService().oauthLogin(body)
            .enqueue(object : HttpCallBack<LoginResult>() {
                override fun succeeded(result: BaseResult<LoginResult>) {
                    if (result.isSuccessed())
                        getView()?.loginSuccess(result.result, 1) // 1、本机号码 2、微信
                    else
                        getView()?.showToast(result.message)
                }

                override fun failed(errorcode: String?) {

                }
            })

    }

    fun weChatLogin(code: String){
        LogUtils.e("调用次数和")
        getView()?.showLoading()
        val param = HashMap<String, String>()
        param["code"] = code
        val json = Gson().toJson(param)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            json
        )
        getAppService().wechatLogin(body)
            .enqueue(object: HttpCallBack<LoginResult>(){
                override fun succeeded(result: BaseResult<LoginResult>) {
                    getView()?.dismissLoading()
                    if (result.isSuccessed()){
                        getView()?.loginSuccess(result.result,2)// 1、本机号码 2、微信
                    }else{
                        getView()?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {
                    getView()?.dismissLoading()
                }

            })

    }


}
