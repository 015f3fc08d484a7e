/*
 * Serves the person-search list: paging logic, plus sending a friend request for a row. search
 * sets the page through initPage, queries with a fixed type of "5", and routes the asynchronous
 * reply to dealSuccess or dealFailed. These share the page counter, so a request's page depends on
 * the mode of the call before it. addFriend is separate from paging: it posts a JSON body and
 * reports back with the row's item and position, so the view can update that row.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.SearchPersonResult
import com.zalratix.nest.home.bean.UserBean
import com.zalratix.nest.home.view.ISearchPersonFragmentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

class SearchPersonFragmentPresenter(view: ISearchPersonFragmentView) :
    AppBasePresenter<ISearchPersonFragmentView>(view) {

    /**
     * The page number for the next request. It goes back to 1 on "load" or "refresh" and rises by
     * one for other modes.
     */
    var page = 1

    /**
     * If key is null, nothing is sent. The page value in the map is read after initPage has
     * adjusted it for this mode.
     */
    fun search(key: String?, mode: String) {
        initPage(mode)
        val maps: MutableMap<String, String> = HashMap()
        if (key != null) {
            maps["type"] = "5"
            maps["query"] = key
            maps["page"] = page.toString()
            appService.searchPerson(maps).enqueue(object : LoginHttpCallBack<SearchPersonResult>() {

                override fun succeeded(result: BaseResult<SearchPersonResult>) {
                    dealSuccess(mode, result)
                }

                override fun failed(errorcode: String?) {
                    dealFailed(mode)
                }
            })
        }
    }

    /**
     * With no view attached, this returns before changing page. Otherwise "load" also shows the
     * loading indicator, while "refresh" resets quietly because the refresh control gives its own
     * feedback.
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
     * Loading and refresh indicators are closed before the result is checked, so they close
     * whether or not the call succeeded. Success on the first page calls rendView and on later
     * pages calls addList. A non-success shows the empty view only for "load", and shows the
     * server message as a toast in every case.
     */
    fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        if (result.isSuccessed()) {
            if ("load" == mode || "refresh" == mode) {
                view?.rendView(result.result as SearchPersonResult)
            } else {
                view?.addList(result.result as SearchPersonResult)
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
        // A failed "load_more" undoes the increment made by initPage, for example 4 back to 3.
        // Other modes leave page as it is and let the view handle the failed refresh.
        if ("load_more" == mode) {
            page--
            view?.loadFail()
        } else {
            view?.dealRefreshFail(mode)
        }
    }

    /**
     * The body is a JSON object holding only the user's id, for example {"id":42}. It is sent with
     * a UTF-8 JSON media type.
     */
    fun addFriend(item: UserBean, position: Int) {
        var hashMap = hashMapOf<String?, Any?>("id" to item.id)
        var json = Gson().toJson(hashMap)
        var body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            json
        )

        appService.sendFriendRequest(body).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                if (result.isSuccessed()) {
                    view?.showToast("好友请求发送成功")
                    view?.addFriendSuccess(item, position)
                } else {
                    // Two specific result codes each open a bottom dialog with their own variant
                    // number. Any other failing code shows the server message, which the !!
                    // assumes is non-null.
                    when (result.code) {
                        "20121" -> {
                            view?.showBottomDialog(1)
                        }

                        "20122" -> {
                            view?.showBottomDialog(2)
                        }
                        else -> {
                            view?.showToast(result.message!!)
                        }
                    }
                }
            }

            override fun failed(errorcode: String?) {
            }

        })
    }
}
