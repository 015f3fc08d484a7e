/*
 * Error the recommend closure emits for a null or unsuccessful response.
 */
package com.zalratix.nest.home.presenter

class RecommendSucceededError  : Throwable("错误")
