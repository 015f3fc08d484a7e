package com.zalratix.nest.bean

/**
 * 通知 h5 页面更新, type 如 "UpdateMyTradeList"
 */
class WebEvent(var type: String)
