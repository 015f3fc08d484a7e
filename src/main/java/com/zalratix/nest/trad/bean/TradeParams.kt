/*
 * Mutable publish parameters: title, text, image URL and attachment list, all null until set.
 */
package com.zalratix.nest.trad.bean

/**
 * 发布需求的参数
 */
class TradeParams {
    var title: String? = null
    var content: String? = null
    var img_url: String? = null
    var files: ArrayList<FileParams>? = null
}
