/*
 * Loads paged lists of all circles for a topic picker, keeping its own page counter. The modes
 * "load" and "refresh" show the loader, reset to page 1 and replace the list. Any other mode
 * advances one page and appends. Unsuccessful responses are reported by toast, and network
 * failures only hide the loader.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.home.view.ICircleSelectorView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

/**
 * 文章选择主题
 */
class CircleSelectorPresenter( view: ICircleSelectorView):AppBasePresenter<ICircleSelectorView>(view) {
    var page=1

    /**
     *  获取全部话题
     */
    fun getAllTopic(mode: String) {
        // Once the view is gone, nothing is requested and the counter stays unchanged.
        if(view==null){
            return
        }
        val param = HashMap<String, Int>()
        if("load"==mode||"refresh"==mode){
            view?.showLoading()
            page=1
        }else{
            page++
        }
        // The current value is copied into the map here, so later counter changes do not alter
        // this request.
        param["page"] = page
        appService.getAllCircle(param)
                .enqueue(object : LoginHttpCallBack<TopicResult>() {
                    override fun succeeded(result: BaseResult<TopicResult>?) {
                        view?.dismissLoading()
                        view?.dismissLoading()
                        if(result!=null&&result.isSuccessed){
                            if("load"==mode||"refresh"==mode){
                                view?.rendView(result.result)
                            }else {
                                view?.addList(result.result)
                            }
                        }else {
                            view?.showToast(result?.message!!)
                        }
                        view?.dismissLoading()
                    }

                    override fun failed(errorcode: String?) {
                        view?.dismissLoading()
                    }
                })
    }


}
