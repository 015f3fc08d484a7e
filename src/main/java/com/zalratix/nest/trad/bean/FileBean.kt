/*
 * Mutable holder for a picked local file; every field starts null.
 */
package com.zalratix.nest.trad.bean

/**
 * 发布需求时选中的本地附件
 */
class FileBean {
    var name: String? = null
    var path: String? = null
    var mimeType: String? = null
}
