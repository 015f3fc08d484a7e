/*
 * Turns the daily QA request callback into RxJava emitter events. A valid result is saved as the
 * presenter's qaResult before the raised count is emitted and the stream completes.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.home.bean.DailyQAResult
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult
import io.reactivex.ObservableEmitter

class DailyRecommendPresenterGetDataQaObservableClosure1x1(val presenter: DailyRecommendPresenter, val emitter : ObservableEmitter<Int>) : LoginHttpCallBack<DailyQAResult>(){

    override fun succeeded(result: BaseResult<DailyQAResult>?) {

        if(result==null||!result.isSuccessed){
            emitter.onError(QaSucceededError())
        }else{
            presenter.qaResult = result.result
            // count is the same presenter field that the policy, recommend and standard closures
            // raise, so the emitted value counts successes recorded on that presenter; for
            // example, 1 becomes 2.
            presenter.count++
            emitter.onNext(presenter.count)
            emitter.onComplete()
        }
    }

    override fun failed(errorcode: String?) {
        emitter.onError(QaFailedError())
    }
}
