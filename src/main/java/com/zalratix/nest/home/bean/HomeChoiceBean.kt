package com.zalratix.nest.home.bean

/** 首页选项 */
data class HomeChoiceBean(var has_push: Boolean, var name: String, var description: String, var un_read: Int, var type: Int)
