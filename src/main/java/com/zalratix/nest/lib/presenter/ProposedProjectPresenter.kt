/*
 * Drives a paged list of proposed projects for a view and loads the project type, province and
 * field filter options, each through an asynchronous AppService call. getProposedProjectList moves
 * the shared page counter via initPage before enqueuing. Its callback hands the result to
 * dealSuccess or dealFailed, which return early when there is no view. "load" and "refresh" reset
 * page to 1 and replace the list; any other mode advances page and appends. Each option loader
 * shows the loading indicator, dismisses it in both callbacks, then hands the options to the view
 * or shows a fixed toast.
 */
package com.zalratix.nest.lib.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.bean.ProvinceBean
import com.zalratix.nest.home.bean.FieldResult
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionBeanNet
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.lib.bean.ProposalResult
import com.zalratix.nest.lib.view.IProposedProjectView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult
import retrofit2.Call

class ProposedProjectPresenter(view: IProposedProjectView): BasePresenter<IProposedProjectView>(view){

    var appService: AppService
    /**
     * Page number of the next list request; it is set to 1 in init and moved only by initPage and
     * dealFailed.
     */
    var page: Int
    init {
        appService = RetrofitUtils.getClient(AppService::class.java)
        page = 1
    }

    fun getProposedProjectList(mode: String, key: String?, citys: ArrayList<String>?, types: ArrayList<Long>?, domains: ArrayList<Long>?) {
        initPage(mode)
        // The page used here is the one initPage has just set, so initPage must run before this
        // call is built.
        val call: retrofit2.Call<BaseResult<ProposalResult?>> = appService.getProposedProjectList(page, key, citys, types, domains)
        call.enqueue(object : LoginHttpCallBack<ProposalResult?>() {
            override fun succeeded(result: BaseResult<ProposalResult?>) {
                dealSuccess(mode, result)
            }

            override fun failed(errorcode: String?) {
                dealFailed(mode)
            }
        })
    }


    /**
     * Example: with page at 1, mode "load_more" gives 2, while "load" or "refresh" gives 1 again.
     * Without a view, page is left as it is.
     */
    fun initPage(mode: String) {
        if (getView() == null) {
            return
        }
        if (mode == "load") {
            page = 1
            getView()?.showLoading()
        } else if (mode == "refresh") {
            page = 1
        } else {
            page++
        }
    }

    fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (getView() == null) {
            return
        }
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        // result.result is cast to ProposalResult; the first-page modes replace the list and all
        // other modes append to it.
        if (result.isSuccessed) {
            if (mode == "load" || mode == "refresh") {
                getView()?.rendView(result.result as ProposalResult)
            } else {
                getView()?.addList(result.result as ProposalResult)
            }
        } else {
            // Only an initial "load" switches to the empty view; the server message is shown as a
            // toast in every mode.
            if (mode == "load") {
                getView()?.showEmptyView()
            }
            getView()?.showToast(result.message)
        }
    }

    fun dealFailed(mode: String) {
        if (getView() == null) {
            return
        }
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        // A failed "load_more" steps page back, so 4 returns to 3 and the next paging request asks
        // for 4 again; other modes go to dealRefreshFail.
        if (mode == "load_more") {
            page--
            getView()?.loadFail()
        } else {
            getView()?.dealRefreshFail(mode)
        }
    }

    fun getProjectType() {
        getView()?.showLoading()
        var call: Call<BaseResult<ConditionNetResult?>> = appService.getProjectType()
        call.enqueue(object : LoginHttpCallBack<ConditionNetResult?>() {
            override fun succeeded(result: BaseResult<ConditionNetResult?>?) {
                getView()?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    // Each network bean becomes a ConditionBean built from its type text and id,
                    // with the remaining arguments fixed at false, 0, false and 0L. The list is
                    // passed to setType even when it is empty.
                    var netList = result.result!!.list
                    var typeList: ArrayList<ConditionBean> = arrayListOf()
                    for (netBean: ConditionBeanNet in netList) {
                        typeList.add(ConditionBean(netBean.type, netBean.id, false, 0, false, 0L))
                    }
                    getView()?.setType(typeList)
                } else {
                    getView()?.showToast("暂无数据")
                }
            }

            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
                getView()?.showToast("暂无网络")
            }
        })
    }

    fun getCity() {
        getView()?.showLoading()
        var call: Call<BaseResult<ArrayList<ProvinceBean>?>> = appService.getProvince()
        call.enqueue(object : LoginHttpCallBack<ArrayList<ProvinceBean>?>() {
            override fun succeeded(result: BaseResult<ArrayList<ProvinceBean>?>?) {
                getView()?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    // The province list is passed through exactly as returned, with no conversion.
                    getView()?.setCountry(result.result!!)
                } else {
                    getView()?.showToast("暂无数据")
                }
            }

            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
                getView()?.showToast("暂无网络")
            }
        })
    }

    fun getFieldType() {
        getView()?.showLoading()
        var call: Call<BaseResult<FieldResult?>> = appService.getField()
        call.enqueue(object : LoginHttpCallBack<FieldResult?>() {
            override fun succeeded(result: BaseResult<FieldResult?>?) {
                getView()?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    var list = result.result!!.list
                    // A successful response with a null or empty field list is handled like a
                    // failed one and shows the same toast.
                    if (list != null && list.size > 0) {
                        getView()?.setField(list)
                    } else {
                        getView()?.showToast("暂无数据")
                    }
                } else {
                    getView()?.showToast("暂无数据")
                }
            }

            // A network failure dismisses the loading indicator and shows a fixed toast text
            // instead of field data.
            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
                getView()?.showToast("暂无网络")
            }
        })
    }
}
