/*
 * Wraps a single mutable CallBackParams value in a data class.
 */
package com.zalratix.nest.bean

data class PublishCallBackParams(var callback: CallBackParams)
