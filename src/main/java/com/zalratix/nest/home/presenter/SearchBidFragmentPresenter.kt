/*
 * Runs a paged keyword search over the bid endpoint and sends the outcome to an
 * ISearchBidFragmentView. Each search call first moves the shared page counter through initPage,
 * then sends the request and passes the answer to dealSuccess or dealFailed with the same mode
 * string. The mode therefore decides both which page is requested and whether the view replaces or
 * appends its list.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.SearchBidResult
import com.zalratix.nest.home.view.ISearchBidFragmentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

class SearchBidFragmentPresenter :AppBasePresenter<ISearchBidFragmentView>{

    constructor(view: ISearchBidFragmentView) : super(view){
    }

    var page = 1

    /**
     * The page is adjusted before the key is checked, so a null key still moves the counter but
     * sends no request.
     */
    fun search(key:String?,mode:String){
        initPage(mode)
        var map = HashMap<String,String>()
        key?.let {
            map["type"] = "10"
            map["query"] = key
            map["page"] = page.toString()
            appService.searchBid(map).enqueue(object :LoginHttpCallBack<SearchBidResult>(){
                override fun succeeded(result: BaseResult<SearchBidResult>) {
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
                getView()?.rendView(result.result as SearchBidResult)
            } else {
                getView()?.addList(result.result as SearchBidResult)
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
        // Only a failed "load_more" undoes the increment. For example, page 3 falls back to 2, so
        // the next load-more asks for page 3 again; other modes leave page as it was set.
        if ("load_more" == mode){
            page--
            getView()?.loadFail()
        }else{
            getView()?.dealRefreshFail(mode)
        }
    }
}
