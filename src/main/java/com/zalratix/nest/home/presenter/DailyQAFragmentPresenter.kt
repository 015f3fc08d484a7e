/*
 * Sends a collect request for a Q&A item and reports the result to the Q&A fragment view. The JSON
 * body carries the item's id and a fixed type value, and it is sent through the appService
 * inherited from AppBasePresenter. A success passes the returned CollectedBean, together with the
 * original item and position, to the view. Code "20004" shows a fixed deleted-content toast, and
 * any other unsuccessful code shows the server's message.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.lib.bean.QABean
import com.zalratix.nest.lib.view.IDailyQAFragmentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

class DailyQAFragmentPresenter(view: IDailyQAFragmentView) : AppBasePresenter<IDailyQAFragmentView>(view) {

    /**
     * 收藏
     * @param item QABean
     * @param position Int
     */
    fun collect(item: QABean, position: Int) {

        // The body is built from a map rather than a bean, so its JSON keys are exactly "id" and
        // "type".
        val map = HashMap<String, Any>()
        map["id"] = item.id
        // The type is sent as a Long, so Gson writes it as a JSON number.
        map["type"] = 6L
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(map) as String)
        appService.collect(body)
                .enqueue(object : LoginHttpCallBack<CollectedBean>() {
                    override fun succeeded(result: BaseResult<CollectedBean>) {
                        view?.dismissLoading()
                        if (result.isSuccessed) {
                            // result.result is forwarded without a null check; the view receives
                            // whatever payload the server returned.
                            view?.collectSuccess(result.result, item, position)
                        } else {
                            when {
                                result.code == "20004" -> {
                                    //内容已删除
                                    view?.showToast("内容已删除")
                                }
                                else -> {
                                    view?.showToast(result.message)
                                }
                            }
                        }
                    }

                    override fun failed(errorcode: String?) {
                        // A network failure only dismisses loading, and the view gets no toast or
                        // callback.
                        view?.dismissLoading()
                    }
                })
    }
}
