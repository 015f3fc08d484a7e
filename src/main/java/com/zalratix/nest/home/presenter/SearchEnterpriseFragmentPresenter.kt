/*
 * Searches companies page by page for an ISearchEnterpriseFragmentView and lets the user subscribe
 * to a result. Paging follows the same pattern as the other search presenters: search moves the
 * page counter through initPage, dealSuccess replaces or appends the list, and dealFailed rolls
 * back a failed load-more. subscribeCompany is a separate request that shows a loading state and
 * posts the id and type as JSON. It turns the response code into a success callback, a
 * configuration dialog or an app-wide event.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.ClearSubscribeBean
import com.zalratix.nest.home.bean.SearchEnterpriseResult
import com.zalratix.nest.home.view.ISearchEnterpriseFragmentView
import com.zalratix.nest.lib.bean.Company
import com.zalratix.nest.lib.bean.SubCompanyParam
import com.zalratix.nest.lib.bean.UpdateCompanyParam
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

class SearchEnterpriseFragmentPresenter :AppBasePresenter<ISearchEnterpriseFragmentView>{

    constructor(view: ISearchEnterpriseFragmentView) : super(view){
    }

    var page = 1

    fun search(key:String?,mode:String){
        initPage(mode)
        var map = HashMap<String,String>()
        key?.let {
            // The type is fixed to "3", the same value SearchDetailPresenter names company.
            map["type"] = "3"
            map["query"] = key
            map["page"] = page.toString()
            appService.searchEnterprise(map).enqueue(object :LoginHttpCallBack<SearchEnterpriseResult>(){
                override fun succeeded(result: BaseResult<SearchEnterpriseResult>) {
                    dealSuccess(mode,result)
                }

                override fun failed(errorcode: String?) {
                    dealFailed(mode)
                }
            })
        }
    }

    // "load" and "refresh" start from the first page, any other mode moves to the next one
    fun initPage(mode: String) {
        getView()?: return
        if ("load" == mode){
            page = 1
            getView()?.showLoading()
        } else if ("refresh" == mode){
            page = 1
        } else {
            page++
        }
    }

    fun dealSuccess(mode:String,result: BaseResult<*>) {
        getView()?: return
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        if (result.isSuccessed){
            if ("load" == mode || "refresh" == mode){
                getView()?.rendView(result.result as SearchEnterpriseResult)
            } else {
                getView()?.addList(result.result as SearchEnterpriseResult)
            }
        }else{
            if ("load" == mode){
                getView()?.showEmptyView()
            }
            getView()?.showToast(result.message)
        }
    }

    fun dealFailed(mode: String) {
        getView()?: return
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        if ("load_more" == mode){
            page--
            getView()?.loadFail()
        }else{
            getView()?.dealRefreshFail(mode)
        }
    }

    /**
     * name and logo are used only to build the dialog parameter on code 20128; position and isSub
     * are passed unchanged to subscribeSuccess.
     */
    fun subscribeCompany(id: Long, type: Int, position: Int,name:String,logo:String,isSub:Boolean) {
        getView()?.showLoading()
        var item = SubCompanyParam(id,type)
        var json = Gson().toJson(item)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.subscribeCompany(body).enqueue(object :LoginHttpCallBack<Any>(){
            override fun succeeded(result: BaseResult<Any>) {
                getView()?.dismissLoading()
                if (result.isSuccessed){
                    getView()?.subscribeSuccess(position,type,id,isSub)
                }else if ("20128" == result.code){
                    var company = Company(id.toInt(),name,type,logo)
                    var companies = ArrayList<Company>()
                    companies.add(company)
                    var param = UpdateCompanyParam("add",companies)
                    getView()?.showConfigDialog(param)
                }else if ("20130" == result.code){
                    // On 20130 a ClearSubscribeBean(0, false) is posted on the default EventBus
                    // for its subscribers. The view is then told the subscription succeeded, just
                    // as for a plain success.
                    EventBus.getDefault().post(ClearSubscribeBean(0,false))
                    getView()?.subscribeSuccess(position,type,id,isSub)
                }else{
                    getView()?.showToast(result.message)
                }
            }

            // A transport failure only clears the loading state; nothing is reported to the user.
            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
            }
        })
    }
}
