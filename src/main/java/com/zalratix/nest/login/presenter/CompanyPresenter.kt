/*
 * Turns search text into suggestion requests for companies and schools and hands the results to an
 * ICompanyView. Both methods skip the network on empty input and send the same searchSug request,
 * which differs only in its type value. Both report into one shared view callback, told apart by a
 * numeric tag.
 */
package com.zalratix.nest.login.presenter

import android.text.TextUtils
import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.login.bean.SearchResult
import com.zalratix.nest.login.view.ICompanyView
import com.zalratix.nest.net.HttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult
import java.util.HashMap

class CompanyPresenter(view: ICompanyView) : AppBasePresenter<ICompanyView>(view) {

    fun searchCompany(name: String) {
        // An empty query goes to dealEmpty and sends no request, so clearing the search field
        // never reaches the server.
        if (TextUtils.isEmpty(name)) {
            getView()?.dealEmpty()
            return
        }

        val param = HashMap<String, String>()
        param["query"] = name
        param["type"] = "2"
        getAppService().searchSug(param)
            .enqueue(object : HttpCallBack<SearchResult>() {
                override fun succeeded(result: BaseResult<SearchResult>) {
                    if (result.isSuccessed()) {
                        getView()?.searchCompanySuccess(result.result, 2)
                    } else {
                        getView()?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {

                }
            })
    }

    fun searchSchool(name: String) {
        if (TextUtils.isEmpty(name)) {
            getView()?.dealEmpty()
            return
        }

        val param = HashMap<String, String>()
        param["query"] = name
        param["type"] = "0"
        getAppService().searchSug(param)
            .enqueue(object : HttpCallBack<SearchResult>() {
                override fun succeeded(result: BaseResult<SearchResult>) {
                    if (result.isSuccessed()) {
                        // School results reuse the company callback; tag 1 here against 2 in
                        // searchCompany is what lets the view tell the two kinds of list apart.
                        getView()?.searchCompanySuccess(result.result, 1)
                    } else {
                        getView()?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {

                }
            })
    }
}
