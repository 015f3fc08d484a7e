/*
 * Loads the daily company list for a given type and sends company subscribe requests, passing each
 * outcome to the view. Every list load, whether it succeeds or fails, posts the string
 * "refreshFinish" on the default EventBus and then shows either the data or the empty state. A
 * subscribe request shows loading first and dismisses it on either callback. A response that is
 * not a success is routed by its server code: one code opens a configuration dialog, another posts
 * a ClearSubscribeBean and is handled like a success, and any other code shows the server message.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.ClearSubscribeBean
import com.zalratix.nest.home.bean.DailyCompanyResult
import com.zalratix.nest.home.view.IDailyCompanyView
import com.zalratix.nest.lib.bean.Company
import com.zalratix.nest.lib.bean.SubCompanyParam
import com.zalratix.nest.lib.bean.UpdateCompanyParam
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

class DailyCompanyPresenter(view: IDailyCompanyView) : BasePresenter<IDailyCompanyView>(view) {

    /**
     * The Retrofit service is obtained once, when the presenter is constructed, and both requests
     * below use it.
     */
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)


    fun getDailyCompanyData(type: Int) {
        appService.getDailyCompanyData(type)
                .enqueue(object: LoginHttpCallBack<DailyCompanyResult>() {
                    override fun succeeded(result: BaseResult<DailyCompanyResult>?) {
                        // This is posted before the result is checked, so listeners receive it in
                        // both the empty branch and the data branch.
                        EventBus.getDefault().post("refreshFinish")
                        // The empty view is chosen when the result is null, not successful, has a
                        // null payload, or has a null or empty list. For example, a successful
                        // response with list size 0 still ends in setEmptyView.
                        if (null == result || !result.isSuccessed || null == result.result || null == result.result.list || result.result.list.size <= 0) {
                            view?.setEmptyView()
                        }else{
                            view?.setCompanyData(result.result)
                        }
                    }

                    override fun failed(errorcode: String?) {
                        LogUtils.e("---errorcode = $errorcode")
                        EventBus.getDefault().post("refreshFinish")
                        // A network failure gives the same empty view as an empty response; the
                        // error code is only logged.
                        view?.setEmptyView()
                    }
                })
    }

    /**
     * 企业申请关注
     */
    fun subscribeCompany(id: Long, type: Int, position: Int, name: String, logo: String, isSub: Boolean) {
        view?.showLoading()
        val subCompanyParam = SubCompanyParam(id, type)
        // The body is the JSON of SubCompanyParam(id, type), sent as UTF-8 JSON.
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(subCompanyParam) as String)
        appService.subscribeCompany(body).enqueue(object: LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    // isSub is passed through unchanged so the view receives the same flag it
                    // supplied.
                    view?.subscribeSuccess(position, type, id, isSub)
                }else{
                    when {
                        // For code "20128", a one-item list built from the arguments is wrapped in
                        // an "add" UpdateCompanyParam and given to the view's configuration
                        // dialog.
                        result.code == "20128" -> {
                            // Company takes an Int, so the Long id is narrowed; Long values
                            // outside the Int range wrap around.
                            val com = Company(id.toInt(), name, type, logo)
                            val list = ArrayList<Company>()
                            list.add(com)
                            val updateCompanyParam = UpdateCompanyParam("add", list)
                            view?.showConfigDialog(updateCompanyParam)
                        }
                        result.code == "20130" -> {
                            val clearSubscribeBean = ClearSubscribeBean(0, false)
                            // The ClearSubscribeBean(0, false) event goes to every subscriber on
                            // the default bus before the view is told of success.
                            EventBus.getDefault().post(clearSubscribeBean)
                            view?.subscribeSuccess(position, type, id, isSub)
                        }
                        else -> {
                            view?.showToast(result.message)
                        }
                    }
                }
            }

            override fun failed(errorcode: String?) {
                // On failure the loading state is only cleared; no message is shown.
                view?.dismissLoading()
            }
        })
    }
}
