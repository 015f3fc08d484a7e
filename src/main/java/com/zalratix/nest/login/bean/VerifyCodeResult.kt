package com.zalratix.nest.login.bean

/**
 * 发送短信验证码的返回（调用方只看 code / message）
 */
class VerifyCodeResult
