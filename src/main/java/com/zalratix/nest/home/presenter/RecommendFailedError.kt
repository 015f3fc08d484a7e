/*
 * Error the recommend closure emits when its request fails outright.
 */
package com.zalratix.nest.home.presenter

class RecommendFailedError  : Throwable("错误")
