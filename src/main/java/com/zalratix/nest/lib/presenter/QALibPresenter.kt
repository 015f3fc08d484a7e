/*
 * Drives a paged Q&A list screen. getList moves the page counter through initPage, sends the query
 * with that page, and routes the reply to dealSuccess or dealFailed. Those two use the same mode
 * string to choose between replacing the list, appending to it, or reporting an error. The page
 * field is state shared by these steps, so a failed load-more call rolls it back. getType fetches
 * the filter categories and turns them into unselected ConditionBean entries, and collect posts a
 * favourite request for one item and hands the result back with that item's list position.
 */
package com.zalratix.nest.lib.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.lib.bean.QABean
import com.zalratix.nest.lib.bean.QAResult
import com.zalratix.nest.lib.view.IQASquareView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 问答广场 列表
 */
class QALibPresenter(view: IQASquareView):BasePresenter<IQASquareView>(view) {
    /**
     * Service client created once per presenter and used by every request below.
     */
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java) as AppService
    /**
     * Starts at 1 and is reset to 1 by load and refresh; any other mode raises it by one before
     * the request is sent.
     */
    var page:Int = 1//当前页面
    /**
     * 文库
     */
    fun getList( mode:String,
                 query:String?,
                 elements: ArrayList<Long>?,
                 type:Int//发布时间（1.升序，2.降序）
    ){
        // Must run before the call so the request carries the updated page; for example, page 3
        // with mode "load_more" sends page 4.
        initPage(mode)
        appService.getQAList(
                page,
                query,
                elements,
                type
        ).enqueue(object : LoginHttpCallBack<QAResult>(){
            override fun succeeded(result: BaseResult<QAResult>) {
                dealSuccess(mode, result)
            }

            override fun failed(errorcode: String?) {
                dealFailed(mode)
            }

        })
    }

    /**
     * 处理页码
     */
    fun initPage( mode:String, ){
        // With no view attached the page is left unchanged, and getList still sends the request
        // with the previous page value.
        if (getView()==null) return
        when(mode){
            "load" -> {//加载
                page = 1
                getView()?.showLoading()
            }
            "refresh" ->{//刷新
                page = 1
            }
            else ->{ // 加载更多
                page++
            }
        }
    }

    /**
     * 处理结果
     */
    fun dealSuccess(mode: String, result: BaseResult<*>){
        if (getView()==null) return
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        // Only "load" and "refresh" replace the whole list; every other mode appends the returned
        // page to the current list.
        if (result.isSuccessed){
            when(mode){
                "load","refresh"->{//加载
                    getView()?.rendView((result.result as QAResult))
                }
                else ->{ // 加载更多
                    getView()?.addList((result.result as QAResult))
                }
            }
        }else{
            // An error reply shows the empty view only on a first load, so a refresh or a page
            // request keeps what is already shown.
            if (mode=="load") getView()?.showEmptyView()
            getView()?.showToast(result.message)
        }
    }
    /**
     * 处理失败
     */
    fun dealFailed( mode:String ){
        if (getView()==null) return
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        // Undoes the increment made by initPage so that the next load-more asks for the same page
        // again, for example 4 back to 3.
        if ("load_more" == mode){
            page--
            getView()?.loadFail()
        }else{
            getView()?.dealRefreshFail(mode)
        }
    }

    /**
     * 查询数据类型
     */
    fun getType(){
        getView()?.showLoading()
        appService.getQAType()
                .enqueue(object : LoginHttpCallBack<ConditionNetResult>() {
                    override fun succeeded(result: BaseResult<ConditionNetResult>?) {
                        getView()?.dismissLoading()
                        // A null body or a null result is handled like a server error and only
                        // shows a toast.
                        if (result==null || !result.isSuccessed || result.result==null ){
                            getView()?.showToast("暂无数据")
                        }else{
                            val list = arrayListOf<ConditionBean>()
                            for ( item in result.result.list){
                                // Every type starts unselected; the other constructor arguments
                                // are fixed defaults.
                                list.add(ConditionBean(item.type,item.id,false,0,false,0L))
                            }
                            getView()?.setType(list)
                        }
                    }

                    override fun failed(errorcode: String?) {
                        getView()?.dismissLoading()
                        getView()?.showToast("暂无网络")
                    }
                })
    }


    /**
     * 收藏
     */
    fun collect(
            item: QABean,
            position: Int
    ){
        val map = HashMap<String,Any>()
        map.put("id",item.id)
        // A constant type value sent with every collect request from this presenter.
        map.put("type",6L)
        val json = Gson().toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.collect(body)
                .enqueue(object : LoginHttpCallBack<CollectedBean>() {
                    override fun succeeded(result: BaseResult<CollectedBean>) {
                        getView()?.dismissLoading()
                        if (result.isSuccessed){
                            // position is passed back with the item so the view can update the
                            // matching row.
                            getView()?.collectSuccess(result.result ,item, position)
                        }else{
                            // Code "20004" gets its own message; any other failure code shows the
                            // server's message.
                            when(result.code){
                                "20004" -> getView()?.showToast("内容已删除")
                                else ->
                                    getView()?.showToast(result.message)
                            }
                        }
                    }

                    override fun failed(errorcode: String?) {
                        getView()?.dismissLoading()

                    }

                })
    }

}
