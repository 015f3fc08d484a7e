/*
 * Fetches search suggestions for a typed keyword, with one method per search category. Each method
 * builds a small map holding the keyword, enqueues the matching AppService call, and passes the
 * SearchResult of a successful reply to the view's searchSuccess. A server-side error shows the
 * returned message as a toast, and a network failure gets no handling. Most methods send the
 * keyword under "query"; the person search uses "keyword", and the read search also sends a type.
 */
package com.zalratix.nest.lib.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.lib.view.ISearchSugView
import com.zalratix.nest.login.bean.SearchResult
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult

import java.util.HashMap

/**
 * 搜索建议-pre
 */
class SearchSugPresenter( view: ISearchSugView):BasePresenter<ISearchSugView>(view) {

    /**
     * Created once per presenter and reused by every suggestion method below.
     */
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java) as AppService

    /**
     * 专利-suggestion
     */
    fun searchPatentSug(key:String){
        // The map is the entire request payload, so its key must be the name the endpoint reads;
        // here that key is "query".
        val map = HashMap<String, String>()
        map["query"] = key
        // enqueue returns at once; the reply arrives later through the callback, possibly after
        // the caller has already sent a newer keyword.
        appService.searchPatentSug(map)
                .enqueue(object : LoginHttpCallBack<SearchResult>() {
                    override fun succeeded(result: BaseResult<SearchResult>) {
                        // On success, result.result is passed to the view unchanged, so an empty
                        // suggestion set reaches the view as it is.
                        if (result.isSuccessed){
                            getView()?.searchSuccess(result.result)
                        } else{
                            // A server-side error only shows its message; the view is not asked to
                            // clear or replace its suggestions.
                            getView()?.showToast(result.message)
                        }
                    }

                    // Left empty, so a network failure neither shows a toast nor changes the view.
                    override fun failed(errorcode: String?) {
                    }
                })
    }

    /**
     * 招投标-suggestion
     */
    fun searchBidSug(key:String){
        // Same request shape as searchPatentSug, sent through searchBidSug instead.
        val map = HashMap<String, String>()
        map["query"] = key
        appService.searchBidSug(map)
                .enqueue(object : LoginHttpCallBack<SearchResult>() {
                    override fun succeeded(result: BaseResult<SearchResult>) {
                        // Replies from every category arrive at the same searchSuccess, so the
                        // view cannot tell which method produced them.
                        if (result.isSuccessed){
                            getView()?.searchSuccess(result.result)
                        } else{
                            getView()?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String?) {
                    }
                })
    }

    /**
     * 企业库-suggestion
     */
    fun searchCompanySug(key:String){
        // Company suggestions use the same "query" key and the same success and error handling.
        val map = HashMap<String, String>()
        map["query"] = key
        appService.searchCompanySug(map)
                .enqueue(object : LoginHttpCallBack<SearchResult>() {
                    override fun succeeded(result: BaseResult<SearchResult>) {
                        if (result.isSuccessed){
                            getView()?.searchSuccess(result.result)
                        } else{
                            getView()?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String?) {
                    }
                })
    }

    /**
     * 人才-suggestion
     */
    fun searchPersonSug(key:String){
        val map = HashMap<String, String>()
        // This request uses the key "keyword" where the other methods use "query", so copying
        // another method's map here would change the payload.
        map["keyword"] = key
        appService.searchPersonSug(map)
                .enqueue(object : LoginHttpCallBack<SearchResult>() {
                    override fun succeeded(result: BaseResult<SearchResult>) {
                        if (result.isSuccessed){
                            getView()?.searchSuccess(result.result)
                        } else{
                            getView()?.showToast(result.message)
                        }
                    }

                    // The method makes one attempt; nothing here retries after a failure.
                    override fun failed(errorcode: String?) {
                    }
                })
    }
    /**
     * 政策-suggestion
     */
    fun searchPolicySug(key:String){
        // This method and the ones down to searchStandardSug build the same single-entry "query"
        // map and differ only in the AppService method they call.
        val map = HashMap<String, String>()
        map["query"] = key
        appService.searchPolicySug(map)
                .enqueue(object : LoginHttpCallBack<SearchResult>() {
                    override fun succeeded(result: BaseResult<SearchResult>) {
                        // Because of the ?. call, a reply that arrives while getView() returns
                        // null is dropped.
                        if (result.isSuccessed){
                            getView()?.searchSuccess(result.result)
                        } else{
                            getView()?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String?) {
                    }
                })
    }
    /**
     * 项目源-suggestion
     */
    fun searchProjectSug(key:String){
        val map = HashMap<String, String>()
        map["query"] = key
        appService.searchProjectSug(map)
                .enqueue(object : LoginHttpCallBack<SearchResult>() {
                    override fun succeeded(result: BaseResult<SearchResult>) {
                        if (result.isSuccessed){
                            getView()?.searchSuccess(result.result)
                        } else{
                            getView()?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String?) {
                    }
                })
    }
    /**
     * 政策解读-suggestion
     */
    fun searchPolicyExplainSug(key:String){
        val map = HashMap<String, String>()
        map["query"] = key
        // The keyword is sent as given, including an empty string; no trimming or minimum length
        // is applied here.
        appService.searchPolicyExplainSug(map)
                .enqueue(object : LoginHttpCallBack<SearchResult>() {
                    override fun succeeded(result: BaseResult<SearchResult>) {
                        if (result.isSuccessed){
                            getView()?.searchSuccess(result.result)
                        } else{
                            getView()?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String?) {
                    }
                })
    }
    /**
     * 政策专家智库-suggestion
     */
    fun searchPolicyLeaderSug(key:String){
        val map = HashMap<String, String>()
        map["query"] = key
        appService.searchPolicyLeaderSug(map)
                .enqueue(object : LoginHttpCallBack<SearchResult>() {
                    override fun succeeded(result: BaseResult<SearchResult>) {
                        if (result.isSuccessed){
                            getView()?.searchSuccess(result.result)
                        } else{
                            getView()?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String?) {
                    }
                })
    }
    /**
     * 政策规划参考-suggestion
     */
    fun searchPolicyReferenceSug(key:String){
        val map = HashMap<String, String>()
        map["query"] = key
        // Each call stands alone; an earlier request is not cancelled when a later one is made, so
        // replies may arrive in either order.
        appService.searchPolicyReferenceSug(map)
                .enqueue(object : LoginHttpCallBack<SearchResult>() {
                    override fun succeeded(result: BaseResult<SearchResult>) {
                        if (result.isSuccessed){
                            getView()?.searchSuccess(result.result)
                        } else{
                            getView()?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String?) {
                    }
                })
    }

    /**
     * 问答广场-suggestion
     */
    fun searchQuestionSug(key:String){
        val map = HashMap<String, String>()
        map["query"] = key
        appService.searchQuestionSug(map)
                .enqueue(object : LoginHttpCallBack<SearchResult>() {
                    override fun succeeded(result: BaseResult<SearchResult>) {
                        if (result.isSuccessed){
                            getView()?.searchSuccess(result.result)
                        } else{
                            getView()?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String?) {
                    }
                })
    }

    /**
     * 技术成果(三务)-suggestion
     */
    fun searchTechnologSug(key:String){
        val map = HashMap<String, String>()
        map["query"] = key
        // Same flow as the others, against searchTechnologSug; every endpoint here shares the
        // SearchResult callback type.
        appService.searchTechnologSug(map)
                .enqueue(object : LoginHttpCallBack<SearchResult>() {
                    override fun succeeded(result: BaseResult<SearchResult>) {
                        if (result.isSuccessed){
                            getView()?.searchSuccess(result.result)
                        } else{
                            getView()?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String?) {
                    }
                })
    }

    /**
     * 技术成果(智资通)-suggestion
     */
    fun searchStandardSug(key:String){
        val map = HashMap<String, String>()
        map["query"] = key
        // searchStandardSug is the last method that sends only the keyword.
        appService.searchStandardSug(map)
                .enqueue(object : LoginHttpCallBack<SearchResult>() {
                    override fun succeeded(result: BaseResult<SearchResult>) {
                        if (result.isSuccessed){
                            getView()?.searchSuccess(result.result)
                        } else{
                            getView()?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String?) {
                    }
                })
    }

    /**
     * 阅读数据库
     */
    fun searchReadSug(key:String, type:Int){
        // Any? is needed because the map holds both the String keyword and the Int type in one
        // payload.
        val map = HashMap<String, Any?>()
        map["query"] = key
        // type is forwarded as given; this presenter does not check its value.
        map["type"] = type
        appService.searchReadSug(map)
                .enqueue(object : LoginHttpCallBack<SearchResult>() {
                    override fun succeeded(result: BaseResult<SearchResult>) {
                        if (result.isSuccessed){
                            // Read suggestions go to the same searchSuccess, so the type that was
                            // sent is not passed back to the view.
                            getView()?.searchSuccess(result.result)
                        } else{
                            getView()?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String?) {
                    }
                })
    }

}
