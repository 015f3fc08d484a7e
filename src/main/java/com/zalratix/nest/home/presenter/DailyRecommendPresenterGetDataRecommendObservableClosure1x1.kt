/*
 * Turns the daily recommend request callback into emitter events; the two error types let a
 * subscriber tell an unsuccessful response from a failed call.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.home.bean.DailyRecommendResult
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult
import io.reactivex.ObservableEmitter

class DailyRecommendPresenterGetDataRecommendObservableClosure1x1(val presenter: DailyRecommendPresenter, val emitter : ObservableEmitter<Int>) : LoginHttpCallBack<DailyRecommendResult>(){

    override fun succeeded(result: BaseResult<DailyRecommendResult>?) {

        if(result==null||!result.isSuccessed){
            emitter.onError(RecommendSucceededError())
        }else{
            // The result is stored before count is raised and emitted, so a subscriber reacting to
            // onNext finds recommendResult already set.
            presenter.recommendResult = result.result
            presenter.count++
            emitter.onNext(presenter.count)
            emitter.onComplete()
        }
    }

    override fun failed(errorcode: String?) {
        emitter.onError(RecommendFailedError())
    }

}
