/*
 * Drives the topic search screen with three independent requests whose replies go straight to the
 * view. getAllTopic fetches the topic classes, marks the first one as selected and immediately
 * asks getSpecialTopic for its topics, then renders the tabs. getSpecialTopic fills the right-hand
 * list for a class id, and searchTopic shows results for a keyword. Unlike the other search
 * presenters this one keeps no page state and does not check whether the view is gone before
 * replying.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.NewTopicResult
import com.zalratix.nest.home.bean.SearchTopicResult
import com.zalratix.nest.home.data.TopicClassResult
import com.zalratix.nest.home.view.ISearchTopicFragmentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

class SearchTopicFragmentPresenter(view: ISearchTopicFragmentView) : AppBasePresenter<ISearchTopicFragmentView>(view) {
    fun getAllTopic() {
        // Sent empty: the class list request takes no parameters.
        val map: MutableMap<String, Long> = HashMap()
        appService.getAllTopic(map).enqueue(object : LoginHttpCallBack<TopicClassResult>() {
            override fun succeeded(result: BaseResult<TopicClassResult>?) {
                // A null reply or one not marked successful is treated like a network failure.
                if (result != null && result.isSuccessed) {
                    // A successful reply with no classes means there is nothing to show, so the
                    // empty view appears instead of an error.
                    if (result.result != null && result.result.classes != null && result.result.classes.size > 0) {
                        val list = result.result.classes
                        if (list != null && list.size > 0) {
                            // the first class starts selected and its topics are loaded
                            list[0].isCheck = true
                            getSpecialTopic(list[0].id)
                        }
                        // Runs after the first class is marked checked, so the tabs render with it
                        // selected.
                        getView()?.rendTabView(list)
                    } else {
                        getView()?.showEmptyView()
                    }
                } else
                    getView()?.loadFail()
            }

            override fun failed(errorcode: String?) {
                getView()?.loadFail()
            }

        })
    }

    /**
     * Called by getAllTopic for the first class and usable for any class id.
     */
    fun getSpecialTopic(id: Long) {
        val map: HashMap<String, Long> = HashMap()
        map["id"] = id
        appService.getSpecialTopic(map).enqueue(object : LoginHttpCallBack<NewTopicResult>() {
            override fun succeeded(result: BaseResult<NewTopicResult>?) {
                if (result != null && result.isSuccessed) {
                    // A missing topics list leaves the right-hand view unchanged.
                    if (result.result != null && result.result.topics != null)
                        getView()?.rendRightView(result.result.topics)
                }
            }

            // Failures are ignored, so the right-hand list keeps its previous content.
            override fun failed(errorcode: String?) {
            }

        })
    }

    /**
     * Sends the keyword under "key" as a single request with no paging.
     */
    fun searchTopic(key: String) {
        val map: MutableMap<String, String> = HashMap()
        map["key"] = key
        appService.searchTopic(map).enqueue(object : LoginHttpCallBack<SearchTopicResult>() {
            override fun succeeded(result: BaseResult<SearchTopicResult>?) {
                if (result != null && result.isSuccessed) {
                    // Only a non-empty result list is rendered; an empty or missing list makes no
                    // view call.
                    if (result.result != null && result.result.list != null&& result.result.list.size>0)
                        getView()?.rendSearchView(result.result.list)
                }
            }

            override fun failed(errorcode: String?) {
            }
        })
    }
}
