/*
 * Carries callback fields, all nullable, such as order_no, name, id_number, sign and error.
 */
package com.zalratix.nest.mine.bean

class AuthCallBackParam(
    var order_no: String?,
    var name: String?,
    var id_number: String?,
    var sign: String?,
    var live_rate: String?,
    var similarity: String?,
    var error: String?,
    var simple_mode_result: String?
)
