package com.zalratix.nest.bean

/**
 * 生成图片参数
 */
data class CreateImageBean(var id: Long, var shareType: Int)
