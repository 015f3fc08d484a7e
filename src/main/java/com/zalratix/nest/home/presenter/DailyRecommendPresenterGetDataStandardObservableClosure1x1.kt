/*
 * Feeds the standard request result, typed DailyPolicyResult, into the presenter's standardResult
 * field and reports it through the emitter, the same way the sibling closures do.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.lib.bean.DailyPolicyResult
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult
import io.reactivex.ObservableEmitter

class DailyRecommendPresenterGetDataStandardObservableClosure1x1(val presenter: DailyRecommendPresenter, val emitter : ObservableEmitter<Int>) : LoginHttpCallBack<DailyPolicyResult>(){

    override fun succeeded(result: BaseResult<DailyPolicyResult>?) {

        if(result==null||!result.isSuccessed){
            emitter.onError(StandardSucceededError())
        }else{
            presenter.standardResult = result.result
            presenter.count++
            emitter.onNext(presenter.count)
            // onComplete follows the single onNext, so each emitter carries at most one value; the
            // error paths call onError and never emit.
            emitter.onComplete()
        }
    }

    override fun failed(errorcode: String?) {
        emitter.onError(StandardFailedError())
    }
}
