package com.zalratix.nest.home.bean

/**
 * H5 拨打电话的参数
 */
class PhoneParams(var phone: String)
