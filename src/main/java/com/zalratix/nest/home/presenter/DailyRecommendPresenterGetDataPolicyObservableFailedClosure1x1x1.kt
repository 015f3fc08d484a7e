/*
 * A Throwable carrying the given message, adding no behaviour of its own.
 */
package com.zalratix.nest.home.presenter

class DailyRecommendPresenterGetDataPolicyObservableFailedClosure1x1x1(message: String?) : Throwable(message) {
}
