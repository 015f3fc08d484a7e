/*
 * Loads the home page's daily recommendation modules. getConfig fetches the module configuration
 * and passes it to getData. getData turns the configured module ids into one request per needed
 * data source, merges them with RxJava, and stores each result in a field. When all of them
 * complete, it hands each result to the view at the position its id holds in the configuration.
 * idList is shared state: getDailyRecommend, getDailyQA and getStandardData reload single modules
 * and use it to find positions, so they only render after getData has filled it.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.bean.DailyPatentResult
import com.zalratix.nest.home.bean.DailyCompanyResult
import com.zalratix.nest.home.bean.DailyQAResult
import com.zalratix.nest.home.bean.DailyRecommendResult
import com.zalratix.nest.home.bean.ModuleBean
import com.zalratix.nest.home.bean.ModuleResult
import com.zalratix.nest.home.view.IDailyRecommendView
import com.zalratix.nest.lib.bean.BidResult
import com.zalratix.nest.lib.bean.DailyPolicyResult
import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

//获取每日推荐数据
class DailyRecommendPresenter(view: IDailyRecommendView) : BasePresenter<IDailyRecommendView?>(view) {
    /**
     * Read when getData completes to fill modules 4 and 6; getDailyRecommend also assigns it.
     */
    var recommendResult: DailyRecommendResult? = null
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)
    /**
     * Written by the bid request in getData on success; it keeps any earlier value when no bid
     * module is configured, because it is never reset.
     */
    var bidResult: BidResult? = null
    var companyResult: DailyCompanyResult? = null
    var patentResult: DailyPatentResult? = null
    var qaResult: DailyQAResult? = null
    var standardResult: DailyPolicyResult? = null
    var policyResult: PolicyResult? = null
    /**
     * Module ids in configuration order; an id's index here is the position passed to every view
     * setter. Replaced by each getData call.
     */
    var idList: ArrayList<Int> = ArrayList()
    /**
     * 获取配置
     */
    fun getConfig(modle: String) {
        // Only the "load" mode shows the loading indicator; any other value skips it, though
        // dismissLoading is still called on the empty and failed paths.
        if (modle == "load")
            view?.showLoading()
        appService.moduleConfig.enqueue(object : LoginHttpCallBack<ModuleResult?>() {
            override fun succeeded(result: BaseResult<ModuleResult?>?) {
                // A missing, unsuccessful or empty configuration is handled like a network
                // failure: the home refresh is ended and the empty view shown.
                if (result != null && result.isSuccessed && result.result != null && result.result.configured != null && result.result.configured.size > 0) {
                    getData(result.result.configured)

                } else {
                    EventBus.getDefault().post("refreshFinishHOME")
                    view?.dismissLoading()
                    view?.showEmptyView()
                }
            }

            override fun failed(errorcode: String?) {
                EventBus.getDefault().post("refreshFinishHOME")
                view?.showEmptyView()
                view?.dismissLoading()
            }
        });
    }

    /**
     * 获取Need和Moment
     */
    fun getDailyRecommend() {
        // Reloads only the Need (id 4) and Moment (id 6) modules at the positions recorded by the
        // last getData; with an empty idList nothing is posted or rendered.
        appService.dailyOtherData.enqueue(object : LoginHttpCallBack<DailyRecommendResult?>() {
            override fun succeeded(result: BaseResult<DailyRecommendResult?>?) {
                // Posts one refreshFinish per matching id, so a configuration with both 4 and 6
                // posts it twice; this runs before the success check so the refresh ends even on
                // an unsuccessful result.
                for (i in idList.indices) {
                    when (idList[i]) {
                        4 -> EventBus.getDefault().post("refreshFinish")
                        6 -> EventBus.getDefault().post("refreshFinish")
                    }
                }
                if (result != null && result.isSuccessed) {
                    recommendResult = result.result

                    for (i in idList.indices) {
                        when (idList[i]) {
                            // Both modules read the same result object; i places each one at its
                            // own slot.
                            4 -> view?.setNeedData(recommendResult,i)
                            6 -> view?.setMomentData(recommendResult,i)
                        }
                    }
                }
            }

            override fun failed(errorcode: String?) {
                for (i in idList.indices) {
                    when (idList[i]) {
                        4 -> EventBus.getDefault().post("refreshFinish")
                        6 -> EventBus.getDefault().post("refreshFinish")
                    }
                }
            }
        });
    }

    /**
     * 获取每日问答
     */
    fun getDailyQA() {
        // Posts refreshFinish exactly once whatever the outcome, then fills every position holding
        // id 7; the result goes straight to the view and is not stored in qaResult.
        appService.dailyQAData.enqueue(object : LoginHttpCallBack<DailyQAResult?>() {
            override fun succeeded(result: BaseResult<DailyQAResult?>?) {
                EventBus.getDefault().post("refreshFinish")
                if (result != null && result.isSuccessed) {
                    for (i in idList.indices) {
                        when (idList[i]) {
                            7 -> view?.setQAData(result.result,i)
                        }
                    }
                }
            }

            override fun failed(errorcode: String?) {
                EventBus.getDefault().post("refreshFinish")
            }
        });
    }

    /**
     * 获取标准化数据
     */
    fun getStandardData() {
        // Posts refreshFinish once, then fills every position holding id 8; the result is not
        // stored in standardResult.
        appService.dailyStandard.enqueue(object : LoginHttpCallBack<DailyPolicyResult?>() {
            override fun succeeded(result: BaseResult<DailyPolicyResult?>?) {
                EventBus.getDefault().post("refreshFinish")
                if (result != null && result.isSuccessed) {
                    for (i in idList.indices) {
                        when (idList[i]) {
                            8 -> view?.setStandardData(result.result,i)
                        }
                    }
                }
            }

            override fun failed(errorcode: String?) {
                EventBus.getDefault().post("refreshFinish")
            }
        });
    }

    /**
     * 合并发送数据
     */
    var count: Int = 0
    /**
     * Builds one Observable per needed data source, merges them, and renders only after all
     * succeed. Each source increments count on success, and onComplete compares count with the
     * number of merged sources. Example: ids [1, 3, 4, 6] give three sources (bid, company, and
     * one shared request for 4 and 6), so rendering needs count == 3.
     */
    fun getData(configured: List<ModuleBean>) {
        // Rebuilt from the new configuration; duplicate ids are kept, so one module type can fill
        // several positions.
        idList = ArrayList()
        for (i in configured.indices) {
            idList.add(configured[i].id)
        }
        // Reset so successes from an earlier load do not count toward this load's completion
        // check.
        count = 0
        val listObservable = ArrayList<Observable<Int>?>()

        // 获取招标数据
        val observableZB = Observable.create(ObservableOnSubscribe<Int> { emitter ->
            appService.getDailyBidData(0).enqueue(object : LoginHttpCallBack<BidResult?>() {
                override fun succeeded(result: BaseResult<BidResult?>?) {
                    if (result != null && result.isSuccessed) {
                        bidResult = result.result
                        // Incremented before onNext, so the emitted value is the number of sources
                        // that have succeeded so far.
                        count++
                        emitter.onNext(count)
                        emitter.onComplete()

                    } else {
                        // An unsuccessful response becomes an error, which ends the whole merged
                        // stream; later emissions from sources still in flight are dropped.
                        emitter.onError(object : Throwable("错误") {})
                    }
                }

                override fun failed(errorcode: String?) {
                    LogUtils.e(errorcode)
                    emitter.onError(object : Throwable("错误") {})

                }
            })
        })

        // 获取政策数据
        val observablePolicy = Observable.create(ObservableOnSubscribe<Int> { emitter ->
            appService.getDailyPolicyData(0).enqueue(DailyRecommendPresenterGetDataPolicyObservableClosure1x1(this, emitter))
        })

        // 获取企业数据
        val observableCompany = Observable.create(ObservableOnSubscribe<Int> { emitter ->
            appService.getDailyCompanyData(2).enqueue(object : LoginHttpCallBack<DailyCompanyResult?>() {
                override fun succeeded(result: BaseResult<DailyCompanyResult?>?) {
                    if (result != null && result.isSuccessed) {
                        companyResult = result.result
                        count++
                        emitter.onNext(count)
                        emitter.onComplete()

                    } else {
                        emitter.onError(object : Throwable("错误") {})
                    }
                }

                override fun failed(errorcode: String?) {
                    emitter.onError(object : Throwable("错误") {})
                }
            })
        })

        // 获取 需求推荐  和 动态推荐
        val observableOther = Observable.create(ObservableOnSubscribe<Int> { emitter ->
            appService.dailyOtherData.enqueue(DailyRecommendPresenterGetDataRecommendObservableClosure1x1(this, emitter))
        })

        // 获取 专利
        val observablePatent = Observable.create(ObservableOnSubscribe<Int> { emitter ->
            appService.getDailyPatentData(0).enqueue(object : LoginHttpCallBack<DailyPatentResult?>() {
                override fun succeeded(result: BaseResult<DailyPatentResult?>?) {
                    if (result != null && result.isSuccessed) {
                        patentResult = result.result
                        count++
                        emitter.onNext(count)
                        emitter.onComplete()

                    } else {
                        emitter.onError(object : Throwable("错误") {})
                    }
                }

                override fun failed(errorcode: String?) {
                    emitter.onError(object : Throwable("错误") {})
                }
            })
        })

        // 获取 问答
        val observableQA = Observable.create(ObservableOnSubscribe<Int> { emitter ->
            appService.dailyQAData.enqueue(DailyRecommendPresenterGetDataQaObservableClosure1x1(this, emitter))
        })

        //获取标准化数据
        val observableStandard = Observable.create(ObservableOnSubscribe<Int> { emitter ->
            appService.dailyStandard.enqueue(DailyRecommendPresenterGetDataStandardObservableClosure1x1(this, emitter))
        })

        // Only configured modules get a source. Ids 4 and 6 share one request, so the source count
        // can be smaller than idList. The adding order sets only subscription order, since merge
        // emits in completion order.
        if (idList.contains(1)) {
            listObservable.add(observableZB)
        }
        if (idList.contains(2)) {
            listObservable.add(observablePolicy)
        }
        if (idList.contains(8)) {
            listObservable.add(observableStandard)
        }
        if (idList.contains(3)) {
            listObservable.add(observableCompany)
        }
        if (idList.contains(4) || idList.contains(6)) {
            listObservable.add(observableOther)
        }
        if (idList.contains(5)) {
            listObservable.add(observablePatent)
        }
        if (idList.contains(7)) {
            listObservable.add(observableQA)
        }
        Observable.merge(listObservable)
                .subscribe(object : Observer<Int> {
                    override fun onSubscribe(d: Disposable) {
                        LogUtils.e("1ObservablePublish = onSubscribe ")
                    }

                    override fun onNext(value: Int) {
                        LogUtils.e("1ObservablePublish = onNext $value")
                    }

                    // A single failed source lands here, so one module's error replaces the whole
                    // page with the empty view.
                    override fun onError(e: Throwable) {
                        LogUtils.e("1ObservablePublish = onError ")
                        EventBus.getDefault().post("refreshFinishHOME")
                        view?.dismissLoading()
                        view?.showEmptyView()
                    }

                    // With no recognised ids, for example [9], listObservable is empty and merge
                    // completes at once. count 0 then equals size 0, so the view is marked
                    // non-empty without any module being filled.
                    override fun onComplete() {
                        view?.dismissLoading()
                        LogUtils.e("1ObservablePublish = onComplete count =$count  LIS=" + listObservable.size+"--CONFIGsIZE = "+idList.size)
                        // Renders only when every merged source has incremented count; otherwise
                        // loading is dismissed, but refreshFinishHOME is not posted and nothing is
                        // shown.
                        if (this@DailyRecommendPresenter.count == listObservable.size) {
                            view?.setNotEmpty()
                            EventBus.getDefault().post("refreshFinishHOME")
                            view?.setConfigSize(idList.size)
                            for (i in idList.indices) {
                                LogUtils.e("渲染 index = "+i+" --id = "+idList[i])
                                // Each id maps to a stored result; 4 and 6 both read
                                // recommendResult, and i is the module's position in the
                                // configuration.
                                when (idList[i]) {
                                    1 -> view?.setBidData(bidResult, i)
                                    2 -> view?.setPolicyData(policyResult, i)
                                    8 -> view?.setStandardData(standardResult,i)
                                    3 -> view?.setCompanyData(companyResult, i)
                                    4 -> view?.setNeedData(recommendResult, i)
                                    5 -> view?.setPatentData(patentResult, i)
                                    6 -> view?.setMomentData(recommendResult, i)
                                    7 -> view?.setQAData(qaResult, i)
                                }
                            }
                        }
                    }
                })
    }

}
