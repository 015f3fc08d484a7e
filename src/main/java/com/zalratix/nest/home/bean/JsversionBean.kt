package com.zalratix.nest.home.bean

/** 版本号和下载地址 */
class JsversionBean(var id: Long, var version : String, var down_url: String)
