/*
 * Drives the paged project search, using a fixed request type of "11" and the searchBid endpoint.
 * A call to search first updates page in initPage from the mode. It then sends type, query and
 * page, and routes the reply to dealSuccess or dealFailed, which update the view and may move page
 * back.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.SearchBidResult
import com.zalratix.nest.home.view.ISearchProjectFragmentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

class SearchProjectFragmentPresenter(view: ISearchProjectFragmentView) :
    AppBasePresenter<ISearchProjectFragmentView>(view) {

    /**
     * The page number to request. It starts at 1 and is rewritten by initPage on every search
     * call.
     */
    var page = 1

    /**
     * mode controls paging: "load" and "refresh" ask for page 1, and any other value asks for the
     * next page. No request goes out when key is null.
     */
    fun search(key: String?, mode: String) {
        initPage(mode)
        val maps: MutableMap<String, String> = HashMap()
        if (key != null) {
            maps["type"] = "11"
            maps["query"] = key
            maps["page"] = page.toString()
            appService.searchBid(maps).enqueue(object : LoginHttpCallBack<SearchBidResult>() {

                override fun succeeded(result: BaseResult<SearchBidResult>) {
                    dealSuccess(mode, result)
                }

                override fun failed(errorcode: String?) {
                    dealFailed(mode)
                }
            })
        }
    }

    /**
     * The reset or increment happens before the query map reads page. For example, page 1 with
     * "load_more" sends page 2. Without an attached view, page stays unchanged.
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
            page++
        }
    }

    /**
     * On success, "load" and "refresh" replace the list and other modes append. On a non-success,
     * only "load" switches to the empty view, and the message is always shown as a toast.
     */
    fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        if (result.isSuccessed()) {
            if ("load" == mode || "refresh" == mode) {
                view?.rendView(result.result as SearchBidResult)
            } else {
                view?.addList(result.result as SearchBidResult)
            }
        } else {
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
        // Moving page back by one after a failed "load_more" means the next attempt requests the
        // same page again. Other modes hand the failure to dealRefreshFail.
        if ("load_more" == mode) {
            page--
            view?.loadFail()
        } else {
            view?.dealRefreshFail(mode)
        }
    }

}
