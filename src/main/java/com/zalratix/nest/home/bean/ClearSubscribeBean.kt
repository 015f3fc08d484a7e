/*
 * Pairs a type code with a redirect flag; the constructor overwrites both defaults.
 */
package com.zalratix.nest.home.bean

/**
 * 用来描述是否是"重置订阅信息"的实体类
 */
class ClearSubscribeBean {
    constructor(type: Int, isRedirect: Boolean) {
        this.type = type
        this.isRedirect = isRedirect
    }

    var type = 1

    var isRedirect = false
}
