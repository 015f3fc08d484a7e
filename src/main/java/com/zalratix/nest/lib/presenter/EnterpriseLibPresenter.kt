/*
 * Drives the enterprise library screen by sending subscribe, paged company-list, city and
 * field-type requests through the Retrofit AppService and reporting each outcome to the attached
 * IEnterpriseLibView. getCompanyList first moves the shared page counter with initPage. It then
 * routes the response to dealSuccess or dealFailed, which use the same mode string to replace the
 * list, append to it or undo the page step. Every callback reaches the view through a null-safe
 * call, so a detached view simply receives nothing.
 */
package com.zalratix.nest.lib.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.ClearSubscribeBean
import com.zalratix.nest.home.bean.FieldResult
import com.zalratix.nest.lib.bean.Company
import com.zalratix.nest.lib.bean.CountryResult
import com.zalratix.nest.lib.bean.EnterpriseResult
import com.zalratix.nest.lib.bean.SubCompanyParam
import com.zalratix.nest.lib.bean.UpdateCompanyParam
import com.zalratix.nest.lib.view.IEnterpriseLibView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult

import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

class EnterpriseLibPresenter(view: IEnterpriseLibView) : BasePresenter<IEnterpriseLibView>(view) {

    /**
     * Created once per presenter, and every request in this class goes through this client.
     */
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)
    /**
     * Next page number sent by getCompanyList; it starts at 1 and only initPage and dealFailed
     * change it.
     */
    var page = 1

    //加入我的企业
    fun subscribeCompany(id: Long, type: Int, position: Int, name: String, logo: String, isSub: Boolean) {
        // The loading indicator is dismissed in both callbacks, so every path through the response
        // closes it again.
        view?.showLoading()
        val subCompanyParam = SubCompanyParam(id, type)
        // Only id and type go into the JSON body; position, name, logo and isSub are never sent
        // and are used only locally in the callback.
        val params = Gson().toJson(subCompanyParam)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params)
        appService.subscribeCompany(body)
            .enqueue(object : LoginHttpCallBack<Any>() {
                override fun succeeded(result: BaseResult<Any>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) {
                        view?.subscribeSuccess(position, type, id, isSub)
                    } else if (result.code == "20128") {
                        //弹出添加企业列表弹窗
                        val company = Company(id.toInt(), name, type, logo)
                        // The single company goes into a list because UpdateCompanyParam takes a
                        // list, and id is narrowed to Int for Company.
                        val companies: ArrayList<Company> = ArrayList()
                        companies.add(company)
                        val updateCompanyParam = UpdateCompanyParam("add", companies)
                        view?.showConfigDialog(updateCompanyParam)
                    } else if (result.code == "20130") {
                        //清空订阅
                        val clearSubscribeBean = ClearSubscribeBean(0, false)
                        // Posts the bean on the default EventBus for subscribers elsewhere, then
                        // reports success to the view just as a plain success would.
                        EventBus.getDefault().post(clearSubscribeBean)
                        view?.subscribeSuccess(position, type, id, isSub)
                    } else {
                        // Any other result code only shows the server's message.
                        view?.showToast(result.message)
                    }
                }

                // A failed request only hides the loading indicator and shows no message.
                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }
            })
    }

    /**
     * The mode picks the paging step: "load" and "refresh" restart at page 1, and any other value
     * advances one page. initPage must run before the call so the request carries the updated
     * page.
     */
    fun getCompanyList(mode: String, isGov: Boolean, key: String?, cites: ArrayList<String>?, domain: ArrayList<Long>?) {
        initPage(mode)
        appService.getCompanyList(page, isGov, key, cites, domain).enqueue(object : LoginHttpCallBack<EnterpriseResult>() {
            override fun succeeded(result: BaseResult<EnterpriseResult>) {
                dealSuccess(mode, result)
            }

            override fun failed(errorcode: String?) {
                dealFailed(mode)
            }

        })
    }

    /**
     * With no view attached, the method returns and page stays unchanged. For example, page 3 with
     * "load_more" becomes 4; "load" resets it to 1 and shows the loading indicator, while
     * "refresh" resets it without one.
     */
    fun initPage(mode: String) {
        if (view == null) {
            return
        }
        if ("load" == mode) {
            page = 1
            view?.showLoading()
        } else if ("refresh" == mode) {
            page = 1
        } else {
            page += 1
        }
    }

    /**
     * Closes both the loading indicator and the refresh state before branching. The payload is
     * cast to EnterpriseResult, so this method fits only company-list responses.
     */
    fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        if (result.isSuccessed) {
            if ("load" == mode || "refresh" == mode) {
                view?.rendView(result.result as EnterpriseResult)
            } else {
                view?.addList(result.result as EnterpriseResult)
            }
        } else {
            // Only a failed first load swaps in the empty view; a failed refresh or append keeps
            // the current list and just shows the message.
            if ("load" == mode) {
                view?.showEmptyView()
            }
            view?.showToast(result.message)
        }
    }

    fun dealFailed(mode: String) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        if ("load_more" == mode) {
            // Rolls back the increment from initPage so the next load_more asks for the same page
            // again, for example 4 back to 3.
            page--

            view?.loadFail()
        } else {
            // Any other mode is passed to the view, which decides how to report the failed load or
            // refresh.
            view?.dealRefreshFail(mode);
        }
    }

    fun getCity() {
        view?.showLoading()
        appService.getCity().enqueue(object : LoginHttpCallBack<CountryResult>() {
            override fun succeeded(result: BaseResult<CountryResult>?) {
                view?.dismissLoading()
                // Result, its payload and the cities list must all be non-null; any gap shows the
                // fixed no-data toast instead.
                if (result != null && result.isSuccessed && result.result != null && result.result!!.cities != null) {
                    view?.setCountry(result.result!!.cities)
                } else {
                    view?.showToast("暂无数据")

                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                // A network failure shows a different fixed message from the no-data case.
                view?.showToast("暂无网络")
            }

        })
    }

    fun getFieldType() {
        view?.showLoading()
        appService.getField().enqueue(object : LoginHttpCallBack<FieldResult>() {
            override fun succeeded(result: BaseResult<FieldResult>?) {
                view?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    val list = (result.result as FieldResult).list
                    // A null or empty field list counts as no data, the same as an unsuccessful
                    // response.
                    if (list != null && list.size > 0) {
                        view?.setField(list)
                    } else {
                        view?.showToast("暂无数据")
                    }
                } else {
                    view?.showToast("暂无数据")

                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                view?.showToast("暂无网络")
            }

        })
    }
}
