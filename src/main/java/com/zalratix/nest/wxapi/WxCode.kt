package com.zalratix.nest.wxapi

/**
 * 微信授权登录返回的code
 */
class WxCode(var code: String)
