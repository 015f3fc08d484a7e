/*
 * Bundles a detail item's type, id, comment target, flags and source.
 */
package com.zalratix.nest.bean

class DetailParams(
    var type: Int,
    var id: Long,
    var commentId: Long,
    var isCollect: Boolean,
    var toComment: Boolean,//是否直接跳到评论区
    var auditStatus : Int,//审核状态
    var source : String,
)
