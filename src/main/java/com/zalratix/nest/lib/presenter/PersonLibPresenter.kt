/*
 * Loads a paged list of persons for a view, fetches the city and trade filter options, and follows
 * a user, each through an asynchronous AppService call. getPersonList first moves the shared page
 * counter with initPage, then enqueues the request. Its callback hands the outcome to dealSuccess
 * or dealFailed, and both of these return early when getView() is null. Modes "load" and "refresh"
 * reset page to 1 and replace the view's list, while any other mode advances page and appends to
 * it. getCity, getTrade and followUser each show the loading indicator and dismiss it in both
 * callbacks.
 */
package com.zalratix.nest.lib.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.CountryResult
import com.zalratix.nest.lib.bean.PersonResult
import com.zalratix.nest.lib.view.IPersonLibView
import com.zalratix.nest.login.bean.TradesResult
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call

class PersonLibPresenter(view: IPersonLibView) : BasePresenter<IPersonLibView>(view) {
    /**
     * Client built once in init from RetrofitUtils; every request in this presenter goes through
     * it.
     */
    var appService: AppService
    /**
     * Page number sent with the next list request; it starts at 1 and is changed only by initPage
     * and dealFailed.
     */
    var page = 1

    init {
        appService = RetrofitUtils.getClient(AppService::class.java)
    }


    /**
     * The page read on the next line is the value after initPage has run, so running initPage
     * first is what makes a paging call ask for the following page.
     */
    fun getPersonList(mode: String, key: String?, trades: ArrayList<Long>?, citys: ArrayList<String>?) {
        initPage(mode)
        val call: retrofit2.Call<BaseResult<PersonResult?>> = appService.getPersonList(page, key, trades, citys)
        call.enqueue(object : LoginHttpCallBack<PersonResult?>() {
            override fun succeeded(result: BaseResult<PersonResult?>) {
                dealSuccess(mode, result)
            }

            override fun failed(errorcode: String?) {
                dealFailed(mode)
            }
        })
    }


    /**
     * Example: after a load, page is 1; a "load_more" call makes it 2, and a later "refresh" puts
     * it back to 1. With no view attached, page stays unchanged.
     */
    fun initPage(mode: String) {
        if (getView() == null) {
            return
        }
        // Only "load" shows the loading indicator; "refresh" resets the page without it.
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
        // The casts assume result.result is a PersonResult; rendView replaces the list for the
        // first-page modes, and addList appends for any other mode.
        if (result.isSuccessed) {
            if (mode == "load" || mode == "refresh") {
                getView()?.rendView(result.result as PersonResult)
            } else {
                getView()?.addList(result.result as PersonResult)
            }
        } else {
            // A failed business response shows the empty view only on "load"; on refresh or paging
            // the current list stays and only the message toast appears.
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
        // Only "load_more" rolls page back by one, so the same page is requested again next time;
        // for example, a failed page 3 returns page to 2. Other modes are passed to
        // dealRefreshFail along with the mode string.
        if (mode == "load_more") {
            page--
            getView()?.loadFail()
        } else {
            getView()?.dealRefreshFail(mode)
        }
    }

    fun getCity() {
        getView()?.showLoading()
        var call: Call<BaseResult<CountryResult?>> = appService.getCity()
        call.enqueue(object : LoginHttpCallBack<CountryResult?>() {
            override fun succeeded(result: BaseResult<CountryResult?>?) {
                getView()?.dismissLoading()
                // The cities are passed on only when the response succeeded and carries a result;
                // otherwise a fixed toast text is shown.
                if (result != null && result.isSuccessed && result.result != null) {
                    getView()?.setCountry(result.result!!.cities)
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

    fun getTrade() {
        getView()?.showLoading()
        var call: Call<BaseResult<TradesResult?>> = appService.searchTrades()
        call.enqueue(object : LoginHttpCallBack<TradesResult?>() {
            override fun succeeded(result: BaseResult<TradesResult?>?) {
                getView()?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    // Flattens the two-level trade list into one list: each parent becomes a
                    // ConditionBean with 0 as its fourth argument, followed by its children with
                    // 1. For example, parent A with children B and C gives A, B, C in that order.
                    // Ids are converted to Long.
                    var parents = result.result!!.list
                    // A null or empty list neither calls setTrade nor shows a toast; only the
                    // loading indicator is dismissed.
                    if (parents != null && parents.size > 0) {
                        var tradeList: ArrayList<ConditionBean> = arrayListOf()
                        for (bean in parents) {
                            tradeList.add(ConditionBean(bean.content, bean.id.toLong(), false, 0, false, 0L))
                            if (bean.children != null && bean.children.size > 0) {
                                for (child in bean.children) {
                                    tradeList.add(ConditionBean(child.content, child.id.toLong(), false, 1, false, 0L
                                    ))
                                }
                            }
                        }
                        getView()?.setTrade(tradeList)
                    }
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

    fun followUser(id: Long, position: Int) {
        getView()?.showLoading()
        // The id is wrapped in a one-key map and serialised with Gson, so the body is a JSON
        // object with a single "id" field.
        var map = HashMap<String, Any>()
        map.put("id", id)
        val mediaType: MediaType? = MediaType.parse("application/json;charset=UTF-8")
        val data: String = Gson().toJson(map)
        val body: RequestBody = RequestBody.create(mediaType, data)
        var call: Call<BaseResult<Any?>> = appService.followUser(body)
        call.enqueue(object : LoginHttpCallBack<Any?>() {
            override fun succeeded(result: BaseResult<Any?>) {
                getView()?.dismissLoading()
                // position is handed back unchanged so the view can update the item at that
                // position.
                if (result.isSuccessed) {
                    getView()?.followSuccess(position)
                } else {
                    getView()?.showToast(result.message)
                }
            }

            // A network failure only dismisses the loading indicator, and no message is shown.
            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
            }
        })
    }
}
