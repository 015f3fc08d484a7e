package com.zalratix.nest.trad.bean

/**
 * total is an Int, but total_friend and total_moment are Strings and need parsing before
 * arithmetic.
 */
class TradStatisticsResult(
    var total:Int,   //交易次数
    var total_friend:String,
    var total_moment:String,
    var is_pay:Boolean,
    var has_subscription:Boolean,
    var is_face_verify:Boolean,
    var verify_status:Int   //0 未审核 1 审核中  2发布成功  4人脸认证中  5认证失败
)
