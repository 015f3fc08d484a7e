/*
 * Callbacks a message screen receives; setRead defaults to doing nothing.
 */
package com.zalratix.nest.message.view

interface IMsgView {

    fun handleTradeStateSuccess(action:Long)

    fun setRead() {}
}
