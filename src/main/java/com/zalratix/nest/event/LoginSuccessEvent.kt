package com.zalratix.nest.event

/**
 * 登录(注册)流程完成, 关闭登录相关的页面
 */
class LoginSuccessEvent
