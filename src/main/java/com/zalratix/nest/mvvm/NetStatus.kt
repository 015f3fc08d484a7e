/*
 * Models a network call's outcome as a failure carrying a code and message or a success carrying
 * data, and routes each to a callback.
 */
package com.zalratix.nest.mvvm

sealed class NetStatus {
    data class Error(
        var code: String,
        var message: String,
        var type: String = "",
    ) : NetStatus()

    data class Done<T>(
        var data: T,
    ) : NetStatus()
}

inline fun <reified T> NetStatus.judge(onSuccess: (NetStatus) -> Unit,onFail:(String,String)->Unit) {
    return when (this) {
        is NetStatus.Error -> {
            if (this.code == "100") {
            }
            // Passes the code with a fixed failure text, not this Error's message.
            onFail(this.code, "失败")
        }
        is NetStatus.Done<*> -> {
            onSuccess(this)
        }
        else -> {
        }
    }
}
