/*
 * Fetches the question types from the app service and hands them to the view as unselected
 * condition entries. getType shows the loading indicator and enqueues the request. The callback
 * hides the indicator on both success and failure, then passes the mapped list or a fixed toast to
 * the view. Every view call goes through getView()?, so it is skipped while no view is attached.
 */
package com.zalratix.nest.community.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.community.view.IQuestionView
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionBeanNet
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult

class QuestionPresenter(view: IQuestionView) : BasePresenter<IQuestionView>(view) {

    var page = 0

    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)


    fun getType() {

        getView()?.showLoading()
        appService.getQuestionType().enqueue(object : LoginHttpCallBack<ConditionNetResult>() {

            override fun succeeded(result: BaseResult<ConditionNetResult>?) {

                getView()?.dismissLoading()
                // A success flag alone is not enough: a null result body also falls through to the
                // toast.
                if (result != null && result.isSuccessed && result.result != null) {

                    val typeList = ArrayList<ConditionBean>()
                    for (conditionBeanNet: ConditionBeanNet in result.result.list) {

                        // Only type and id come from the network entry; the remaining fields start
                        // as false or zero.
                        typeList.add(ConditionBean(conditionBeanNet.type, conditionBeanNet.id, false, 0, false, 0L))
                    }
                    getView()?.setType(typeList)
                } else {

                    getView()?.showToast("暂无数据")
                }
            }

            override fun failed(errorcode: String?) {

                getView()?.dismissLoading()
            }

        })

    }
}
