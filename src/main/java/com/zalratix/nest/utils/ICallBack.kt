/*
 * Callback contract with a general value handler and a share-type notice.
 */
package com.zalratix.nest.utils

/**
 * 统一处理回调
 */
interface ICallBack {

    fun handle(value: Any?)

    fun shareType(type: String?)

}
