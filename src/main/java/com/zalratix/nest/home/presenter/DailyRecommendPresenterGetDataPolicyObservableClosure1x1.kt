/*
 * Adapts the policy request callback to an RxJava emitter. A valid response is stored on the
 * presenter, the presenter's count is raised and emitted, and then the stream completes. A null or
 * unsuccessful response, or a failed call, ends the stream with onError instead.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult
import io.reactivex.ObservableEmitter

class DailyRecommendPresenterGetDataPolicyObservableClosure1x1(val presenter: DailyRecommendPresenter, val emitter : ObservableEmitter<Int>) : LoginHttpCallBack<PolicyResult>(){

    override fun succeeded(result: BaseResult<PolicyResult>?) {

        if(result==null ||!result.isSuccessed){
            emitter.onError(DailyRecommendPresenterGetDataPolicyObservableSucceededClosure1x1x1())
        }else{
            presenter.policyResult = result.result
            presenter.count++
            emitter.onNext(presenter.count)
            emitter.onComplete()
        }
    }

    override fun failed(errorcode: String?) {
        // The failure error carries the errorcode after a fixed prefix.
        emitter.onError(DailyRecommendPresenterGetDataPolicyObservableFailedClosure1x1x1("错误 ${errorcode}"))
    }

}
