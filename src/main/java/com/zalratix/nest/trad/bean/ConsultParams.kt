package com.zalratix.nest.trad.bean

//咨询参数
data class ConsultParams(
    var id: Int,
    var post_script: String)
