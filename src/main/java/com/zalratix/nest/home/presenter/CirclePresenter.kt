/*
 * Loads paged lists of circles, either the followed ones or all of them, into a circle list view.
 * Both fetch methods share one page counter and follow the same steps. initPage sets the page from
 * the mode, the request sends it, and dealSuccess or dealFailed route the outcome by mode. The
 * modes "load" and "refresh" replace the list, and other modes append to it.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.home.view.ICircleView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

class CirclePresenter(view: ICircleView) : AppBasePresenter<ICircleView>(view) {
    /**
     * The next page to request. Both list kinds share it, so switching between them continues the
     * other's count unless the mode resets it.
     */
    var page=1
    /**
     *  获取关注的主题
     */
    fun getFollowTopic(mode:String) {
        initPage(mode)

        val param = HashMap<String, Int>()
        param["page"] = page
        appService.getFollowCircle(param)
                .enqueue(object : LoginHttpCallBack<TopicResult>() {
                    override fun succeeded(result: BaseResult<TopicResult>) {
                        dealSuccess(mode,result)
                    }

                    override fun failed(errorcode: String?) {
                        dealFailed(mode)
                    }
                })

    }

    /**
     * For example, "load" sets page to 1 and shows the loader, and two following non-reset calls
     * then request pages 2 and 3.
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

    fun dealSuccess(mode: String, result:BaseResult<*>) {
        if (view == null) {
            return
        }
        view?.dismissLoading()

        if (result.isSuccessed) {
            if ("load" == mode || "refresh" == mode) {

                    view?.renderView(result.result as TopicResult)

            } else {

                    view?.addList(result.result as TopicResult)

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
        if ("load_more" == mode) {
            // Steps the counter back so that retrying requests the same page again; for example, a
            // failed page 3 leaves page at 2.
            page--
            view?.loadFail()
        } else {
            view?.dealRefreshFail(mode)
        }

    }


    /**
     * 获取全部圈子
     */
    fun getAllCircle(mode: String) {
        initPage(mode)
        val param = HashMap<String, Int>()
        param["page"]=page
        appService.getAllCircle(param)
                .enqueue(object : LoginHttpCallBack<TopicResult>() {
                    override fun succeeded(result: BaseResult<TopicResult>) {
                        dealSuccess(mode,result)
                    }

                    override fun failed(errorcode: String?) {
                        dealFailed(mode)
                    }
                })
    }
}
