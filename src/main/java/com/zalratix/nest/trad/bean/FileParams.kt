/*
 * Name and URL of one attachment in a publish request; both start null.
 */
package com.zalratix.nest.trad.bean

/**
 * 发布需求时上传的附件
 */
class FileParams {
    var file_name: String? = null
    var file_url: String? = null
}
