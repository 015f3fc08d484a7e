package com.zalratix.nest.home.bean

/**
 * 一段可点击文字的位置 [start, end) 和它指向的公司 id
 */
class ClickableSpanBean {
    /**
     * end is exclusive, so the span length is end minus start.
     */
    var start: Int = 0
    var end: Int = 0
    var id: Long = 0
}
