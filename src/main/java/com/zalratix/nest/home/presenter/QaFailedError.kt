/*
 * Error the QA closure emits when its request fails outright.
 */
package com.zalratix.nest.home.presenter

class QaFailedError() : Throwable("错误")
