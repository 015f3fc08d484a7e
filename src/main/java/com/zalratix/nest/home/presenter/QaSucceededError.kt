/*
 * Error the QA closure emits for a null or unsuccessful response.
 */
package com.zalratix.nest.home.presenter

class QaSucceededError() : Throwable("错误")
