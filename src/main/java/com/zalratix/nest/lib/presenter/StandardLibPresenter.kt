/*
 * Loads paged lists of standard-library entries and the type, area and effect filter options from
 * AppService, then pushes the results into an IStandardLibView. The two list calls, getList and
 * getReadList, share the page field. initPage sets or advances it before each request, and each
 * callback passes the same mode string to dealSuccess or dealFailed. Those two decide whether to
 * replace or append the list, and dealFailed rolls the page back after a failed "load_more". The
 * three filter calls each show the loading indicator, then hand converted data or a toast to the
 * view.
 */
package com.zalratix.nest.lib.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.lib.bean.ConditionStandardCityNet
import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.lib.bean.StandardEffectResult
import com.zalratix.nest.lib.bean.StandardTypeResult
import com.zalratix.nest.lib.view.IStandardLibView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult

import java.util.ArrayList

class StandardLibPresenter(view: IStandardLibView) : BasePresenter<IStandardLibView>(view) {
    /**
     * One service client per presenter, used by every request below.
     */
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java) as AppService
    /**
     * 1-based page number sent with the next list request. It is shared by getList and
     * getReadList, and only a "load" or "refresh" mode resets it to 1.
     */
    var page = 1

    /**
     * Call initPage before the request so that the page sent matches the mode. Null query, city or
     * type values are passed to the service as they are.
     */
    fun getList(mode: String, query: String?, city: ArrayList<Long>?, type: ArrayList<Long>?, effectList: ArrayList<Long>) {
        initPage(mode)

        // For example, after a "load" the page is 1, so a following "load_more" call sends page 2.
        appService.getStandardList(page, query, city, type, effectList)
                .enqueue(object : LoginHttpCallBack<PolicyResult>() {
                    override fun succeeded(result: BaseResult<PolicyResult>) {
                        dealSuccess(mode, result)
                    }

                    override fun failed(errorcode: String?) {
                        dealFailed(mode)
                    }
                })
    }

    /**
     * Returns without touching page when no view is attached. "load" and "refresh" both reset to
     * page 1, but only "load" shows the loading indicator. Every other mode string, "load_more"
     * included, advances the page by one.
     */
    fun initPage(mode: String) {
        if (view == null) {
            return
        }
        if ("load" == mode) {
            page = 1
            getView()?.showLoading()
        } else if ("refresh" == mode) {
            page = 1
        } else {
            page += 1
        }
    }

    /**
     * Dismisses the loading indicator and ends the refresh state whatever the outcome. On success,
     * "load" and "refresh" replace the displayed list, while any other mode appends the page.
     */
    fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (view == null) {
            return
        }
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        if (result.isSuccessed) {
            if ("load" == mode || "refresh" == mode) {
                getView()?.rendView(result.result as PolicyResult)
            } else {
                getView()?.addList(result.result as PolicyResult)
            }
        } else {
            // When the server reports an error, only the initial load switches to the empty view.
            // Refresh and paging keep what is already shown and just display the server message.
            if ("load" == mode) {
                getView()?.showEmptyView()
            }
            getView()?.showToast(result.message)
        }
    }

    /**
     * Handles transport failures. Only the exact mode "load_more" undoes initPage's increment. For
     * example, a failed page 3 returns page to 2, so a retry requests page 3 again. Other modes
     * are passed to dealRefreshFail.
     */
    fun dealFailed(mode: String) {
        if (view == null) {
            return
        }
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        if ("load_more" == mode) {
            // roll back the page advanced by initPage
            page -= 1
            getView()?.loadFail()
        } else {
            getView()?.dealRefreshFail(mode)
        }
    }


    /**
     * Builds a two-level tree of FieldBean from the type list, using the name as the label. Each
     * entry gets an empty string, false and 0L defaults, and is handed to setType.
     */
    fun getType() {
        view?.showLoading()

        appService.getStandardType()
                .enqueue(object : LoginHttpCallBack<StandardTypeResult>() {
                    override fun succeeded(result: BaseResult<StandardTypeResult>?) {
                        view?.dismissLoading()

                        // A missing result, a server error and an empty list all end in the same
                        // no-data toast.
                        if (result != null && result.isSuccessed && result.result != null) {
                            val list = result.result?.list
                            if (list != null && list.size > 0) {
                                val mList = ArrayList<FieldBean>()
                                list.forEach {
                                    val nlist = ArrayList<FieldBean>()
                                    if (it.children != null) {
                                        it.children.forEach {
                                            // Leaves get null children, so the tree stops at two
                                            // levels. Parents always get a list, which may be
                                            // empty.
                                            nlist.add(FieldBean(it.id, it.name, "", false, null, 0L, false))
                                        }
                                    }
                                    mList.add(FieldBean(it.id, it.name, "", false, nlist, 0L, false))
                                }
                                getView()?.setType(mList)
                            } else {
                                getView()?.showToast("暂无数据")
                            }
                        } else {
                            getView()?.showToast("暂无数据")
                        }
                    }

                    override fun failed(errorcode: String?) {
                        view?.dismissLoading()
                        getView()?.showToast("暂无网络")
                    }
                })
    }


    /**
     * Passes the server's area list to setCountry unchanged, including when it is empty. Only a
     * missing result or a server error leads to the no-data toast.
     */
    fun getCountry() {
        view?.showLoading()

        appService.getStandardArea()
                .enqueue(object : LoginHttpCallBack<ArrayList<ConditionStandardCityNet>>() {
                    override fun succeeded(result: BaseResult<ArrayList<ConditionStandardCityNet>>?) {
                        view?.dismissLoading()

                        if (result != null && result.isSuccessed && result.result != null) {
                            if (result.result != null) {
                                getView()?.setCountry(result.result)
                            }
                        } else {
                            getView()?.showToast("暂无数据")
                        }
                    }

                    override fun failed(errorcode: String?) {
                        view?.dismissLoading()
                        getView()?.showToast("暂无网络")
                    }
                })
    }

    /**
     * Converts the effect list the same way getType converts types, except that each label comes
     * from the type field instead of name.
     */
    fun getEffect() {
        view?.showLoading()

        appService.getStandardEffect()
                .enqueue(object : LoginHttpCallBack<StandardEffectResult>() {
                    override fun succeeded(result: BaseResult<StandardEffectResult>?) {
                        view?.dismissLoading()

                        if (result != null && result.isSuccessed && result.result != null) {
                            val list = result.result?.list
                            if (list != null && list.size > 0) {
                                val mList = ArrayList<FieldBean>()
                                list.forEach {
                                    val nlist = ArrayList<FieldBean>()
                                    if (it.children != null) {
                                        it.children.forEach {
                                            nlist.add(FieldBean(it.id, it.type, "", false, null, 0L, false))
                                        }
                                    }
                                    mList.add(FieldBean(it.id, it.type, "", false, nlist, 0L, false))
                                }
                                getView()?.setEffect(mList)
                            } else {
                                getView()?.showToast("暂无数据")
                            }
                        } else {
                            getView()?.showToast("暂无数据")
                        }
                    }

                    override fun failed(errorcode: String?) {
                        view?.dismissLoading()
                        getView()?.showToast("暂无网络")
                    }
                })
    }
    /**
     * Pages through the read list with the same initPage, dealSuccess and dealFailed flow as
     * getList, sending only the query and a fixed 4. Because it shares page with getList, start it
     * with "load" or "refresh".
     */
    fun getReadList(mode: String, query: String?) {
        initPage(mode)

        appService.getStandardReadList(page, query, 4)
                .enqueue(object : LoginHttpCallBack<PolicyResult>() {
                    override fun succeeded(result: BaseResult<PolicyResult>) {
                        dealSuccess(mode, result)
                    }

                    override fun failed(errorcode: String?) {
                        dealFailed(mode)
                    }
                })
    }
}
