/*
 * A Throwable that always carries the same fixed message and adds no behaviour.
 */
package com.zalratix.nest.home.presenter

class DailyRecommendPresenterGetDataPolicyObservableSucceededClosure1x1x1 : Throwable("错误") {
}
