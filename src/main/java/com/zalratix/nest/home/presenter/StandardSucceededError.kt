/*
 * Error the standard closure emits for a null or unsuccessful response.
 */
package com.zalratix.nest.home.presenter

class StandardSucceededError() : Throwable("错误")
