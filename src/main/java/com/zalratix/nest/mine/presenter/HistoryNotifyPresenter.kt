/*
 * Loads notification history in two stages: getNewHistoryNotify asks for type "1" items and, if
 * that list is empty, falls back to the paged type "2" list through getAllHistoryNotify. Paging
 * state lives in page, which initPage sets or advances before each request and dealFailed rolls
 * back after a failed "load_more". dealSuccess and dealFailed both dismiss the plain and the
 * global loading indicators, so whichever one initPage or getNewHistoryNotify showed is cleared.
 */
package com.zalratix.nest.mine.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.mine.bean.HistoryNotifyResult
import com.zalratix.nest.mine.view.IHistoryNotifyView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

class HistoryNotifyPresenter(view: IHistoryNotifyView) : AppBasePresenter<IHistoryNotifyView?>(view) {
    /**
     * Page number sent with the type "2" request; reset to 1 by "load", "load_with" and "refresh",
     * and advanced for every other mode.
     */
    var page = 0

    fun getNewHistoryNotify() {
        if (view != null) {
            view?.showGlobalLoading()
        }
        val maps: MutableMap<String, String> = HashMap()
        maps["type"] = "1"
        appService.getNewHistoryNotify(maps)
            .enqueue(object : LoginHttpCallBack<HistoryNotifyResult>() {
                override fun succeeded(result: BaseResult<HistoryNotifyResult>) {
                    if (result.isSuccessed) {
                        // Only a non-empty list counts as new history; an empty or missing list
                        // chains into getAllHistoryNotify while the global loading indicator stays
                        // visible, and dealSuccess or dealFailed later dismisses it.
                        if (result.result != null && result.result.list != null && result.result.list.size > 0) {
                            if (view != null) {
                                view?.dismissGlobalLoading()
                            }
                            if (view != null) {
                                view?.rendNewHistory(result.result.list)
                            }
                        } else {
                            getAllHistoryNotify("load_with")
                        }
                    } else {
                        if (view != null) {
                            view?.dismissGlobalLoading()
                        }

                        if (view != null) {
                            view?.showEmptyView()
                        }
                    }
                }

                // Unlike the rejected-response path, a transport failure shows the error view
                // instead of the empty view.
                override fun failed(errorcode: String?) {
                    if (view != null) {
                        view?.dismissLoading()
                    }
                    if (view != null) {
                        view?.dismissGlobalLoading()
                    }
                    if (view != null) {
                        view?.showErrorView()
                    }
                }
            })
    }

    /**
     * initPage must run before the map is built, because it updates page, which is read into the
     * request.
     */
    fun getAllHistoryNotify(mode: String) {
        initPage(mode)
        val maps: MutableMap<String, String> = HashMap()
        maps["type"] = "2"
        maps["page"] = page.toString()
        appService.getAllHistoryNotify(maps)
            .enqueue(object : LoginHttpCallBack<HistoryNotifyResult>() {
                override fun succeeded(result: BaseResult<HistoryNotifyResult>) {
                    if (result.isSuccessed) {
                        dealSuccess(mode, result)
                    } else {
                        dealFailed(mode)
                    }
                }

                override fun failed(errorcode: String?) {
                    dealFailed(mode)
                }
            })
    }

    /**
     * 定义公共的初始化方法
     * @param mode  下拉or上拉
     */
    fun initPage(mode: String) {
        // Without a view nothing happens here, so page is left untouched and the request still
        // goes out with the old value.
        if (view == null) {
            return
        }
        when (mode) {
            "load" -> {        //初始化下拉进度条
                page = 1
                if (view != null) {
                    view?.showGlobalLoading()
                }
            }

            "load_with" -> {    //初始化刷新
                page = 1
                if (view != null) {
                    view?.showLoading()
                }
            }

            "refresh" -> {
                page = 1
            }

            else -> {
                // Any unrecognised mode advances the page; with page at 3, "load_more" sends page
                // 4.
                page++
            }
        }
    }

    /**
     * 定义公共的成功方法
     */
    fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (view == null) {
            return
        }
        if (view != null) {
            view?.dismissLoading()
        }
        if (view != null) {
            view?.dismissGlobalLoading()
        }
        if (result.isSuccessed) {
            when (mode) {
                "load", "refresh", "load_with" -> if (view != null) {
                    view?.renderAllView(result.result as HistoryNotifyResult)
                }

                else -> if (view != null) {
                    view?.addAllList(result.result as HistoryNotifyResult)
                }
            }
        } else {
            if ("load" == mode) {
                if (view != null) {
                    view?.showEmptyView()
                }
            }
            if (view != null) {
                view?.showToast(result.message)
            }
        }
    }

    /**
     * 定义公共的失败方法
     */
    fun dealFailed(mode: String) {
        if (view == null) {
            return
        }
        if (view != null) {
            view?.dismissLoading()
        }
        if (view != null) {
            view?.dismissGlobalLoading()
        }
        // Only "load_more" undoes the increment: page 4 falls back to 3, so the next attempt
        // requests the same page again. Other unrecognised modes keep the advanced page.
        if ("load_more" == mode) {
            page--
            if (view != null) {
                view?.loadFail()
            }
        } else {
            if (view != null) {
                view?.dealRefreshFail(mode)
            }
        }
    }
}
