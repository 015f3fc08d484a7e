package com.zalratix.nest.bean

/**
 * 弹出菜单的一项: 文字和图标
 */
class HomePopuBean(var content: String, var image: Int)
