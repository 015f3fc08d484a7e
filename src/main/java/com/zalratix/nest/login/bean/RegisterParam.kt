/*
 * Carries registration request values; phone, name, token, industry and domain lists are required,
 * while other fields may be null.
 */
package com.zalratix.nest.login.bean

import java.util.ArrayList

data class RegisterParam(
    var phone:String,
    var name:String,
    var company:String?,
    var title:String?,
    var id_type:Int,
    var circle_ids:ArrayList<Long>?,
    var open_id:String?,
    var university:String?,
    var major:String?,
    var token:String,
    var industry_ids:ArrayList<Int>,
    var domains:ArrayList<Long>
)
