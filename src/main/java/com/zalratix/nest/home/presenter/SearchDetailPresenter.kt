/*
 * Runs paged searches whose category the caller chooses and sends friend requests, reporting both
 * to an ISearchDetailView. search, initPage, dealSuccess and dealFailed share the page counter and
 * mode string in the same way as the bid search: load and refresh ask for page 1 and replace the
 * list, while other modes ask for the next page and append to it. addFriend does not use paging;
 * it posts a JSON body and maps the response code to a toast, a list update or a bottom dialog.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.SearchDetailResult
import com.zalratix.nest.home.bean.UserBean
import com.zalratix.nest.home.view.ISearchDetailView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

class SearchDetailPresenter :AppBasePresenter<ISearchDetailView>{

    /**
     * Type codes sent as the "type" field of search. They are strings because the request map
     * holds only strings.
     */
    companion object {
        const val user = "5"
        const val company = "3"
        const val moment = "7"
        const val article = "8"
        const val bid = "10"
        const val trade = "9"
        const val patent = "11"
        const val project = "12"
    }

    constructor(view: ISearchDetailView) : super(view){
    }

    var page = 1

    fun search(key:String?,mode:String,type:String){
        initPage(mode)
        var map = HashMap<String,String>()
        key?.let {
            map["type"] = type
            map["query"] = key
            map["page"] = page.toString()
            appService.search(map).enqueue(object :LoginHttpCallBack<SearchDetailResult>(){
                override fun succeeded(result: BaseResult<SearchDetailResult>) {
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
                getView()?.rendView(result.result as SearchDetailResult)
            } else {
                getView()?.addList(result.result as SearchDetailResult)
            }
        }else{
            // An unsuccessful answer shows the empty view only on the first load, so refresh and
            // load-more keep the list already on screen. The server message is toasted in every
            // case.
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

    fun addFriend(item:UserBean,position:Int){
        var map = HashMap<String,Any?>()
        map["id"] = item.id
        var json = Gson().toJson(map)
        // The body is a JSON object whose only field is the item's id. Gson drops null fields by
        // default, so a null id sends an empty object.
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.sendFriendRequest(body).enqueue(object :LoginHttpCallBack<Any>(){
            override fun succeeded(result: BaseResult<Any>) {
                if (result.isSuccessed){
                    getView()?.showToast("好友请求发送成功")
                    getView()?.addFriendSuccess(item,position)
                }else if ("20121" == result.code){
                    getView()?.showBottomDialog(1)
                }else if ("20122" == result.code){
                    getView()?.showBottomDialog(2)
                }else{
                    getView()?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
            }

        })
    }
}
