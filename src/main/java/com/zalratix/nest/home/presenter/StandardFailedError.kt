/*
 * Error the standard closure emits when its request fails outright.
 */
package com.zalratix.nest.home.presenter

class StandardFailedError  : Throwable("错误")
