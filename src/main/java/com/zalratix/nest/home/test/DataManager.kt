/*
 * getData(3) returns 模块1, 模块2 and 模块3, and a zero or negative count gives an empty list.
 */
package com.zalratix.nest.home.test

/**
 * 模块管理的示例数据
 */
object DataManager {

    @JvmStatic
    fun getData(count: Int): List<String> = (1..count).map { "模块$it" }
}
